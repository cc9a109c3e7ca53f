/*
 * Shows a VIP exchange offer and, on tap, compares the user's gold-bean count with the offer's
 * cost. When there are enough beans it posts a toggle event carrying the wrapper. Otherwise it
 * opens a dialog that states the shortfall and offers to buy VIP instead.
 */
package com.t20000.lvji.ui.user.tpl;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.bean.GoldenPeaShopGoodList;
import com.t20000.lvji.bean.wrapper.GoldenPeaShopWrapper;
import com.t20000.lvji.event.ToggleExChangeVipHolderEvent;
import com.t20000.lvji.util.Func;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.widget.ConfirmDialog;

public class GoldenPeaShopVipExchangeTpl extends BaseTpl<GoldenPeaShopWrapper> {

    @BindView(R.id.title) TextView title;
    @BindView(R.id.intro) TextView intro;

    @Override
    public int onLayoutId() {
        return R.layout.item_golden_pea_shop_vip_exchange;
    }

    @Override
    public void render() {
        title.setText(bean.getTitle());
        intro.setText(bean.getIntro());
    }

    @OnClick(R.id.exchange)
    public void onClick() {
        int hasPeaCount = Func.toInt(bean.getHasPeaCount());
        GoldenPeaShopGoodList.VipExchange vipExchange = (GoldenPeaShopGoodList.VipExchange) bean.getObject();

        // Equal counts are enough, e.g. holding 300 against a cost of 300 posts the event; holding
        // 100 shows the dialog.
        if (hasPeaCount >= Func.toInt(vipExchange.getBeanCount())) {
            ToggleExChangeVipHolderEvent.getEvent().send(true, bean);
        }else {
            String vipTitle = "";
            // Type codes 1, 2 and 3 each choose a duration label; any other code leaves it empty,
            // so the message names no duration.
            if ("1".equals(vipExchange.getType())) {
                vipTitle = "1年";
            }else if ("2".equals(vipExchange.getType())) {
                vipTitle = "1个月";
            }else if ("3".equals(vipExchange.getType())) {
                vipTitle = "1天";
            }
            showPeaCountNoEnoughDialog(hasPeaCount, vipTitle);
        }
    }

    /**
     * The dialog text includes the held count and duration label. Its confirm button opens the VIP
     * plan screen with false as the flag.
     */
    private void showPeaCountNoEnoughDialog(int count, String vipTitle) {
        new ConfirmDialog(_activity)
                .render("您当前拥有" + count + "颗金豆，不足兑换"+ vipTitle +"VIP，是否去购买？",
                        "购买VIP",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                UIHelper.showVipPlan(_activity, false);
                            }
                        })
                .show();
    }
}
