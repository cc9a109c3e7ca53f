/*
 * List header template that only supplies its layout; render leaves the inflated views as they
 * are.
 */
package com.t20000.lvji.ui.group.tpl;

import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseTpl;

public class GroupScenicHeaderTpl extends BaseTpl {
    @Override
    public void render() {
    }

    @Override
    public int onLayoutId() {
        return R.layout.item_group_scenic_header;
    }
}
