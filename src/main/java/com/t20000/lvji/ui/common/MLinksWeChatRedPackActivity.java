/*
 * Acts as a pass-through screen: once its layout exists it reads the "c" and "t" intent extras and
 * forwards to either the auth activation screen or the card roll screen, finishing at once when
 * both are empty. It stays registered on the event bus from onCreate to onDestroy, so a
 * CloseMLinksActivityEvent can close it, and it closes with no transition animation.
 */
package com.t20000.lvji.ui.common;

import android.os.Bundle;
import android.text.TextUtils;

import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseActivity;
import com.t20000.lvji.event.CloseMLinksActivityEvent;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.UIHelper;

/**
 * 微信红包
 *
 */
public class MLinksWeChatRedPackActivity extends BaseActivity {

    private String vipAuthCode;
    private String discountCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusUtil.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0, 0 drops the exit animation, so this short-lived screen closes without a
        // visible transition.
        overridePendingTransition(0, 0);
    }

    @Override
    public int onLayoutId() {
        return R.layout.activity_magic_resolve;
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        vipAuthCode = getIntent().getStringExtra("c");
        discountCode = getIntent().getStringExtra("t");
        if (TextUtils.isEmpty(vipAuthCode) && TextUtils.isEmpty(discountCode)) {
            finish();
            return;
        }

        // When both extras are present, "c" wins and "t" is ignored.
        if (!TextUtils.isEmpty(vipAuthCode)) {
            UIHelper.showAuthActivate(_activity, vipAuthCode, true);
            return;
        }

        if (!TextUtils.isEmpty(discountCode)) {
            UIHelper.showMyCardRoll(_activity, discountCode, true);
            return;
        }

        finish();
    }

    public void onEventMainThread(CloseMLinksActivityEvent event) {
        finish();
    }
}
