package com.syderen.eastbasemodule.utils.display.mg_plugins.touch_out_dialog.core.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.syderen.eastbasemodule.utils.display.mg_plugins.touch_out_dialog.TouchOutDialogContentRootGroup;

/**
 * 弹窗内容,使用时继承: getLayoutId 给出布局(根为 TouchOutDialogContentRootGroup,其 layout_width 为弹窗宽度),
 * initView 初始化控件
 */
public class TODlgContent {
    private TouchOutDialogContentRootGroup rootView;

    /** 生成内容 view */
    public void init(Context context) {
        int layoutId = getLayoutId();
        if (layoutId == 0) {
            rootView = new TouchOutDialogContentRootGroup(context);
        } else {
            View view = LayoutInflater.from(context).inflate(layoutId, null);
            if (view instanceof TouchOutDialogContentRootGroup) {
                rootView = (TouchOutDialogContentRootGroup) view;
            } else {
                //根不是 TouchOutDialogContentRootGroup 时包一层,宽度按内容
                rootView = new TouchOutDialogContentRootGroup(context);
                rootView.addView(view);
            }
        }
        initView(rootView);
    }

    public TouchOutDialogContentRootGroup getRootView() {
        return rootView;
    }

    /** 内容布局, 0 为空内容 */
    protected int getLayoutId() {
        return 0;
    }

    protected void initView(TouchOutDialogContentRootGroup rootView) {
    }
}
