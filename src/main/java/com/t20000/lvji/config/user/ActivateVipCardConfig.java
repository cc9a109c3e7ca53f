/*
 * Remembers the card password typed on the activate-VIP-card screen. It is saved into mLruCache
 * and read through operate.getData with either an empty string or a caller-supplied fallback.
 */
package com.t20000.lvji.config.user;

import com.t20000.lvji.config.base.BaseConfig;
import com.t20000.lvji.config.inter.InputAction;

public class ActivateVipCardConfig extends BaseConfig implements InputAction{
    /***
     * 我的-激活VIP卡 密码输入框输入的密码
     */
    private static final String KEY_ACTIVATE_VIP_CARD_INPUT = "active_vip_card_input";


    /**
     * Private constructor; this class declares no create method.
     */
    private ActivateVipCardConfig(){}
    @Override
    public void saveInput(String input) {
        mLruCache.put(KEY_ACTIVATE_VIP_CARD_INPUT, input);
    }

    @Override
    public String getInput() {
        return  operate.getData(KEY_ACTIVATE_VIP_CARD_INPUT , "");
    }

    @Override
    public String getInput(String defaultStr) {
        return operate.getData(KEY_ACTIVATE_VIP_CARD_INPUT, defaultStr);
    }
}
