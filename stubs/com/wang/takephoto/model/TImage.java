// Stand-in: replaces the image model of the take-photo library (not served).
package com.wang.takephoto.model;

/**
 * 取得的图片:原图(裁剪后)路径和压缩后路径
 */
public class TImage {
    private final String mOriginalPath;
    private final String mCompressPath;

    public TImage(String originalPath, String compressPath) {
        mOriginalPath = originalPath;
        mCompressPath = compressPath;
    }

    public String getOriginalPath() {
        return mOriginalPath;
    }

    public String getCompressPath() {
        return mCompressPath;
    }
}
