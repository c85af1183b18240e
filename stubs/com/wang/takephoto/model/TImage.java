// Stand-in: replaces the image model of the take-photo library (not served).
package com.wang.takephoto.model;

/**
 * 取得的图片:压缩后路径
 */
public class TImage {
    private final String mCompressPath;

    public TImage(String originalPath, String compressPath) {
        mCompressPath = compressPath;
    }

    public String getCompressPath() {
        return mCompressPath;
    }
}
