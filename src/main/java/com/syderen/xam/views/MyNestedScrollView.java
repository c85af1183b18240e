/*
 * Extends NestedScrollView so that a drag moving more sideways than down, beyond the touch slop,
 * is not taken by the scroll view. All other events go through the normal interception.
 */
package com.syderen.xam.views;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * A NestedScrollView that intercepts only vertical drags, so that banners and horizontal lists
 * inside it can still scroll sideways.
 */
public class MyNestedScrollView extends NestedScrollView {

    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;

    public MyNestedScrollView(Context context) {
        this(context, null);
    }

    public MyNestedScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The system touch slop in pixels: how far a finger must move before the motion counts as
        // a drag.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Later moves are measured from this down point, not from the previous move.
                mDownX = ev.getX();
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // With a slop of 8, a move of 20 across and 5 down returns false below.
                float dx = Math.abs(ev.getX() - mDownX);
                float dy = Math.abs(ev.getY() - mDownY);
                // A mostly horizontal drag is left to the child.
                if (dx > mTouchSlop && dx > dy) {
                    return false;
                }
                break;
            default:
                break;
        }
        // Vertical or short moves, and every other action, fall through to the normal logic, which
        // decides whether to start scrolling.
        return super.onInterceptTouchEvent(ev);
    }
}
