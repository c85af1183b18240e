// Stand-in: replaces RetrofitUtils of the com.yang network library (not served); it does the
// requests with OkHttp directly. The system property "xam.server" (or else the environment
// variable XAM_SERVER), e.g. http://127.0.0.1:43123, replaces scheme, host and port of every URL.
package com.yang.library.netutils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yang.library.netutils.settings.BaseSubscriber;
import com.yang.library.netutils.settings.ExceptionHandle;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MultipartBody;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 网络请求工具
 */
public class RetrofitUtils {
    //assets 下的 https 证书文件名, 没有该文件时用系统证书
    public static String sHttpsCertificateName;
    //最近一次使用的域名
    public static String sBaseUrl;

    private static RetrofitUtils sInstance;
    private static OkHttpClient sClient;
    private static String sClientCertificate;
    private static Handler sMainHandler;

    private final Context mContext;
    private String mBaseUrl;

    private RetrofitUtils(Context context, String baseUrl) {
        mContext = context == null ? null : context.getApplicationContext() == null ? context : context.getApplicationContext();
        mBaseUrl = serverUrl(baseUrl);
        sBaseUrl = mBaseUrl;
    }

    public static RetrofitUtils getInstance(Context context, String baseUrl) {
        sInstance = new RetrofitUtils(context, baseUrl);
        return sInstance;
    }

    /**
     * 切换域名
     */
    public static void changeApiBaseUrl(String baseUrl) {
        sBaseUrl = serverUrl(baseUrl);
        if (sInstance != null) {
            sInstance.mBaseUrl = sBaseUrl;
        }
    }

    public NetAPI createNetAPI() {
        return new NetAPI(client(mContext), mBaseUrl);
    }

    /**
     * 设置了 xam.server / XAM_SERVER 时, 换掉地址的协议、主机和端口, 保留路径
     */
    private static String serverUrl(String url) {
        String server = System.getProperty("xam.server");
        if (server == null || server.trim().length() == 0) {
            server = System.getenv("XAM_SERVER");
        }
        if (url == null || server == null || server.trim().length() == 0) {
            return url;
        }
        server = server.trim();
        if (!server.contains("://")) {
            server = "http://" + server;
        }
        HttpUrl target = HttpUrl.parse(url);
        HttpUrl host = HttpUrl.parse(server);
        if (target == null || host == null) {
            return url;
        }
        return target.newBuilder().scheme(host.scheme()).host(host.host()).port(host.port()).build().toString();
    }

