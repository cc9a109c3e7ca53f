/*
 * Keeps the coupon number typed on the add-coupon page under one key, written to mLruCache and
 * read back via operate.getData.
 */
package com.t20000.lvji.config.user;

import com.t20000.lvji.config.base.BaseConfig;
import com.t20000.lvji.config.inter.InputAction;

public class AddCouponConfig  extends BaseConfig implements InputAction{
    /***
     * 我的-添加优惠券页面  优惠券编号输入框输入的值
     */
    private static final String KEY_ADD_COUPON_INPUT = "add_coupon_input";


    private AddCouponConfig(){}


    @Override
    public void saveInput(String input) {
        mLruCache.put(KEY_ADD_COUPON_INPUT, input);
    }

    @Override
    public String getInput() {
        // An empty string is passed as the fallback here; the overload below lets the caller
        // choose it.
        return  operate.getData(KEY_ADD_COUPON_INPUT , "");
    }

    @Override
    public String getInput(String defaultStr) {
        return operate.getData(KEY_ADD_COUPON_INPUT, defaultStr);
    }
}
