/*
 * Ties an RFID module controller to a lifecycle. On create it shows a progress dialog and obtains
 * the controller with a listener that replaces the dialog with connection or failure feedback and
 * reports each newly seen tag id once to X8ReadCallBack. Callers start and stop inventory in
 * between. Stopping the lifecycle halts inventory, and destroying it dismisses the dialog and
 * closes the controller.
 */
package com.syderen.plugin.core.x8new;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.widget.Toast;

import com.supoin.rfidservice.sdk.ModuleController;

import java.util.HashSet;
import java.util.Map;

public class X8RFIDObserver implements IX8RFIDLifecycle {

    private Context mContext;
    private AlertDialog.Builder mBuilder;
    private AlertDialog mAlertDialog;
    private ModuleController mModuleController;
    private X8ReadCallBack mX8ReadCallBack;

    // 去重复
    private HashSet<String> mHashSet;

    public X8RFIDObserver(Context context, X8ReadCallBack x8ReadCallBack) {
        mContext = context;
        mX8ReadCallBack = x8ReadCallBack;
        mHashSet = new HashSet<>();
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        mBuilder = new AlertDialog.Builder(mContext);
        mBuilder.setTitle("提示");
        mBuilder.setMessage("模块初始化中");
        mBuilder.setCancelable(true);
        // show returns the displayed dialog, which is kept so that the listener callbacks and
        // onDestroy can dismiss it.
        mAlertDialog = mBuilder.show();
        mModuleController = ModuleController.getInstance(mContext, new ModuleController.DataListener() {
            @Override
            public void onServiceStarted() {
                super.onServiceStarted();
            }

            @Override
            public void onError() {
                // On failure the initializing dialog is dismissed first and then replaced, so
                // mAlertDialog refers to the dialog now on screen.
                Log.e("Inventory_create", "onError()");
                Toast.makeText(mContext, "初始化失败", Toast.LENGTH_SHORT).show();
                mAlertDialog.dismiss();
                mBuilder = new AlertDialog.Builder(mContext);
                mBuilder.setTitle("提示");
                mBuilder.setMessage("初始化失败");
                mBuilder.setCancelable(true);
                mAlertDialog = mBuilder.show();
            }

            @Override
            public void onConnect(boolean isConnect) {
                Log.d("Inventory_create", "onConnect() ---- " + isConnect);
                if (isConnect) {
                    Toast.makeText(mContext, "连接成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, "连接失败", Toast.LENGTH_SHORT).show();
                }
                // The initializing dialog is closed whether or not the connection succeeded.
                mAlertDialog.dismiss();
            }

            @Override
            public void onDisConnect(boolean isDisConnect) {
                Log.d("Inventory_create", "onDisConnect() ----" + isDisConnect);
            }

            @Override
            public void onInventoryTag(byte[] epc, byte[] tid, byte[] userData, byte[] reserved, byte ant, float rssi, float freq) {
                super.onInventoryTag(epc, tid, userData, reserved, ant, rssi, freq);
                Log.d("onInventoryTag", mModuleController.tagList.toString());
            }

            @Override
            public void onInventoryNewTag(byte[] epc, byte[] tid, byte[] userData, byte[] reserved, byte ant, float rssi, float freq) {
                super.onInventoryNewTag(epc, tid, userData, reserved, ant, rssi, freq);
                Log.d("onInventoryNewTag", "=============onInventoryNewTag====");

                // The whole controller tag list is rescanned on each new tag, and the set filters
                // out ids already sent. The id is the text after the last slash: "a/b/123" gives
                // "123". With no slash, lastIndexOf returns -1, so the whole string is used.
                for (Map map : mModuleController.tagList) {
                    String epcTid = (String) map.get("epcTid");
                    String tagId = epcTid.substring(epcTid.lastIndexOf("/") + 1);
                    if (mHashSet.contains(tagId)) {
                        continue;
                    }
                    mHashSet.add(tagId);
                    mX8ReadCallBack.callBack(tagId);
                }
            }

            @Override
            public void onSetBeep() {
                super.onSetBeep();
            }
        });
    }

    /**
     * 开始盘点并清空标签列表
     */
    public void startInventoryTag() {
        // Inventory is started first, and then the controller's tag list, which new-tag events
        // walk, is emptied.
        mModuleController.moduleInventoryTag();
        mModuleController.tagList.clear();
    }

    public void stopInventoryTag() {
        mModuleController.moduleStopInventoryTag();
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        // Inventory stops when the owner stops, but the controller stays open until onDestroy.
        mModuleController.moduleStopInventoryTag();
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        // mAlertDialog is null if onCreate never ran and may already be dismissed, which is why it
        // is checked before dismissing.
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            mAlertDialog.dismiss();
        }
        mModuleController.close();
    }
}
