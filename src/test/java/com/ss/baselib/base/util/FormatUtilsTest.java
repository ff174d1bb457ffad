/*
 * Checks TimeUtils' calendar day and week comparisons in the default zone, DesUtils' encryption
 * round trip in its line-wrapped and single-line forms, and DecimalFormatUtils' floor formats
 * against its rounding one. The dates come from a helper that builds exact local timestamps.
 */
package com.ss.baselib.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/** TimeUtils, DesUtils and DecimalFormatUtils. */
@RunWith(RobolectricTestRunner.class)
public class FormatUtilsTest {

    /**
     * Calendar months are 0-based, hence month - 1; clear() zeroes the seconds and milliseconds so
     * each time is exact.
     */
    private static long at(int year, int month, int day, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day, hour, minute);
        return c.getTimeInMillis();
    }

    @Test
    public void daysAreCalendarDays() {
        assertTrue(TimeUtils.isSameDay(at(2024, 3, 5, 0, 1), at(2024, 3, 5, 23, 59)));
        // Two minutes apart across midnight still counts as two different days.
        assertFalse(TimeUtils.isSameDay(at(2024, 3, 5, 23, 59), at(2024, 3, 6, 0, 1)));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date()), TimeUtils.getCurrentDay());
        // across New Year: one week, and a leap year's real length
        assertTrue(TimeUtils.isSameWeek(at(2024, 12, 30, 9, 0), at(2025, 1, 2, 9, 0)));
        assertFalse(TimeUtils.isSameWeek(at(2024, 1, 2, 9, 0), at(2025, 1, 2, 9, 0)));
        // The interval is signed: 31 Dec to 1 Jan is 1, and the reverse order is -1.
        assertEquals(1, TimeUtils.getDayInterval(at(2024, 12, 31, 9, 0), at(2025, 1, 1, 9, 0)));
        assertEquals(-1, TimeUtils.getDayInterval(at(2025, 1, 1, 9, 0), at(2024, 12, 31, 9, 0)));
        // a 23-hour day where clocks go forward
        TimeZone zone = TimeZone.getDefault();
        // New York moves its clocks forward on 10 March 2024, so noon to noon the next day is only
        // 23 hours, yet the two must still count as different days.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try {
            assertFalse(TimeUtils.isSameDay(at(2024, 3, 10, 12, 0), at(2024, 3, 11, 12, 0)));
        } finally {
            // The default zone is restored in finally so that later tests keep their own zone.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void desRoundTripsAndNeedsTheKey() throws Exception {
        // At 100 characters the message encrypts long enough that the wrapped encoding needs more
        // than one line.
        String message = "{\"code\":0,\"data\":\"" + "x".repeat(80) + "\"}";
        String wrapped = DesUtils.encrypt(message, "k3y-s3cr3t");
        String oneLine = DesUtils.encryptExceeds76C(message, "k3y-s3cr3t");
        assertTrue(wrapped.contains("\n"));
        assertFalse(oneLine.contains("\n"));
        assertEquals(message, DesUtils.decrypt(wrapped, "k3y-s3cr3t"));
        assertEquals(message, DesUtils.decrypt(oneLine, "k3y-s3cr3t"));
        // assertThrows wants an Exception, and a failed assertNotEquals throws an Error, so this
        // passes only if decrypting with the wrong key throws.
        assertThrows(Exception.class, () -> assertNotEquals(message, DesUtils.decrypt(oneLine, "0ther-key")));
    }

    @Test
    public void floorFormatsCutAndPlainOnesRound() {
        assertEquals("1,234,567", DecimalFormatUtils.parseToNoDigitFloor(1_234_567));
        // The floor formats cut extra digits (2.99 gives 2.9, 2.999 gives 2.99), while
        // parseToTwoDigit rounds 2.999 up to 3.00.
        assertEquals("2.9", DecimalFormatUtils.parseToOneDigitFloor(2.99));
        assertEquals("2.99", DecimalFormatUtils.parseToTwoDigitFloor(2.999));
        assertEquals("3.00", DecimalFormatUtils.parseToTwoDigit(2.999));
        assertEquals(1.23f, DecimalFormatUtils.twoPositiveDigitFloor(1.239f), 0f);
        // A negative input floors to 0.
        assertEquals(0f, DecimalFormatUtils.twoPositiveDigitFloor(-4f), 0f);
    }
}
