/*
 * Shows one entry of the bettors ranking. render() reads a PredictionJionList.Content and a rank
 * number from the ObjectWrapper, then fills the rank, avatar, nickname and bet amount. The content
 * is kept in a field so that a later item click can open that user's detail page. That happens
 * only when the user has an id and the login check passes.
 */
package com.t20000.lvji.tpl;

import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.t20000.lvji.R;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.bean.ObjectWrapper;
import com.t20000.lvji.bean.PredictionJionList;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.wrapper.RequestUserInfoWrapper;

/**
 *     desc   : 猜谜详情-参与投注排行榜用户
 */

public class PredictionJoinUserTpl extends BaseTpl<ObjectWrapper> {

    @BindView(R.id.rankingNum)
    TextView rankingNum;
    @BindView(R.id.avatar)
    ImageView avatar;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.bettingCount)
    TextView bettingCount;

    @Override
    public int onLayoutId() {
        return R.layout.item_prediction_join_user;
    }

    /**
     * Set by render() and read by onItemClick(); it stays null until the first render.
     */
    private PredictionJionList.Content content;

    @Override
    public void render() {
        content = (PredictionJionList.Content) bean.getObject();
        // object2 must hold an Integer, since a null fails on unboxing. Example: rank 3 shows as
        // "3.".
        int rank = (int) bean.getObject2();
        rankingNum.setText(rank + ".");
        name.setText(content.getNickname());
        // The avatar URL is built by ApiClient.getFileUrl from the thumbnail name, and the image
        // is drawn as a circle.
        ImageDisplayUtil.displayCircleAvatar(_activity, ApiClient.getFileUrl(
                content.getHeadPicThumbName()), avatar);
        bettingCount.setText(Html.fromHtml("投了<font color='#F09141'>" + content.getBetCount() + "</font>金豆"));
    }

    @Override
    protected void onItemClick() {
        super.onItemClick();
        // The login check comes last, so it is reached only when the row has content with a
        // non-empty user id.
        if (content != null && !TextUtils.isEmpty(content.getId()) && AuthHelper.getInstance().checkIsLogin(_activity)){
            // 查看用户点击主页
            RequestUserInfoWrapper wrapper = RequestUserInfoWrapper.getBuilder().setOtherUserId(content.getId()).build();
            UIHelper.showUserDetail(_activity, wrapper);
        }
    }

}
