/*
 * Builds and shows a centered confirmation dialog from values collected by a chained builder. load
 * creates a fresh builder for a context and keeps it in a static field. The setters store the
 * title, content, button labels, type, flags and callbacks, then return that stored builder. show
 * turns them into a Dialog inflated from the dialog_sure layout. Because the setters return the
 * static field rather than this, a chain must finish before another load replaces it.
 */
package com.syderen.xam.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.syderen.xam.R;

public class SimpleDialogUtils {
    private static SimpleDialogUtils mDialogUtils;
    private Context mContext;
    private String mTitleString;
    private String mContentString;
    private String mLeftString;
    private String mRightString;
    private Dialog mDialog;
    /**
     * Selects what show does; only TYPE_TIP is handled, and the default of 0 shows nothing.
     */
    private int mType;
    private boolean isHtml;
    private Cancel mCancel;
    private Sure mSure;
    private boolean isShowClose = false;

    public static final int TYPE_TIP = 1;

    private SimpleDialogUtils(Context context) {
        mContext = context;
    }

    public static SimpleDialogUtils load(Context context) {
        // Each call makes a new builder, so nothing set in an earlier chain carries over.
        mDialogUtils = new SimpleDialogUtils(context);
        return mDialogUtils;
    }

    public SimpleDialogUtils setTitleString(String titleString) {
        mTitleString = titleString;
        return mDialogUtils;
    }


    public SimpleDialogUtils setContentString(String contentString) {
        mContentString = contentString;
        return mDialogUtils;
    }

    public SimpleDialogUtils setLeftString(String leftString) {
        mLeftString = leftString;
        return mDialogUtils;
    }

    public SimpleDialogUtils setRightString(String rightString) {
        mRightString = rightString;
        return mDialogUtils;
    }

    public SimpleDialogUtils setType(int type) {
        mType = type;
        return mDialogUtils;
    }

    public SimpleDialogUtils setCallBack(Sure sure) {
        mSure = sure;
        return mDialogUtils;
    }

    /**
     * This overload is picked over the Sure one by the argument's type, so both callbacks can be
     * set in one chain.
     */
    public SimpleDialogUtils setCallBack(Cancel cancel) {
        mCancel = cancel;
        return mDialogUtils;
    }


    public SimpleDialogUtils isHtml(boolean ishtml) {
        this.isHtml = ishtml;
        return mDialogUtils;
    }

    public SimpleDialogUtils isShowClose(boolean isShowClose) {
        this.isShowClose = isShowClose;
        return mDialogUtils;
    }

    /**
     * Example: load(ctx).setTitleString("a").show() without setType(TYPE_TIP) leaves mType at 0,
     * and no dialog appears.
     */
    public void show() {
        if (mType == TYPE_TIP) {
            showTip();
        }
    }

    private void showTip() {
        final Dialog dialog = new Dialog(mContext, R.style.CustomDialog);
        // The back key cannot dismiss the dialog, so it closes only through the cancel, sure or
        // close views.
        dialog.setCancelable(false);
        View view = View.inflate(mContext, R.layout.dialog_sure, null);
        TextView title = (TextView) view.findViewById(R.id.title);
        TextView content = (TextView) view.findViewById(R.id.content);
        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        TextView sure = (TextView) view.findViewById(R.id.sure);
        ImageView imageClose = (ImageView) view.findViewById(R.id.image_close);

        if (isShowClose) {
            imageClose.setVisibility(View.VISIBLE);
        } else {
            imageClose.setVisibility(View.GONE);
        }

        title.setText(mTitleString);
        // Null or empty content hides the content view; otherwise the text is rendered as HTML
        // through HtmlUtils or set as plain text, depending on isHtml.
        if (TextUtils.isEmpty(mContentString)) {
            content.setVisibility(View.GONE);
        } else {
            if (isHtml) {
                HtmlUtils.Load(mContentString, content);
            } else {
                content.setText(mContentString);
            }
        }
        // Labels are replaced only when given, so the layout's own button texts remain otherwise.
        if (!TextUtils.isEmpty(mLeftString)) {
            cancel.setText(mLeftString);
        }
        if (!TextUtils.isEmpty(mRightString)) {
            sure.setText(mRightString);
        }
        dialog.setContentView(view);

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        // The context must be an Activity or this cast throws; a finishing Activity skips show,
        // although the listeners below are still attached.
        if (!((Activity) mContext).isFinishing()) {
            dialog.show();
        }

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is optional and runs before the dialog is dismissed.
                if (mCancel != null) {
                    mCancel.cancel();
                }
                dialog.dismiss();
            }
        });

        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSure != null) {
                    mSure.sure();
                }
                dialog.dismiss();
            }
        });
        imageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close view dismisses the dialog without calling either callback.
                dialog.dismiss();
            }
        });

    }


    public interface Cancel {
        void cancel();
    }

    public interface Sure {
        void sure();
    }
}
