/*
 * No-op permission callback, so subclasses override only onGranted or onDenied.
 */
package com.t20000.lvji.manager.delegate.adapter;

import com.t20000.lvji.manager.delegate.listener.PermissionCallback;

import java.util.List;

public class SimplePermissionAdapter implements PermissionCallback {
    @Override
    public void onGranted() {

    }

    @Override
    public void onDenied(List<String> deniedPermissions) {

    }
}