    private static synchronized OkHttpClient client(Context context) {
        String certificate = sHttpsCertificateName;
        boolean same = certificate == null ? sClientCertificate == null : certificate.equals(sClientCertificate);
        if (sClient == null || !same) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS);
            // 请求按发出的顺序逐个执行, 回调也按这个顺序到: 同一列表连着刷新几次时, 最后一次的结果最后到
            Dispatcher dispatcher = new Dispatcher();
            dispatcher.setMaxRequests(1);
            builder.dispatcher(dispatcher);
            X509TrustManager trustManager = certificateTrustManager(context, certificate);
            if (trustManager != null) {
                try {
                    SSLContext sslContext = SSLContext.getInstance("TLS");
                    sslContext.init(null, new TrustManager[]{trustManager}, null);
                    builder.sslSocketFactory(sslContext.getSocketFactory(), trustManager);
                } catch (Exception ignored) {
                }
            }
            sClient = builder.build();
            sClientCertificate = certificate;
        }
        return sClient;
    }

    /**
     * 读取 assets 下的证书, 读不到返回 null
     */
    private static X509TrustManager certificateTrustManager(Context context, String name) {
        if (context == null || name == null) {
            return null;
        }
        InputStream in = null;
        try {
            in = context.getAssets().open(name);
            CertificateFactory factory = CertificateFactory.getInstance("X.509");
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            keyStore.load(null, null);
            int index = 0;
            for (Certificate certificate : factory.generateCertificates(in)) {
                keyStore.setCertificateEntry("ca" + index++, certificate);
            }
            if (index == 0) {
                return null;
            }
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(keyStore);
            for (TrustManager tm : tmf.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    return (X509TrustManager) tm;
                }
            }
            return null;
        } catch (Exception e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private static synchronized Handler mainHandler() {
        if (sMainHandler == null) {
            sMainHandler = new Handler(Looper.getMainLooper());
        }
        return sMainHandler;
    }

    /**
     * 请求接口, 请求在子线程执行, 结果回到主线程
     */
    public static class NetAPI {
        private final OkHttpClient mClient;
        private final String mBaseUrl;

        NetAPI(OkHttpClient client, String baseUrl) {
            mClient = client;
            mBaseUrl = baseUrl;
        }

        /**
         * POST 表单
         */
        public void postData(String url, Map<String, Object> map, BaseSubscriber<BaseResponse> subscriber) {
            HttpUrl httpUrl = resolve(url, null);
            if (httpUrl == null) {
                badUrl(url, subscriber);
                return;
            }
            FormBody.Builder form = new FormBody.Builder();
            if (map != null) {
                for (Map.Entry<String, Object> entry : map.entrySet()) {
                    if (entry.getKey() != null && entry.getValue() != null) {
                        form.add(entry.getKey(), String.valueOf(entry.getValue()));
                    }
                }
            }
            enqueue(new Request.Builder().url(httpUrl).post(form.build()).build(), subscriber);
        }

        /**
         * GET, 参数拼在地址后
         */
        public void getData(String url, Map<String, Object> map, BaseSubscriber<BaseResponse> subscriber) {
            HttpUrl httpUrl = resolve(url, map);
            if (httpUrl == null) {
                badUrl(url, subscriber);
                return;
            }
            enqueue(new Request.Builder().url(httpUrl).get().build(), subscriber);
        }

        /**
         * 上传文件, 参数作为表单字段
         */
        public void uploadIcon(String url, Map<String, Object> map, MultipartBody.Part file, BaseSubscriber<BaseResponse> subscriber) {
            HttpUrl httpUrl = resolve(url, null);
            if (httpUrl == null) {
                badUrl(url, subscriber);
                return;
            }
            MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
            if (map != null) {
                for (Map.Entry<String, Object> entry : map.entrySet()) {
                    if (entry.getKey() != null && entry.getValue() != null) {
                        body.addFormDataPart(entry.getKey(), String.valueOf(entry.getValue()));
                    }
                }
            }
            if (file != null) {
                body.addPart(file);
            }
            enqueue(new Request.Builder().url(httpUrl).post(body.build()).build(), subscriber);
        }

        /**
         * 提交 JSON, 参数拼在地址后
         */
        public void postJson(String url, Map<String, Object> map, RequestBody body, BaseSubscriber<BaseResponse> subscriber) {
            HttpUrl httpUrl = resolve(url, map);
            if (httpUrl == null) {
                badUrl(url, subscriber);
                return;
            }
            enqueue(new Request.Builder().url(httpUrl).post(body).build(), subscriber);
        }

        private HttpUrl resolve(String url, Map<String, Object> query) {
            String path = url == null ? "" : url;
            HttpUrl base = mBaseUrl == null ? null : HttpUrl.parse(mBaseUrl);
            HttpUrl full = base == null ? HttpUrl.parse(path) : base.resolve(path);
            if (full == null) {
                return null;
            }
            full = HttpUrl.parse(serverUrl(full.toString()));
            if (full == null) {
                return null;
            }
            if (query != null && !query.isEmpty()) {
                HttpUrl.Builder builder = full.newBuilder();
                for (Map.Entry<String, Object> entry : query.entrySet()) {
                    if (entry.getKey() != null && entry.getValue() != null) {
                        builder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
                    }
                }
                full = builder.build();
            }
            return full;
        }

        private void badUrl(String url, BaseSubscriber<BaseResponse> subscriber) {
            ExceptionHandle.ResponeThrowable ex = new ExceptionHandle.ResponeThrowable(null, ExceptionHandle.UNKNOWN);
            ex.message = "地址错误: " + mBaseUrl + url;
            deliverError(subscriber, ex);
        }

        private void enqueue(Request request, final BaseSubscriber<BaseResponse> subscriber) {
            mClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    deliverError(subscriber, ExceptionHandle.handleException(e));
                }

                @Override
                public void onResponse(Call call, Response response) {
                    String text;
                    try {
                        ResponseBody body = response.body();
                        text = body == null ? "" : body.string();
                    } catch (IOException e) {
                        deliverError(subscriber, ExceptionHandle.handleException(e));
                        return;
                    } finally {
                        response.close();
                    }
                    if (!response.isSuccessful()) {
                        ExceptionHandle.ResponeThrowable ex = new ExceptionHandle.ResponeThrowable(null, response.code());
                        ex.message = "HTTP " + response.code() + " " + response.message();
                        deliverError(subscriber, ex);
                        return;
                    }
                    BaseResponse result;
                    try {
                        result = GsonUtils.fromJson(text, BaseResponse.class);
                    } catch (RuntimeException e) {
                        deliverError(subscriber, ExceptionHandle.handleException(e));
                        return;
                    }
                    if (result == null) {
                        result = new BaseResponse();
                    }
                    result.setJson(text);
                    deliverSuccess(subscriber, result);
                }
            });
        }

        private static void deliverSuccess(final BaseSubscriber<BaseResponse> subscriber, final BaseResponse response) {
            mainHandler().post(new Runnable() {
                @Override
                public void run() {
                    subscriber.onSuccess(response);
                }
            });
        }

        private static void deliverError(final BaseSubscriber<BaseResponse> subscriber, final ExceptionHandle.ResponeThrowable e) {
            mainHandler().post(new Runnable() {
                @Override
                public void run() {
                    subscriber.onError(e);
                }
            });
        }
    }
}
