/*
 * Borderless popup window placed from the screen's top-left corner near an anchor point,
 * optionally converting design values to device pixels through a LoadViewHelper. Callers set x and
 * y, call show so onCreate runs, set a TouchOutDialogContentRootGroup as content, and then call
 * initWindow. initWindow reads that root's width to shift and clamp the window horizontally.
 */
package com.syderen.eastbasemodule.utils.display.mg_plugins.touch_out_dialog.core;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.syderen.eastbasemodule.R;
import com.syderen.eastbasemodule.utils.MetaDataTool;
import com.syderen.eastbasemodule.utils.display.mg_plugins.touch_out_dialog.TouchOutDialogContentRootGroup;
import com.wang.screenadaptation.LoadViewHelper;

public class TouchOutMainDialog extends android.support.v7.app.AlertDialog implements DialogInterface.OnClickListener {
    private Window window;
    private int x;
    private int y;
    private boolean autoX;
    private boolean autoY;
    private boolean useScreenadaptation = false;
    private LoadViewHelper loadViewHelper;
    private TouchOutDialogContentRootGroup contentRootView;

    public void setUseScreenadaptation(boolean useScreenadaptation) {
        this.useScreenadaptation = useScreenadaptation;
    }

    public TouchOutMainDialog(@NonNull Context context) {
        super(context);
    }

    protected TouchOutMainDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected TouchOutMainDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * The helper exists only if scaling was switched on before show. It reads design_width,
     * design_dpi, fontsize and unit from app metadata, defaulting to 1080, 480, 1 and "px".
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //init screen adaptation util
        if (useScreenadaptation){
            loadViewHelper = new LoadViewHelper(getContext(),
                    MetaDataTool.getAppMetaDataInt(getContext(),"design_width",1080),
                    MetaDataTool.getAppMetaDataInt(getContext(),"design_dpi", 480),
                    MetaDataTool.getAppMetaDataFloat(getContext(),"fontsize", 1f),
                    MetaDataTool.getAppMetaDataString(getContext(),"unit", "px")
            );
        }
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * An auto value is an anchor position already in pixels and is left unscaled; otherwise
     * initWindow scales it.
     */
    public void setX(int x,boolean autoX) {
        this.x = x;
        this.autoX = autoX;
    }

    public void setY(int y,boolean autoY) {
        this.y = y;
        this.autoY = autoY;
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // The view must be a TouchOutDialogContentRootGroup, or the cast throws.
        contentRootView = (TouchOutDialogContentRootGroup) view;
    }

    public void initWindow(int width, int height) {
        setCancelable(true);
        window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.DialogTouchOutAndInStyle);
        //获取屏幕宽高
        Display d = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount = 0.1f;
        lp.gravity = Gravity.TOP | Gravity.LEFT;

        Point point = new Point();
        d.getSize(point);
        // An auto x is the anchor's center. When more than the content width fits to its right,
        // the window moves left by that width. Without scaling, on a 1080-wide screen with width
        // 300, x 700 becomes 400, while x 900 stays and is then clamped to 1080 - 20 - 300 = 760.
        if (autoX){
            if (point.x - x > checkWidthAndHeightValue(contentRootView.getLayout_width())){
                x -= checkWidthAndHeightValue(contentRootView.getLayout_width());
            }
        }else {
            x = checkWidthAndHeightValue(x);
        }
        lp.x = x;
        boundaryProcessing(lp,point);

        // y gets no boundary check; with TOP gravity it is the offset from the screen top.
        if (!autoY){
            y = checkWidthAndHeightValue(y);
        }
        lp.y = y;

        // Zero or negative sizes, such as -1 for match_parent, become WRAP_CONTENT; positive sizes
        // are scaled.
        lp.width = width <= 0 ? WindowManager.LayoutParams.WRAP_CONTENT : checkWidthAndHeightValue(width);
        lp.height = height <= 0 ? WindowManager.LayoutParams.WRAP_CONTENT : checkWidthAndHeightValue(height);
        window.setAttributes(lp);
    }

    /**
     * Keeps a scaled 20-unit margin. An x below it is raised to it, and a right edge past the
     * screen width minus the margin pulls x back so the right edge sits on the margin.
     */
    private void boundaryProcessing(WindowManager.LayoutParams lp,Point point){
        if (lp.x < checkWidthAndHeightValue(20)){
            lp.x = checkWidthAndHeightValue(20);
        }else if (lp.x + checkWidthAndHeightValue(contentRootView.getLayout_width()) > point.x -checkWidthAndHeightValue(20)){
            lp.x = point.x - checkWidthAndHeightValue(20) - checkWidthAndHeightValue(contentRootView.getLayout_width());
        }
    }

    /**
     * With scaling on, this needs loadViewHelper, so it only works after onCreate.
     */
    private int checkWidthAndHeightValue(int value){
        if (useScreenadaptation){
            return loadViewHelper.setValue(value);
        }else{
            return value;
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
