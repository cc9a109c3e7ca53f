/*
 * Shows a dimmed dialog offering a month or a year VIP purchase when an experience VIP has
 * expired. It is driven by ToggleExperienceVipExpireTipEvent messages tagged with this holder's
 * className. A show event first calls checkExperienceVip, and the dialog fades in only when the
 * response yields both a year and a month VIP id. A hide event fades it out. Tapping a plan calls
 * createVipOrder with that plan's id and immediately posts a hide event, while the order response
 * later opens the cashier desk. The holder only listens for events while its view is attached.
 */
package com.t20000.lvji.holder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.R;
import com.t20000.lvji.adapter.ApiCallbackAdapter;
import com.t20000.lvji.adapter.SimpleApiCallback;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.bean.CreateVipOrder;
import com.t20000.lvji.bean.ExperienceVip;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.config.common.CouponConfig;
import com.t20000.lvji.event.ToggleExperienceVipExpireTipEvent;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.wrapper.VipPayDataWrapper;

public class ExperienceVipExpireTipHolder extends BaseHolder {

    @BindView(R.id.dim)
    ImageView dim;
    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.topBg)
    ImageView topBg;
    @BindView(R.id.chooseMonth)
    TextView chooseMonth;
    @BindView(R.id.chooseYear)
    TextView chooseYear;
    @BindView(R.id.contentLayout)
    LinearLayout contentLayout;
    
    /**
     * Tag compared with each event's className; when it is null or empty, every toggle event is
     * ignored.
     */
    private String className;
    
    /**
     * Plan ids filled by getCouponId and passed to payVipCoupon. They keep their values across
     * calls, so a later response that lacks one type still leaves the earlier id in place.
     */
    private String monthVipId;
    private String yearVipId;
    
    /**
     * Guards show and hide so repeated events don't restart a fade. It is flipped as soon as a
     * fade is requested, not when the animation ends.
     */
    private boolean isShow = false;

    /**
     * Set when a plan is tapped and cleared only in the order callbacks, so any tap between the
     * request and its response is dropped.
     */
    private boolean isPaying = false;

    public ExperienceVipExpireTipHolder(Context context, ViewGroup parentView, String className) {
        super(context, parentView);
        this.className = className;
    }


    @Override
    public void onViewAttachedToWindow(View v) {
        super.onViewAttachedToWindow(v);
        // Paired with unregister in the detach callback, so toggle events reach the holder only
        // while its view is in a window.
        EventBusUtil.register(this);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        super.onViewDetachedFromWindow(v);
        EventBusUtil.unregister(this);
    }

    @Override
    public int onLayoutId() {
        return R.layout.view_experience_vip_expire_tip;
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        // Passes 4dp, converted to pixels and truncated to int, for both corner arguments of the
        // header image.
        ImageDisplayUtil.displayCornerResourceWithTop(_activity, R.mipmap.bg_experience_vip_tip_top, topBg, (int)TDevice.dpToPixel(4), (int)TDevice.dpToPixel(4));

    }

    /**
     * dim is bound but matches no case, so tapping the backdrop does nothing. contentLayout has an
     * empty case, so taps on the card do nothing either.
     */
    @OnClick({R.id.dim, R.id.close, R.id.contentLayout, R.id.chooseMonth, R.id.chooseYear})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.close:
                ToggleExperienceVipExpireTipEvent.send(false, className);
                break;
            case R.id.contentLayout:
                break;
            case R.id.chooseMonth:
                // A second tap on either plan before the order response arrives returns here
                // without sending another order.
                if(isPaying){
                    return;
                }
                isPaying = true;
                // This only starts the request. The hide event below is sent right away, while the
                // wait dialog and the cashier desk come from the callback later.
                payVipCoupon(monthVipId);
                // 点击弹出支付选择界面后，关闭当前界面
                ToggleExperienceVipExpireTipEvent.send(false, className);
                break;
            case R.id.chooseYear:
                if(isPaying){
                    return;
                }
                isPaying = true;
                payVipCoupon(yearVipId);
                // 点击弹出支付选择界面后，关闭当前界面
                ToggleExperienceVipExpireTipEvent.send(false, className);
                break;
        }
    }

    /**
     * Creates an order for the given VIP id and the current user. On an OK result with a non-empty
     * createTime, it opens the cashier desk with the order, the id and a null coupon id. Non-OK
     * results go to the error-code handler. Both the success and error paths hide the wait dialog
     * and clear isPaying.
     */
    private void payVipCoupon(String id){
        ApiClient.getApi().createVipOrder(new SimpleApiCallback() {

            @Override
            public void onApiStart(String tag) {
                super.onApiStart(tag);
                _activity.showWaitDialog("处理中...");
            }

            @Override
            public void onApiSuccess(Result result, String tag) {
                super.onApiSuccess(result, tag);
                _activity.hideWaitDialog();
                // 处理中状态，防止连续点击下单  在收到CreateVipOrder返回数据时，设置为false
                isPaying = false;
                if(result.isOK()){
                    CreateVipOrder data = (CreateVipOrder) result;
                    // An OK order without createTime opens nothing and shows no error.
                    if(!TextUtils.isEmpty(data.getContent().getCreateTime())){
                        VipPayDataWrapper wrapper = VipPayDataWrapper.getBuilder().setOrder(data).setId(id).setCouponId(null).build();
                        UIHelper.showCashierDesk(_activity, wrapper);
                    }
                }else {
                    ac.handleErrorCode(_activity, result.status, result.msg);
                }
            }

            @Override
            protected void onApiError(String tag) {
                super.onApiError(tag);
                _activity.hideWaitDialog();
                isPaying = false;
            }

        }, AuthHelper.getInstance().getUserId(), id);
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public boolean isShow() {
        return isShow;
    }

    /**
     * Fades in the dim view and the card together. The root becomes VISIBLE in the dim animator's
     * start callback, after both alphas are reset to 0, so the fade begins from transparent.
     */
    private void show(){
        if(isShow){
            return;
        }
        isShow = true;
        AnimatorListenerAdapter listener = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                dim.setAlpha(0);
                contentLayout.setAlpha(0f);
                getRoot().setVisibility(View.VISIBLE);
            }
        };
        // On KITKAT and above, the dim view's ViewPropertyAnimator runs for 200 ms; below that, an
        // ObjectAnimator on ALPHA runs for 300 ms from 0 to 1.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            dim.animate()
                    .setDuration(200)
                    .setInterpolator(new AccelerateDecelerateInterpolator())
                    .setListener(listener)
                    .alpha(1.0f);
        } else {
            ObjectAnimator animator = ObjectAnimator.ofFloat(dim, View.ALPHA, 0, 1.0f);
            animator.setDuration(300);
            animator.addListener(listener);
            animator.start();
        }
        
        // The card's fade has no listener; the card only becomes visible because the dim listener
        // makes the root VISIBLE.
        contentLayout.animate()
                .setDuration(200)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .alpha(1.0f);
    }
    
    /**
     * Mirror of show: both views fade to 0, and the root is set GONE only in the dim animator's
     * end callback, so it stays laid out while fading.
     */
    private void hide(){
        if(!isShow){
            return;
        }
        isShow = false;

        AnimatorListenerAdapter listener = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                getRoot().setVisibility(View.GONE);
            }
        };
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            dim.animate().alpha(0.0f);
            // setListener replaces the start listener that show installed on this animator, so
            // only the end listener fires here.
            dim.animate()
                    .setDuration(200)
                    .setListener(listener)
                    .setInterpolator(new AccelerateDecelerateInterpolator())
                    .alpha(0.0f);
        } else {
            ValueAnimator animator = ObjectAnimator.ofFloat(dim, View.ALPHA, 1.0f, 0.0f);
            animator.setDuration(300);
            animator.addListener(listener);
            animator.start();
        }
        
        contentLayout.animate().setDuration(200)
                .setDuration(200)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .alpha(0.0f);
    }
    
    /**
     * Asks checkExperienceVip for the user's VIP plans and picks ids by type. For each entry, a
     * type that CouponConfig marks as the recommended year plan sets yearVipId; otherwise a
     * recommended month type sets monthVipId; later entries overwrite earlier ones. For example,
     * types [year, month] fill both ids and show the dialog, whereas [month] alone on a first call
     * leaves yearVipId null and nothing appears.
     */
    private void getCouponId(){
        ApiClient.getApi().checkExperienceVip(new ApiCallbackAdapter(){
            @Override
            public void onApiStart(String tag) {
                super.onApiStart(tag);
                _activity.showWaitDialog();
            }

            @Override
            public void onApiSuccess(Result result, String tag) {
                super.onApiSuccess(result, tag);
                _activity.hideWaitDialog();
                // A null result only closes the wait dialog.
                if(result == null){
                    return;
                }else {
                    if(result.isOK()){
                        ExperienceVip experienceVip = (ExperienceVip) result;
                        if(experienceVip != null && experienceVip.getContent() != null 
                                && experienceVip.getContent().getVips() != null && experienceVip.getContent().getVips().size() > 0){
                            for (int i = 0; i < experienceVip.getContent().getVips().size(); i++) {
                                ExperienceVip.Vip vip = experienceVip.getContent().getVips().get(i);
                                if(CouponConfig.create().isRecommendPayYearVip(vip.getType())){
                                    yearVipId = vip.getId();
                                }else if(CouponConfig.create().isRecommendPayMonthVip(vip.getType())){
                                    monthVipId = vip.getId();
                                }
                            }

                            // Both ids must be non-empty; otherwise the dialog stays hidden and no
                            // message is shown.
                            if(!(TextUtils.isEmpty(yearVipId) || TextUtils.isEmpty(monthVipId))){
                                show();
                            }

                        }
                    }else {
                        ac.handleErrorCode(_activity, result.status, result.msg);
                    }
                }

            }

            @Override
            protected void onApiError(String tag) {
                super.onApiError(tag);
                _activity.hideWaitDialog();
            }
        }, AuthHelper.getInstance().getUserId());
    }

    /**
     * Events whose className is empty or differs from this holder's are dropped, so several
     * holders can share the event type. A show event triggers the network check, while a hide
     * event fades out directly.
     */
    public void onEventMainThread(ToggleExperienceVipExpireTipEvent event){
        if(event == null || TextUtils.isEmpty(className) || TextUtils.isEmpty(event.getClassName()) || !className.equals(event.getClassName())){
            return;
        }
        if(event.isShow()){
            getCouponId();
        }else {
            hide();
        }
    }

 

}
