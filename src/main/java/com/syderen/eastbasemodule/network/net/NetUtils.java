/*
 * Builder-style request helper. Load fixes the root URL; setUrl, isShow and setCallBack configure
 * a request; UpLoadData sends the file as a multipart upload through RetrofitUtils. A modal
 * progress dialog is shown before the request when allowed, and both the error and the success
 * callbacks dismiss it. mProgressDialog is shared between those callbacks, so an instance tracks
 * one dialog at a time.
 */
package com.syderen.eastbasemodule.network.net;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.Log;
import android.widget.Toast;

import com.yang.library.netutils.BaseResponse;
import com.yang.library.netutils.RetrofitUtils;
import com.yang.library.netutils.settings.BaseSubscriber;
import com.yang.library.netutils.settings.ExceptionHandle;

import java.io.File;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Network requests of the base module. The caller passes the root URL.
 */
public class NetUtils {
    private static final String TAG = "BaseModuleNetUtils";
    /**
     * Fixed for each instance; the path given to setUrl is relative to it.
     */
    private final String mRootUrl;
    // Path appended to mRootUrl.
    private String mUrl;
    // Request parameters.
    private final HashMap<String, Object> mMap = new HashMap<>();
    /**
     * True by default, so a dialog shows unless isShow(false) is called before UpLoadData.
     */
    private boolean isShowProgress = true;
    private NetCallBack mNetCallBack;
    private ProgressDialog mProgressDialog;

    private NetUtils(String rootUrl) {
        mRootUrl = rootUrl;
    }

    /**
     * rootUrl is the server root, such as BaseModulePortURL.ROOT_URL.
     */
    public static NetUtils Load(String rootUrl) {
        return new NetUtils(rootUrl);
    }

    public NetUtils setUrl(String url) {
        mUrl = url;
        return this;
    }

    public NetUtils isShow(boolean show) {
        isShowProgress = show;
        return this;
    }

    public NetUtils setCallBack(NetCallBack netCallBack) {
        mNetCallBack = netCallBack;
        return this;
    }

    /**
     * Uploads the file as the form field "files". A status code of 200 passes the response to the
     * callback; any other code shows the server's msg.
     */
    public void UpLoadData(final Context context, File file) {
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The part carries the name of the File itself as its file name.
        MultipartBody.Part body = MultipartBody.Part.createFormData("files", file.getName(), requestFile);
        // The dialog is shown before the call, and both callbacks below hide it again.
        showProgress(context);
        RetrofitUtils.getInstance(context, mRootUrl)
                .createNetAPI()
                .uploadIcon(mUrl, mMap, body, new BaseSubscriber<BaseResponse>(context) {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        // Hidden first, so the dialog does not stay on screen after a failed
                        // request.
                        hideProgress();
                        Log.e(TAG, mRootUrl + mUrl + " : " + e.message);
                        Toast.makeText(context, "上传失败,请重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(BaseResponse response) {
                        hideProgress();
                        Log.d(TAG, response.getJson());
                        // A completed request is not enough; the status code in the body decides
                        // the outcome. For example, a code of 500 shows the server's msg as a
                        // toast and skips the callback.
                        if (response.getStautscode() != 200) {
                            Toast.makeText(context, response.getMsg(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // With no callback set, a successful upload only logs the response.
                        if (mNetCallBack != null) {
                            mNetCallBack.success(response);
                        }
                    }
                });
    }

    private void showProgress(Context context) {
        // A context from a dialog is a wrapper, so unwrap it to find the Activity.
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        // Skipped when the dialog is turned off, when no Activity is found, or when the Activity
        // is finishing, because a dialog needs a live window.
        if (!isShowProgress || !(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setMessage("加载中...");
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }

    private void hideProgress() {
        // The isShowing check skips a dialog that was never shown or is already closed.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            try {
                // dismiss can throw once the Activity's window is gone, so the error is logged
                // instead of crashing.
                mProgressDialog.dismiss();
            } catch (Exception e) {
                Log.e(TAG, "dismiss failed", e);
            }
        }
        // Cleared in every case, so a later request does not start with an old dialog.
        mProgressDialog = null;
    }

    public interface NetCallBack {
        void success(BaseResponse response);
    }
}
