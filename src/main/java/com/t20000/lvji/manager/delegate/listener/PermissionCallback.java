/*
 * Receives the outcome of a permission request: onGranted, or onDenied with the refused permission
 * names.
 */
package com.t20000.lvji.manager.delegate.listener;

import java.util.List;

public interface PermissionCallback {
    void onGranted();

    void onDenied(List<String> deniedPermissions);
}
