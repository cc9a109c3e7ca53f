package com.t20000.lvji.share.utils;

import android.app.Activity;

import com.t20000.lvji.util.ToastUtil;

// Third-party sign-in (WeChat, QQ, Weibo, Taobao). No platform SDK is in this build, so each
// attempt reports that the platform is not available and no ThirdAccountInfoEvent is sent.
public class ThirdLoginManager {

    private ThirdLoginManager() {
    }

    public static ThirdLoginManager getInstance() {
        return Singleton.instance;
    }

    private static class Singleton {
        private static final ThirdLoginManager instance = new ThirdLoginManager();
    }

    public void loginWechat(Activity activity) {
        unavailable("微信");
    }

    public void loginQQ(Activity activity) {
        unavailable("QQ");
    }

    public void loginWeibo(Activity activity) {
        unavailable("微博");
    }

    public void loginTaobao(Activity activity) {
        unavailable("淘宝");
    }

    private void unavailable(String platform) {
        ToastUtil.showToast(platform + "登录暂不可用");
    }
}
