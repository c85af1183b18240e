// Stand-in: replaces the pager title interface of the magic-indicator library (not served).
package com.wang.magicindicator.buildins.commonnavigator.abs;

/**
 * 导航栏里的一个标题(实现它的类必须是 View)
 */
public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /**
     * 翻页时离开选中状态,leavePercent 从 0 到 1
     */
    void onLeave(int index, int totalCount, float leavePercent);

    /**
     * 翻页时进入选中状态,enterPercent 从 0 到 1
     */
    void onEnter(int index, int totalCount, float enterPercent);
}
