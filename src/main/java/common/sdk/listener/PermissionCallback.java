package common.sdk.listener;

public interface PermissionCallback {
}
