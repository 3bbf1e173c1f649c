/*
 * String checks: isEmpty for null or "", isBlank also for whitespace only.
 */
package app.ads.manager;

public class ValidationHelper {
    public static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }

    public static boolean isBlank(String value) {
        return value == null || value.trim().length() == 0;
    }
}
