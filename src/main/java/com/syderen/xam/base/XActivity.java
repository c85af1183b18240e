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
 * Activity基类
 * 子类提供布局，依次执行 initViews、initListeners、initDatas
 */
public abstract class XActivity extends AppCompatActivity {

    /** goActivity 传递的字符串参数 */
    public static final String EXTRA_STRING = "string";
    /** goActivity 传递的数字参数（以字符串保存） */
    public static final String EXTRA_NUM = "num";

    /** 加载失败时的提示 */
    public static final String NET_ERROR_TEXT = "网络不给力，点击重试";
    private static final String TAG_NET_STATE = "xam_net_state";

    protected Context mContext;
    protected Activity mActivity;
    /** 当前页面的根布局 */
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

    /** 布局id */
    protected abstract int getLayoutId();

    /** 查找控件 */
    protected abstract void initViews();

    /** 设置监听 */
    protected abstract void initListeners();

    /** 加载数据 */
    protected abstract void initDatas();

    public void goActivity(Class<?> cls) {
        startActivity(new Intent(mContext, cls));
    }

    /**
     * @param string 目标页面用 getExtraString() 读取
     */
    public void goActivity(Class<?> cls, String string) {
        Intent intent = new Intent(mContext, cls);
        intent.putExtra(EXTRA_STRING, string);
        startActivity(intent);
    }

    /**
     * @param string 目标页面用 getExtraString() 读取
     * @param num    目标页面用 getExtraInt() 读取
     */
    public void goActivity(Class<?> cls, String string, String num) {
        Intent intent = new Intent(mContext, cls);
        intent.putExtra(EXTRA_STRING, string);
        intent.putExtra(EXTRA_NUM, num);
        startActivity(intent);
    }

    /** 上个页面传入的字符串参数，没有时为null */
    public String getExtraString() {
        return getIntent().getStringExtra(EXTRA_STRING);
    }

    /** 上个页面传入的数字参数（"num"，字符串或整数），没有或不是数字时为0 */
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

    /** 同 ToastUtil */
    public void showToast(String msg) {
        ToastUtil(msg);
    }

    public void finishSelf() {
        finish();
    }

    /**
     * 必填检查：按顺序找第一个没填的，提示它的 hint 并返回 false；都填了返回 true
     */
    public boolean isStringNull(CustomTextView... views) {
        return checkRequired(views);
    }

    /** 在该布局上盖一层加载中 */
    public void showNetProgress(RelativeLayout root) {
        if (root == null) {
            return;
        }
        showState(root, createProgressView(root.getContext()));
    }

    /** 在该布局上盖一层加载失败，点击重试 */
    public void showNetError(RelativeLayout root, View.OnClickListener retry) {
        if (root == null) {
            return;
        }
        showState(root, createErrorView(root.getContext(), retry));
    }

    /** 去掉加载中/加载失败，显示内容 */
    public void showData(RelativeLayout root) {
        removeState(root);
    }

    /** 延迟 delayMillis 毫秒后显示内容 */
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
     * 立即执行，isAdded() 随即可用；正在执行其他事务时改为排队执行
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
