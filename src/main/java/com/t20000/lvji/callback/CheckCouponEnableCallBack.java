package com.t20000.lvji.callback;

/**
 * 验证优惠券状态的回调
 */

public interface CheckCouponEnableCallBack {
    /**
     * 验证中
     */
    void onStart();

    /**
     * 验证成功
     *
     * @param enable 优惠券是否有效
     */
    void onGet(boolean enable);

    /**
     * 验证失败
     */
    void onError();
}
