/*
 * Supplies the divider row layout item_prediction_divider for the prediction detail list; render()
 * has nothing to fill, so the row is static.
 */
package com.t20000.lvji.tpl;

import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseTpl;

/**
 *     desc   : 猜谜详情-我的投注 分割线
 */

public class PredictionDividerTpl extends BaseTpl<Object>{

    @Override
    public int onLayoutId() {
        return R.layout.item_prediction_divider;
    }

    @Override
    public void render() {

    }
}
