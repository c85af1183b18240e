package com.syderen.plugin.core.zxing;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.google.zxing.integration.android.IntentIntegrator;

/**
 * Opens the QR code scanner from the Activity behind context. The result comes back to that
 * Activity's onActivityResult with request code {@link IntentIntegrator#REQUEST_CODE}; read it with
 * IntentIntegrator.parseActivityResult.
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
