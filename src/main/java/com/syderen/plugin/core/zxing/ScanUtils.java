package com.syderen.plugin.core.zxing;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.google.zxing.integration.android.IntentIntegrator;

/**
 * 二维码扫描
 * <p>
 * 从 context 所属的 Activity 打开扫码界面,结果回到该 Activity 的 onActivityResult,
 * 请求码为 {@link IntentIntegrator#REQUEST_CODE},用 IntentIntegrator.parseActivityResult 取出内容。
 */
public class ScanUtils {

    public static void goScan(Context context) {
        Activity activity = findActivity(context);
        if (activity == null) {
            return;
        }
        IntentIntegrator integrator = new IntentIntegrator(activity);
        integrator.setDesiredBarcodeFormats(IntentIntegrator.QR_CODE);
        integrator.setPrompt("请将二维码放入框内扫描");
        integrator.setOrientationLocked(false);
        integrator.setBeepEnabled(true);
        integrator.initiateScan();
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
