/*
 * Carries out device operations requested through the bridge, chosen by the used code in doUsed.
 * Codes 101 and 103 both launch a QR-code scan through ScanUtils.goScan with the context stored by
 * init, and unknown codes do nothing. init and callBackFun only store their arguments, so init has
 * to run before doUsed for the scan to receive a context.
 */
package com.syderen.xam.jsProcess.fun101;

import android.content.Context;
import android.text.TextUtils;

import com.syderen.plugin.core.zxing.ScanUtils;
import com.syderen.xam.jsProcess.entity.JsDataParam;
import com.syderen.xam.jsProcess.server.JsFunServer;
import com.dalnezo.jsbridgelib.mgjsbridgelib.MgJsInterface;
import com.dalnezo.jsbridgelib.third.CallBackFunction;

import java.util.ArrayList;
import java.util.List;

public class JsFun101ServerImpl implements JsFunServer {
    private Context context;
    private String msg;
    private MgJsInterface mgJsInterface;
    private CallBackFunction callBackFun;
    private JsDataParam param;

    @Override
    public void init(Context context, String msg, MgJsInterface mgJsInterface) {
        this.context = context;
        this.msg = msg;
        this.mgJsInterface = mgJsInterface;
    }

    @Override
    public void callBackFun(CallBackFunction callBackFunction) {
        this.callBackFun = callBackFunction;
    }


    @Override
    public void doUsed(int beUsedCode) {
        String backMsg = null;
        switch (beUsedCode) {
            case 101: {//扫描二维码
                do101();
            }
            break;
            case 102: {
                do102();
            }
            break;
            case 103: {//扫描二维码
                do103();
            }
            break;
            default:
                break;
        }
        if (!TextUtils.isEmpty(backMsg)) {
            callBackFun.onCallBack(backMsg);
        }
    }

    /**
     * do101 and do103 make the same call, so both codes start the same scan; the scan result is
     * not read in this class.
     */
    private void do101() {//扫描二维码
        ScanUtils.goScan(context);
    }

    private void do102() {
        List<JsDataParam> params = new ArrayList<>();
        JsDataParam param = this.param;
    }

    private void do103() {//扫描二维码
        ScanUtils.goScan(context);
    }
}
