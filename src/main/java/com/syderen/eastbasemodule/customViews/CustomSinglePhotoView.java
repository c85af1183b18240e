package com.syderen.eastbasemodule.customViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.syderen.eastbasemodule.R;

/**
 * A row with a title on the left and one image from a URL on the right, such as a signature. A hint
 * shows instead when there is no image. The title and the hint come from the leftText and rightHint
 * attributes of CustomTextView.
 */
public class CustomSinglePhotoView extends RelativeLayout {
    private TextView mLeft;
    private ImageView mImage;
    private TextView mHint;

    public CustomSinglePhotoView(Context context) {
        super(context);
        initLayout(context, null);
    }

    public CustomSinglePhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context, attrs);
    }

    public CustomSinglePhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context, attrs);
    }

    private void initLayout(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.custom_single_photo_view, this, true);
        mLeft = findViewById(R.id.single_photo_left);
        mImage = findViewById(R.id.single_photo_image);
        mHint = findViewById(R.id.single_photo_hint);
        String left = null;
        String hint = null;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomTextView);
            left = a.getString(R.styleable.CustomTextView_leftText);
            hint = a.getString(R.styleable.CustomTextView_rightHint);
            a.recycle();
        }
        if (!TextUtils.isEmpty(left)) {
            mLeft.setText(left + ":");
        }
        if (TextUtils.isEmpty(hint)) {
            hint = TextUtils.isEmpty(left) ? "暂无图片" : "请选择" + left;
        }
        mHint.setHint(hint);
        setImage(null);
    }

    /**
     * An empty URL or "null" hides the image and shows the hint.
     */
    public void setImage(String url) {
        if (TextUtils.isEmpty(url) || "null".equals(url)) {
            mImage.setImageDrawable(null);
            mImage.setVisibility(GONE);
            mHint.setVisibility(VISIBLE);
            return;
        }
        mHint.setVisibility(GONE);
        mImage.setVisibility(VISIBLE);
        try {
            Glide.with(getContext()).load(url).into(mImage);
        } catch (Exception e) {
            // Glide refuses to load once the page is destroyed.
            Log.e("CustomSinglePhotoView", "load " + url + " failed", e);
        }
    }

    /**
     * The listener is set on both the image and the hint.
     */
    public void setRightOnClickListenser(View.OnClickListener listener) {
        mImage.setOnClickListener(listener);
        mHint.setOnClickListener(listener);
    }
}
