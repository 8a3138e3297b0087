/*
 * Blurs a bitmap in place or in a copy. blur reads the pixels into an int array, then three times
 * runs boxBlur along the rows into tmp and along the columns back into pix, and finally writes the
 * pixels back.
 */
package com.teldeza.app.util;

import android.graphics.Bitmap;

/**
 * 模糊处理：三次盒式模糊，近似高斯模糊
 */
public class BlurUtils {

    public static Bitmap blur(Bitmap source, int radius, boolean canReuseInBitmap) {
        // Without reuse, the source is copied to a mutable ARGB_8888 bitmap and left untouched;
        // with reuse, the source itself must be mutable, since setPixels needs that.
        Bitmap bitmap = canReuseInBitmap ? source : source.copy(Bitmap.Config.ARGB_8888, true);
        if (radius < 1) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pix = new int[w * h];
        int[] tmp = new int[w * h];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pix, tmp, w, h, radius, 1, w);
            boxBlur(tmp, pix, h, w, radius, w, 1);
        }
        bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * Averages each line of `len` pixels over a window of 2r+1; `step` walks along a line and
     * `lineStep` from line to line.
     */
    private static void boxBlur(int[] in, int[] out, int len, int lines, int r, int step, int lineStep) {
        int div = 2 * r + 1;
        for (int l = 0; l < lines; l++) {
            int base = l * lineStep;
            int a = 0, rr = 0, g = 0, b = 0;
            for (int i = -r; i <= r; i++) {
                // The window is filled with the pixels from index -r to r, clamped to the line, so
                // edge pixels repeat past the ends. With r 1 and a channel line of 0, 30, 60, the
                // first sum is 0+0+30 = 30, and the first output is 10.
                int c = in[base + Math.min(Math.max(i, 0), len - 1) * step];
                a += c >>> 24; rr += (c >> 16) & 0xff; g += (c >> 8) & 0xff; b += c & 0xff;
            }
            for (int i = 0; i < len; i++) {
                out[base + i * step] = ((a / div) << 24) | ((rr / div) << 16) | ((g / div) << 8) | (b / div);
                // The window slides one step: the pixel entering at i+r+1 is added and the one
                // leaving at i-r is taken off, both clamped to the line. For the line above, the
                // sum goes 30, 90, 150 and the outputs are 10, 30, 50.
                int cin = in[base + Math.min(i + r + 1, len - 1) * step];
                int cout = in[base + Math.max(i - r, 0) * step];
                a += (cin >>> 24) - (cout >>> 24);
                rr += ((cin >> 16) & 0xff) - ((cout >> 16) & 0xff);
                g += ((cin >> 8) & 0xff) - ((cout >> 8) & 0xff);
                b += (cin & 0xff) - (cout & 0xff);
            }
        }
    }
}
