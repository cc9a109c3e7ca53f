/*
 * Sets the top padding of the betting-ranking title row according to whether the current
 * prediction detail holds a complete bet of the user's own. It reads the sticky
 * LoadPredictionDetailEvent rather than its own bean. If that event has not been posted, or
 * carries no detail, the padding is left untouched.
 */
package com.t20000.lvji.tpl;

import android.text.TextUtils;

import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.bean.PredictionDetail;
import com.t20000.lvji.bean.TplBase;
import com.t20000.lvji.event.LoadPredictionDetailEvent;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.TDevice;

/**
 *     desc   : 投注排行榜标题
 */

public class PredictionJoinRankingLabelTpl extends BaseTpl<TplBase> {
    @Override
    public int onLayoutId() {
        return R.layout.item_prediction_join_ranking_label;
    }

    @Override
    public void render() {
        LoadPredictionDetailEvent event = EventBusUtil.getStickyEvent(LoadPredictionDetailEvent.class);
        if (event != null && event.getDetail() != null){
            PredictionDetail.MyBet myBet = event.getDetail().getContent().getMyBet();
            // All four bet fields must be non-empty. If any one is missing, the row counts as
            // having no bet and gets the larger 23dp gap instead of 11dp.
            if (myBet != null && myBet.getBetCount() != null && !TextUtils.isEmpty(myBet.getBetCount()) &&
                    !TextUtils.isEmpty(myBet.getAnswerName()) && !TextUtils.isEmpty(myBet.getBetTime()) && !TextUtils.isEmpty(myBet.getId())){
                // 有我的投注信息
                getRoot().setPadding(0, (int) TDevice.dpToPixel(11f),0,0);
            }else {
                // 没有我的投注信息
                getRoot().setPadding(0, (int) TDevice.dpToPixel(23f),0,0);
            }
            // requestLayout asks for a new layout pass so that the changed padding is measured and
            // drawn.
            getRoot().requestLayout();
        }
    }
}
