/*
 * Supplies a static empty-state row layout for a list, with no per-item data to render.
 */
package com.t20000.lvji.tpl;

import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseTpl;

public class HomeEmptyTpl extends BaseTpl{

    @Override
    public void render() {

    }

    @Override
    public int onLayoutId() {
        return R.layout.item_home_empty;
    }
}
