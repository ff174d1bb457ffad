package com.ss.baselib.base.stat.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size, density and dp conversion, as reported in the stats.
 */
public class DisplayUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 rounds to nearest for positive values, e.g. 10dp at density 2.625: 26.25 +
        // 0.5 = 26.75, which becomes 26.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Diagonal in inches from the pixel size and the physical dots per inch, e.g. 6.3.
     */
    public static double getScreenInch(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Uses the physical xdpi and ydpi, not densityDpi, which is only a bucket.
        double width = dm.widthPixels / (double) dm.xdpi;
        double height = dm.heightPixels / (double) dm.ydpi;
        // Rounded to one decimal, e.g. 6.34 becomes 63.4, then 63, then 6.3.
        return Math.round(Math.sqrt(width * width + height * height) * 10) / 10.0;
    }

    /**
     * Width and height in pixels, e.g. "1080*2340".
     */
    public static String screenWH(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels + "*" + dm.heightPixels;
    }

    public static int dpi(Context context) {
        // The density bucket, not the physical dpi used for the inch size.
        return context.getResources().getDisplayMetrics().densityDpi;
    }
}
