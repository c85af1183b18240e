/*
 * The same labeled form row of a left label and a right edit box, built from the same layout and
 * CustomTextView attributes, with a smaller set of runtime setters. Read-only mode comes from
 * setRightEditToText, which saves the input type in mInputType and clears it. setRightEditable
 * switches the enabled state, and when enabling it puts back that saved type and the hint kept in
 * mTempHint. The rightLook attribute reuses setRightEditToText and adds an arrow, and the required
 * flag appends a red "(必填)" mark to the label.
 */
package com.syderen.xam.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Html;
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

public class CustomTitleBar extends AutoRelativeLayout {
    private TextView mLeft;//左边
    private EditText mRight;//右边
    private Context mContext;
    private boolean mIsEditable;
    private CharSequence mTempHint;//记录hint属性
    /**
     * Saved by setRightEditToText; if that was never called it stays 0 (TYPE_NULL), so enabling
     * sets TYPE_NULL again.
     */
    private int mInputType;

    public CustomTitleBar(Context context) {
        super(context, null);
        initLayout(context, null);
    }

    public CustomTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context, attrs);
    }

    public CustomTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context, attrs);
    }

    private void initLayout(Context context, AttributeSet attrs) {
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.custom_text_edit_view, this, true);
        if (!isInEditMode()) {
            ScreenAdapterTools.getInstance().loadView(this);
        }
        mLeft = findViewById(R.id.tv_left);
        mRight = findViewById(R.id.edit_right);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomTextView);
        if (typedArray != null) {
            String leftHint = typedArray.getString(R.styleable.CustomTextView_leftText);
            if (!TextUtils.isEmpty(leftHint)) {
                // The colon is appended here; setLeftRequired strips the last character on the
                // assumption that it is this colon.
                mLeft.setText(leftHint + ":");
            }
            String value = typedArray.getString(R.styleable.CustomTextView_rightText);
            if (!TextUtils.isEmpty(value)) {
                mRight.setText(value);
            }
            String rightHint = typedArray.getString(R.styleable.CustomTextView_rightHint);
            mTempHint = rightHint;
            if (!TextUtils.isEmpty(rightHint)) {
                mRight.setHint(rightHint);
            }
            boolean number = typedArray.getBoolean(R.styleable.CustomTextView_number, false);
            if (number) {
                setNumber();
            }
            boolean isEditable = typedArray.getBoolean(R.styleable.CustomTextView_editable, false);
            // Read-only is the default unless editable is true.
            if (!isEditable) {
                setRightEditToText();
            }
            boolean rightLook = typedArray.getBoolean(R.styleable.CustomTextView_rightLook, false);
            if (rightLook) {
                // A second call after the one above keeps the first saved input type, because only
                // a type other than TYPE_NULL is saved.
                setRightEditToText();
                setEditClickStyle(true);
            }
            boolean isRequired = typedArray.getBoolean(R.styleable.CustomTextView_required, false);
            if (isRequired) {
                setLeftRequired(true);
            }
            // Runs after setRightEditToText, so the default wins. mTempHint is updated, so a
            // later setRightEditToText or setRightEditable(true) brings back the default hint.
            // A missing leftHint leaves the prefix alone.
            if (TextUtils.isEmpty(rightHint)) {   //没有设置hint
                if (isEditable) { //可编辑
                    mRight.setHint("请输入" + (leftHint == null ? "" : leftHint));
                } else {
                    mRight.setHint("请选择" + (leftHint == null ? "" : leftHint));
                }
                // Keeps the generated default so that mode switches restore it.
                mTempHint = mRight.getHint();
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
        // Null or empty text clears the field and leaves the cursor in place; otherwise the cursor
        // moves to the end, e.g. "abc" puts it at index 3.
        mRight.setText(text);
        if (TextUtils.isEmpty(text)) {
            return;
        }
        try {
            mRight.setSelection(text.length());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @category 获取右侧内容
     */
    public String getRightText() {
        // Whitespace-only text counts as empty: the method returns "" and always shows the hint as
        // a short toast that works as the missing-field prompt.
        if (TextUtils.isEmpty(mRight.getText().toString().trim())) {
            Toast.makeText(mContext, mRight.getHint().toString().trim(), Toast.LENGTH_SHORT).show();
            return "";
        }
        return mRight.getText().toString().trim();
    }

    /**
     * @category 获取右侧内容, 根据参数 showToast 判断是否显示 toast
     */
    public String getRightText(boolean showToast) {
        // Same emptiness check, but the toast appears only when showToast is true.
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
        // Toggles the enabled state; enabling also restores the focusability and input type that
        // setRightEditToText removes. While disabled, the field takes no
        // input and the listener from setRightOnClickListenser is not called.
        if (isEditable) {
            mRight.setEnabled(true);
            mRight.setFocusableInTouchMode(true);
            if (mRight.getInputType() == InputType.TYPE_NULL) {
                mRight.setInputType(mInputType);
            }
            mRight.clearFocus();
            mRight.setCursorVisible(true);
            mRight.setHint(mTempHint);
        } else {
            mRight.setEnabled(false);
            mRight.clearFocus();
            mRight.setCursorVisible(false);
            // A blank disabled field shows no hint; mTempHint keeps it for the next enable.
            if (StringUtils.isEmpty(mRight.getText().toString().trim())) {
                mRight.setHint("");
            }
        }
    }

    /**
     * @category 设置右侧查看状态, 状态 不允许用户编辑和修改
     */
    public void setRightEditToText() {
        // Unlike setRightEditable(false), this leaves the field enabled and only makes it
        // unfocusable with input type TYPE_NULL; the current type is saved unless it is already
        // TYPE_NULL.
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
        // Accepts unsigned digits and one decimal point, with no minus sign.
        mRight.setKeyListener(new DigitsKeyListener(false, true));
    }

    /**
     * @category 设置左侧是否为必填项
     */
    public void setLeftRequired(boolean isRequired) {
        // Only adds the mark; passing false leaves the label unchanged.
        if (isRequired) {
            String path = mLeft.getText().toString();
            // Drops the last character (the colon from initLayout); Math.max keeps an empty label
            // from giving a negative index, so "" yields just the red mark and colon, and "Name:"
            // becomes "Name(必填):".
            path = path.substring(0, Math.max(0, path.length() - 1));
            String format = path + String.format("<font color=\"#f22a00\">%s</font>:", "(必填)");
            mLeft.setText(Html.fromHtml(format));
        }
    }

    /**
     * @category 设置编辑框整体 - 点击样式
     */
    public void setEditClickStyle(boolean arrow) {
        if (arrow) {
            // Puts a chevron drawable at the end of the field, spaced by the p20 dimension; false
            // removes both the drawable and the padding.
            Drawable right = getResources().getDrawable(R.drawable.ic_chevron_right_black_24dp);
            mRight.setCompoundDrawablesWithIntrinsicBounds(null, null, right, null);
            mRight.setCompoundDrawablePadding(getResources().getDimensionPixelOffset(R.dimen.p20));
        } else {
            mRight.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            mRight.setCompoundDrawablePadding(0);
        }
    }

}
