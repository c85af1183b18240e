// Stand-in: replaces the result model of the take-photo library (not served).
package com.wang.takephoto.model;

/**
 * 拍照/选图的结果
 */
public class TResult {
    private final TImage mImage;

    private TResult(TImage image) {
        mImage = image;
    }

    public static TResult of(TImage image) {
        return new TResult(image);
    }

    public TImage getImage() {
        return mImage;
    }
}
