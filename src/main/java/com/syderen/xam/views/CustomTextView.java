/*
 * A labeled form row made of a left label and a right edit box, inflated from a shared layout and
 * set up from XML attributes in initLayout, with setters that change text, input rules and edit
 * state at runtime. The edit box switches between editable and read-only through setRightEditable
 * and setRightEditToText, which share mTempHint (the hint to restore) and mInputType (the input
 * type saved before it is cleared to TYPE_NULL). Only setRightEditToText records mInputType, so it
 * must run before setRightEditable(true) can restore an input type. getRightText returns the
 * trimmed value and shows the hint as a toast when the field is empty.
 */
package com.syderen.xam.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.syderen.xam.R;
import com.wang.autolayout.AutoRelativeLayout;
import com.wang.screenadaptation.ScreenAdapterTools;
import com.yang.library.utils.StringUtils;

public class CustomTextView extends AutoRelativeLayout {
    private TextView mLeft;//左边
    private EditText mRight;//右边
    private Context mContext;
    private boolean mIsEditable;
    /**
     * Hint to restore on mode switches; after initLayout it holds the XML hint or the generated
     * default, while setRightEditable(false) blanks only the shown hint and leaves this value
     * alone.
     */
    private CharSequence mTempHint;//记录hint属性
    /**
     * Saved by setRightEditToText before it sets TYPE_NULL; it stays 0 (TYPE_NULL) until then, and
     * in that case setRightEditable(true) restores nothing.
     */
    private int mInputType;//记录输入类型

