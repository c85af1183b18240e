// Stand-in: replaces the app-update helper of the update library (not served).
package com.wang.update.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 版本更新:服务器版本名比本应用的 versionName 新时弹框提示,点"立即更新"用浏览器下载 apk;
 * 不比本应用新时什么也不显示
 */
public class UpdateAppUtils {
    /**
     * 按版本名比较
     */
    public static final int CHECK_BY_VERSION_NAME = 1001;

    private final Activity mActivity;
    private int mCheckBy = CHECK_BY_VERSION_NAME;
    private String mServerVersionName;
    private String mUpdateInfo;
    private String mApkPath;
    private boolean mIsForce;

    private UpdateAppUtils(Activity activity) {
        mActivity = activity;
    }

    public static UpdateAppUtils from(Activity activity) {
        return new UpdateAppUtils(activity);
    }

    public UpdateAppUtils checkBy(int checkBy) {
        mCheckBy = checkBy;
        return this;
    }

    public UpdateAppUtils serverVersionName(String serverVersionName) {
        mServerVersionName = serverVersionName;
        return this;
    }

    public UpdateAppUtils updateInfo(String updateInfo) {
        mUpdateInfo = updateInfo;
        return this;
    }

    public UpdateAppUtils apkPath(String apkPath) {
        mApkPath = apkPath;
        return this;
    }

    public UpdateAppUtils isForce(boolean isForce) {
        mIsForce = isForce;
        return this;
    }

    public void update() {
        if (mActivity == null || mActivity.isFinishing() || mCheckBy != CHECK_BY_VERSION_NAME) {
            return;
        }
        if (compareVersion(mServerVersionName, localVersionName()) <= 0) {
            return;
        }
        showDialog();
    }

    private String localVersionName() {
        try {
            return mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * 逐段比较版本名(如 1.2.10 > 1.2.9),数字段按数值、其它按字符串;空版本名最小
     */
    static int compareVersion(String a, String b) {
        if (TextUtils.isEmpty(a)) {
            return TextUtils.isEmpty(b) ? 0 : -1;
        }
        if (TextUtils.isEmpty(b)) {
            return 1;
        }
        String[] pa = a.trim().replaceFirst("^[vV]", "").split("[.\\-_]");
        String[] pb = b.trim().replaceFirst("^[vV]", "").split("[.\\-_]");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            String sa = i < pa.length ? pa[i] : "0";
            String sb = i < pb.length ? pb[i] : "0";
            int result;
            if (sa.matches("\\d+") && sb.matches("\\d+")) {
                result = Long.compare(Long.parseLong(sa), Long.parseLong(sb));
            } else {
                result = sa.compareTo(sb);
            }
            if (result != 0) {
                return result;
            }
        }
        return 0;
    }

    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity)
                .setTitle("发现新版本 " + mServerVersionName)
                .setMessage(TextUtils.isEmpty(mUpdateInfo) ? "有新版本可以更新" : mUpdateInfo)
                .setCancelable(!mIsForce)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        download();
                    }
                });
        if (!mIsForce) {
            builder.setNegativeButton("暂不更新", null);
        }
        builder.show();
    }

    private void download() {
        if (TextUtils.isEmpty(mApkPath)) {
            Toast.makeText(mActivity, "下载地址为空", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mApkPath)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(mActivity, "无法打开下载地址", Toast.LENGTH_SHORT).show();
        }
    }
}
