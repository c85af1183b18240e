// Stand-in: replaces RichText of the zzhoujay rich-text library (not served). It renders the HTML
// with android.text.Html and loads each <img> with Glide into a placeholder of the text's width.
package com.zzhoujay.richtext;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.List;

/**
 * 富文本显示
 */
public class RichText {
    //加载中的图片
    private static final List<CustomTarget<Drawable>> sTargets = new ArrayList<>();
    private static Context sContext;

    private final String mHtml;

    private RichText(String html) {
        mHtml = html == null ? "" : html;
    }

    public static RichText fromHtml(String html) {
        return new RichText(html);
    }

    /**
     * 显示到 TextView, 图片加载完成后刷新
     */
    public void into(final TextView textView) {
        final Context context = textView.getContext().getApplicationContext() == null
                ? textView.getContext() : textView.getContext().getApplicationContext();
        sContext = context;
        Html.ImageGetter imageGetter = new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                final int maxWidth = maxWidth(textView);
                final UrlDrawable drawable = new UrlDrawable();
                drawable.setBounds(0, 0, maxWidth, maxWidth / 2);
                if (source == null || source.trim().length() == 0) {
                    return drawable;
                }
                CustomTarget<Drawable> target = new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        sTargets.remove(this);
                        int width = resource.getIntrinsicWidth();
                        int height = resource.getIntrinsicHeight();
                        if (width <= 0 || height <= 0) {
                            width = maxWidth;
                            height = maxWidth / 2;
                        } else if (width > maxWidth) {
                            height = height * maxWidth / width;
                            width = maxWidth;
                        }
                        drawable.setDrawable(resource, width, height);
                        textView.setText(textView.getText());
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        sTargets.remove(this);
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }
                };
                sTargets.add(target);
                Glide.with(context).load(source.trim()).into(target);
                return drawable;
            }
        };
        Spanned spanned;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            spanned = Html.fromHtml(mHtml, Html.FROM_HTML_MODE_LEGACY, imageGetter, null);
        } else {
            spanned = Html.fromHtml(mHtml, imageGetter, null);
        }
        textView.setText(spanned);
    }

    /**
     * 取消未完成的图片加载
     */
    public static void recycle() {
        if (sContext != null) {
            for (CustomTarget<Drawable> target : new ArrayList<>(sTargets)) {
                Glide.with(sContext).clear(target);
            }
        }
        sTargets.clear();
    }

    private static int maxWidth(TextView textView) {
        int width = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        if (width <= 0) {
            width = textView.getResources().getDisplayMetrics().widthPixels
                    - textView.getPaddingLeft() - textView.getPaddingRight();
        }
        return Math.max(width, 1);
    }

    /**
     * 图片占位, 加载完成后画真正的图片
     */
    private static class UrlDrawable extends Drawable {
        private Drawable mDrawable = new ColorDrawable(0xFFEEEEEE);

        void setDrawable(Drawable drawable, int width, int height) {
            drawable.setBounds(0, 0, width, height);
            setBounds(0, 0, width, height);
            mDrawable = drawable;
            invalidateSelf();
        }

        @Override
        protected void onBoundsChange(android.graphics.Rect bounds) {
            if (mDrawable instanceof ColorDrawable) {
                mDrawable.setBounds(bounds);
            }
        }

        @Override
        public void draw(Canvas canvas) {
            mDrawable.draw(canvas);
        }

        @Override
        public void setAlpha(int alpha) {
            mDrawable.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            mDrawable.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
