/*
 * Builds and sends HTTP requests through RetrofitUtils, then routes each response to caller
 * callbacks and updates an optional loading dialog and pull-to-refresh list. A caller gets a fresh
 * instance from Load(), chains setters to fill the URL suffix, the parameter map, the callbacks
 * and the display flags, then calls one of the send methods. Form POST, pay POST and GET responses
 * all pass through pretreatSuccess or pretreatError, which branch on the status code and can
 * re-send the same request on retry. Upload and JSON posts skip that handling and call the
 * callbacks directly.
 */
package com.syderen.xam.net;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.syderen.xam.utils.LoadDialog;
import com.wang.logger.Logger;
import com.wang.swipelayout.SuperRefreshRecyclerView;
import com.yang.library.netutils.BaseResponse;
import com.yang.library.netutils.GsonUtils;
import com.yang.library.netutils.NetDataBack;
import com.yang.library.netutils.RetrofitUtils;
import com.yang.library.netutils.settings.BaseSubscriber;
import com.yang.library.netutils.settings.ExceptionHandle;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 网络请求公有类
 */

public class NetUtils {
    /**
     * Holds the instance most recently made by Load(); free() clears it, but objects already
     * returned keep working.
     */
    private static NetUtils sNetUtils;
    //普通网络访问
    private NetCallBack mNetCallBack;
    //处理好数据的网络访问
    private NetDataBack mNetDataBack;
    //错误回调
    private ErrorBack mErrorBack;
    //请求的后缀
    private String mUrl;
    //发送的参数
    private HashMap<String, Object> mMap = new HashMap<>();
    //是否显示Dialog
    private boolean isShowProgress = true;
    /**
     * Once pretreatError has shown its timeout toast, this is set to false, so later failures on
     * the same instance stay silent.
     */
    private boolean isShowToast = true;
    //如果网络请求的是SuperRecycleview的话此处必须赋值,如果是一般网络访问可以不用赋值
    private SuperRefreshRecyclerView mRecyclerView;
    /**
     * Receives responses whose status code is neither 200 nor 500, after their message has been
     * shown as a toast.
     */
    private Net2016Back mNet2016Back;
    //请求方式 0:默认POST 1:支付 2:GET
    private int mRequestType;

    /**
     * Drops only the static reference; it does not cancel any request already sent.
     */
    public static void free() {
        sNetUtils = null;
    }

    /**
     * Sets a static field on RetrofitUtils, so each construction writes the same certificate name
     * again for all clients.
     */
    private NetUtils() {
        RetrofitUtils.sHttpsCertificateName = "www.farmapp.example.csr";
    }

    /**
     * Always builds a new instance, so each request chain starts with an empty map and all display
     * flags back on.
     */
    public static NetUtils Load() {
        sNetUtils = new NetUtils();
        return sNetUtils;
    }

    /**
     * Passing a list switches both handlers to list mode: pretreatSuccess stops its refresh and
     * shows empty state, and pretreatError shows a retry view instead of a toast.
     */
    public NetUtils setRecycle(SuperRefreshRecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        return this;
    }


    /**
     * A null value is stored as "", so the key is still sent; putting the same key again replaces
     * the earlier value.
     */
    public NetUtils setNetData(String key, Object value) {
        value = value == null ? "" : value;
        mMap.put(key, value);
        return this;
    }

    /**
     * When isPut is false the key is left out entirely, which lets callers add optional parameters
     * without an if around the call.
     */
    public NetUtils setNetData(String key, Object value, boolean isPut) {
        if (isPut) {
            value = value == null ? "" : value;
            mMap.put(key, value);
        }
        return this;
    }

    public NetUtils setUrl(String url) {
        mUrl = url;
        return this;
    }

    public NetUtils setCallBack(NetCallBack netCallBack) {
        mNetCallBack = netCallBack;
        return this;
    }

    public NetUtils setNet2016Back(Net2016Back net2016Back) {
        mNet2016Back = net2016Back;
        return this;
    }

    /**
     * The overload is picked by the argument's static type, so a bare null literal here does not
     * compile as ambiguous.
     */
    public NetUtils setCallBack(NetDataBack netCallBack) {
        mNetDataBack = netCallBack;
        return this;
    }

    public NetUtils setCallBack(ErrorBack errorBack) {
        mErrorBack = errorBack;
        return this;
    }

    /**
     * The flag only covers the next send; every send method sets it back to true after reading it.
     */
    public NetUtils isShow(boolean show) {
        isShowProgress = show;
        return this;
    }

    public NetUtils isShowToast(boolean show) {
        isShowToast = show;
        return this;
    }

