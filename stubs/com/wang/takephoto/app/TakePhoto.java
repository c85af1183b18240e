// Stand-in: replaces the take-photo entry interface of the take-photo library (not served).
package com.wang.takephoto.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.wang.takephoto.model.CompressConfig;
import com.wang.takephoto.model.CropOptions;
import com.wang.takephoto.model.TResult;

/**
 * 拍照/从文件选图,裁剪到 outPutUri(file://)后压缩,结果交给 TakeResultListener
 * 宿主 Activity 需把 onCreate、onSaveInstanceState、onActivityResult 转给它
 */
public interface TakePhoto {

    /**
     * 从文件(图库/文档)选图并裁剪
     */
    void onPickFromDocumentsWithCrop(Uri outPutUri, CropOptions options);

    /**
     * 拍照并裁剪
     */
    void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options);

    /**
     * 压缩参数,不设置时用 CompressConfig.ofDefaultConfig()
     */
    void onEnableCompress(CompressConfig config);

    void onCreate(Bundle savedInstanceState);

    void onSaveInstanceState(Bundle outState);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * 结果回调
     */
    interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
