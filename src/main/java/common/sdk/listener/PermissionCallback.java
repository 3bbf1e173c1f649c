/*
 * The outcome of a permission request: all granted, or the denied ones.
 */
package common.sdk.listener;

import java.util.List;

public interface PermissionCallback {
    void onPermissionGranted();

    void onPermissionDenied(List<String> deniedPermissions);
}
