/*
 * Callback for sharing scenic info, with start, shared and failed notifications.
 */
package com.t20000.lvji.callback;

/**
 * 分享景区信息的回调
 */

public interface ShareScenicInfoCallback {
    void onStart();

    void onShare();

    void onFail();
}
