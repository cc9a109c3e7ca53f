/*
 * Supplies the short divider row layout item_prediction_small_divider; render() is empty because
 * the row shows no data.
 */
package com.t20000.lvji.tpl;

import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseTpl;

/**
 *     desc   : 短分割线
 */

public class PredictionSmallDividerTpl extends BaseTpl<Object> {
    @Override
    public int onLayoutId() {
        return R.layout.item_prediction_small_divider;
    }

    @Override
    public void render() {

    }

}
