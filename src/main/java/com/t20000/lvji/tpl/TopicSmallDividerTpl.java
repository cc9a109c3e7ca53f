/*
 * Small topic divider row. render is empty, so the row shows only its layout.
 */
package com.t20000.lvji.tpl;

import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseTpl;

public class TopicSmallDividerTpl extends BaseTpl<Object> {

    @Override
    public void render() {

    }

    @Override
    public int onLayoutId() {
        return R.layout.item_topic_small_divider;
    }
}
