package com.syderen.xam.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syderen.xam.utils.DBUtils;
import com.syderen.xam.views.CustomTextView;
import com.yang.library.utils.AppManager;

/**
 * Base activity. onCreate inflates getLayoutId() and then calls initViews, initListeners and
 * initDatas, in that order.
 */
public abstract class XActivity extends AppCompatActivity {

    /** Extra key of the string passed by goActivity. */
    public static final String EXTRA_STRING = "string";
    /** Extra key of the number passed by goActivity, stored as a string. */
    public static final String EXTRA_NUM = "num";

    public static final String NET_ERROR_TEXT = "网络不给力，点击重试";
    private static final String TAG_NET_STATE = "xam_net_state";

    protected Context mContext;
    protected Activity mActivity;
    protected View mRootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mActivity = this;
        AppManager.getAppManager().addActivity(this);
        DBUtils.init(this);
        mRootView = LayoutInflater.from(this).inflate(getLayoutId(), null);
        setContentView(mRootView);
        initViews();
        initListeners();
        initDatas();
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void initListeners();

    protected abstract void initDatas();

    public void goActivity(Class<?> cls) {
        startActivity(new Intent(mContext, cls));
    }

    /**
     * The target page reads string with getExtraString().
     */
    public void goActivity(Class<?> cls, String string) {
        Intent intent = new Intent(mContext, cls);
        intent.putExtra(EXTRA_STRING, string);
        startActivity(intent);
    }

    /**
     * The target page reads string with getExtraString() and num with getExtraInt().
     */
    public void goActivity(Class<?> cls, String string, String num) {
        Intent intent = new Intent(mContext, cls);
        intent.putExtra(EXTRA_STRING, string);
        intent.putExtra(EXTRA_NUM, num);
        startActivity(intent);
    }

    /** The string passed by the previous page, or null. */
    public String getExtraString() {
        return getIntent().getStringExtra(EXTRA_STRING);
    }

    /**
     * The number passed by the previous page under "num", as a string or an int. Returns 0 when it
     * is missing or not a number.
     */
    public int getExtraInt() {
        Bundle extras = getIntent().getExtras();
        Object num = extras == null ? null : extras.get(EXTRA_NUM);
        if (num instanceof Integer) {
            return (Integer) num;
        }
        if (!(num instanceof String) || TextUtils.isEmpty((String) num)) {
            return 0;
        }
        try {
            return Integer.parseInt(((String) num).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void ToastUtil(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    /** Same as ToastUtil. */
    public void showToast(String msg) {
        ToastUtil(msg);
    }

    public void finishSelf() {
        finish();
    }

    /**
     * Required-field check: returns false when any of the views has empty right text, and true when
     * all are filled. Null views are skipped.
     */
    public boolean isStringNull(CustomTextView... views) {
        return checkRequired(views);
    }

    /** Covers root with a progress overlay, replacing any earlier overlay. */
    public void showNetProgress(RelativeLayout root) {
        if (root == null) {
            return;
        }
        showState(root, createProgressView(root.getContext()));
    }

    /** Covers root with an error overlay; tapping it calls retry. */
    public void showNetError(RelativeLayout root, View.OnClickListener retry) {
        if (root == null) {
            return;
        }
        showState(root, createErrorView(root.getContext(), retry));
    }

    /** Removes the progress or error overlay. */
    public void showData(RelativeLayout root) {
        removeState(root);
    }

    public void showData(final RelativeLayout root, int delayMillis) {
        if (root == null) {
            return;
        }
        root.postDelayed(new Runnable() {
            @Override
            public void run() {
                removeState(root);
            }
        }, delayMillis);
    }

    public void addFragment(int containerId, Fragment fragment) {
        if (fragment.isAdded()) {
            return;
        }
        commit(getSupportFragmentManager().beginTransaction().add(containerId, fragment));
    }

    public void showFragment(Fragment fragment) {
        if (!fragment.isAdded()) {
            return;
        }
        commit(getSupportFragmentManager().beginTransaction().show(fragment));
    }

    public void hideFragment(Fragment fragment) {
        if (!fragment.isAdded()) {
            return;
        }
        commit(getSupportFragmentManager().beginTransaction().hide(fragment));
    }

    /**
     * Commits at once, so that isAdded() is true right after. While another transaction is
     * executing, commitNow throws, so the transaction is queued instead.
     */
    private void commit(FragmentTransaction transaction) {
        try {
            transaction.commitNowAllowingStateLoss();
        } catch (IllegalStateException e) {
            transaction.commitAllowingStateLoss();
        }
    }

    static boolean checkRequired(CustomTextView... views) {
        if (views == null) {
            return true;
        }
        for (CustomTextView view : views) {
            if (view != null && TextUtils.isEmpty(view.getRightText())) {
                return false;
            }
        }
        return true;
    }

    static void showState(RelativeLayout root, View stateView) {
        removeState(root);
        stateView.setTag(TAG_NET_STATE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            stateView.setElevation(100f);
        }
        root.addView(stateView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    static void removeState(RelativeLayout root) {
        if (root == null) {
            return;
        }
        for (int i = root.getChildCount() - 1; i >= 0; i--) {
            if (TAG_NET_STATE.equals(root.getChildAt(i).getTag())) {
                root.removeViewAt(i);
            }
        }
    }

    private static View createProgressView(Context context) {
        FrameLayout layout = new FrameLayout(context);
        layout.setBackgroundColor(Color.WHITE);
        layout.setClickable(true);
        layout.addView(new ProgressBar(context), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return layout;
    }

    private static View createErrorView(Context context, View.OnClickListener retry) {
        FrameLayout layout = new FrameLayout(context);
        layout.setBackgroundColor(Color.WHITE);
        layout.setClickable(true);
        TextView textView = new TextView(context);
        textView.setText(NET_ERROR_TEXT);
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setGravity(Gravity.CENTER);
        textView.setOnClickListener(retry);
        layout.addView(textView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        return layout;
    }

    @Override
    protected void onDestroy() {
        AppManager.getAppManager().finishActivity(this);
        super.onDestroy();
    }
}
