/*
 * Shows an overlay where the user picks how many VIP units to buy with golden beans, then submits
 * the exchange. A ToggleExChangeVipHolderEvent with show set copies the wrapper, VipExchange item,
 * bean balance, per-unit bean cost and per-unit day count into fields; render() fills the views
 * and show() fades the overlay in. A hide event fades it out. Plus and minus keep exchangeCount
 * between 1 and 99 and within the balance, re-rendering each time. On a successful exchange it
 * updates VIP state, hides itself and raises the success overlay with the server result.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.adapter.ApiCallbackAdapter;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.bean.ExchangeVip;
import com.t20000.lvji.bean.GoldenPeaShopGoodList;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.bean.wrapper.GoldenPeaShopWrapper;
import com.t20000.lvji.event.ExChangeSuccessEvent;
import com.t20000.lvji.event.ToggleExChangeVipHolderEvent;
import com.t20000.lvji.event.ToggleExChangeVipSuccessHolderEvent;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.Func;
import com.t20000.lvji.util.ImageDisplayUtil;

/**兑换会员*/


public class ExChangeVipHolder extends BaseHolder{


    /**
     * Multiplies the per-unit day and bean values in render(), and is sent to the API as a string.
     */
    private int exchangeCount = 1;//兑换会员数量，默认为1,
    /**
     * Day count of one unit, parsed from vipExchange on each show event and sent to the API as the
     * per-unit value.
     */
    private int exchangeDayCount;//一个会员，相当于多少天的
    /**
     * Bean cost of one unit; the plus check and the remaining-bean line both multiply it by
     * exchangeCount.
     */
    private int needBeanCount;//需要多少个金豆
    /**
     * Sent back unchanged with every hide event and reused as the source of the item and the
     * balance.
     */
    private GoldenPeaShopWrapper bean;
    /**
     * Parsed from the wrapper's string with Func.toInt on each show event.
     */
    private int hasPeaCount;  //已有金豆
    private GoldenPeaShopGoodList.VipExchange vipExchange;//填充的数据

    public ExChangeVipHolder(Context context) {
        super(context);
    }

