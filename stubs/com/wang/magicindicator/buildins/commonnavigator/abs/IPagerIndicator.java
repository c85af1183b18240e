// Stand-in: replaces the pager indicator interface of the magic-indicator library (not served).
package com.wang.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

/**
 * 导航栏的指示器(实现它的类必须是 View)
 */
public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /**
     * 各标题在标题行里的位置,布局完成后提供
     */
    void onPositionDataProvide(List<Rect> titlePositions);
}
