// Stand-in: replaces the looping banner adapter of the roll-viewpager library (not served).
package com.wang.rollviewpager.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.wang.rollviewpager.RollPagerView;

/**
 * 循环轮播的适配器:子类只需给出真实页数和每页 View
 * 多于一页时页数放大,左右都能一直滑动
 */
public abstract class LoopPagerAdapter extends PagerAdapter {
    /**
     * 多于一页时的虚拟页数倍数
     */
    private static final int LOOP_TIMES = 1000;

    private final RollPagerView mViewPager;

    public LoopPagerAdapter(RollPagerView viewPager) {
        mViewPager = viewPager;
    }

    public abstract View getView(ViewGroup container, int position);

    public abstract int getRealCount();

    @Override
    public int getCount() {
        int realCount = getRealCount();
        return realCount <= 1 ? realCount : realCount * LOOP_TIMES;
    }

    /**
     * 虚拟位置对应的真实位置
     */
    public int toRealPosition(int position) {
        int realCount = getRealCount();
        return realCount <= 0 ? 0 : position % realCount;
    }

    /**
     * 初始时停在中间,且对应真实位置 0
     */
    public int getStartPosition() {
        int realCount = getRealCount();
        return realCount <= 1 ? 0 : realCount * (LOOP_TIMES / 2);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final int realPosition = toRealPosition(position);
        View view = getView(container, realPosition);
        if (view == null) {
            view = new View(container.getContext());
        }
        if (!view.hasOnClickListeners()) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewPager.performItemClick(realPosition);
                }
            });
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
