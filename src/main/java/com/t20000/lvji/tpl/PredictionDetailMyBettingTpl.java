/*
 * Renders the "my bet" row of a prediction detail. render() takes a PredictionDetail from the
 * ObjectWrapper and fills the date, tip and result views according to the content status. For
 * statuses "1" and "2" it shows which answer was bet on and the gold-bean amount, with any minus
 * sign removed. For status "3" it looks for a final answer matching the user's bet, then shows a
 * win or a loss.
 */
package com.t20000.lvji.tpl;

import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.base.util.LogUtil;
import com.t20000.lvji.bean.Answer;
import com.t20000.lvji.bean.ObjectWrapper;
import com.t20000.lvji.bean.PredictionDetail;

/**
 *     desc   : 猜谜详情——我的投注
 */

public class PredictionDetailMyBettingTpl extends BaseTpl<ObjectWrapper>{

    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.tip)
    TextView tip;
    @BindView(R.id.result)
    TextView result;
    @Override
    public int onLayoutId() {
        return R.layout.item_prediction_detail_my_betting;
    }

    @Override
    public void render() {
        // The cast assumes the wrapper's object is a PredictionDetail, and getMyBet() is used
        // directly once content is present.
        PredictionDetail detail = (PredictionDetail) bean.getObject();
        if (detail != null && detail.getContent() != null){
            date.setText(detail.getContent().getMyBet().getBetTime());
            if ("1".equals(detail.getContent().getStatus()) || "2".equals(detail.getContent().getStatus())){
                String name = detail.getContent().getMyBet().getAnswerName();
                if (!TextUtils.isEmpty(name)){
                    tip.setText(Html.fromHtml("我向 <font color='#FA7303'>" + name + "</font>"));
                    // Example: a bet count of "-50" shows as 投了 50 金豆, since replace drops every
                    // "-" character.
                    result.setText(Html.fromHtml("投了<font color='#FA7303'>" + detail.getContent().getMyBet().getBetCount().replace("-","") + "</font>金豆"));
                }
            }else if ("3".equals(detail.getContent().getStatus())){
                // rate stays null unless some answer is marked final ("1") and has the same id as
                // the user's bet. A non-empty rate is what later counts as a win.
                String rate = null;
                // If several answers are final and match the bet id, the last one's rate is kept.
                for (int i=0;i<detail.getContent().getAnswers().size();i++){
                    Answer answer = detail.getContent().getAnswers().get(i);
                    if ("1".equals(answer.getIsFinal())){
                        // 我投注提交的答案正确
                        if (detail.getContent().getMyBet().getId().equals(answer.getId())){
                            rate = answer.getRate();
                        }
                    }
                }
                String bet = detail.getContent().getMyBet().getBetCount();
                try {
                    if (!TextUtils.isEmpty(bet)){
                        // Integer.valueOf throws NumberFormatException for non-numeric or
                        // out-of-int-range text. The catch below logs it and leaves tip and result
                        // unchanged.
                        Integer betNum = Integer.valueOf(bet);
                        // Example: bet "-30" with no matching final answer shows 输了 30 金豆. Bet
                        // "30" with no rate matches neither branch, so the views keep their
                        // earlier text.
                        if (betNum<0 && TextUtils.isEmpty(rate)){
                            // 分数小于0，没有正确答案，输
                            tip.setText(Html.fromHtml("我 <font color='#FA7303'>一不走运</font>"));
                            result.setText(Html.fromHtml("输了<font color='#FA7303'>" + Math.abs(betNum) + "</font>金豆"));
                        }else if (!TextUtils.isEmpty(bet) && !TextUtils.isEmpty(rate)){
                            // 有正确答案，赢了
                            tip.setText(Html.fromHtml("我 <font color='#FA7303'>神机妙算</font>"));
                            result.setText(Html.fromHtml("赢了<font color='#FA7303'>" + Math.abs(betNum) + "</font>金豆"));
                        }
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    LogUtil.d("金豆数返回异常，转换Integer出错");
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    }
}
