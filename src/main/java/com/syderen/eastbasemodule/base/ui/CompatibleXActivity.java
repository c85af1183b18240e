/*
 * Base activity that registers itself with AppManager when created and asks AppManager to finish
 * it when destroyed. It also offers a short toast helper and a finish wrapper to subclasses.
 */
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
 * Base activity. onCreate inflates getLayoutId() and then calls initViews, initDatas, initListeners
 * and doFunction, in that order.
 */
public abstract class CompatibleXActivity extends AppCompatActivity {
    protected Context mContext;
    protected Activity mActivity;
    protected View mRootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mActivity = this;
        AppManager.getAppManager().addActivity(this);
        // Inflated without a parent and then set as the content view, so initViews can find views
        // through either mRootView or the activity.
        mRootView = LayoutInflater.from(this).inflate(getLayoutId(), null);
        setContentView(mRootView);
        initViews();
        initDatas();
        initListeners();
        doFunction();
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void initDatas();

    protected abstract void initListeners();

    /** Runs the page's work, such as network requests. */
    protected abstract void doFunction();

    /**
     * Ignores null or empty text, so callers can pass a server message without checking it first.
     */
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
        // Pairs with addActivity in onCreate, and runs before super.onDestroy.
        AppManager.getAppManager().finishActivity(this);
        super.onDestroy();
    }
}
