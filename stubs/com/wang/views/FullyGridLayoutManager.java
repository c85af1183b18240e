// Stand-in: replaces the fully-measuring GridLayoutManager of the views library (not served).
package com.wang.views;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 可放在 ScrollView 里的 GridLayoutManager(支持库 28 本身自动测量,wrap_content 时量出全部条目)
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
