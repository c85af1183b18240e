package com.syderen.xam.base;

import android.content.Intent;
import android.os.Bundle;

import com.wang.takephoto.app.TakePhoto;
import com.wang.takephoto.app.TakePhotoImpl;
import com.wang.takephoto.model.CompressConfig;
import com.wang.takephoto.model.CropOptions;
import com.wang.takephoto.model.TResult;

/**
 * 带拍照/选图的Activity基类
 * 子类用 getTakePhoto() 取得 TakePhoto，先 initTakePhotoParams 再拍照或选图（裁剪参数用 getCropOptions()），
 * 结果在 takeSuccess / takeFail / takeCancel 里处理
 */
public abstract class XPhotoActivity extends XActivity implements TakePhoto.TakeResultListener {

    /** 压缩后图片的最大字节数 */
    public static final int COMPRESS_MAX_SIZE = 200 * 1024;
    /** 压缩后图片长边的最大像素 */
    public static final int COMPRESS_MAX_PIXEL = 1200;

    private TakePhoto mTakePhoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    public TakePhoto getTakePhoto() {
        if (mTakePhoto == null) {
            mTakePhoto = new TakePhotoImpl(this, this);
        }
        return mTakePhoto;
    }

    /**
     * 拍照/选图前设置压缩参数
     */
    protected void initTakePhotoParams(TakePhoto takePhoto) {
        takePhoto.onEnableCompress(new CompressConfig.Builder()
                .setMaxSize(COMPRESS_MAX_SIZE)
                .setMaxPixel(COMPRESS_MAX_PIXEL)
                .create());
    }

    /**
     * 裁剪参数：不限宽高比，保留整张图片
     */
    protected CropOptions getCropOptions() {
        return new CropOptions.Builder().create();
    }

    @Override
    public void takeSuccess(TResult result) {
    }

    @Override
    public void takeFail(TResult result, String msg) {
        ToastUtil(msg);
    }

    @Override
    public void takeCancel() {
    }
}
