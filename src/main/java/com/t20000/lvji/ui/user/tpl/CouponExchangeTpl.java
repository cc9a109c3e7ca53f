/*
 * Renders one golden-pea shop row holding up to two coupon offers side by side and handles their
 * exchange buttons. render unpacks the ObjectWrapper's first and second objects into coupon
 * wrappers and caches the coupons that onClick later reads, so render must run before a tap. A tap
 * compares the owned bean count with the chosen coupon's cost. If the count is short, a
 * single-button dialog explains the shortfall; otherwise a ToggleExChangeCouponHolderEvent carries
 * the activity's class name and the chosen wrapper.
 */
package com.t20000.lvji.ui.user.tpl;

import android.view.View;
import android.widget.LinearLayout;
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

public class CouponExchangeTpl extends BaseTpl<ObjectWrapper> {
    @BindView(R.id.titleOne)    TextView       titleOne;
    @BindView(R.id.priceOne)    TextView       priceOne;
    @BindView(R.id.descOne)     TextView       descOne;
    @BindView(R.id.exchangeOne) TextView       exchangeOne;
    @BindView(R.id.titleTwo)    TextView       titleTwo;
    @BindView(R.id.priceTwo)    TextView       priceTwo;
    @BindView(R.id.descTwo)     TextView       descTwo;
    @BindView(R.id.exchangeTwo) TextView       exchangeTwo;
    @BindView(R.id.itemOne)     LinearLayout   itemOne;
    @BindView(R.id.itemTwo)     LinearLayout   itemTwo;

    /**
     * Cached by render for use in onClick; the wrappers also carry the user's owned bean count.
     */
    private GoldenPeaShopGoodList.CouponExchange couponOne;
    private GoldenPeaShopGoodList.CouponExchange couponTwo;
    private GoldenPeaShopCouponWrapper wrapperOne;
    private GoldenPeaShopCouponWrapper wrapperTwo;

    @Override
    public void render() {
        // getObject2 may be null, and in that case the second slot is hidden below.
        wrapperOne = (GoldenPeaShopCouponWrapper) bean.getObject();
        wrapperTwo = (GoldenPeaShopCouponWrapper) bean.getObject2();

        if(wrapperOne != null){
            couponOne = (GoldenPeaShopGoodList.CouponExchange) wrapperOne.getObject();
            priceOne.setText(couponOne.getPrice());
            titleOne.setText(couponOne.getTitle());
            descOne.setText(couponOne.getDescription());
            exchangeOne.setText(couponOne.getBeanCount()+"金豆兑换");
        }

        if(wrapperTwo != null){
            couponTwo = (GoldenPeaShopGoodList.CouponExchange) wrapperTwo.getObject();
            itemTwo.setVisibility(View.VISIBLE);
            priceTwo.setText(couponTwo.getPrice());
            titleTwo.setText(couponTwo.getTitle());
            descTwo.setText(couponTwo.getDescription());
            exchangeTwo.setText(couponTwo.getBeanCount()+"金豆兑换");
        }else {
            // INVISIBLE rather than GONE keeps the empty second slot taking up its layout space in
            // the row.
            itemTwo.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick({ R.id.exchangeOne,R.id.exchangeTwo })
    public void onClick(View view) {
        // Both buttons read the owned count from wrapperOne, so the first wrapper supplies it even
        // when the second coupon is tapped.
        String haveBeans = wrapperOne.getHaveBeans();
        switch (view.getId()){
            case R.id.exchangeOne:
                // Counts are compared as integers after conversion from strings. For example, 80
                // owned against a cost of 100 shows the shortfall dialog; 120 owned opens the
                // exchange popup.
                if(wrapperOne != null && Func.toInt(haveBeans) < Func.toInt(couponOne.getBeanCount())){
                    showPeaCountNoEnoughDialog("您当前拥有"+haveBeans+"颗金豆，不足兑换，¥"+couponOne.getPrice()+couponOne.getTitle());
                } else {
                    // The event carries the activity's class name together with the wrapper of the
                    // tapped coupon.
                    ToggleExChangeCouponHolderEvent.send(true, _activity.getClass().getName(), wrapperOne);
                }
                break;
            case R.id.exchangeTwo:
                // The same rule applies to the second slot, using couponTwo's cost.
                if(wrapperTwo != null && Func.toInt(haveBeans) < Func.toInt(couponTwo.getBeanCount())){
                    showPeaCountNoEnoughDialog("您当前拥有"+haveBeans+"颗金豆，不足兑换，¥"+couponTwo.getPrice()+couponTwo.getTitle());
                } else {
                    ToggleExChangeCouponHolderEvent.send(true, _activity.getClass().getName(), wrapperTwo);
                }
                break;
        }
    }

    /**
     * Builds a single-button ConfirmDialog with the given message; its click listener is empty, so
     * the button performs no action of its own.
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
        return R.layout.item_golden_pea_shop_coupon_exchange;
    }
}
