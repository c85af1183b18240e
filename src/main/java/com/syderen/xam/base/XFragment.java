package com.syderen.xam.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.syderen.xam.views.CustomTextView;

/**
 * Fragment基类
 * 子类提供布局，创建视图时依次执行 initViews、initListeners、initDatas
 */
public abstract class XFragment extends Fragment {

    protected Context mContext;
    protected Activity mActivity;
    /** 当前Fragment的根布局 */
    protected View mRootView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(getLayoutId(), container, false);
        initViews();
        initListeners();
        initDatas();
        return mRootView;
    }

    /** 布局id */
    protected abstract int getLayoutId();

    /** 查找控件 */
    protected abstract void initViews();

    /** 设置监听 */
    protected abstract void initListeners();

    /** 加载数据 */
    protected abstract void initDatas();

    /** 在根布局中查找控件 */
    protected <T extends View> T findViewById(int id) {
        return mRootView.findViewById(id);
    }

    public void goActivity(Class<?> cls) {
        startActivity(new Intent(mContext, cls));
    }

    /**
     * @param string 目标页面用 XActivity.getExtraString() 读取
     */
    public void goActivity(Class<?> cls, String string) {
        Intent intent = new Intent(mContext, cls);
        intent.putExtra(XActivity.EXTRA_STRING, string);
        startActivity(intent);
    }

    /**
     * @param string 目标页面用 XActivity.getExtraString() 读取
     * @param num    目标页面用 XActivity.getExtraInt() 读取
     */
    public void goActivity(Class<?> cls, String string, String num) {
        Intent intent = new Intent(mContext, cls);
        intent.putExtra(XActivity.EXTRA_STRING, string);
        intent.putExtra(XActivity.EXTRA_NUM, num);
        startActivity(intent);
    }

    /**
     * 必填检查：按顺序找第一个没填的，提示它的 hint 并返回 false；都填了返回 true
     */
    public boolean isStringNull(CustomTextView... views) {
        return XActivity.checkRequired(views);
    }

    /** 去掉加载中/加载失败，显示内容 */
    public void showData(RelativeLayout root) {
        XActivity.removeState(root);
    }

    public void ToastUtil(String msg) {
        if (TextUtils.isEmpty(msg) || mContext == null) {
            return;
        }
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }
}
