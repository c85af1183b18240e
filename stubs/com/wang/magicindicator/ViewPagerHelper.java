// Stand-in: replaces the ViewPager binding helper of the magic-indicator library (not served).
package com.wang.magicindicator;

import android.support.v4.view.ViewPager;

/**
 * 把 MagicIndicator 与 ViewPager 绑定:翻页时更新选中的标题和指示器
 */
public final class ViewPagerHelper {

    private ViewPagerHelper() {
    }

    public static void bind(final MagicIndicator magicIndicator, ViewPager viewPager) {
        // The library's bind only adds this listener, but this stub also selects the pager's
        // current page right after adding it.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        });
        //绑定时同步当前页
        magicIndicator.onPageSelected(viewPager.getCurrentItem());
    }
}
