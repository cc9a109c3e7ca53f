/*
 * Shows a fixed divider row from its layout alone.
 */
package com.t20000.lvji.ui.user.tpl;

import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseTpl;

public class GoldenPeaShopDividerTpl extends BaseTpl {

    @Override
    public int onLayoutId() {
        return R.layout.item_golden_pea_shop_divider;
    }

    /**
     * No data to show, so render leaves the inflated layout untouched.
     */
    @Override
    public void render() {

    }
}
