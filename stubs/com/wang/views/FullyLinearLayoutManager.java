// Stand-in: replaces the fully-measuring LinearLayoutManager of the views library (not served).
package com.wang.views;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 可放在 ScrollView 里的 LinearLayoutManager
 * 支持库 28 的 LinearLayoutManager 本身就自动测量(wrap_content 时量出全部条目)
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }
}
