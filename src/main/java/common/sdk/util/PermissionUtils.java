package common.sdk.util;

public class PermissionUtils {
}
