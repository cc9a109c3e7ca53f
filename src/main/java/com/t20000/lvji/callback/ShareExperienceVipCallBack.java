/*
 * Callback for sharing the experience area card, with one method for each outcome.
 */
package com.t20000.lvji.callback;

/**
 * 分享，体验区域次卡功能的回调
 */

public interface ShareExperienceVipCallBack {
    void onLoad();

    void onFail();
}
