/*
 * Wraps a single Glide load of a URL into an ImageView and guards against null arguments, so
 * callers need not check them.
 */
package com.syderen.xam.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideUtils {

    /**
     * Skips loading when context is an Activity that is finishing or destroyed.
     */
    public static void load(Context context, String url, ImageView imageView) {
        if (context == null || imageView == null) {
            return;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        }
        // Passing context ties the request to that context's lifecycle in Glide.
        Glide.with(context).load(url).into(imageView);
    }
}
