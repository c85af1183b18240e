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
 * 单张图片行: 左侧标题, 右侧按地址显示一张图片(如签字), 没有图片时显示提示文字
 * 标题和提示取 CustomTextView 的 leftText、rightHint 属性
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
     * 设置左侧标题
     */
    public void setLeftText(String text) {
        mLeft.setText(text);
    }

    /**
     * 按地址显示图片, 地址为空时隐藏图片并显示提示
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
            //页面已销毁时 Glide 不再加载
            Log.e("CustomSinglePhotoView", "load " + url + " failed", e);
        }
    }

    /**
     * 设置右侧(图片及提示)点击
     */
    public void setRightOnClickListenser(View.OnClickListener listener) {
        mImage.setOnClickListener(listener);
        mHint.setOnClickListener(listener);
    }
}