    public CustomTextView(Context context) {
        super(context, null);
        initLayout(context, null);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context, attrs);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context, attrs);
    }

    private void initLayout(Context context, AttributeSet attrs) {
        mContext = context;
        // Attaches the inflated children directly to this layout, so the findViewById calls below
        // find tv_left and edit_right.
        LayoutInflater.from(context).inflate(R.layout.custom_text_edit_view, this, true);

        // Screen adaptation is skipped in the layout editor preview.
        if (!isInEditMode()) {
            ScreenAdapterTools.getInstance().loadView(this);
        }
        mLeft = findViewById(R.id.tv_left);
        mRight = findViewById(R.id.edit_right);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomTextView);
        if (typedArray != null) {
            String leftHint = typedArray.getString(R.styleable.CustomTextView_leftText);
            if (!TextUtils.isEmpty(leftHint)) {
                // The colon is appended here; setLeftRequired later strips the last character on
                // the assumption that it is this colon.
                mLeft.setText(leftHint + ":");
            }
            String value = typedArray.getString(R.styleable.CustomTextView_rightText);
            if (!TextUtils.isEmpty(value)) {
                mRight.setText(value);
            }
            String rightHint = typedArray.getString(R.styleable.CustomTextView_rightHint);
            // Kept even when null so that the default-hint step below can replace it.
            mTempHint = rightHint;
            if (!TextUtils.isEmpty(rightHint)) {
                mRight.setHint(rightHint);
            }
            boolean number = typedArray.getBoolean(R.styleable.CustomTextView_number, false);
            if (number) {
                setNumber();
            }
            // Read-only is the default: unless editable is true, the field's input type is saved
            // and cleared.
            boolean isEditable = typedArray.getBoolean(R.styleable.CustomTextView_editable, false);
            if (!isEditable) {
                setRightEditToText();
            }
            boolean rightLook = typedArray.getBoolean(R.styleable.CustomTextView_rightLook, false);
            if (rightLook) {
                // Read-only with an arrow. An empty field gets its given hint back here; with no
                // hint given, the default-hint step below sets one.
                setRightEditable(false);
                mRight.setHint(mTempHint);
                setEditClickStyle(true);
            }
            boolean isRequired = typedArray.getBoolean(R.styleable.CustomTextView_required, false);
            // Runs after the label text is set, so setLeftRequired works on the "label:" form.
            if (isRequired) {
                setLeftRequired(true);
            }
            boolean isMultiline = typedArray.getBoolean(R.styleable.CustomTextView_multiline, false);
            if (isMultiline) {
                mRight.setSingleLine(false);
            } else {
                mRight.setSingleLine(true);
            }
            // Runs last, so the default hint wins over any blanking above. With no left label,
            // the prefix stands alone.
            if (TextUtils.isEmpty(rightHint)) {   //没有设置hint
                if (isEditable) { //可编辑
                    mRight.setHint("请输入" + (leftHint == null ? "" : leftHint));
                } else {
                    mRight.setHint("请选择" + (leftHint == null ? "" : leftHint));
                }
                // Stored so that later mode switches restore the generated default.
                mTempHint = mRight.getHint().toString();
            }
            typedArray.recycle();
        }
        setBackgroundResource(R.color.colorWhite);
    }


    /**
     * @category 设置左侧内容
     */
    public void setLeftText(String text) {
        mLeft.setText(text);
    }

    /**
     * @category 设置右侧内容
     */
    public void setRigntText(String text) {
        // Null, empty and the literal string "null" all show a single space instead of clearing
        // the field; the trimmed text is then empty, so getRightText still treats the field as
        // empty.
        if ("null".equals(text) || TextUtils.isEmpty(text)) {
            mRight.setText(" ");
        } else {
            mRight.setText(text);
            if (TextUtils.isEmpty(text)) {
                return;
            }
            try {
                // Moves the cursor to the end of the new text, e.g. "abc" puts it at index 3.
                mRight.setSelection(text.length());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * @category 获取右侧内容
     */
    public String getRightText() {
        // Whitespace-only text counts as empty: the method returns "" and, when a hint exists,
        // shows it as a short toast that works as the missing-field prompt.
        if (TextUtils.isEmpty(mRight.getText().toString().trim())) {
            if (!TextUtils.isEmpty(mRight.getHint())) {
                Toast.makeText(mContext, mRight.getHint().toString().trim(), Toast.LENGTH_SHORT).show();
            }
            return "";
        }
        return mRight.getText().toString().trim();
    }

    /**
     * @category 获取右侧内容, 根据参数 showToast 判断是否显示 toast
     */
    public String getRightText(boolean showToast) {
        // Same emptiness check, but the toast depends only on showToast, not on whether a hint is
        // set.
        if (TextUtils.isEmpty(mRight.getText().toString().trim())) {
            if (showToast) {
                Toast.makeText(mContext, mRight.getHint().toString().trim(), Toast.LENGTH_SHORT).show();
            }
            return "";
        }
        return mRight.getText().toString().trim();
    }

    /**
     * @category 设置右侧点击
     */
    public void setRightOnClickListenser(View.OnClickListener listener) {
        mRight.setOnClickListener(listener);
    }

    /**
     * @category 返回编辑框控件
     */
    public EditText getRightView() {
        return mRight;
    }

    /**
     * @category 设置密码输入
     */
    public void setRightPassword() {
        mRight.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    /**
     * @category 设置右侧可编辑状态
     */
    public void setRightEditable(boolean isEditable) {
        // Enabling restores focusability, the saved hint and, when setRightEditToText cleared it,
        // the saved input type; setRawInputType changes the type without touching the key
        // listener.
        if (isEditable) {
            mRight.clearFocus();
            mRight.setCursorVisible(true);
            mRight.setFocusable(true);
            mRight.setFocusableInTouchMode(true);
            mRight.setHint(mTempHint);
            if (mRight.getInputType() == InputType.TYPE_NULL && mInputType != InputType.TYPE_NULL) {
                mRight.setRawInputType(mInputType);
            }
        } else {
            mRight.clearFocus();
            mRight.setCursorVisible(false);
            mRight.setFocusable(false);
            mRight.setFocusableInTouchMode(false);
            // A blank read-only field shows no hint; mTempHint still holds it for later.
            if (StringUtils.isEmpty(mRight.getText().toString().trim())) {
                mRight.setHint("");
            }
        }
    }

    /**
     * @category 设置右侧查看状态, 状态 不允许用户编辑和修改
     */
    public void setRightEditToText() {
        // Stops editing by clearing focus, hiding the cursor and setting TYPE_NULL; the current
        // type is saved only when it is not already TYPE_NULL, so a second call keeps the first
        // saved type.
        mRight.clearFocus();
        mRight.setCursorVisible(false);
        mRight.setHint(mTempHint);
        mRight.setFocusable(false);
        if (mRight.getInputType() != InputType.TYPE_NULL) {
            mInputType = mRight.getInputType();
        }
        mRight.setInputType(InputType.TYPE_NULL);
    }

    /**
     * @category 只输入数字 可以是小数从点
     */
    public void setNumber() {
        // Accepts unsigned digits and one decimal point, e.g. "12.5", with no minus sign.
        mRight.setKeyListener(new DigitsKeyListener(false, true));
    }

    /**
     * @category 纯数字
     */
    public void setOnlyNumber() {
        // Only the ten ASCII digits are accepted; no decimal point.
        mRight.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
    }

    /**
     * @category 只有数字和英文
     */
    public void setOnlyNumberOrLetter() {
        // Only ASCII digits and upper and lower case letters are accepted.
        mRight.setKeyListener(DigitsKeyListener.getInstance("0123456789QWERTYUIOPASDFGHJKLZXCVBNMqwertyuiopasdfghjklzxcvbnm"));
    }

    /**
     * @param length 长度
     * @category 最大输入
     */
    public void setRightMaxLength(int length) {
        // Replaces any existing input filters with a single length limit.
        mRight.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }

    /**
     * @category 设置左侧是否为必填项
     */
    public void setLeftRequired(boolean isRequired) {
        if (isRequired) {
            // Drops the last character (the colon from initLayout) and appends a red "*" and then
            // the colon through Html.fromHtml, e.g. "Name:" becomes "Name*:" with the star in red.
            String path = mLeft.getText().toString();
            path = path.substring(0, path.length() - 1);
            String format = String.format(path + "<font color=\"#f22a00\">%s</font>:", "*");
            mLeft.setText(Html.fromHtml(format));
        } else {
            // Removing the mark deletes every "*" in the label text, including any that belong to
            // the label itself.
            mLeft.setText(mLeft.getText().toString().replace("*",""));
        }
    }

    /**
     * @category 设置编辑框整体 - 点击样式
     */
    public void setEditClickStyle(boolean arrow) {
        if (arrow) {
            // Puts an arrow drawable at the end of the field, spaced by the p20 dimension; false
            // removes both the drawable and the padding.
            Drawable right = getResources().getDrawable(R.drawable.black_right_title);
            mRight.setCompoundDrawablesWithIntrinsicBounds(null, null, right, null);
            mRight.setCompoundDrawablePadding(getResources().getDimensionPixelOffset(R.dimen.p20));
        } else {
            mRight.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            mRight.setCompoundDrawablePadding(0);
        }
    }

}
