/*
 * Static row that inflates the coupon past-tip layout; a click runs the base click handling first,
 * then opens the past coupons screen.
 */
package com.t20000.lvji.tpl;

import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.util.UIHelper;

public class MyCouponPastTipTpl extends BaseTpl {

    @Override
    protected void onItemClick() {
        super.onItemClick();

        UIHelper.showMyPastCoupon(_activity);
    }

    @Override
    public int onLayoutId() {
        return R.layout.item_my_coupon_past_tip;
    }

    @Override
    public void render() {
    }
}
