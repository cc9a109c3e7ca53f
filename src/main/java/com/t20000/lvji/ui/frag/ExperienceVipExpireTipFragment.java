/*
 * Shows a prompt that offers a month or a year VIP purchase. It stays idle until a sticky
 * ToggleExperienceVipExpireTipEvent with show set to true arrives. It then calls
 * checkExperienceVip and stores the ids of the recommended year and month products. Tapping either
 * option creates a VIP order for the stored id. When the returned order has a create time, the
 * cashier desk opens with that order. The isPaying flag keeps taps from starting a second order
 * request while the first has not yet reached its success or error callback.
 */
package com.t20000.lvji.ui.frag;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.R;
import com.t20000.lvji.ad.event.ToggleAdEvent;
import com.t20000.lvji.adapter.ApiCallbackAdapter;
import com.t20000.lvji.adapter.SimpleApiCallback;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseFragment;
import com.t20000.lvji.bean.CreateVipOrder;
import com.t20000.lvji.bean.ExperienceVip;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.config.common.CouponConfig;
import com.t20000.lvji.event.ToggleExperienceVipExpireTipEvent;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.wrapper.VipPayDataWrapper;

public class ExperienceVipExpireTipFragment extends BaseFragment {

    @BindView(R.id.chooseMonth)
    TextView chooseMonth;
    @BindView(R.id.chooseYear)
    TextView chooseYear;

    private boolean isShow = false;
    /**
     * Set to true just before an order request starts. It is cleared only in that request's
     * success or error callback, so any tap that arrives in between is ignored.
     */
    private boolean isPaying = false;
    /**
     * Both ids are filled by getCouponId from the experience-VIP check and stay null until that
     * response arrives. A later response that lacks a type leaves the earlier id for that type
     * unchanged.
     */
    private String monthVipId;
    private String yearVipId;

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        // Registered as sticky, so a toggle event posted before this fragment finished its layout
        // is still delivered to onEventMainThread.
        EventBusUtil.registerSticky(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }

    @OnClick({R.id.chooseMonth, R.id.chooseYear})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.chooseYear:
                // Ignores the tap while an earlier order request is still pending.
                if(isPaying) {
                    return;
                }

                isPaying = true;
                payVipCoupon(yearVipId);
                // Sent as soon as the request starts, without waiting for the order result.
                ToggleAdEvent.sendDone();
                break;
            case R.id.chooseMonth:
                if(isPaying) {
                    return;
                }

                isPaying = true;
                payVipCoupon(monthVipId);
                ToggleAdEvent.sendDone();
                break;
        }
    }



    private void payVipCoupon(String vipId) {
        SimpleApiCallback callback = new SimpleApiCallback() {
            @Override
            public void onApiStart(String tag) {
                super.onApiStart(tag);
                // The wait dialog shown here is hidden in both the success and the error callback.
                _activity.showWaitDialog("处理中...");
            }

            @Override
            public void onApiSuccess(Result result, String tag) {
                super.onApiSuccess(result, tag);
                _activity.hideWaitDialog();
                // Cleared before the result is checked, so a rejected order also lets the user tap
                // again.
                isPaying = false;

                if (result.isOK()) {
                    CreateVipOrder res = (CreateVipOrder) result;
                    // An order without a create time leads to nothing further: no cashier desk and
                    // no error handling.
                    if(!TextUtils.isEmpty(res.getContent().getCreateTime())) {
                        // The coupon id is passed as null, so the cashier desk gets the order and
                        // product id with no coupon attached.
                        VipPayDataWrapper dataWrapper = VipPayDataWrapper.getBuilder().setOrder(res).setId(vipId).setCouponId(null).build();
                        UIHelper.showCashierDesk(_activity, dataWrapper);
                    }
                } else {
                    ac.handleErrorCode(_activity, result.status, result.msg);
                }
            }

            @Override
            protected void onApiError(String tag) {
                super.onApiError(tag);
                _activity.hideWaitDialog();
                isPaying = false;
            }
        };

        // The order is created for the logged-in user's id and the chosen product id; the callback
        // above handles each stage of the request.
        ApiClient.getApi().createVipOrder(callback, AuthHelper.getInstance().getUserId(), vipId);
    }

    private void getCouponId() {
        ApiCallbackAdapter callback = new ApiCallbackAdapter() {
            @Override
            public void onApiStart(String tag) {
                super.onApiStart(tag);
                _activity.showWaitDialog();
            }

            @Override
            public void onApiSuccess(Result result, String tag) {
                super.onApiSuccess(result, tag);
                _activity.hideWaitDialog();

                // A null result only hides the dialog; nothing else happens.
                if(result == null)
                    return;

                if (result.isOK()) {
                    ExperienceVip experienceVip = (ExperienceVip) result;

                    if(experienceVip != null && experienceVip.getContent() != null && experienceVip.getContent().getVips() != null && experienceVip.getContent().getVips().size() > 0) {
                        ExperienceVip.Vip vip;
                        for(int i = 0; i < experienceVip.getContent().getVips().size(); i++) {
                            vip = experienceVip.getContent().getVips().get(i);
                            // The year rule is checked first, so a type that both rules accept is
                            // stored only as the year id. Types matching neither rule are skipped.
                            if(CouponConfig.create().isRecommendPayYearVip(vip.getType())) {
                                yearVipId = vip.getId();
                            } else if(CouponConfig.create().isRecommendPayMonthVip(vip.getType())) {
                                monthVipId = vip.getId();
                            }
                        }
                        // If either id is still empty after the loop, the toggle event is sent
                        // with false. This fragment's own handler ignores false, so no new lookup
                        // starts.
                        if(TextUtils.isEmpty(yearVipId) || TextUtils.isEmpty(monthVipId)) {
                            ToggleExperienceVipExpireTipEvent.send(false);
                        }
                    }
                } else {
                    ac.handleErrorCode(_activity, result.status, result.msg);
                }
            }

            @Override
            protected void onApiError(String tag) {
                super.onApiError(tag);
                _activity.hideWaitDialog();
            }
        };
        ApiClient.getApi().checkExperienceVip(callback, AuthHelper.getInstance().getUserId());
    }

    public void onEventMainThread(ToggleExperienceVipExpireTipEvent event) {
        // Only events with show set to true start the lookup; null events and false events are
        // ignored.
        if (event != null && event.isShow()) {
            getCouponId();
        }
    }

    @Override
    public int onLayoutId() {
        return R.layout.frag_view_experience_vip_expire_tip;
    }
}
