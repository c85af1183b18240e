package com.syderen.xam.base;

import android.content.Intent;
import android.os.Bundle;

import com.wang.takephoto.app.TakePhoto;
import com.wang.takephoto.app.TakePhotoImpl;
import com.wang.takephoto.model.CompressConfig;
import com.wang.takephoto.model.CropOptions;
import com.wang.takephoto.model.TResult;

/**
 * Base activity for taking or picking photos. Subclasses get the TakePhoto from getTakePhoto(),
 * call initTakePhotoParams before taking or picking (with getCropOptions() for cropping), and
 * handle the result in takeSuccess, takeFail or takeCancel.
 */
public abstract class XPhotoActivity extends XActivity implements TakePhoto.TakeResultListener {

    /** Largest size of a compressed image, in bytes. */
    public static final int COMPRESS_MAX_SIZE = 200 * 1024;
    /** Longest side of a compressed image, in pixels. */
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
     * Turns on compression. Call it before taking or picking a photo.
     */
    protected void initTakePhotoParams(TakePhoto takePhoto) {
        takePhoto.onEnableCompress(new CompressConfig.Builder()
                .setMaxSize(COMPRESS_MAX_SIZE)
                .setMaxPixel(COMPRESS_MAX_PIXEL)
                .create());
    }

    /**
     * No fixed aspect ratio, and the whole image is kept.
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