    /**
     * @param context 默认域名主要访问的url
     */
    public void LoadNetData(final Context context) {
        // Records the request kind so that the retry button in pretreatError sends the same kind
        // again.
        mRequestType = 0;
        // The current global user token goes in under the same key on every send, so a repeated
        // send overwrites it rather than adding a second entry.
        mMap.put("loginUserId", SPConfig.USER_TOKEN);
        if (isShowProgress) {
            LoadDialog.Load(context);
        }
        // Reset right after use, so calling isShow(false) once suppresses the dialog for a single
        // request only.
        isShowProgress = true;
        RetrofitUtils.getInstance(context, "https://www.farmapp.example/xam-portal/")
                .createNetAPI()
                .postData(mUrl, mMap, new BaseSubscriber<BaseResponse>(context) {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        pretreatError(context);

                    }

                    @Override
                    public void onSuccess(BaseResponse response) {
                        //此处默认处理
                        pretreatSuccess(response, context);

                    }
                });
    }

    /**
     * Unlike the other two routed sends, this one adds no loginUserId and posts to its own base
     * URL.
     */
    public void LoadPayData(final Context context) {
        mRequestType = 1;
        //支付请求
        if (isShowProgress) {
            LoadDialog.Load(context);
        }
        isShowProgress = true;
        RetrofitUtils.getInstance(context, "http://www.farmapp.example:8199/zsj2.0/")
                .createNetAPI()
                .postData(mUrl, mMap, new BaseSubscriber<BaseResponse>(context) {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        pretreatError(context);

                    }

                    @Override
                    public void onSuccess(BaseResponse response) {
                        //此处默认处理
                        pretreatSuccess(response, context);

                    }
                });
    }

    /**
     * Same flow as LoadNetData, but it issues a GET with the map as its parameters and records
     * kind 2 for retry.
     */
    public void GetNetData(final Context context) {
        mRequestType = 2;
        mMap.put("loginUserId", SPConfig.USER_TOKEN);

        if (isShowProgress) {
            LoadDialog.Load(context);
        }
        isShowProgress = true;
        RetrofitUtils.getInstance(context, "https://www.farmapp.example/xam-portal/")
                .createNetAPI()
                .getData(mUrl, mMap, new BaseSubscriber<BaseResponse>(context) {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        pretreatError(context);

                    }

                    @Override
                    public void onSuccess(BaseResponse response) {
                        //此处默认处理
                        pretreatSuccess(response, context);

                    }
                });
    }

    public void postWebData(final Context context) {
    }

    /**
     * 上传文件
     *
     * @param context
     */
    public void UpLoadData(final Context context, File file) {

        // Wraps the file as a multipart part named "files" and keeps its own file name; the shared
        // map goes along as extra parameters.
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("multipart/form-data"), file);

        // MultipartBody.Part is used to send also the actual file name
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("files", file.getName(), requestFile);
        RetrofitUtils.getInstance(context, "https://www.farmapp.example/xam-portal/")
                .createNetAPI()
                .uploadIcon(mUrl, mMap, body, new BaseSubscriber<BaseResponse>(context) {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        Logger.e(e.message);
                        if (mErrorBack != null) {
                            mErrorBack.error();
                        }
                    }

                    @Override
                    public void onSuccess(BaseResponse response) {
                        Logger.e(response.getJson());
                        // Success goes straight to mNetCallBack with no status-code check or
                        // dialog handling, so that callback must be set before upload.
                        mNetCallBack.success(response);
                    }
                });

    }

    /**
     * 提交JSON数据
     *
     * @param context
     */
    public void postJson(final Context context, String hashcode) {
        // The string passed in is logged and then sent as the raw JSON body; mMap still goes along
        // through the API call.
        Logger.e(hashcode);

        RequestBody requestFile = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), hashcode);
        RetrofitUtils.getInstance(context, "https://www.farmapp.example/xam-portal/")
                .createNetAPI()
                .postJson(mUrl, mMap, requestFile, new BaseSubscriber<BaseResponse>(context) {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        Logger.e(e.message);
                        if (mErrorBack != null) {
                            mErrorBack.error();
                        }
                    }

                    @Override
                    public void onSuccess(BaseResponse response) {
                        Logger.e(response.getJson());
                        mNetCallBack.success(response);
                    }
                });

    }

    /**
     * Load() replaces the static instance and its result is discarded, so this object keeps its
     * own state while the base URL changes for later Retrofit calls.
     */
    public void changeUrl(String url) {
        Load();
        RetrofitUtils.changeApiBaseUrl(url);
    }

    /**
     * Expects context to be an Activity; the cast used for logging throws ClassCastException for
     * any other Context.
     */
    public void pretreatSuccess(BaseResponse response, Context context) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> entry : mMap.entrySet()) {
            sb.append(entry.getKey() + "=" + entry.getValue() + "&");
        }
        // The trailing space keeps the later substring from going negative when the map is empty;
        // for {a=1} the text "a=1& " becomes "a=1&".
        sb.append(" ");
        Logger.e(((Activity) context).getComponentName().getClassName() + "\n" + RetrofitUtils.sBaseUrl + mUrl + "?" + sb.toString().substring(0, sb.length() - 1));
        Logger.e(response.getJson());

        LoadDialog.hide();
        // For any non-200 code the list's refresh and load-more spinners are stopped here, because
        // the 200 branch below is the only other place that stops them.
        if (mRecyclerView != null && response.getStautscode() != 200) {
            mRecyclerView.setLoadingMore(false);
            mRecyclerView.setRefreshing(false);
        }
        // 500 gets a fixed "server busy" toast and the error callback; any other non-200 code
        // toasts the server's own message and goes to mNet2016Back instead.
        if (response.getStautscode() == 500) {
            Toast.makeText(context, "服务器繁忙,请稍后重试", Toast.LENGTH_SHORT).show();
            if (mErrorBack != null) {
                mErrorBack.error();
            }
        } else if (response.getStautscode() != 200) {
            Toast.makeText(context, response.getMsg(), Toast.LENGTH_SHORT).show();
            if (mNet2016Back != null) {
                mNet2016Back.success(response);
            }
        } else {
            if (response.getStautscode() == 200) {
                if (mRecyclerView != null) {
                    mRecyclerView.setLoadingMore(false);
                    mRecyclerView.setRefreshing(false);
                }
            }
            if (mRecyclerView != null) {
                // The key is found by raw text search, not by parsing; pos + 11 skips the 11
                // characters of "totalRow": with its quotes and colon, so "totalRow": 0, leaves
                // "0," and shows the empty page.
                mRecyclerView.showData();
                //totalRow为0时显示空页面
                int pos = response.getJson().indexOf("\"totalRow\":");
                String s = pos < 0 ? "" : response.getJson().substring(pos + 11).trim();
                if (s.startsWith("0")) {
                    mRecyclerView.showEmpty(null);
                }
            }

            // mNetDataBack wins when set; otherwise mNetCallBack is called without a null check,
            // so one of the two must be set before sending.
            if (mNetDataBack == null) {
                mNetCallBack.success(response);
            } else {
                // Parses the JSON again into the generic type found on the callback, then passes
                // on only the data part.
                BaseResponse response1 = GsonUtils.fromJson(response.getJson(), GsonUtils.getTypeClass(mNetDataBack));
                mNetDataBack.success(response1.getData());
            }
        }
    }

    /**
     * Runs on transport failure, not on a server status code; it logs the request, hides the
     * dialog and calls mErrorBack first.
     */
    public void pretreatError(Context context) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> entry : mMap.entrySet()) {
            sb.append(entry.getKey() + "=" + entry.getValue() + "&");
        }

        // Math.max keeps substring from getting -1 on an empty map; for {a=1} the text "a=1&"
        // becomes "a=1".
        Logger.e("https://www.farmapp.example/xam-portal/" + mUrl + "?" + sb.toString().substring(0, Math.max(0, sb.length() - 1)));

        LoadDialog.hide();
        if (mErrorBack != null) {
            mErrorBack.error();
        }
        if (mRecyclerView != null) {
            mRecyclerView.showData();
            mRecyclerView.setLoadingMore(false);
            mRecyclerView.setRefreshing(false);
            if (mRecyclerView.getItemCount() == 0) {
                // The retry view only appears when the list has no items; a list that already
                // shows data just stops its spinners.
                mRecyclerView.showError(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The list shows its own progress view, so the dialog is turned off for
                        // this one re-send.
                        isShow(false);
                        mRecyclerView.showProgress();
                        // Re-sends using the same instance, so the URL, the map and the callbacks
                        // are the same as in the failed call.
                        if (mRequestType == 1) {
                            LoadPayData(context);
                        } else if (mRequestType == 2) {
                            GetNetData(context);
                        } else {
                            LoadNetData(context);
                        }
                    }
                });
            }
        } else {
            // Without a list, the timeout toast shows at most once per instance, because the flag
            // is cleared after it.
            if (isShowToast) {
                Toast.makeText(context, "请求超时,请重试", Toast.LENGTH_SHORT).show();
            }
            isShowToast = false;
        }


    }

    /**
     * Gets the whole BaseResponse on status 200 when no NetDataBack is set, and on success of
     * upload and JSON posts.
     */
    public interface NetCallBack {
        void success(BaseResponse response);
    }

    public interface Net2016Back {
        void success(BaseResponse response);
    }

    /**
     * Called on transport failure and on status 500; it gets no details about the failure.
     */
    public interface ErrorBack {
        void error();
    }

}
