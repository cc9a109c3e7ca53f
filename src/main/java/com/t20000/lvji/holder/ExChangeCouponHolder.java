/*
 * Shows an overlay where the user spends golden beans on one coupon, driven by
 * ToggleExChangeCouponHolderEvent. While attached to a window the holder is registered on the
 * event bus. An event whose class name equals this holder's className either loads the wrapper,
 * bean balance and coupon and fades the overlay in, or fades it out. The exchange button posts the
 * coupon id, description, title and current user id to the API. On success it shows a toast,
 * broadcasts ExChangeSuccessEvent and sends a hide event for this same className.
 */
package com.t20000.lvji.holder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.adapter.ApiCallbackAdapter;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.bean.GoldenPeaShopGoodList;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.bean.wrapper.GoldenPeaShopCouponWrapper;
import com.t20000.lvji.event.ExChangeSuccessEvent;
import com.t20000.lvji.event.ToggleExChangeCouponHolderEvent;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.Func;
import com.t20000.lvji.util.ImageDisplayUtil;

/**兑换优惠券*/


public class ExChangeCouponHolder extends BaseHolder {

    /**
     * Routing key: only toggle events with an equal, non-empty class name are handled, so several
     * holders can share one event type. It is also the key sent with the close and post-exchange
     * hide events.
     */
    private String className;
    /**
     * Set to true before the API call and cleared in both the success and error callbacks; while
     * it is true, exchange() returns at once, so a repeat tap during a pending request is ignored.
     */
    private boolean isExchangeing = false;
    /**
     * Replaced on every show event; render() reads its picture name for the icon URL.
     */
    private GoldenPeaShopCouponWrapper wrapper;
    @BindView(R.id.dim)
    View dim;
    @BindView(R.id.contentLayout)
    RelativeLayout contentLayout;
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.count)
    TextView count;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.peaCount)
    TextView peaCount;
    @BindView(R.id.remainPeaCount)
    TextView remainPeaCount;
    @BindView(R.id.exchange)
    TextView exchange;
    @BindView(R.id.close)
    ImageView close;
    /**
     * Kept as a string and only turned into a number with Func.toInt inside render().
     */
    private String haveBeans;  //已有金豆

    /**
     * Cast from the wrapper's getObject() on each show event; render() and exchange() dereference
     * it, so both rely on a show event having arrived first.
     */
    private GoldenPeaShopGoodList.CouponExchange coupon;  //优惠券信息实体


    @OnClick({R.id.exchange, R.id.close, R.id.dim})
    public void onClick(View v) {
        switch (v.getId()) {
            // A backdrop tap does nothing, but having a click listener makes the view clickable,
            // so the tap stops here and does not reach views behind the overlay.
            case R.id.dim:
                break;
            case R.id.exchange:
                exchange();
                break;
            case R.id.close:
                // Hiding goes through the event bus rather than calling hide() directly, so every
                // registered holder sharing this className receives it.
                ToggleExChangeCouponHolderEvent.send(false,className);
                break;
        }
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        super.onViewAttachedToWindow(v);
        // Registering only while attached means a holder that is not on screen never receives
        // toggle events.
        EventBusUtil.registerSticky(this);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        super.onViewDetachedFromWindow(v);
        // Paired with the registration above; without it the bus would keep delivering events to a
        // detached holder.
        EventBusUtil.unregister(this);
    }

    public ExChangeCouponHolder(Context context,ViewGroup parent,String className) {
        super(context, parent);
        this.className = className;
    }

    @Override
    public int onLayoutId() {
        return R.layout.view_exchange_coupon;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    /**
     * Both layers are reset to alpha 0 and the root made visible inside onAnimationStart, so the
     * fade always begins from transparent even if a previous hide left other values. The content
     * layout fades to 1 alongside the dim, over 200 ms.
     */
    private void show() {

        AnimatorListenerAdapter listener = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
                dim.setAlpha(0);
                contentLayout.setAlpha(0);
                getRoot().setVisibility(View.VISIBLE);
            }
        };

        //动画兼容处理，19是 KITKAT 的api版本号
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            dim.animate().alpha(1);
            dim.animate().setDuration(200).setInterpolator(new AccelerateDecelerateInterpolator()).setListener(listener).alpha(1);
        } else {
            // Below KITKAT the dim fade runs through an ObjectAnimator over 300 ms instead of the
            // view's animate() builder; the same start listener is attached.
            ObjectAnimator dim_anim = ObjectAnimator.ofFloat(dim, View.ALPHA, 0, 1).setDuration(300);
            dim_anim.addListener(listener);
            dim_anim.start();
        }
        contentLayout.animate().setDuration(200).setInterpolator(new AccelerateDecelerateInterpolator()).alpha(1);

    }

    /**
     * The root is set GONE only when the dim fade ends, so the overlay still catches touches
     * during the 200 ms fade-out (300 ms below KITKAT).
     */
    private void hide() {
        AnimatorListenerAdapter listener = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                getRoot().setVisibility(View.GONE);
            }
        };

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            dim.animate().setDuration(200).setInterpolator(new AccelerateDecelerateInterpolator()).setListener(listener).alpha(0);
        } else {
            ObjectAnimator dim_anim = ObjectAnimator.ofFloat(dim, View.ALPHA, 1, 0).setDuration(300);
            dim_anim.addListener(listener);
            dim_anim.start();
        }
        contentLayout.animate().setDuration(200).setInterpolator(new AccelerateDecelerateInterpolator()).alpha(0);

    }
    /**
     * Remaining beans are the balance minus the coupon cost, both parsed with Func.toInt. For
     * example, haveBeans "500" and bean count "120" display "兑换后，您剩余380颗金豆".
     */
    private void render(){
        ImageDisplayUtil.displayCircleAvatar(_activity, ApiClient.getFileUrl(wrapper.getPicName()), icon);
        title.setText(coupon.getTitle());
        count.setText(coupon.getBeanCount());
        price.setText(coupon.getPrice() + "元");
        peaCount.setText(coupon.getBeanCount()+"颗");
        remainPeaCount.setText("兑换后，您剩余" + (Func.toInt(haveBeans) - Func.toInt(coupon.getBeanCount())) + "颗金豆");

    }


    /**
     * The wait dialog is shown in onApiStart and hidden in both completion callbacks, which also
     * release the isExchangeing guard.
     */
    private void exchange() {
        if (isExchangeing) return;
        isExchangeing = true;

        ApiClient.getApi().exchangeCoupon(new ApiCallbackAdapter() {
            @Override
            public void onApiStart(String url) {
                super.onApiStart(url);
                _activity.showWaitDialog();
            }

            @Override
            public void onApiSuccess(Result result, String url) {
                super.onApiSuccess(result, url);
                isExchangeing = false;
                _activity.hideWaitDialog();
                if (result.isOK()) {
                    AppContext.showToast(R.string.tip_exchange_coupon_success);
                    ExChangeSuccessEvent.send();
                    // After a successful exchange the holder closes itself by the same event path
                    // the close button uses.
                    ToggleExChangeCouponHolderEvent.send(false,className);
                }else{
                    // A non-OK result leaves the overlay open and passes its status and message to
                    // ac.handleErrorCode.
                    ac.handleErrorCode(_activity, result.status, result.msg);
                }
            }

            @Override
            protected void onApiError(String url) {
                super.onApiError(url);
                isExchangeing = false;
                _activity.hideWaitDialog();
            }
        }, coupon.getId(), coupon.getDescription(),coupon.getTitle(), AuthHelper.getInstance().getUserId());
    }

    /**
     * Events that are null, have an empty class name, or carry another holder's class name are
     * ignored. A show event stores state before render() and show(), because render() reads those
     * fields.
     */
    public void onEventMainThread(ToggleExChangeCouponHolderEvent event) {
        if(event!=null
                &&!TextUtils.isEmpty(event.getClassName())
                &&event.getClassName().equals(className)){
            if (event.isShow()) {
                wrapper = event.getWrapper();
                haveBeans = event.getWrapper().getHaveBeans();
                coupon = (GoldenPeaShopGoodList.CouponExchange) event.getWrapper().getObject();
                render();
                show();
            } else {
                hide();
            }
        }
    }

}
