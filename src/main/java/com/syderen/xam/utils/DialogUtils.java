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

/**
 * 居中的确认弹窗
 * 用法：load(ctx).setType(TYPE_TIP).setTitleString().setContentString()...setCallBack().show()
 */
public class DialogUtils {

    /** 提示确认框：标题、内容、左右两个按钮、可选的关闭按钮 */
    public static final int TYPE_TIP = 1;

    private final Context mContext;
    private String mTitleString;
    private String mContentString;
    private String mLeftString;
    private String mRightString;
    private int mType;
    private boolean isShowClose = false;
    private Sure mSure;
    private Cancel mCancel;

    private DialogUtils(Context context) {
        mContext = context;
    }

    public static DialogUtils load(Context context) {
        return new DialogUtils(context);
    }

    public DialogUtils setType(int type) {
        mType = type;
        return this;
    }

    public DialogUtils setTitleString(String titleString) {
        mTitleString = titleString;
        return this;
    }

    public DialogUtils setContentString(String contentString) {
        mContentString = contentString;
        return this;
    }

    /** 左按钮（取消）文字 */
    public DialogUtils setLeftString(String leftString) {
        mLeftString = leftString;
        return this;
    }

    /** 右按钮（确定）文字 */
    public DialogUtils setRightString(String rightString) {
        mRightString = rightString;
        return this;
    }

    /** 是否显示右上角关闭按钮，关闭时两个回调都不调用 */
    public DialogUtils isShowClose(boolean showClose) {
        isShowClose = showClose;
        return this;
    }

    /** 右按钮回调 */
    public DialogUtils setCallBack(Sure sure) {
        mSure = sure;
        return this;
    }

    /** 左按钮回调 */
    public DialogUtils setCallBack(Cancel cancel) {
        mCancel = cancel;
        return this;
    }

    /**
     * 显示弹窗，按钮点击后先回调再关闭；只有 TYPE_TIP 有界面
     */
    public void show() {
        if (mType == TYPE_TIP) {
            showTip();
        }
    }

    private void showTip() {
        if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
            return;
        }
        final Dialog dialog = new Dialog(mContext, R.style.CustomDialog);
        dialog.setCancelable(false);
        View view = View.inflate(mContext, R.layout.dialog_sure, null);
        TextView title = (TextView) view.findViewById(R.id.title);
        TextView content = (TextView) view.findViewById(R.id.content);
        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        TextView sure = (TextView) view.findViewById(R.id.sure);
        ImageView imageClose = (ImageView) view.findViewById(R.id.image_close);

        imageClose.setVisibility(isShowClose ? View.VISIBLE : View.GONE);
        if (TextUtils.isEmpty(mTitleString)) {
            title.setVisibility(View.GONE);
        } else {
            title.setText(mTitleString);
        }
        if (TextUtils.isEmpty(mContentString)) {
            content.setVisibility(View.GONE);
        } else {
            content.setText(mContentString);
        }
        if (!TextUtils.isEmpty(mLeftString)) {
            cancel.setText(mLeftString);
        }
        if (!TextUtils.isEmpty(mRightString)) {
            sure.setText(mRightString);
        }

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                dialog.dismiss();
            }
        });

        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
        }
        dialog.show();
    }

    /** 右按钮 */
    public interface Sure {
        void sure();
    }

    /** 左按钮 */
    public interface Cancel {
        void cancel();
    }
}
