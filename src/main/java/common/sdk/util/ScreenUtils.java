package common.sdk.util;

public class ScreenUtils {
}
