// Stand-in: replaces Permissions4M (runtime-permission library, not served). It asks through the
// platform and dispatches the results to the page's committed XXX$$PermissionsProxy class.
package com.joker.api;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.joker.api.wrapper.AnnotationWrapper;

import java.util.HashMap;
import java.util.Map;

/**
 * 运行时权限申请
 * 授权 -> granted; 需要解释 -> rationale 后再申请; 被拒绝 -> denied,
 * 若已不能再弹出申请(不再询问) 再调用 intent(nonRationale), 带打开设置页的 Intent
 */
public class Permissions4M {
    //权限管理页: 本应用的详情设置页
    private static final int PAGE_TYPE_MANAGER = 0;
    //系统设置页
    private static final int PAGE_TYPE_SETTING = 1;

    //申请中的请求: 请求码 -> 申请
    private static final Map<Integer, PermissionsRequest> sPending = new HashMap<>();
    private static final Map<Class<?>, AnnotationWrapper.PermissionsProxy<Object>> sProxies = new HashMap<>();

    public static PermissionsRequest get(Activity activity) {
        return new PermissionsRequest(activity);
    }

    /**
     * 申请单个权限, permission 为空或 "null" 时不申请
     */
    public static void requestPermission(Activity activity, String permission, int requestCode) {
        if (activity == null || permission == null || permission.length() == 0 || "null".equals(permission)) {
            return;
        }
        get(activity).requestPermissions(permission).requestCodes(requestCode).request();
    }

    /**
     * 由页面的 onRequestPermissionsResult 转交结果
     */
    public static void onRequestPermissionsResult(Activity activity, int requestCode, int[] grantResults) {
        PermissionsRequest request = sPending.remove(requestCode);
        AnnotationWrapper.PermissionsProxy<Object> proxy = proxy(activity);
        if (proxy == null) {
            return;
        }
        boolean granted = grantResults != null && grantResults.length > 0;
        if (grantResults != null) {
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
        }
        if (granted) {
            proxy.granted(activity, requestCode);
            return;
        }
        proxy.denied(activity, requestCode);
        if (request != null && request.mPermissions.length > 0) {
            String permission = request.permissionOf(requestCode);
            if (permission != null && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                proxy.intent(activity, requestCode, request.settingIntent());
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static synchronized AnnotationWrapper.PermissionsProxy<Object> proxy(Activity activity) {
        if (activity == null) {
            return null;
        }
        Class<?> activityClass = activity.getClass();
        if (sProxies.containsKey(activityClass)) {
            return sProxies.get(activityClass);
        }
        AnnotationWrapper.PermissionsProxy<Object> proxy = null;
        for (Class<?> c = activityClass; c != null && proxy == null; c = c.getSuperclass()) {
            try {
                Class<?> proxyClass = Class.forName(c.getName() + "$$PermissionsProxy", true, c.getClassLoader());
                proxy = (AnnotationWrapper.PermissionsProxy<Object>) proxyClass.getDeclaredConstructor().newInstance();
            } catch (ClassNotFoundException e) {
                //没有代理类, 找父类
            } catch (Exception e) {
                throw new RuntimeException("can not create " + c.getName() + "$$PermissionsProxy", e);
            }
        }
        sProxies.put(activityClass, proxy);
        return proxy;
    }

    /**
     * 一次申请, 第 i 个权限用第 i 个请求码(请求码不够时用最后一个)
     */
    public static class PermissionsRequest {
        private final Activity mActivity;
        private boolean mRequestUnderM;
        private String[] mPermissions = new String[0];
        private int[] mCodes = new int[0];
        private int mPageType = PAGE_TYPE_MANAGER;

        PermissionsRequest(Activity activity) {
            mActivity = activity;
        }

        /**
         * 6.0 以下是否也检查权限
         */
        public PermissionsRequest requestUnderM(boolean underM) {
            mRequestUnderM = underM;
            return this;
        }

        public PermissionsRequest requestPermissions(String... permissions) {
            mPermissions = permissions == null ? new String[0] : permissions;
            return this;
        }

        public PermissionsRequest requestCodes(int... codes) {
            mCodes = codes == null ? new int[0] : codes;
            return this;
        }

        /**
         * 不再询问后打开的页面: 0 本应用设置页, 1 系统设置页
         */
        public PermissionsRequest requestPageType(int pageType) {
            mPageType = pageType;
            return this;
        }

        public void request() {
            if (mActivity == null || mCodes.length == 0) {
                return;
            }
            for (int i = 0; i < mPermissions.length; i++) {
                requestOne(mPermissions[i], mCodes[Math.min(i, mCodes.length - 1)]);
            }
        }

        private void requestOne(String permission, int code) {
            AnnotationWrapper.PermissionsProxy<Object> proxy = proxy(mActivity);
            boolean granted = ContextCompat.checkSelfPermission(mActivity, permission) == PackageManager.PERMISSION_GRANTED;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                if (proxy != null) {
                    if (!mRequestUnderM || granted) {
                        proxy.granted(mActivity, code);
                    } else {
                        proxy.denied(mActivity, code);
                    }
                }
                return;
            }
            if (granted) {
                if (proxy != null) {
                    proxy.granted(mActivity, code);
                }
                return;
            }
            if (proxy != null && ActivityCompat.shouldShowRequestPermissionRationale(mActivity, permission)) {
                proxy.rationale(mActivity, code);
                if (proxy.customRationale(mActivity, code)) {
                    //页面自己解释后再申请
                    return;
                }
            }
            sPending.put(code, this);
            ActivityCompat.requestPermissions(mActivity, new String[]{permission}, code);
        }

        private String permissionOf(int code) {
            for (int i = 0; i < mPermissions.length; i++) {
                if (mCodes.length > 0 && mCodes[Math.min(i, mCodes.length - 1)] == code) {
                    return mPermissions[i];
                }
            }
            return null;
        }

        private Intent settingIntent() {
            if (mPageType == PAGE_TYPE_SETTING) {
                return new Intent(Settings.ACTION_SETTINGS);
            }
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", mActivity.getPackageName(), null));
            return intent;
        }
    }
}
