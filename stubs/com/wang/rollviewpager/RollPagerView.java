// Stand-in: replaces the looping banner view of the roll-viewpager library (not served).
package com.wang.rollviewpager;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.wang.rollviewpager.adapter.LoopPagerAdapter;

/**
 * 轮播图:ViewPager 循环翻页,每 3 秒自动翻到下一页(按住时暂停),底部圆点标出当前页
 */
public class RollPagerView extends RelativeLayout {
    /**
     * The delay is fixed with no setter, while the library's view lets it be changed through
     * setPlayDelay.
     */
    private static final long PLAY_DELAY = 3000;

    private ViewPager mViewPager;
    private LinearLayout mHintView;
    private LoopPagerAdapter mAdapter;
    private OnItemClickListener mOnItemClickListener;
    private boolean mAttached;

    private final Runnable mPlayTask = new Runnable() {
        @Override
        public void run() {
            if (mAdapter != null && mAdapter.getRealCount() > 1) {
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
                schedulePlay();
            }
        }
    };

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RollPagerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mHintView = new LinearLayout(context);
        mHintView.setOrientation(LinearLayout.HORIZONTAL);
        mHintView.setGravity(Gravity.CENTER);
        LayoutParams hintParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        hintParams.addRule(ALIGN_PARENT_BOTTOM);
        int padding = dp(8);
        mHintView.setPadding(padding, padding, padding, padding);
        addView(mHintView, hintParams);

        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateHint();
            }
        });
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setAdapter(LoopPagerAdapter adapter) {
        mAdapter = adapter;
        mViewPager.setAdapter(adapter);
        if (adapter != null) {
            mViewPager.setCurrentItem(adapter.getStartPosition(), false);
        }
        buildHint();
        schedulePlay();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * 由适配器在条目被点击时调用,position 为真实位置
     */
    public void performItemClick(int position) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(position);
        }
    }

    private void buildHint() {
        mHintView.removeAllViews();
        int count = mAdapter == null ? 0 : mAdapter.getRealCount();
        if (count <= 1) {
            return;
        }
        int size = dp(6);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            dot.setBackground(drawable);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.leftMargin = size / 2;
            params.rightMargin = size / 2;
            mHintView.addView(dot, params);
        }
        updateHint();
    }

    private void updateHint() {
        if (mAdapter == null || mHintView.getChildCount() == 0) {
            return;
        }
        int current = mAdapter.toRealPosition(mViewPager.getCurrentItem());
        for (int i = 0; i < mHintView.getChildCount(); i++) {
            GradientDrawable drawable = (GradientDrawable) mHintView.getChildAt(i).getBackground();
            // Dot colours are fixed to white and translucent white, while the library's view takes
            // a replaceable hint view set through setHintView.
            drawable.setColor(i == current ? 0xFFFFFFFF : 0x88FFFFFF);
        }
    }

    private void schedulePlay() {
        removeCallbacks(mPlayTask);
        if (mAttached && mAdapter != null && mAdapter.getRealCount() > 1) {
            postDelayed(mPlayTask, PLAY_DELAY);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            removeCallbacks(mPlayTask);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            schedulePlay();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mAttached = true;
        schedulePlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        mAttached = false;
        removeCallbacks(mPlayTask);
        super.onDetachedFromWindow();
    }
}
