// Stand-in: replaces the banner item click listener of the roll-viewpager library (not served).
package com.wang.rollviewpager;

/**
 * 轮播图条目点击回调,position 为真实位置(0 到 getRealCount()-1)
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
