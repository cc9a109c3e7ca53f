/*
 * Empty row for the prediction betting list: it only inflates its layout, and render draws
 * nothing.
 */
package com.t20000.lvji.tpl;

import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseTpl;

/**
 * 预言详情-投注 - 空布局
 */
public class PredictionBettingEmptyTpl extends BaseTpl {

    @Override
    public void render() {

    }

    @Override
    public int onLayoutId() {
        return R.layout.item_prediction_detail_betting_empty;
    }
}
