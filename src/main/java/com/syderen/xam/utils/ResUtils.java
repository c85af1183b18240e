/*
 * Static helpers that read a string resource and put a drawable on the right side of a TextView,
 * either scaled to a fixed square from dimension resources or at the drawable's own minimum size,
 * with a fixed gap between text and image.
 */
package com.syderen.xam.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.syderen.xam.R;

public class ResUtils {


    public static String getResString(Context mContext, int id) {
        return mContext.getString(id);
    }

    /**
     * textView 画右侧的图片
     * 改变图片大小
     */
    public static void setDrawableRight(Context mContext, TextView tv, int resId) {
        Drawable drawable = mContext.getResources().getDrawable(resId);
        // setCompoundDrawables draws using the drawable's bounds, so they are set first; both
        // sides use the x30 dimension, giving a square whatever the image's own proportions.
        drawable.setBounds(0, 0, mContext.getResources().getDimensionPixelOffset(R.dimen.x30),
                mContext.getResources().getDimensionPixelOffset(R.dimen.x30));
        tv.setCompoundDrawablePadding(mContext.getResources().getDimensionPixelOffset(R.dimen.x20));
        // Passing null for left, top and bottom removes any drawables already on those sides.
        tv.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * textView 画右侧的图片
     * 原图
     */
    public static void setDrawableRightOrigins(Context mContext, TextView tv, int resId) {
        Drawable drawable = mContext.getResources().getDrawable(resId);
        // The bounds come from the drawable's own minimum size instead of a fixed dimension.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv.setCompoundDrawablePadding(mContext.getResources().getDimensionPixelOffset(R.dimen.x20));
        tv.setCompoundDrawables(null, null, drawable, null);
    }
}
