/*
 * Renders one coupon row in a list whose bean carries a CouponDataWrapper, and lets the user claim
 * that coupon from the row's action button. render reads the wrapper's gap colour, state and
 * coupon content into the bound views. onClick uses the coupon content that render stored, so
 * render must run before a click is handled. A successful claim updates both the wrapper state and
 * the coupon's receive flag, then asks the list adapter to redraw, which runs render again with
 * the new state, while the isReceiveing flag keeps a second request from starting during one in
 * flight.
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

import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.adapter.ApiCallbackAdapter;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.bean.HasReceiveCouponList;
import com.t20000.lvji.bean.ObjectWrapper;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.config.common.CouponConfig;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.wrapper.CouponDataWrapper;

import java.util.ArrayList;

public class ExperienceVipCouponTpl extends BaseTpl<ObjectWrapper> {

    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.desc)
    TextView desc;
    @BindView(R.id.contentLayout)
    LinearLayout contentLayout;
    @BindView(R.id.action)
    TextView action;
    @BindView(R.id.condition)
    TextView condition;
    @BindView(R.id.gapOne)
    View gapOne;
    @BindView(R.id.gapTwo)
    View gapTwo;

    /**
     * Set by each render from the wrapper; when it is null the row shows no coupon content and
     * onClick does nothing.
     */
    private HasReceiveCouponList.Content hasReceiveCoupon;
    private CouponDataWrapper wrapper;


    public ExperienceVipCouponTpl() {

    }

    @Override
    public void render() {

        // The bean's object must be a CouponDataWrapper, or this cast throws ClassCastException.
        wrapper = (CouponDataWrapper) (bean.getObject());

        // Both gap views need a GradientDrawable background; both get the same colour string, and
        // Color.parseColor throws IllegalArgumentException if it is not a colour such as
        // "#RRGGBB".
        GradientDrawable drawableOne = (GradientDrawable) gapOne.getBackground();
        drawableOne.setColor(Color.parseColor(wrapper.getGapColor()));

        GradientDrawable drawTwo = (GradientDrawable) gapTwo.getBackground();
        drawTwo.setColor(Color.parseColor(wrapper.getGapColor()));

        hasReceiveCoupon = wrapper.getHasReceiveCoupon();
        if (hasReceiveCoupon != null) {
            // If the state is neither not-received nor received, neither branch runs and the
            // button keeps the text and style it already had.
            if (CouponConfig.create().isCouponNotReceive(wrapper.getState())) {
                action.setTextColor(Color.parseColor("#F09141"));
                action.setBackgroundResource(R.drawable.btn_coupon_enable);
                action.setText("立即领取");
            } else if (CouponConfig.create().isCouponReceived(wrapper.getState())) {
                action.setTextColor(Color.parseColor("#FFFFFF"));
                action.setBackgroundResource(R.drawable.btn_coupon_disable);
                action.setText("已领取");
            }

            price.setText(hasReceiveCoupon.getPrice());
            title.setText(hasReceiveCoupon.getTitle());
            // The condition line is hidden when the value is null or empty; a value of 100 shows
            // 满100元可用.
            if (!TextUtils.isEmpty(hasReceiveCoupon.getFullVal())) {
                condition.setVisibility(View.VISIBLE);
                condition.setText("满" + hasReceiveCoupon.getFullVal() + "元可用");
            } else {
                condition.setVisibility(View.GONE);
            }
            date.setText("有效期至" + hasReceiveCoupon.getEndDate());
            desc.setText(hasReceiveCoupon.getDescription());
        }
    }

    /**
     * Set before the request and cleared in both the success and the error callback, so
     * overlapping taps send only one claim.
     */
    private boolean isReceiveing = false;

    @OnClick(R.id.action)
    public void onClick(View v) {
        // Nothing is sent when no coupon was rendered or when the coupon's own receive flag
        // already marks it as received.
        if (hasReceiveCoupon == null || CouponConfig.create().isReceive(hasReceiveCoupon.getIsReceive())) {
            return;
        }

        if (isReceiveing) {
            return;
        }
        isReceiveing = true;

        // The request takes a list of ids; here it holds only this coupon's id.
        ArrayList<String> ids = new ArrayList<>();
        ids.add(hasReceiveCoupon.getId());

        _activity.showWaitDialog();
        ApiClient.getApi().receiveCoupon(new ApiCallbackAdapter() {

            @Override
            public void onApiSuccess(Result result, String msg) {
                super.onApiSuccess(result, msg);
                isReceiveing = false;
                _activity.hideWaitDialog();
                // Both fields are updated because render reads the wrapper state for the button
                // while onClick reads the coupon's receive flag; notifyDataSetChanged then redraws
                // the row as received.
                if (result.isOK()) {
                    AppContext.showToastWithIcon(R.string.tip_obtain_experience_vip_success);
                    wrapper.setState(CouponConfig.create().getCouponReceived());
                    hasReceiveCoupon.setIsReceive(CouponConfig.create().getReceiveState());
                    listViewAdapter.notifyDataSetChanged();
                } else {
                    // A non-OK result leaves both fields unchanged, so the user can tap again.
                    ac.handleErrorCode(_activity, result.status, result.msg);
                }
            }

            @Override
            protected void onApiError(String msg) {
                super.onApiError(msg);
                // Clearing the flag here too matters: otherwise a failed request would keep this
                // row's button locked.
                isReceiveing = false;
                _activity.hideWaitDialog();
            }
        }, null, ids, AuthHelper.getInstance().getUserId());
    }

    @Override
    public int onLayoutId() {
        return R.layout.item_experience_vip_coupon;
    }
}
