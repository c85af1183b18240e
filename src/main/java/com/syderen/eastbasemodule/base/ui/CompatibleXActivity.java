package com.syderen.eastbasemodule.base.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.yang.library.utils.AppManager;

/**
 * Activity基类
 * 子类提供布局，依次执行 initViews、initDatas、initListeners、doFunction
 */
public abstract class CompatibleXActivity extends AppCompatActivity {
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
        mRootView = LayoutInflater.from(this).inflate(getLayoutId(), null);
        setContentView(mRootView);
        initViews();
        initDatas();
        initListeners();
        doFunction();
    }

    /** 布局id */
    protected abstract int getLayoutId();

    /** 查找控件 */
    protected abstract void initViews();

    /** 初始化数据 */
    protected abstract void initDatas();

    /** 设置监听 */
    protected abstract void initListeners();

    /** 执行页面功能(如网络请求) */
    protected abstract void doFunction();

    public void ToastUtil(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    public void finishSelf() {
        finish();
    }

    @Override
    protected void onDestroy() {
        AppManager.getAppManager().finishActivity(this);
        super.onDestroy();
    }
}
