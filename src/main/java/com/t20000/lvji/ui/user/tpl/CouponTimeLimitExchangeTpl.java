/*
 * Renders one time-limited coupon offer with its price, title, description, exchange period and
 * bean cost, and handles its exchange button. render casts the ObjectWrapper's object to a coupon
 * wrapper and caches both the wrapper and its coupon for onClick. When both are cached, a tap
 * compares the owned bean count with the cost. If the count is short, a single-button dialog
 * explains the shortfall; otherwise a ToggleExChangeCouponHolderEvent carries the activity's class
 * name and the wrapper.
 */
package com.t20000.lvji.ui.user.tpl;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.bean.GoldenPeaShopGoodList;
import com.t20000.lvji.bean.ObjectWrapper;
import com.t20000.lvji.bean.wrapper.GoldenPeaShopCouponWrapper;
import com.t20000.lvji.event.ToggleExChangeCouponHolderEvent;
import com.t20000.lvji.util.Func;
import com.t20000.lvji.widget.ConfirmDialog;

public class CouponTimeLimitExchangeTpl extends BaseTpl<ObjectWrapper> {
    @BindView(R.id.title)            TextView title;
    @BindView(R.id.price)            TextView price;
    @BindView(R.id.desc)             TextView desc;
    @BindView(R.id.exchange)         TextView exchange;
    @BindView(R.id.time)             TextView time;
    @BindView(R.id.goldenPeaCount)   TextView goldenPeaCount;

    private GoldenPeaShopGoodList.CouponExchange coupon;

    private GoldenPeaShopCouponWrapper wrapper;
    @Override
    public void render() {
        wrapper = (GoldenPeaShopCouponWrapper) bean.getObject();
        coupon = (GoldenPeaShopGoodList.CouponExchange) wrapper.getObject();

        // A null coupon leaves the text views as they were.
        if(coupon != null){
            price.setText(coupon.getPrice());
            title.setText(coupon.getTitle());
            desc.setText(coupon.getDescription());
            // The exchange window is shown as the begin date and the end date joined by a hyphen
            // after the fixed prefix.
            time.setText("限时兑换："+coupon.getExchangeBeginDate()+"-"+coupon.getExchangeEndDate());
            goldenPeaCount.setText("兑换金豆："+coupon.getBeanCount());
        }
    }

    @OnClick({ R.id.exchange })
    public void onClick(View view) {
        // Guards against a tap before render has cached the wrapper and the coupon.
        if(wrapper != null && coupon != null){
            String haveBeans = wrapper.getHaveBeans();
            // Integer comparison of string counts, for example 50 owned against a cost of 60,
            // shows the shortfall dialog; otherwise the exchange popup opens.
            if(Func.toInt(haveBeans) < Func.toInt(coupon.getBeanCount())){
                showPeaCountNoEnoughDialog("您当前拥有"+haveBeans+"颗金豆，不足兑换，¥"+coupon.getPrice()+coupon.getTitle());
            } else {
                ToggleExChangeCouponHolderEvent.send(true, _activity.getClass().getName(), wrapper);
            }
        }
    }

    /**
     * Builds a single-button dialog whose empty listener gives the button no action of its own.
     */
    private void showPeaCountNoEnoughDialog(String message){
        ConfirmDialog dialog = new ConfirmDialog(_activity)
                .render(message, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
        dialog.setSingleBtn();
        dialog.show();
    }

    @Override
    public int onLayoutId() {
        return R.layout.item_golden_pea_shop_coupon_time_limit_exchange;
    }
}
