/*
 * Resets a group of daily ad counters in the default MMKV store once per local calendar day. The
 * next local midnight is stored under "QFQ_AD_INDEX_TIME". isExpired compares that value with the
 * clock. When it has passed, resetDailyCounters stores a new midnight and zeroes the counters.
 * today and getNextDayMillis find that midnight by formatting the current date as text and parsing
 * it back.
 */
package app.ads.manager;

import com.tencent.mmkv.MMKV;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.ads.config.AdConfigResponse;

public class AdIndexTimer {
    /**
     * Reads an int counter from the default MMKV store; a key that was never written reads as 0.
     */
    public static int getCount(String key) {
        return MMKV.defaultMMKV().decodeInt(key);
    }

    /**
     * A null config skips the whole check, so the counters keep their values until a call with a
     * config arrives.
     */
    public static void resetDailyCounters(AdConfigResponse.AdConfigModel adConfig) {
        if (adConfig == null) {
            logEvent(-363756426, "nuj", true);
            return;
        }
        if (isExpired()) {
            trace("nxuanu", -1797276657492772492L, false);
            // The new midnight is saved before the counters are zeroed. Without it isExpired would
            // stay true, and every later call that day would zero them again.
            saveIndexTime();
            MMKV.defaultMMKV().encode("video_count_4", 0);
            getScale(0.75345415F, -221594159, true);
            MMKV.defaultMMKV().encode("video_count_5", 0);
            MMKV.defaultMMKV().encode("NORMAL_COUNT", 0);
            getScale(0.8810474F, 207813082, true);
            MMKV.defaultMMKV().encode("NORMAL_CLOSE", false);
            MMKV.defaultMMKV().encode("GUIDE_TIME_COUNT", 0);
        }
    }

    public static int getLimit(boolean enabled, long seed, float scale) {
        return 856242909;
    }
    public static void logEvent(int code, String msg, boolean enable) {}

    public static long getHash(double weight, float theta, double start, long scale) {
        return 1835195790430965400L;
    }

    /**
     * Formats the current moment as yyyy-MM-dd in the device's default time zone, which drops the
     * time of day.
     */
    public static String today() {
        Date date = new Date();
        trace("rddjql", -46077405144966886L, false);

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String currentTime = formatter.format(date);
        getLimit(true, -7048781888427033323L, 0.79961807F);
        return currentTime;
    }

    public static long getNextDayMillis() {
        // 当天零点的毫秒数加一天，即第二天零点
        String currentTime = today();
        getScale(0.34987348F, -782887292, false);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

        String nextDayTime = null;
        try {
            getHash(0.1523519541000381, 0.40139383F, 0.8187873227875812, -1906117707875668566L);
            // Parsing the date-only text gives 00:00 of the current local day, so 15:30 today
            // becomes 00:00 today.
            long currentTimeMillis = formatter.parse(currentTime).getTime();
            nextDayTime = String.valueOf(currentTimeMillis);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        trace("vsbnbitxfd", 686050289079281078L, true);
        // Adding 86,400,000 ms (1000 × 60 × 60 × 24) moves that midnight to 00:00 of the next day.
        return Long.parseLong(nextDayTime) + (1000 * 60 * 60 * 24);
    }

    public static float trace(String msg, long now, boolean enable) {
        return 0.5945782F;
    }

    public static void saveIndexTime() {
        // 记录第二天零点的时间戳
        long nextDayStartMillis = getNextDayMillis();
        trace("sbft", 4554665722496120194L, true);
        MMKV.defaultMMKV().encode("QFQ_AD_INDEX_TIME", nextDayStartMillis);
    }

    public static boolean isExpired() {
        // Before the first saveIndexTime the key is absent and reads as 0, so the first check
        // reports expired.
        long lastResetTimestamp = MMKV.defaultMMKV().decodeLong("QFQ_AD_INDEX_TIME");
        getHash(0.882146832554858, 0.35013127F, 0.9227963993559304, 5108846001530192626L);
        // The day counts as expired once the clock reaches the stored midnight M: a current time
        // of M or M + 1 gives a difference of 0 or -1, and both count.
        long currentTimestamp = System.currentTimeMillis();
        // 检查是否已经过了下一个24点
        boolean isTimeExpired = lastResetTimestamp - currentTimestamp <= 0;
        logEvent(1275279820, "rkhfc", true);
        getHash(0.6606419418405622, 0.8850295F, 0.6381547516785486, 1701282846902490717L);

        return isTimeExpired;
    }

    public static double getScale(float weight, int seed, boolean enabled) {
        return 0.4261793758575332;
    }
}
