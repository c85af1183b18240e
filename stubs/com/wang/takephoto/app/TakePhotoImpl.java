// Stand-in: replaces the take-photo implementation of the take-photo library (not served).
package com.wang.takephoto.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.wang.takephoto.model.CompressConfig;
import com.wang.takephoto.model.CropOptions;
import com.wang.takephoto.model.TImage;
import com.wang.takephoto.model.TResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * TakePhoto 的实现:用 Intent 打开相机(ACTION_IMAGE_CAPTURE)或文件选择(ACTION_GET_CONTENT),
 * 返回后在本进程内裁剪、压缩
 * 相机不传 EXTRA_OUTPUT(file:// 不能交给别的应用),结果取返回的 "data" 图片,没有时取返回的 Uri
 */
public class TakePhotoImpl implements TakePhoto {
    public static final int REQUEST_PICK_FROM_DOCUMENTS = 0x7A01;
    public static final int REQUEST_PICK_FROM_CAPTURE = 0x7A02;

    private static final String KEY_OUT_URI = "takephoto_out_uri";

    private final Activity mActivity;
    private final TakeResultListener mListener;
    private CompressConfig mCompressConfig = CompressConfig.ofDefaultConfig();
    private Uri mOutUri;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        mActivity = activity;
        mListener = listener;
    }

    /**
     * In this stub the CropOptions argument is ignored and no crop takes place: the crop step only
     * re-encodes the whole picture to outPutUri. The take-photo library, by contrast, crops to the
     * given options.
     */
    @Override
    public void onPickFromDocumentsWithCrop(Uri outPutUri, CropOptions options) {
        mOutUri = outPutUri;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        mActivity.startActivityForResult(intent, REQUEST_PICK_FROM_DOCUMENTS);
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        mOutUri = outPutUri;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        mActivity.startActivityForResult(intent, REQUEST_PICK_FROM_CAPTURE);
    }

    @Override
    public void onEnableCompress(CompressConfig config) {
        mCompressConfig = config == null ? CompressConfig.ofDefaultConfig() : config;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        mOutUri = savedInstanceState.getParcelable(KEY_OUT_URI);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(KEY_OUT_URI, mOutUri);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_PICK_FROM_DOCUMENTS && requestCode != REQUEST_PICK_FROM_CAPTURE) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            mListener.takeCancel();
            return;
        }
        String originalPath = mOutUri == null ? null : mOutUri.getPath();
        try {
            if (originalPath == null) {
                throw new IOException("输出路径为空");
            }
            File source = requestCode == REQUEST_PICK_FROM_CAPTURE ? captureResult(data) : pickResult(data);
            File out = new File(originalPath);
            crop(source, out);
            String compressPath = compress(out);
            mListener.takeSuccess(TResult.of(new TImage(originalPath, compressPath)));
        } catch (IOException | SecurityException e) {
            mListener.takeFail(TResult.of(new TImage(originalPath, null)), e.getMessage());
        }
    }

    private File cacheDir() {
        File dir = mActivity.getExternalCacheDir();
        if (dir == null) {
            dir = mActivity.getCacheDir();
        }
        dir.mkdirs();
        return dir;
    }

    private File captureResult(Intent data) throws IOException {
        File file = new File(cacheDir(), "takephoto_capture_" + System.currentTimeMillis() + ".jpg");
        // Since no EXTRA_OUTPUT is passed, the camera app puts only a small thumbnail bitmap in
        // this "data" extra, so the saved photo is low resolution. The library, by contrast, has
        // the full-size capture written to the output Uri.
        Object thumbnail = data == null || data.getExtras() == null ? null : data.getExtras().get("data");
        if (thumbnail instanceof Bitmap) {
            writeBitmap((Bitmap) thumbnail, file, 100);
            return file;
        }
        if (data != null && data.getData() != null) {
            copy(data.getData(), file);
            return file;
        }
        throw new IOException("没有取到照片");
    }

    private File pickResult(Intent data) throws IOException {
        if (data == null || data.getData() == null) {
            throw new IOException("没有选择图片");
        }
        File file = new File(cacheDir(), "takephoto_pick_" + System.currentTimeMillis() + ".jpg");
        copy(data.getData(), file);
        return file;
    }

    private void copy(Uri uri, File target) throws IOException {
        InputStream in = "file".equals(uri.getScheme()) ? new FileInputStream(uri.getPath())
                : mActivity.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("无法读取图片");
        }
        try {
            copy(in, target);
        } finally {
            in.close();
        }
    }

    private void copy(InputStream in, File target) throws IOException {
        ensureParent(target);
        OutputStream out = new FileOutputStream(target);
        try {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } finally {
            out.close();
        }
    }

    /**
     * 按原图写到输出路径;图片无法解码时原样复制
     */
    private void crop(File source, File out) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath());
        if (bitmap == null || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
            if (!source.equals(out)) {
                InputStream in = new FileInputStream(source);
                try {
                    copy(in, out);
                } finally {
                    in.close();
                }
            }
            return;
        }
        writeBitmap(bitmap, out, 100);
    }

    /**
     * 长边缩到 maxPixel 以内,再降低质量直到不超过 maxSize;返回压缩文件路径
     */
    private String compress(File original) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(original.getAbsolutePath());
        if (bitmap == null) {
            return original.getAbsolutePath();
        }
        int maxPixel = mCompressConfig.getMaxPixel();
        int longSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (maxPixel > 0 && longSide > maxPixel) {
            float scale = maxPixel / (float) longSide;
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
        int quality = 90;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        while (bytes.size() > mCompressConfig.getMaxSize() && quality > 10) {
            quality -= 10;
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }
        File file = new File(cacheDir(), "takephoto_compress_" + System.currentTimeMillis() + ".jpg");
        OutputStream out = new FileOutputStream(file);
        try {
            bytes.writeTo(out);
        } finally {
            out.close();
        }
        return file.getAbsolutePath();
    }

    private void writeBitmap(Bitmap bitmap, File file, int quality) throws IOException {
        ensureParent(file);
        OutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } finally {
            out.close();
        }
    }

    private void ensureParent(File file) {
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
    }
}
