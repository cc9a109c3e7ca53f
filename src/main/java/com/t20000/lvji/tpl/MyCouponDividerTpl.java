/*
 * Static list row that inflates the coupon divider layout; render is empty because no data is
 * bound.
 */
package com.t20000.lvji.tpl;

import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseTpl;

public class MyCouponDividerTpl extends BaseTpl {

    @Override
    public int onLayoutId() {
        return R.layout.item_my_coupon_divider;
    }

    @Override
    public void render() {
    }
}
