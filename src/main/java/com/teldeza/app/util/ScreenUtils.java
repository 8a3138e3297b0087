/*
 * Holds screen metrics in static fields and converts dp or sp to whole pixels.
 */
package com.teldeza.app.util;

/**
 * 屏幕尺寸，由GuanaiApp启动时填入
 */
public class ScreenUtils {

    public static int screenWidth;
    public static int screenHeight;
    public static float density;
    public static float scaledDensity;

    public static int dpToPx(float dp, float density) {
        // Adding 0.5 before truncating rounds to nearest: 3 dp at density 1.5 gives 4.5 + 0.5 = 5.
        return (int) (dp * density + 0.5f);
    }

    public static int spToPx(float sp, float scaledDensity) {
        return (int) (sp * scaledDensity + 0.5f);
    }
}
