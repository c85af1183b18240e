/*
 * A form row with a label on the left, an EditText on the right and six image slots. initLayout
 * reads CustomTextView attributes to set the label, text, hint, number input, read-only or arrow
 * style, required star and single-line mode. setImage loads up to six image paths into the slots
 * with GlideUtils, hides the EditText when any path is present, and counts the filled slots for
 * isPhotoEnougn against the minimum set by setNeedNum. mTempHint is shared by initLayout,
 * setRightEditable and setRightEditToText so that the hint can be restored. getRightText is a
 * validation helper that shows the hint as a toast when the field is empty.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syderen.xam.R;
import com.syderen.xam.utils.GlideUtils;
import com.wang.autolayout.AutoRelativeLayout;
import com.wang.screenadaptation.ScreenAdapterTools;
import com.yang.library.utils.StringUtils;

public class CustomPhotoView extends AutoRelativeLayout {
    private TextView mLeft;
    private EditText mRight;
    private Context mContext;
    /**
     * Six null entries until setImage replaces this with the caller's array. getImage indexes into
     * whichever array is current.
     */
    private String[] mPhoto = new String[6];
    /**
     * Only stored and returned in this class.
     */
    private boolean isCanClick = true;
    private LinearLayout mLinearPhoto;
    private ImageView mImage1, mImage2, mImage3, mImage4, mImage5, mImage6;
    /**
     * Minimum image count checked by isPhotoEnougn. The default of 0 makes the check pass with no
     * images.
     */
    private int mNeedNum = 0;
    /**
     * Recounted from zero on each setImage call.
     */
    private int mImageNum = 0;

    private CharSequence mTempHint;//临时保存hint属性，用于判断禁用状态时显示

    public boolean isCanClick() {
        return isCanClick;
    }

    public void setCanClick(boolean canClick) {
        isCanClick = canClick;
    }

    public CustomPhotoView(Context context) {
        // Passes null attributes, so initLayout applies only the defaults and the generated hint.
        super(context, null);
        initLayout(context, null);
    }

    public CustomPhotoView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context, attrs);
    }

    public CustomPhotoView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context, attrs);
    }

    private void initLayout(Context context, AttributeSet attrs) {
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.custom_text_photo_view, this, true);
        // Skips screen adaptation in the layout editor preview.
        if (!isInEditMode())
            ScreenAdapterTools.getInstance().loadView(this);
        mLeft = findViewById(R.id.tv_left);
        mRight = findViewById(R.id.edit_right);
        mImage1 = findViewById(R.id.image1);
        mImage2 = findViewById(R.id.image2);
        mImage3 = findViewById(R.id.image3);
        mImage4 = findViewById(R.id.image4);
        mImage5 = findViewById(R.id.image5);
        mImage6 = findViewById(R.id.image6);
        mLinearPhoto = findViewById(R.id.linear_photo);
        // Works with null attrs too, in which case every attribute takes its default value.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomTextView);

        if (a != null) {
            String left = a.getString(R.styleable.CustomTextView_leftText);
            // The colon appended here is what setLeftRequired expects as the label's last
            // character.
            if (!TextUtils.isEmpty(left))
                mLeft.setText(left + ":");

            String right = a.getString(R.styleable.CustomTextView_rightText);
            if (!TextUtils.isEmpty(right))
                mRight.setText(right);

            String hint = a.getString(R.styleable.CustomTextView_rightHint);
            // Holds the XML hint, or the generated default hint below when none is given; the
            // methods that restore mTempHint bring back this value.
            mTempHint = hint;
            if (!TextUtils.isEmpty(hint)) {
                mRight.setHint(hint);
            }

            // setNumber accepts only digits and a decimal point (unsigned, decimal allowed).
            boolean isCount = a.getBoolean(R.styleable.CustomTextView_number, false);
            if(isCount){
                setNumber();
            }
            //输入类型
            boolean isInput = a.getBoolean(R.styleable.CustomTextView_editable, false);
            // Makes the field tap-only: no cursor, no keyboard and not focusable.
            if (!isInput)//如果不是输入框，则隐藏光标
                setRightEditToText();

            // The arrow style also forces read-only mode, even when editable is true.
            boolean showArrow = a.getBoolean(R.styleable.CustomTextView_rightLook, false);
            if (showArrow) {
                setRightEditToText();
                setEditClickStyle(true);
            }

            boolean required = a.getBoolean(R.styleable.CustomTextView_required, false);
            if (required) {
                setLeftRequired(required);
            }

            // Single-line is applied explicitly in both cases, so the attribute always wins over
            // the layout's setting.
            boolean isMultiline = a.getBoolean(R.styleable.CustomTextView_multiline, false);
            if (isMultiline) {
                mRight.setSingleLine(false);
            } else {
                mRight.setSingleLine(true);
            }
            // When no hint is given, a prompt is built from the label: the input prompt when
            // editable, the select prompt otherwise. It runs after setRightEditToText, so it
            // overwrites the null hint set there and is then saved into mTempHint.
            if (TextUtils.isEmpty(hint)) {
                if (isInput) {
                    mRight.setHint("请输入" + (left == null ? "" : left));
                } else {
                    mRight.setHint("请选择" + (left == null ? "" : left));
                }
                mTempHint = mRight.getHint();

            }
            // Returns the TypedArray to the pool. It must not be read after this.
            a.recycle();
        }
        setBackgroundResource(R.color.colorWhite);
    }

    public void setLeftText(String text) {
        mLeft.setText(text);
    }

    /**
     * Moves the cursor to the end of the new text. Exceptions from setSelection are caught and
     * only logged.
     */
    public void setRigntText(String text) {
        mRight.setText(text);
        if (!TextUtils.isEmpty(text)) {
            try {
                mRight.setSelection(text.length());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Returns the trimmed text. If the text is empty or only spaces, it shows the hint as a toast
     * and returns "". For example, "  " shows the hint and returns "".
     */
    public String getRightText() {
        if (TextUtils.isEmpty(mRight.getText().toString().trim())) {
            Toast.makeText(mContext, mRight.getHint().toString().trim(), Toast.LENGTH_SHORT).show();
            return "";
        } else {
            return mRight.getText().toString().trim();
        }

    }

    /**
     * Same as getRightText(), but the toast is shown only when isToast is true.
     */
    public String getRightText(boolean isToast) {
        if (TextUtils.isEmpty(mRight.getText().toString().trim())) {
            if (isToast) {
                Toast.makeText(mContext, mRight.getHint().toString().trim(), Toast.LENGTH_SHORT).show();
            }
            return "";
        } else {
            return mRight.getText().toString().trim();
        }

    }

    /**
     * The same listener goes on the EditText and the photo row, so a tap on either one triggers
     * it.
     */
    public void setRightOnClickListenser(View.OnClickListener onClickListenser) {
        mRight.setOnClickListener(onClickListenser);
        mLinearPhoto.setOnClickListener(onClickListenser);
    }

    public EditText getRightView() {
        return mRight;
    }

    public LinearLayout getRigntLayout() {
        return mLinearPhoto;
    }


    public void setRightPassword() {
        mRight.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    //设置是否可编辑，否则禁用
    public void setRightEditable(boolean isenable) {
        // Enabling restores the saved hint. Disabling clears the hint only when the field is
        // empty, so an empty disabled field shows nothing.
        if (isenable) {
            mRight.setEnabled(true);
            mRight.clearFocus();
            mRight.setCursorVisible(true);
            mRight.setHint(mTempHint);
        } else {
            mRight.setEnabled(false);
            mRight.clearFocus();
            mRight.setCursorVisible(false);
            if (StringUtils.isEmpty(mRight.getText().toString().trim())) {
                mRight.setHint("");
            }
        }
    }

    //设置编辑框为只能识别点击事件，没有其他功能，如copy calu等功能
    public void setRightEditToText() {
        // Focus is cleared and focusable switched off so that a tap arrives as a click. TYPE_NULL
        // keeps the soft keyboard from opening. The saved hint is restored.
        mRight.clearFocus();
        mRight.setCursorVisible(false);
        mRight.setHint(mTempHint);
        mRight.setFocusable(false);
        mRight.setInputType(InputType.TYPE_NULL);
    }
    //设置数字键盘
    public void setNumber() {
         // Arguments (false, true): no sign allowed, decimal point allowed.
         DigitsKeyListener numberCash = new DigitsKeyListener(false,true);
         mRight.setKeyListener(numberCash);
    }


    //设置必填项，在左侧文字的冒号前加红色星号
    public void setLeftRequired(boolean request) {
        if (request) {
            String tempText = mLeft.getText().toString();
            // The label must be non-empty and end in the colon added by initLayout. The last
            // character is dropped and a red star is inserted before a new colon, so "Name:"
            // becomes "Name*:" with the star in red.
            String temp = String.format(tempText.substring(0, tempText.length() - 1) + "<font color=\"#f22a00\">%s</font>:", "*");
            mLeft.setText(Html.fromHtml(temp));
        } else {
            // toString() of the styled label gives "Name*:". Removing every "*" brings back
            // "Name:".
            mLeft.setText(mLeft.getText().toString().replace("*", ""));
        }
    }

    //设置该控件是否显示箭头
    public void setEditClickStyle(boolean isShowArrow) {
        if (isShowArrow) {
            //设置编辑框右侧距离
            Drawable drawable_start = getResources().getDrawable(R.drawable.black_right_title);
            // Shows the arrow drawable at the right end of the field, with p20 padding between the
            // text and the arrow.
            mRight.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable_start, null);
            mRight.setCompoundDrawablePadding(getResources().getDimensionPixelOffset(R.dimen.p20));

        } else {
            mRight.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            mRight.setCompoundDrawablePadding(0);
        }
    }

    //设置图片最少需要个数
    public void setNeedNum(int number) {
        // Compared against the count that setImage produces.
        mNeedNum = number;
    }

    /**
     * mImageNum changes only in setImage, so images shown any other way are not counted.
     */
    public boolean isPhotoEnougn() {
        if (mImageNum >= mNeedNum)
            return true;
        return false;

    }

    //显示图片，不显示文字
    public void setRightShow() {
        // Clears the hint and removes the arrow so that only the images are visible.
        mRight.setHint("");
        setEditClickStyle(false);
    }

    /**
     * An index outside the current array's length throws ArrayIndexOutOfBoundsException.
     */
    public String getImage(int index) {
        return mPhoto[index];
    }
    /**
     * Returns the internal array itself, which after setImage is the caller's array.
     */
    public String[] getPhoto() {
        return mPhoto;
    }

    /**
     * Arrays shorter than six are stored, but no slot is touched and the count stays 0. Empty
     * entries leave their slot's visibility as it was, and the EditText is hidden as soon as any
     * entry is non-empty. For example, {"a","","b",null,"",""} shows slots 1 and 3 and sets
     * mImageNum to 2.
     */
    public void setImage(String[] photos) {
        mImageNum = 0;
        mPhoto = photos;
        if (photos.length >= 6) {
            if (!TextUtils.isEmpty(photos[0])) {
                mRight.setVisibility(GONE);
                mImage1.setVisibility(VISIBLE);
                GlideUtils.load(mContext, photos[0], mImage1);
                mImageNum++;
            }
            if (!TextUtils.isEmpty(photos[1])) {
                mRight.setVisibility(GONE);
                mImage2.setVisibility(VISIBLE);
                GlideUtils.load(mContext, photos[1], mImage2);
                mImageNum++;
            }
            if (!TextUtils.isEmpty(photos[2])) {
                mRight.setVisibility(GONE);
                mImage3.setVisibility(VISIBLE);
                GlideUtils.load(mContext, photos[2], mImage3);
                mImageNum++;
            }
            if (!TextUtils.isEmpty(photos[3])) {
                mRight.setVisibility(GONE);
                mImage4.setVisibility(VISIBLE);
                GlideUtils.load(mContext, photos[3], mImage4);
                mImageNum++;
            }
            if (!TextUtils.isEmpty(photos[4])) {
                mRight.setVisibility(GONE);
                mImage5.setVisibility(VISIBLE);
                GlideUtils.load(mContext, photos[4], mImage5);
                mImageNum++;
            }
            if (!TextUtils.isEmpty(photos[5])) {
                mRight.setVisibility(GONE);
                mImage6.setVisibility(VISIBLE);
                GlideUtils.load(mContext, photos[5], mImage6);
                mImageNum++;
            }
        }

    }

    /**
     * Indexes 0 to 4 map to slots one to five. Any other value, including a negative one, returns
     * slot six.
     */
    public ImageView getImageView(int index) {
        if (index == 0) {
            return mImage1;
        } else if (index == 1) {
            return mImage2;
        } else if (index == 2) {
            return mImage3;
        } else if (index == 3) {
            return mImage4;
        } else if (index == 4) {
            return mImage5;
        } else {
            return mImage6;
        }
    }


}
