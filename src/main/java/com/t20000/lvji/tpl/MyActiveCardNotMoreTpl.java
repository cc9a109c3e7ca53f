/*
 * Static list row that inflates item_my_active_card_not_more; no data is bound, so render is
 * empty.
 */
package com.t20000.lvji.tpl;

import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseTpl;

public class MyActiveCardNotMoreTpl extends BaseTpl {

    @Override
    public int onLayoutId() {
        return R.layout.item_my_active_card_not_more;
    }

    @Override
    public void render() {
    }
}
