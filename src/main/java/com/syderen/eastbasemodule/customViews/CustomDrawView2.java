/*
 * Records every stroke into one Path as the finger moves, smooths the moves with quadratic curves,
 * and draws that path in onDraw. All strokes share mPath until reDraw resets it. getBitmap replays
 * the same path with the same paint into a new bitmap, so the export matches what is on screen.
 */
package com.syderen.eastbasemodule.customViews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Signature pad: draws the finger's path, can be cleared, and exports the signature on a white
 * background.
 */
public class CustomDrawView2 extends View {
    /**
     * Holds every stroke since the last reset; each ACTION_DOWN starts a new contour with moveTo
     * instead of clearing the earlier strokes.
     */
    private final Path mPath = new Path();
    private Paint mPaint;
    /**
     * The last touch point; ACTION_MOVE uses it as the control point and curves to the midpoint
     * between it and the new point.
     */
    private float mLastX;
    private float mLastY;

    public CustomDrawView2(Context context) {
        super(context);
        init();
    }

    public CustomDrawView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomDrawView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.BLACK);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(8f);
        setBackgroundColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(mPath, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    // Stops a scrolling parent from taking over the gesture while the user is
                    // signing.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                mPath.moveTo(x, y);
                // A tiny segment, so that a tap without movement still leaves a dot.
                mPath.lineTo(x + 0.1f, y + 0.1f);
                mLastX = x;
                mLastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: last point (10, 10) and new point (20, 30) give control point (10, 10)
                // and end point (15, 20), so the next move continues smoothly from a midpoint.
                mPath.quadTo(mLastX, mLastY, (x + mLastX) / 2, (y + mLastY) / 2);
                mLastX = x;
                mLastY = y;
                break;
            case MotionEvent.ACTION_UP:
                // The moves only reach the last midpoint, so this closes the stroke at the point
                // where the finger lifted.
                mPath.lineTo(x, y);
                break;
            default:
                // Other actions, such as ACTION_CANCEL, go to the default handling and do not
                // redraw the view.
                return super.onTouchEvent(event);
        }
        invalidate();
        // Returning true for ACTION_DOWN is what makes the view receive the moves that follow.
        return true;
    }

    /**
     * Clears the signature so that it can be drawn again.
     */
    public void reDraw() {
        mPath.reset();
        invalidate();
    }

    /**
     * Returns the signature on a white background at the view's size, or 1 by 1 before layout.
     */
    public Bitmap getBitmap() {
        // Bitmap.createBitmap rejects a width or height of 0, which is why the size has a floor of
        // 1.
        int width = Math.max(getWidth(), 1);
        int height = Math.max(getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The view's white background is not part of the path, so it is painted here explicitly.
        canvas.drawColor(Color.WHITE);
        canvas.drawPath(mPath, mPaint);
        return bitmap;
    }
}
