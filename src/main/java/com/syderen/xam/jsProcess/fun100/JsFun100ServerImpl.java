/*
 * Carries out user operations requested through the bridge, chosen by the used code in doUsed.
 * init and callBackFun only store their arguments, so init must come before doUsed for the context
 * and payload to be set. Code 101 returns the user info and base URL as JSON, 102 presses back on
 * the hosting activity, and 103 opens BSWebActivity at the address given in the payload and
 * finishes the current screen. Only a non-empty result is sent back through the stored callback.
 */
package com.syderen.xam.jsProcess.fun100;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.syderen.xam.jsProcess.entity.JsBaseInfo;
import com.syderen.xam.jsProcess.server.JsFunServer;
import com.syderen.xam.net.NetConfig;
import com.syderen.xam.net.UserInfo;
import com.syderen.xam.ui.bs.BSWebActivity;
import com.dalnezo.jsbridgelib.mgjsbridgelib.MgJsInterface;
import com.dalnezo.jsbridgelib.third.CallBackFunction;
import com.google.gson.Gson;

public class JsFun100ServerImpl implements JsFunServer {
    private Context context;
    private String msg;
    private MgJsInterface mgJsInterface;
    private CallBackFunction callBackFun;
    private int Tag;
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
            case 101: {//获取用户信息
                backMsg = do101();
            }
            break;
            case 102: {//关闭当前界面
                backMsg = do102();
            }
            break;
            case 103: {//打开新请求网页
                backMsg = do103();
            }
            break;
            default:
                break;
        }
        // Only case 101 produces text, since do102 and do103 return null, so the callback fires
        // only for 101, and an unknown code or a missing callback sends nothing back.
        if (!TextUtils.isEmpty(backMsg) && callBackFun != null) {
            callBackFun.onCallBack(backMsg);
        }
    }

    /**
     * Serialises the current UserInfo singleton and ROOT_URL into one JSON object with Gson; that
     * string becomes the callback reply.
     */
    private String do101() {
        Gson gson = new Gson();
        JsBaseInfo jsBaseInfo = new JsBaseInfo();
        jsBaseInfo.setUserInfo(UserInfo.getInstance());//用户信息
        jsBaseInfo.setBaseUrl(NetConfig.ROOT_URL);//路径
        return gson.toJson(jsBaseInfo);
    }

    private String do102() {//关闭当前页面
        // The context must be an Activity, since any other Context type makes this cast throw
        // ClassCastException.
        if (context != null) {
            ((Activity) context).onBackPressed();
        }
        return null;
    }

    private String do103() {//打开新请求网页
        // The message payload is passed as the url extra, alongside a type extra of 6, so for code
        // 103 the payload is expected to be an address rather than JSON.
        Intent intent = new Intent(context, BSWebActivity.class);
        intent.putExtra("type", 6);
        intent.putExtra("url", msg);
        // FLAG_ACTIVITY_NEW_TASK lets startActivity run from this context; the current activity is
        // finished afterwards, so the same Activity precondition as do102 applies.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        ((Activity) context).finish();
        return null;
    }

}
