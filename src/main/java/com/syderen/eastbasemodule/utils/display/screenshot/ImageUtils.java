/*
 * Writes a bitmap to a PNG named after the current time in the app's pictures folder, using
 * internal storage when no external folder is available. It returns the file only when the whole
 * write succeeded.
 */
package com.syderen.eastbasemodule.utils.display.screenshot;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {
    private static final String TAG = "ImageUtils";

    /**
     * Saves the bitmap as a PNG in the app's own pictures folder, or the internal one when there is
     * no external storage. Returns the file, or null on failure.
     */
    public static File saveImageToGallery(Bitmap bmp, Context context) {
        if (bmp == null || context == null) {
            return null;
        }
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        // mkdirs is tried only when the folder is missing, and a false result means it could not
        // be created, so nothing is written.
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".png");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // compress returns false when the bitmap could not be encoded. The stream is closed
            // and set to null first, so the finally block does not close it a second time, and
            // then the partly written file is deleted.
            if (!bmp.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                fos.close();
                fos = null;
                file.delete();
                return null;
            }
            fos.flush();
        } catch (IOException e) {
            Log.e(TAG, "save image failed", e);
            file.delete();
            return null;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    Log.e(TAG, "close failed", e);
                }
            }
        }
        return file;
    }
}
