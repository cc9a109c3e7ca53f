/*
 * Supplies a static tip row layout for a list; render is empty because nothing in the row depends
 * on the bean.
 */
package com.t20000.lvji.tpl;

import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseTpl;

public class ExperienceVipTipTpl extends BaseTpl {

    public ExperienceVipTipTpl() {

    }

    @Override
    public void render() {
    }

    @Override
    public int onLayoutId() {
        return R.layout.item_experience_vip_tip;
    }
}
