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
 * 基础模块网络请求类, 域名由调用方传入
 */
public class NetUtils {
    private static final String TAG = "BaseModuleNetUtils";
    //域名
    private final String mRootUrl;
    //请求的后缀
    private String mUrl;
    //发送的参数
    private final HashMap<String, Object> mMap = new HashMap<>();
    //是否显示加载框
    private boolean isShowProgress = true;
    private NetCallBack mNetCallBack;
    private ProgressDialog mProgressDialog;

    private NetUtils(String rootUrl) {
        mRootUrl = rootUrl;
    }

    /**
     * @param rootUrl 域名, 如 BaseModulePortURL.ROOT_URL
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
     * 上传文件(表单字段 files), 成功(200)时把服务器的返回交给回调, 否则提示服务器的 msg
     */
    public void UpLoadData(final Context context, File file) {
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("files", file.getName(), requestFile);
        showProgress(context);
        RetrofitUtils.getInstance(context, mRootUrl)
                .createNetAPI()
                .uploadIcon(mUrl, mMap, body, new BaseSubscriber<BaseResponse>(context) {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        hideProgress();
                        Log.e(TAG, mRootUrl + mUrl + " : " + e.message);
                        Toast.makeText(context, "上传失败,请重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(BaseResponse response) {
                        hideProgress();
                        Log.d(TAG, response.getJson());
                        if (response.getStautscode() != 200) {
                            Toast.makeText(context, response.getMsg(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (mNetCallBack != null) {
                            mNetCallBack.success(response);
                        }
                    }
                });
    }

    private void showProgress(Context context) {
        //弹窗里传来的 context 是包装过的, 往里找到 Activity
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!isShowProgress || !(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setMessage("加载中...");
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }

    private void hideProgress() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            try {
                mProgressDialog.dismiss();
            } catch (Exception e) {
                Log.e(TAG, "dismiss failed", e);
            }
        }
        mProgressDialog = null;
    }

    public interface NetCallBack {
        void success(BaseResponse response);
    }
}
