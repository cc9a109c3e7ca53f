/*
 * Shows a full-screen overlay announcing a successful VIP exchange, driven entirely by
 * ToggleExChangeVipSuccessHolderEvent. While the view is attached, the holder is registered in
 * sticky mode, so a toggle event posted just before attachment still reaches onEventMainThread. A
 * show event fills the title and remaining-days text from the event's payload and fades the dim
 * background and content in. A hide event fades them out and sets the root GONE when the dim fade
 * ends. The buttons never call hide() directly; they post a hide event, so every visibility change
 * goes through the event handler.
 */
package com.t20000.lvji.holder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.R;
import com.t20000.lvji.bean.ExchangeVip;
import com.t20000.lvji.bean.GoldenPeaShopGoodList;
import com.t20000.lvji.event.ToggleExChangeVipSuccessHolderEvent;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.UIHelper;

public class ExChangeVipSuccessHolder extends BaseHolder {

    @BindView(R.id.dim)
    View dim;
    @BindView(R.id.contentLayout)
    RelativeLayout contentLayout;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.vipDayCount)
    TextView vipDayCount;

    public ExChangeVipSuccessHolder(Context context) {
        super(context);
    }

    public ExChangeVipSuccessHolder(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        super.onViewAttachedToWindow(v);
        // Sticky registration lets an event that was posted before this view entered the window
        // still open the overlay.
        EventBusUtil.registerSticky(this);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        super.onViewDetachedFromWindow(v);
        // Unregistering on detach stops onEventMainThread from writing to views that are no longer
        // shown.
        EventBusUtil.unregister(this);
    }

    // Clicks on dim and contentLayout are consumed without action
    @OnClick({R.id.dim, R.id.contentLayout, R.id.backToHome, R.id.close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backToHome:
                // After opening the main screen, the same hide event as the close button is sent,
                // so the overlay does not stay visible on return.
                UIHelper.showMain(_activity);
                ToggleExChangeVipSuccessHolderEvent.getEvent().send(false);
                break;
            case R.id.close:
                ToggleExChangeVipSuccessHolderEvent.getEvent().send(false);
                break;
        }
    }

    /**
     * A show event must carry a non-null vip and vipExchange, because both are dereferenced here.
     * A hide event only needs isShow() to be false.
     */
    public void onEventMainThread(ToggleExChangeVipSuccessHolderEvent event) {
        if (event.isShow()) {
            ExchangeVip exchangeVip = event.getVip();
            GoldenPeaShopGoodList.VipExchange vipExchange = event.getVipExchange();
            // The type codes "1", "2" and "3" each select a period label for the title. Any other
            // code leaves the label empty, so the title is built without one.
            String type = "";
            if ("1".equals(vipExchange.getType())) {
                type = "年度";
            } else if ("2".equals(vipExchange.getType())) {
                type = "月度";
            } else if ("3".equals(vipExchange.getType())) {
                type = "1天";
            }
            title.setText("恭喜您兑换" + type + "VIP会员成功");
            // The remaining time is the total VIP day count from the exchange result's content,
            // suffixed with the day unit.
            vipDayCount.setText("剩余VIP时长：" + exchangeVip.getContent().getTotalVipDays() + "天");
            show();
        } else {
            hide();
        }
    }

    private void show() {
        // The alphas are reset and the root made visible only when the dim animation starts, so
        // the overlay fades in from transparent instead of appearing at its old opacity.
        AnimatorListenerAdapter animatorListener = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                dim.setAlpha(0);
                contentLayout.setAlpha(0);
                getRoot().setVisibility(View.VISIBLE);
            }
        };
        // On KITKAT and later, the dim fades through its view property animator over 200 ms; older
        // versions use an ObjectAnimator of 300 ms. In both cases the listener is attached only to
        // the dim's animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            dim.animate().alpha(1);
            dim.animate().setDuration(200).setInterpolator(new AccelerateDecelerateInterpolator()).setListener(animatorListener).alpha(1);
        } else {
            ObjectAnimator animator = ObjectAnimator.ofFloat(dim, View.ALPHA, 0, 1).setDuration(300);
            animator.addListener(animatorListener);
            animator.start();
        }
        // The content fade has no listener of its own and relies on the dim's start callback to
        // make the root visible.
        contentLayout.animate().setDuration(200).setInterpolator(new AccelerateDecelerateInterpolator()).alpha(1);

    }

    private void hide() {
        // The root goes GONE only after the dim has finished fading, so the fade-out stays visible
        // until it ends.
        AnimatorListenerAdapter animatorListener = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                getRoot().setVisibility(View.GONE);
            }
        };
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            dim.animate().setDuration(200).setInterpolator(new AccelerateDecelerateInterpolator()).setListener(animatorListener).alpha(0);
        } else {
            ObjectAnimator animator = ObjectAnimator.ofFloat(dim, View.ALPHA, 1, 0).setDuration(300);
            animator.addListener(animatorListener);
            animator.start();
        }
        // The content fades to 0 over 200 ms alongside the dim, with no listener of its own.
        contentLayout.animate().setDuration(200).setInterpolator(new AccelerateDecelerateInterpolator()).alpha(0);
    }

    @Override
    public int onLayoutId() {
        return R.layout.view_exchange_vip_success;
    }
}
