/*
 * Wraps a TODlgContent and forwards content setup and root-view lookup to it for TouchOutDialog.
 */
package com.syderen.eastbasemodule.utils.display.mg_plugins.touch_out_dialog;

import android.content.Context;
import android.support.annotation.NonNull;

import com.syderen.eastbasemodule.utils.display.mg_plugins.touch_out_dialog.core.base.TODlgContent;

public class TouchOutDlgContentManager {

    private int type = 10001;
    private TODlgContent contentManager;
    private TouchOutDialogContentRootGroup rootView;

    /**
     * Passing a plain TODlgContent instance only prints a stack trace: the exception is caught at
     * once and the instance is still stored.
     */
    public <T extends TODlgContent> TouchOutDlgContentManager(@NonNull T contentManager) {
        if (contentManager.getClass() ==TODlgContent.class){
            try {
                throw new Exception(" TouchOutDlg contentView must is child class of TODlgContent.class, and can not be TODlgContent.class s instance! ");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.contentManager = contentManager;
    }

    public TouchOutDialogContentRootGroup getRootView() {
        return contentManager.getRootView();
    }

    /**
     * TouchOutDialog calls this after the main dialog is shown and before getRootView.
     */
    public void initRootView(Context context){
        contentManager.init(context);
    }
}
