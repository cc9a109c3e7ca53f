/*
 * Static list row that inflates the active-card divider layout and binds no data, so render is
 * empty.
 */
package com.t20000.lvji.tpl;

import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseTpl;

public class MyActiveCardDividerTpl extends BaseTpl {

    @Override
    public int onLayoutId() {
        return R.layout.item_my_active_card_divider;
    }

    @Override
    public void render() {
    }
}
