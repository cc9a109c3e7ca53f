/*
 * Supplies a static divider row layout for a list; render is empty because the row takes nothing
 * from the bean.
 */
package com.t20000.lvji.tpl;

import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseTpl;

public class ExperienceVipDividerTpl extends BaseTpl {

    public ExperienceVipDividerTpl() {
    }

    @Override
    public void render() {
    }

    @Override
    public int onLayoutId() {
        return R.layout.item_experience_vip_divider;
    }

}
