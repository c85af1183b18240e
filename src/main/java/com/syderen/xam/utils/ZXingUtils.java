/*
 * Turns a text string into an 800 by 800 QR code bitmap. ZXing's QRCodeWriter encodes the text as
 * UTF-8 into a BitMatrix, which is copied pixel by pixel into an ARGB_8888 bitmap. Null or empty
 * text and encoding failures both return null.
 */
package com.syderen.xam.utils;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

public class ZXingUtils {

    public static Bitmap createQRcodeImage(String content) {
        int width = 800; // 图像宽度
        int height = 800; // 图像高度
        try {
            // Null or empty input returns null before any encoding is attempted.
            if (content == null || "".equals(content) || content.length() < 1) {
                return null;
            }
            // 文本编码格式配置
            Hashtable<EncodeHintType, String> hints = new Hashtable<>();
            // Tells the writer to encode the text as UTF-8 bytes.
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // 生成二维码
            BitMatrix bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            // 填充颜色
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Set modules become opaque black and unset ones opaque white; the array is
                    // row-major, so x=5, y=2 lands at index 2*800+5=1605.
                    if (bitMatrix.get(x, y)) {
                        pixels[y * width + x] = 0xff000000;
                    }
                    else {
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }
            //生成二维码图片的格式，使用ARGB8888
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // The stride equals the width because each row in the array is exactly width pixels
            // long.
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            // An encoding failure is only printed, and the method falls through to return null.
            e.printStackTrace();
        }
        return null;
    }
}
