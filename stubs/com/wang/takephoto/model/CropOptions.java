// Stand-in: replaces the crop options of the take-photo library (not served).
package com.wang.takephoto.model;

import java.io.Serializable;

/**
 * 裁剪参数
 */
public class CropOptions implements Serializable {
    private CropOptions() {
    }

    public static class Builder {
        private final CropOptions mOptions = new CropOptions();

        public CropOptions create() {
            return mOptions;
        }
    }
}
