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
 * Base fragment. onCreateView inflates getLayoutId() and then calls initViews, initListeners and
 * initDatas, in that order.
 */
public abstract class XFragment extends Fragment {

    protected Context mContext;
    protected Activity mActivity;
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

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void initListeners();

    protected abstract void initDatas();

    /** Searches mRootView, which is null before onCreateView. */
    protected <T extends View> T findViewById(int id) {
        return mRootView.findViewById(id);
    }

    public void goActivity(Class<?> cls) {
        startActivity(new Intent(mContext, cls));
    }

    /**
     * The target page reads string with XActivity.getExtraString().
     */
    public void goActivity(Class<?> cls, String string) {
        Intent intent = new Intent(mContext, cls);
        intent.putExtra(XActivity.EXTRA_STRING, string);
        startActivity(intent);
    }

    /**
     * The target page reads string with XActivity.getExtraString() and num with
     * XActivity.getExtraInt().
     */
    public void goActivity(Class<?> cls, String string, String num) {
        Intent intent = new Intent(mContext, cls);
        intent.putExtra(XActivity.EXTRA_STRING, string);
        intent.putExtra(XActivity.EXTRA_NUM, num);
        startActivity(intent);
    }

    /**
     * Same check as XActivity.isStringNull.
     */
    public boolean isStringNull(CustomTextView... views) {
        return XActivity.checkRequired(views);
    }

    /** Removes the progress or error overlay that XActivity put on root. */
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
