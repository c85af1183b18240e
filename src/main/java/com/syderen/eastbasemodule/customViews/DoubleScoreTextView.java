/*
 * Builds its children in code: a centred horizontal row of two single-line TextViews with a 1 dp
 * grey divider between them. Each setter styles one side with a pixel size, a colour and a
 * typeface. setMinWidth can widen both sides to fit fixed samples, so several instances stacked
 * vertically line up as columns. init takes no attributes, so all styling comes from the setters.
 */
package com.syderen.eastbasemodule.customViews;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Two texts side by side with a vertical line between them, such as a date and a deadline.
 */
public class DoubleScoreTextView extends LinearLayout {
    private TextView mText1;
    private TextView mText2;
    private View mLine;

    public DoubleScoreTextView(Context context) {
        super(context);
        init(context);
    }

    public DoubleScoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DoubleScoreTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        mText1 = createText(context);
        mText2 = createText(context);
        mLine = new View(context);
        mLine.setBackgroundColor(Color.argb(255, 153, 153, 153));
        // The width is 1 dp in pixels but never less than 1, because the cast can truncate it to
        // 0. For example, at density 0.75, 1 dp is 0.75 px, which casts to 0 and is raised to 1.
        LayoutParams lineLp = new LayoutParams(Math.max(1, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics())), ViewGroup.LayoutParams.MATCH_PARENT);
        // This gives 6 dp of space on each side of the line and half that above and below it. At
        // density 2 that is 12 px sideways and 6 px at the top and bottom.
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        lineLp.setMargins(margin, margin / 2, margin, margin / 2);
        // Added in the order text, line, text, so the divider always sits between the two texts.
        addView(mText1, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(mLine, lineLp);
        addView(mText2, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private TextView createText(Context context) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        // Single line, so long text is cut to one line instead of wrapping.
        textView.setSingleLine(true);
        return textView;
    }

    /**
     * Sets the left text. size is in pixels.
     */
    public void setText1(String text, int size, int color, Typeface typeface) {
        setText(mText1, text, size, color, typeface);
    }

    /**
     * Sets the right text. size is in pixels.
     */
    public void setText2(String text, int size, int color, Typeface typeface) {
        setText(mText2, text, size, color, typeface);
    }

    private void setText(TextView textView, String text, int size, int color, Typeface typeface) {
        textView.setText(text);
        // COMPLEX_UNIT_PX takes size as raw pixels, so callers have to convert from sp or dp
        // themselves.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        textView.setTextColor(color);
        textView.setTypeface(typeface);
    }

    public void setColorLine(int color) {
        mLine.setBackgroundColor(color);
    }

    /**
     * Sets each text's minimum width to the width of its sample at size pixels, so that a header
     * lines up with the rows below it.
     */
    public void setMinWidth(String sample1, String sample2, int size) {
        // A fresh Paint with only its text size set, so the measurement uses the default typeface,
        // not the one passed to setText1 or setText2.
        Paint paint = new Paint();
        paint.setTextSize(size);
        // Example: a sample that measures 47.3 px, with 4 px of padding on each side, gives
        // ceil(47.3) = 48, plus 8, for a minimum width of 56 px. A null sample measures as empty,
        // which leaves only the padding.
        mText1.setMinWidth((int) Math.ceil(paint.measureText(sample1 == null ? "" : sample1)) + mText1.getPaddingLeft() + mText1.getPaddingRight());
        mText2.setMinWidth((int) Math.ceil(paint.measureText(sample2 == null ? "" : sample2)) + mText2.getPaddingLeft() + mText2.getPaddingRight());
    }
}
