/*
 * Static list row that inflates the disabled-coupon label layout; it binds no data, so render is
 * empty.
 */
package com.t20000.lvji.tpl;

import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseTpl;

public class MyCouponDisableLableTpl extends BaseTpl {

    @Override
    public int onLayoutId() {
        return R.layout.item_my_coupon_disable_lable;
    }

    @Override
    public void render() {
    }
}
