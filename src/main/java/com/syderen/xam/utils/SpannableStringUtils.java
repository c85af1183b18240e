package com.syderen.xam.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * 多样式文本拼接
 * 用法：getBuilder("a").append("b").setForegroundColor(color).create()，
 * 样式作用于最近一次 append（或 getBuilder）的那一段
 */
public class SpannableStringUtils {

    private SpannableStringUtils() {
    }

    public static Builder getBuilder(CharSequence text) {
        return new Builder(text);
    }

    public static class Builder {
        private final SpannableStringBuilder mBuilder = new SpannableStringBuilder();
        private CharSequence mText;
        private int mForegroundColor;
        private boolean isSetForegroundColor;

        private Builder(CharSequence text) {
            mText = text;
        }

        /** 当前这一段的文字颜色 */
        public Builder setForegroundColor(int color) {
            mForegroundColor = color;
            isSetForegroundColor = true;
            return this;
        }

        /** 追加新的一段 */
        public Builder append(CharSequence text) {
            flush();
            mText = text;
            return this;
        }

        public SpannableStringBuilder create() {
            flush();
            return mBuilder;
        }

        private void flush() {
            if (mText == null) {
                mText = "";
            }
            int start = mBuilder.length();
            mBuilder.append(mText);
            int end = mBuilder.length();
            if (isSetForegroundColor && end > start) {
                mBuilder.setSpan(new ForegroundColorSpan(mForegroundColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            mText = "";
            isSetForegroundColor = false;
        }
    }
}
