/*
 * Builds QR-code bitmaps for Android with ZXing. createQRImage encodes the text as a UTF-8 QR
 * matrix of the requested size and paints each module opaque black or white into an ARGB_8888
 * bitmap. When a logo is given, the result goes to addLogo, which draws the logo centered over a
 * copy of the code at one fifth of its width. Empty content or an encoding failure gives null.
 */
package com.talvanix.supersend.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

public class ZXingUtils {
    /**
     * 生成二维码
     *
     * @param content 内容
     * @param width   二维码宽
     * @param height  二维码高
     * @param logo    二维码logo
     */
    public static Bitmap createQRImage(String content, int width, int height, Bitmap logo) {
        try {
            if (content == null || "".equals(content) || content.length() < 1) {
                return null;
            }
            // 配置参数
            Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
            // 设置编码字符集
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");

            // 生成二维码矩阵信息
            QRCodeWriter writer = new QRCodeWriter();
            // The matrix is requested at width by height, so each entry maps one-to-one onto a
            // pixel below.
            BitMatrix bitMatrix = writer.encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            // Pixels are stored row-major at index y * width + x, matching the stride width passed
            // to setPixels.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (bitMatrix.get(x, y)) {
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }
            // 生成二维码图片
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

            // 给二维码图片添加Logo
            if (logo != null) {
                bitmap = addLogo(bitmap, logo);
            }

            return bitmap;
        } catch (WriterException e) {
            // An encoding failure is only printed, and the caller receives null.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 给二维码添加logo
     */
    private static Bitmap addLogo(Bitmap src, Bitmap logo) {
        if (src == null) {
            return null;
        }
        if (logo == null) {
            return src;
        }
        // 获取图片尺寸
        int bitmapWidth = src.getWidth();
        int bitmapHeight = src.getHeight();
        int logoWidth = logo.getWidth();
        int logoHeight = logo.getHeight();
        if (bitmapWidth == 0 || bitmapHeight == 0) {
            return null;
        }
        if (logoWidth == 0 || logoHeight == 0) {
            return src;
        }

        // logo占原图多大
        float scale = bitmapWidth * 1.0f / 5 / logoWidth;
        Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(src, 0, 0, null);
            // Scaling about the center and then drawing the unscaled logo at the centered offset
            // keeps the shrunken logo centered on the code.
            canvas.scale(scale, scale, bitmapWidth / 2, bitmapHeight / 2);
            canvas.drawBitmap(logo, (bitmapWidth - logoWidth) / 2, (bitmapHeight - logoHeight) / 2, null);

            canvas.save();
            canvas.restore();
        } catch (Exception e) {
            // Any drawing error yields null rather than the plain code.
            bitmap = null;
            e.getStackTrace();
        }
        return bitmap;
    }
}
