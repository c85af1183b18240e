// Stand-in: replaces the crop options of the take-photo library (not served).
package com.wang.takephoto.model;

import java.io.Serializable;

/**
 * 裁剪参数:宽高比(aspectX:aspectY)和输出尺寸(outputX*outputY),为 0 时不限制
 */
public class CropOptions implements Serializable {
    private int mAspectX;
    private int mAspectY;
    private int mOutputX;
    private int mOutputY;

    private CropOptions() {
    }

    public int getAspectX() {
        return mAspectX;
    }

    public int getAspectY() {
        return mAspectY;
    }

    public int getOutputX() {
        return mOutputX;
    }

    public int getOutputY() {
        return mOutputY;
    }

    public static class Builder {
        private final CropOptions mOptions = new CropOptions();

        public Builder setAspectX(int aspectX) {
            mOptions.mAspectX = aspectX;
            return this;
        }

        public Builder setAspectY(int aspectY) {
            mOptions.mAspectY = aspectY;
            return this;
        }

        public Builder setOutputX(int outputX) {
            mOptions.mOutputX = outputX;
            return this;
        }

        public Builder setOutputY(int outputY) {
            mOptions.mOutputY = outputY;
            return this;
        }

        public CropOptions create() {
            return mOptions;
        }
    }
}
