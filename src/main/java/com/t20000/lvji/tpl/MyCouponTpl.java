/*
 * Renders one coupon row from the CouponDataWrapper held in the ObjectWrapper bean. CouponConfig
 * judges the wrapper's state and picks one of three looks: an active coupon with orange accents
 * and a usable action button, a past coupon in grey, or detail info with the action hidden. render
 * stores the wrapper in a field that the action click handler reads later, so a click acts on
 * whatever the row last rendered. A click does something only for an active coupon with a
 * non-empty type. A single-scenic coupon sends a tab change and shows the main screen, and a VIP
 * coupon opens the VIP plan.
 */
package com.t20000.lvji.tpl;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.bean.AddCouponDetail;
import com.t20000.lvji.bean.MyCouponList;
import com.t20000.lvji.bean.ObjectWrapper;
import com.t20000.lvji.config.common.CouponConfig;
import com.t20000.lvji.event.ChangeMainTabEvent;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.wrapper.CouponDataWrapper;

public class MyCouponTpl extends BaseTpl<ObjectWrapper> {

    @BindView(R.id.price) TextView price;
    @BindView(R.id.title) TextView title;
    @BindView(R.id.date) TextView date;
    @BindView(R.id.desc) TextView desc;
    @BindView(R.id.contentLayout) LinearLayout contentLayout;
    @BindView(R.id.action) TextView action;
    @BindView(R.id.priceSymbol) TextView priceSymbol;
    @BindView(R.id.condition) TextView condition;
    @BindView(R.id.gapOne) View gapOne;
    @BindView(R.id.gapTwo) View gapTwo;

    /**
     * Assigned on every render and read again by onClick, so the action handler always sees the
     * state of the last bound item.
     */
    private CouponDataWrapper wrapper;
    private MyCouponList.MyCoupon coupon;
    private AddCouponDetail.Coupon couponDetail;

    @Override
    public void render() {
        // The gap colours are parsed inside the null check, so a bad colour string throws here.
        wrapper = (CouponDataWrapper) bean.getObject();
        if (wrapper != null) {
            ((GradientDrawable) gapOne.getBackground()).setColor(Color.parseColor(wrapper.getGapColor()));
            ((GradientDrawable) gapTwo.getBackground()).setColor(Color.parseColor(wrapper.getGapColor()));
            // The branches are tried in order: active, then past, then detail. If the state
            // matches none, or the object a branch needs is null, the views keep the texts and
            // colours from the row's previous render.
            if (wrapper.getCoupon() != null && CouponConfig.create().isCouponActive(wrapper.getState())) {
                coupon = wrapper.getCoupon();
                action.setVisibility(View.VISIBLE);

                priceSymbol.setTextColor(Color.parseColor("#F09141"));
                price.setTextColor(Color.parseColor("#F09141"));
                condition.setTextColor(Color.parseColor("#4A4A4A"));
                action.setTextColor(Color.parseColor("#F09141"));
                action.setBackgroundResource(R.drawable.btn_coupon_enable);
                action.setText("立即使用");

                // The price text comes straight from the coupon string; the currency symbol is a
                // separate view that is only recoloured.
                price.setText(coupon.getPrice());
                title.setText(coupon.getTitle());
                // With fullVal "100" the condition reads 满100元可用. A null or empty fullVal hides
                // the view with GONE, so it takes no space.
                if (!TextUtils.isEmpty(coupon.getFullVal())) {
                    condition.setVisibility(View.VISIBLE);
                    condition.setText("满".concat(coupon.getFullVal()).concat("元可用"));
                } else {
                    condition.setVisibility(View.GONE);
                }
                date.setText("有效期至".concat(coupon.getEndDate()));
                desc.setText(coupon.getDescription());
            } else if (wrapper.getCoupon() != null && CouponConfig.create().isCouponPast(wrapper.getState())) {
                coupon = wrapper.getCoupon();
                action.setVisibility(View.VISIBLE);

                priceSymbol.setTextColor(Color.parseColor("#CFCFCF"));
                price.setTextColor(Color.parseColor("#CFCFCF"));
                condition.setTextColor(Color.parseColor("#D8D8D8"));
                action.setTextColor(Color.parseColor("#CFCFCF"));
                action.setBackgroundResource(R.drawable.btn_coupon_inactive);
                action.setText("已失效");

                price.setText(coupon.getPrice());
                title.setText(coupon.getTitle());
                if (!TextUtils.isEmpty(coupon.getFullVal())) {
                    condition.setVisibility(View.VISIBLE);
                    condition.setText("满".concat(coupon.getFullVal()).concat("元可用"));
                } else {
                    condition.setVisibility(View.GONE);
                }
                date.setText("有效期至".concat(coupon.getEndDate()));
                desc.setText(coupon.getDescription());
            } else if (wrapper.getCouponDetail() != null && CouponConfig.create().isShowDetailInfo(wrapper.getState())) {
                couponDetail = wrapper.getCouponDetail();
                action.setVisibility(View.INVISIBLE);

                price.setText(couponDetail.getPrice());
                condition.setTextColor(Color.parseColor("#4A4A4A"));
                title.setText(couponDetail.getTitle());
                if (!TextUtils.isEmpty(couponDetail.getFullVal())) {
                    condition.setVisibility(View.VISIBLE);
                    condition.setText("满".concat(couponDetail.getFullVal()).concat("元可用"));
                } else {
                    condition.setVisibility(View.GONE);
                }
                date.setText("有效期至".concat(couponDetail.getEndDate()));
                desc.setText(couponDetail.getDescription());
            }
        }
    }

    @Override
    public int onLayoutId() {
        return R.layout.item_my_coupon;
    }

    @OnClick(R.id.action)
    public void onClick(View v) {
        // The state is checked again instead of trusting the button's look, so taps on past or
        // detail rows do nothing.
        if (wrapper != null && CouponConfig.create().isCouponActive(wrapper.getState())) {
            MyCouponList.MyCoupon coupon = wrapper.getCoupon();
            if (coupon != null && !TextUtils.isEmpty(coupon.getType())) {
                if (CouponConfig.create().isSingleScenicUse(coupon.getType())) {
                    // The tab change is sent before the main screen is shown, with tab index 1
                    // passed as is.
                    ChangeMainTabEvent.send(1);
                    UIHelper.showMainWithClearTask(_activity);
                } else if (CouponConfig.create().isVipUse(coupon.getType())) {
                    UIHelper.showVipPlan(_activity, false);
                }
            }
        }
    }
}
