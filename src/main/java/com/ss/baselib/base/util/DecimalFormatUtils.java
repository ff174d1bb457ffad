/*
 * Formats numbers as strings through DecimalFormat with grouping and fixed decimals, some of them
 * with FLOOR rounding toward negative infinity, plus one float helper that truncates to two
 * decimals numerically; grouping and decimal symbols follow the default locale.
 */
package com.ss.baselib.base.util;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public class DecimalFormatUtils {
    public static String parseToIntegerDigit(double ab){

        // Default HALF_EVEN rounding with no grouping: 2.5 gives "2" and 3.5 gives "4".
        DecimalFormat df = new DecimalFormat("0");
        return  df.format(ab);
    }

    public static String parseToNoDigitFloor(int ab) {
        DecimalFormat df = new DecimalFormat("###,###,##0");
        df.setRoundingMode(RoundingMode.FLOOR);
        return df.format(ab);
    }

    public static String parseToOneDigitFloor(double ab) {
        DecimalFormat df = new DecimalFormat("###,###,##0.0");
        // FLOOR rounds toward negative infinity: 1234.56 gives "1,234.5" and -1.25 gives "-1.3".
        df.setRoundingMode(RoundingMode.FLOOR);
        return df.format(ab);
    }

    public static String parseToTwoDigit(double ab) {
        DecimalFormat df = new DecimalFormat("###,###,##0.00");
        return df.format(ab);
    }

    // 只去掉两位右侧的小数，不四舍五入
    public static float twoPositiveDigitFloor(float ab) {
        if (ab <= 0) {
            return 0.0f;
        }
        // Scaling by 100 and then flooring keeps two decimals: 3.14159 becomes 314.159, then 314,
        // then 3.14; non-positive input has already returned 0.
        ab = ab * 100;
        int floor = (int)ab;

        try {
            floor = (int) Math.floor(ab);
        } catch (Throwable e) {
        }

        return floor / 100.0f;
    }

    public static String parseToTwoDigitFloor(double ab) {
        DecimalFormat df = new DecimalFormat("###,###,##0.00");
        df.setRoundingMode(RoundingMode.FLOOR);
        return df.format(ab);
    }


    public static String parseToTwoDigit(float ab) {
        DecimalFormat df = new DecimalFormat("###,###,##0.00");
        return df.format(ab);
    }

    public static String parseToTwoDigitFloor(float ab) {
        DecimalFormat df = new DecimalFormat("###,###,##0.00");
        df.setRoundingMode(RoundingMode.FLOOR);
        return df.format(ab);
    }

}
