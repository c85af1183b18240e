package com.syderen.eastbasemodule.utils.display.mg_plugins.touch_out_dialog.core.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.syderen.eastbasemodule.utils.display.mg_plugins.touch_out_dialog.TouchOutDialogContentRootGroup;

/**
 * Dialog content, meant to be subclassed. getLayoutId gives the layout, whose root should be a
 * TouchOutDialogContentRootGroup because its layout_width sets the dialog width. initView sets up
 * the views.
 */
public class TODlgContent {
    private TouchOutDialogContentRootGroup rootView;

    public void init(Context context) {
        int layoutId = getLayoutId();
        if (layoutId == 0) {
            rootView = new TouchOutDialogContentRootGroup(context);
        } else {
            View view = LayoutInflater.from(context).inflate(layoutId, null);
            if (view instanceof TouchOutDialogContentRootGroup) {
                rootView = (TouchOutDialogContentRootGroup) view;
            } else {
                // Any other root is wrapped, and the dialog then sizes to the content.
                rootView = new TouchOutDialogContentRootGroup(context);
                rootView.addView(view);
            }
        }
        initView(rootView);
    }

    public TouchOutDialogContentRootGroup getRootView() {
        return rootView;
    }

    /** The content layout, or 0 for empty content. */
    protected int getLayoutId() {
        return 0;
    }

    protected void initView(TouchOutDialogContentRootGroup rootView) {
    }
}
