/*
 * Shows a VIP purchase offer and, on the buy tap, creates a VIP order for the current user and the
 * offer's id. When the order comes back with a creation time, it opens the cashier desk with the
 * order data.
 */
package com.t20000.lvji.ui.user.tpl;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.R;
import com.t20000.lvji.adapter.SimpleApiCallback;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.bean.CreateVipOrder;
import com.t20000.lvji.bean.GoldenPeaShopGoodList;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.bean.wrapper.GoldenPeaShopWrapper;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.wrapper.VipPayDataWrapper;

public class GoldenPeaShopVipBuyTpl extends BaseTpl<GoldenPeaShopWrapper> {

    @BindView(R.id.title) TextView title;
    @BindView(R.id.intro) TextView intro;


    @Override
    public int onLayoutId() {
        return R.layout.item_golden_pea_shop_vip_buy;
    }

    @Override
    public void render() {
        title.setText(bean.getTitle());
        intro.setText(bean.getIntro());
    }

    @OnClick(R.id.buy)
    public void onClick(final View view){
        // The request sends the logged-in user id and the VipBuy id from the bean's object. The
        // cast requires getObject to be a GoldenPeaShopGoodList.VipBuy.
        ApiClient.getApi().createVipOrder(new SimpleApiCallback() {
            @Override
            public void onApiStart(String tag) {
                super.onApiStart(tag);
                // The button stays unclickable while the request runs, so repeat taps cannot
                // create extra orders. Both success and error turn it back on.
                view.setClickable(false);
                _activity.showWaitDialog("处理中...");
            }

            @Override
            public void onApiSuccess(Result result, String tag) {
                super.onApiSuccess(result, tag);
                view.setClickable(true);
                _activity.hideWaitDialog();
                if (result.isOK()){
                    CreateVipOrder cvo = (CreateVipOrder) result;
                    // The cashier desk opens only when the order has a non-empty creation time; an
                    // OK result without one ends with no screen change.
                    if (!TextUtils.isEmpty(cvo.getContent().getCreateTime())) {
                        // Payment data combines the created order, the same VIP id and no coupon.
                        VipPayDataWrapper vpdw = VipPayDataWrapper.getBuilder()
                                .setOrder(cvo)
                                .setId(((GoldenPeaShopGoodList.VipBuy) bean.getObject()).getId())
                                .setCouponId(null)
                                .build();
                        UIHelper.showCashierDesk(_activity, vpdw);
                    }
                }else{
                    ac.handleErrorCode(_activity, result.status, result.msg);
                }
            }

            @Override
            protected void onApiError(String tag) {
                super.onApiError(tag);
                view.setClickable(true);
                _activity.hideWaitDialog();
            }
        }, AuthHelper.getInstance().getUserId(), ((GoldenPeaShopGoodList.VipBuy) bean.getObject()).getId());
    }


}