    public ExChangeVipHolder(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @BindView(R.id.dim)
    View dim;

    @BindView(R.id.contentLayout)
    RelativeLayout contentLayout;

    @BindView(R.id.icon)
    ImageView vipIcon;

    @OnClick({R.id.plus,
            R.id.minus,
            R.id.exchange,
            R.id.close,
            R.id.dim})
    public void onClick(View v) {
        switch (v.getId()) {
            // A backdrop tap does nothing, but the listener makes the view clickable, so the tap
            // does not pass through to the screen below.
            case R.id.dim:
                break;
            case R.id.exchange:
                exchangeVip(v);//会员兑换
                break;
            case R.id.plus:
                // The balance is checked before the 99 cap. For example, with 250 beans, a cost of
                // 100 and a count of 2, (2+1)*100 = 300 > 250, so the toast shows and the count
                // stays 2.
                if ((exchangeCount + 1) * needBeanCount > hasPeaCount) {
                    AppContext.showToast(R.string.tip_bean_not_enough);
                    return;
                } else if (exchangeCount + 1 > 99) {
                    // The limit toast is built by formatting the string resource with 99, the same
                    // bound tested above.
                    AppContext.showToast(String.format(AppContext.string(R.string.tip_max_exchange_count), Integer.valueOf(99)));
                    return;
                }
                exchangeCount++;
                render();
                break;
            case R.id.minus:
                // Stepping down from 1 is refused, so the count never drops below 1.
                if ((exchangeCount - 1) <= 0) return;
                exchangeCount--;
                render();
                break;
            case R.id.close:
                // Closing goes through the event bus with the current wrapper, so every registered
                // instance receives the hide.
                ToggleExChangeVipHolderEvent.getEvent().send(false,bean);
                break;
        }
    }


    /**
     * The tapped button is made unclickable in onApiStart and clickable again in both completion
     * callbacks. The API receives the per-unit day count and the unit count as strings, so 30 days
     * times 3 units sends "30" and "3".
     */
    private void exchangeVip(View v) {

        ApiClient.getApi().exchangeVip(new ApiCallbackAdapter() {
            @Override
            public void onApiStart(String url) {
                super.onApiStart(url);
                v.setClickable(false);
                _activity.showWaitDialog();
            }

            @Override
            public void onApiSuccess(Result result, String url) {
                super.onApiSuccess(result, url);
                v.setClickable(true);
                _activity.hideWaitDialog();
                if (result.isOK()) {
                    // The cast relies on this API call delivering an ExchangeVip instance as its
                    // result.
                    ExchangeVip vip= (ExchangeVip)result;
                    ExChangeSuccessEvent.send();
                    // The user's VIP total days and end day are taken from the response, not
                    // computed from the local counts.
                    ac.getManagerFactory().getUserInfoManager().becomeVip(vip.getContent().getTotalVipDays(),vip.getContent().getTotalVipEndDay());
                    ToggleExChangeVipHolderEvent.getEvent().send(false,bean);
                    // This overlay is hidden first, then the success overlay is shown with the
                    // item and the server result.
                    ToggleExChangeVipSuccessHolderEvent.getEvent().send(true,vipExchange,vip);
                }else{
                    ac.handleErrorCode(_activity, result.status, result.msg);
                }
            }

            @Override
            protected void onApiError(String url) {
                super.onApiError(url);
                v.setClickable(true);
                _activity.hideWaitDialog();
            }
        },exchangeDayCount+"",exchangeCount+"",vipExchange.getTitle(),vipExchange.getType(), AuthHelper.getInstance().getUserId(),vipExchange.getId());
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        super.onViewAttachedToWindow(v);
        // Registration lasts only while the view is attached, so detached instances receive no
        // toggle events.
        EventBusUtil.registerSticky(this);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        super.onViewDetachedFromWindow(v);
        // Pairs with the registration above so the bus does not keep delivering to a detached
        // holder.
        EventBusUtil.unregister(this);
    }

    /**
     * Unlike the coupon holder there is no class-name filter, so every registered instance reacts
     * to every event. A show event reads all numeric fields before render() uses them.
     */
    public void onEventMainThread(ToggleExChangeVipHolderEvent event) {
        if (event.isShow()) {
            bean = event.getBean();
            vipExchange = (GoldenPeaShopGoodList.VipExchange) bean.getObject();
            hasPeaCount = Func.toInt(bean.getHasPeaCount());
            needBeanCount = Func.toInt(vipExchange.getBeanCount());
            exchangeDayCount = Func.toInt(vipExchange.getDayCount());
            render();
            show();
        } else {
            hide();
        }
    }

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.desc)
    TextView desc;
    @BindView(R.id.dayCount)
    TextView dayCount;
    @BindView(R.id.peaCount)
    TextView peaCount;  //金豆
    @BindView(R.id.count)
    TextView count;   //个数
    @BindView(R.id.remainPeaCount)
    TextView remainPeaCount;

    /**
     * All amounts are recomputed from exchangeCount. For example, a count of 3, day count 30, cost
     * 120 and balance 500 show "90天", "360颗", "3" and a remaining 140 beans.
     */
    private void render() {
        ImageDisplayUtil.displayCircleAvatar(_activity, ApiClient.getFileUrl(vipExchange.getPicName()), vipIcon);
        title.setText(vipExchange.getTitle());
        desc.setText(vipExchange.getBeanCount() + "颗金豆");

        dayCount.setText(exchangeCount * Func.toInt(vipExchange.getDayCount()) + "天");
        peaCount.setText(exchangeCount * Func.toInt(vipExchange.getBeanCount()) + "颗" );
        count.setText(exchangeCount + "");

        remainPeaCount.setText("兑换后，您剩余" + (hasPeaCount - needBeanCount * exchangeCount) + "颗金豆");
    }

    /**
     * The start listener resets both layers to alpha 0 and makes the root visible, so each fade-in
     * starts from transparent.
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
            ObjectAnimator dim_anim = ObjectAnimator.ofFloat(dim, View.ALPHA, 0, 1).setDuration(300);
            dim_anim.addListener(listener);
            dim_anim.start();
        }
        contentLayout.animate().setDuration(200).setInterpolator(new AccelerateDecelerateInterpolator()).alpha(1);

    }

    /**
     * The root becomes GONE only after the dim fade ends, so the overlay keeps catching touches
     * while it fades.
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

    @Override
    public int onLayoutId() {
        return R.layout.view_exchange_vip;
    }
}
