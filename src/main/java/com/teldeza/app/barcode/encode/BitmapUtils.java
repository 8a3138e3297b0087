/*
 * Encodes a string as a QR code with zxing and paints the resulting matrix into a bitmap, one
 * pixel per matrix cell.
 */
package com.teldeza.app.barcode.encode;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.Map;

/**
 * Draws a code for a coupon number, in the QR format that the merchant's scanner reads.
 */
public final class BitmapUtils {

    /**
     * Returns null when zxing cannot encode the contents.
     */
    public static Bitmap encodeBarcode(String contents, int width, int height, Map<EncodeHintType, ?> hints) {
        BitMatrix matrix;
        try {
            matrix = new MultiFormatWriter().encode(contents, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException e) {
            return null;
        }
        // The sizes come from the matrix, not from the width and height arguments, so the pixel
        // array and the bitmap always match what zxing produced.
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Pixels are stored row by row with stride w. For w = 200, cell (3, 2) lands at
                // index 2 × 200 + 3 = 403. Set cells become opaque black and the rest opaque
                // white.
                pixels[y * w + x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }
}
