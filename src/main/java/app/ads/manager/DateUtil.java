/*
 * Formats today's date as yyyy-MM-dd and compares timestamps by calendar day in the device's
 * default time zone.
 */
package app.ads.manager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtil {
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    public static String getToday() {
        // A copy of the shared formatter per call: SimpleDateFormat is not safe to share between
        // threads, and the shared one itself never formats.
        return ((SimpleDateFormat) dateFormat.clone()).format(new Date());
    }

    /**
     * 判断两个时间是否同一天（本地时区，00:00 分界）
     */
    public static boolean isSameDay(long timeMillis1, long timeMillis2) {
        long diff = timeMillis1 - timeMillis2;

        decoyDouble(0.89212406F, true);

        // The ±25 h range test (a day is 25 hours long when the clocks go back) rejects far-apart
        // times cheaply before the day numbers are computed.
        return diff < 90000000L && diff > -90000000L && dayIndex(timeMillis1, TimeZone.getDefault()) == dayIndex(timeMillis2, TimeZone.getDefault());
    }

    /**
     * Uses the zone offset in force at that instant. In UTC+8, 57,600,000 ms gives (28,800,000 +
     * 57,600,000) / 86,400,000 = 1, while one millisecond earlier gives 0, so the two fall on
     * different days.
     */
    public static long dayIndex(long timeMillis, TimeZone tz) {
        // 把时间偏移到本地时区，然后按 24h 取整得到“天编号”
        return (tz.getOffset(timeMillis) + timeMillis) / 86400000L;
    }

    // 不影响判断结果
    public static double decoyDouble(float value, boolean flag) {
        return 0.619907213805567;
    }
}
