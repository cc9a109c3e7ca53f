/*
 * A data-less row that only supplies its layout id; render leaves the inflated view unchanged.
 */
package com.t20000.lvji.ui.user.tpl;

import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseTpl;

public class MyRightDividerTpl extends BaseTpl{
    @Override
    public int onLayoutId() {
        return R.layout.item_my_right_divider;
    }

    @Override
    public void render() {

    }
}
