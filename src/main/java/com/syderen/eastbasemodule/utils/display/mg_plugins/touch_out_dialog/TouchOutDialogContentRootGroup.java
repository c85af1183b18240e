/*
 * A scaling relative layout used as the popup's content root. When inflated from XML it records
 * its own android:layout_width, so TouchOutMainDialog can size and place the window; when built in
 * code, the width stays 0.
 */
package com.syderen.eastbasemodule.utils.display.mg_plugins.touch_out_dialog;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.wang.autolayout.AutoRelativeLayout;

public class TouchOutDialogContentRootGroup extends AutoRelativeLayout {
    private int[] attrsArray = new int[]{
            android.R.attr.id, android.R.attr.background,//00-01
            android.R.attr.layout_width, android.R.attr.layout_height,//02-03
    };

    public TouchOutDialogContentRootGroup(Context context) {
        super(context);
    }

    public TouchOutDialogContentRootGroup(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public TouchOutDialogContentRootGroup(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public int getLayout_width() {
        return layout_width;
    }

    private int layout_width;

    private void init(AttributeSet attrs){
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs,attrsArray);
        // Index 2 of attrsArray is layout_width. getLayoutDimension gives pixels for a size, -1
        // for match_parent or -2 for wrap_content, and -1 when the attribute is absent.
        layout_width = typedArray.getLayoutDimension(2,-1);
        typedArray.recycle();
    }

}
