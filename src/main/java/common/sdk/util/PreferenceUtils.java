package common.sdk.util;

public class PreferenceUtils {
}
