/*
 * Builds a styled string in one SpannableStringBuilder by holding a pending piece with its colour,
 * and writing them out on each append and on create.
 */
package com.syderen.xam.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * Builds styled text piece by piece:
 * getBuilder("a").append("b").setForegroundColor(color).create(). A style applies to the piece from
 * the latest append, or from getBuilder.
 */
public class SpannableStringUtils {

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

        /** Applies to the current piece only. */
        public Builder setForegroundColor(int color) {
            mForegroundColor = color;
            isSetForegroundColor = true;
            return this;
        }

        public Builder append(CharSequence text) {
            // The previous piece is written first:
            // getBuilder("a").setForegroundColor(red).append("b").create() gives "ab" with only
            // "a" red.
            flush();
            mText = text;
            return this;
        }

        public SpannableStringBuilder create() {
            // Writes the last pending piece and returns the same builder each time; a second
            // create appends nothing.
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
            // An empty piece gets no span, because a zero-length span covers no text.
            if (isSetForegroundColor && end > start) {
                mBuilder.setSpan(new ForegroundColorSpan(mForegroundColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Resetting stops a later flush from writing this text again or colouring the next
            // piece.
            mText = "";
            isSetForegroundColor = false;
        }
    }
}
