/*
 * Shows a pending VIP order for payment with a 30-minute countdown from the order's creation time,
 * lets the user pick a pay channel and a coupon, and passes the charge returned by payVipOrder to
 * Pingpp.createPayment. onLayoutBefore reads the order from a VipPayDataWrapper extra.
 * onLayoutAfter then renders it, starts a one-second Handler loop that sets isOverdue once time
 * runs out, and fetches the usable coupons. Coupon choices come back as ChooseCouponEvent through
 * the event bus registered in onCreate, and they update the couponId that the pay request sends.
 * The payment outcome arrives in onActivityResult, where success marks the user as VIP and closes
 * the purchase screens.
 */
package com.t20000.lvji.ui.common;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pingplusplus.android.Pingpp;
import com.t20000.lvji.AppContext;
import com.t20000.lvji.AppManager;
import com.t20000.lvji.R;
import com.t20000.lvji.adapter.ApiCallbackAdapter;
import com.t20000.lvji.adapter.SimpleApiCallback;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseActivity;
import com.t20000.lvji.base.util.LogUtil;
import com.t20000.lvji.bean.CreateVipOrder;
import com.t20000.lvji.bean.OrderCouponList;
import com.t20000.lvji.bean.PayVipOrder;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.callback.CheckCouponEnableCallBack;
import com.t20000.lvji.config.common.CouponConfig;
import com.t20000.lvji.event.ChooseCouponEvent;
import com.t20000.lvji.event.RefreshOrderListEvent;
import com.t20000.lvji.ui.pay.PrePayInfoActivity;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.Func;
import com.t20000.lvji.util.StatServiceUtil;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.widget.ConfirmDialog;
import com.t20000.lvji.widget.TopBarView;
import com.t20000.lvji.wrapper.VipPayDataWrapper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class CashierDeskActivity extends BaseActivity {

    /**
     * Callers must always supply this Serializable extra, because onLayoutBefore reads the order
     * from it straight away.
     */
    public static final String BUNDLE_KEY_VIP_PAY_DATA_WRAPPER = "vipPayDataWrapper";
    @BindView(R.ViewIds.topBar)
    TopBarView topBar;
    @BindView(R.ViewIds.countDown)
    TextView countDown;
    @BindView(R.ViewIds.name)
    TextView name;
    @BindView(R.ViewIds.time)
    TextView time;
    @BindView(R.ViewIds.price)
    TextView price;
    @BindView(R.ViewIds.weixinPay)
    LinearLayout weixinPay;
    @BindView(R.ViewIds.aliPay)
    LinearLayout aliPay;
    @BindView(R.ViewIds.payNow)
    TextView payNow;
    @BindView(R.ViewIds.weixinPayCheck)
    ImageView weixinPayCheck;
    @BindView(R.ViewIds.aliPayCheck)
    ImageView aliPayCheck;
    @BindView(R.ViewIds.couponTip)
    TextView couponTip;
    @BindView(R.ViewIds.chooseCouponLayout)
    LinearLayout chooseCouponLayout;
    @BindView(R.ViewIds.new_price)
    TextView newPrice;

    /**
     * handler and runnable are created together in onLayoutAfter and drive the once-per-second
     * countdown tick.
     */
    private Handler handler;
    private Runnable runnable;
    /**
     * Milliseconds left before the order lapses, recomputed on every renderCountDown call; it goes
     * to zero or below once the 30 minutes have passed.
     */
    private long remainTime;

    private String id;
    private String orderCreateTime;
    /**
     * Set only by the countdown runnable when remainTime is no longer positive; it makes payNow
     * show the expired-order dialog and lets back leave without confirmation.
     */
    private boolean isOverdue = false;
    /**
     * True from a payNow tap until the pay request reports success or error, so repeated taps in
     * between send no second request.
     */
    private boolean isPaying = false;

    /**
     * Besides being sent as the pay type, this value picks which not-installed toast
     * onActivityResult shows for an "invalid" result.
     */
    private String choosePayType = "3"; //2 for ali 3 for weixin

    private VipPayDataWrapper wrapper;

    private CreateVipOrder order;

    /**
     * Stays null until getOrderCouponList succeeds; until then, tapping the coupon row does
     * nothing.
     */
    private OrderCouponList couponList;


    /**
     * Set from ChooseCouponEvent; couponId is updated with it, so payNow sends the chosen coupon.
     */
    private String chooseCouponId;
    /**
     * Starts as the wrapper's coupon, is replaced or cleared by ChooseCouponEvent, and is passed
     * (possibly null) to payVipOrder.
     */
    private String couponId;
    /**
     * Position of the picked coupon in the chooser list, -1 for none; it is handed back to the
     * chooser so it can mark the current pick.
     */
    private int chooseCouponIndex = -1;


    @Override
    public int onLayoutId() {
        return R.layout.activity_cashier_desk;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so ChooseCouponEvent reaches onEventMainThread
        // only while the activity exists.
        EventBusUtil.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // handler is still null if the activity is destroyed before onLayoutAfter ran; removing
        // the callbacks stops the tick from touching views after destroy.
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
        EventBusUtil.unregister(this);
    }

    @Override
    public void onLayoutBefore() {
        super.onLayoutBefore();

        // Everything later steps use is read here, so order and orderCreateTime are set before
        // render and renderCountDown run.
        wrapper = (VipPayDataWrapper) _intent.getSerializableExtra(BUNDLE_KEY_VIP_PAY_DATA_WRAPPER);
        order = wrapper.getOrder();
        id =wrapper.getId();
        // This string must match the yyyy-MM-dd HH:mm:ss pattern that renderCountDown parses.
        orderCreateTime = wrapper.getOrder().getContent().getCreateTime();
        couponId = wrapper.getCouponId();
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        topBar.setBgColor(Color.WHITE);
        topBar
                .setTitle("收银台", 0xFF202020)
                .setBack("返回", R.mipmap.ic_titlebar_black_back, 0xFF202020, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An expired order leaves at once; otherwise the dialog's first button
                        // keeps the user here and its second button closes the screen.
                        if (isOverdue) {
                            finish();
                        } else {
                            new ConfirmDialog(_activity)
                                    .render("您的支付未完成，是否取消支付？",
                                            "继续支付", "取消支付", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                }
                                            }, new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    finish();
                                                }
                                            })
                                    .show();
                        }
                    }
                });

        // renderCountDown runs once before the runnable exists, so remainTime holds a real value
        // when the first tick checks it.
        render();
        renderCountDown();
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                // The runnable keeps rescheduling itself every 1000 ms while time remains; the
                // first non-positive value freezes the label at zero and marks the order overdue.
                if (remainTime > 0) {
                    renderCountDown();
                    handler.postDelayed(this, 1000);
                } else {
                    isOverdue = true;
                    countDown.setText("00：00：00");
                }
            }
        };
        // post runs the first tick right away instead of after a one-second delay.
        handler.post(runnable);
        // With a null callback, the only effects are storing couponList and updating couponTip.
        checkCouponEnable(null);
    }

    /**
     * Fills the name, the day count and both price labels; when the wrapper carries a coupon price
     * it is subtracted, e.g. if Func.toFloat reads "99" and "10" as 99 and 10, the price label
     * shows ¥89.0 and newPrice shows 89.0.
     */
    private void render() {
        name.setText(order.getContent().getOrderName());
        time.setText(order.getContent().getVipDays()+"天");
        if (wrapper != null){
            if (wrapper.getCouponPrice() != null){
                String price_ = String.valueOf(Func.toFloat(order.getContent().getPrice())-Func.toFloat(wrapper.getCouponPrice()));
                price.setText("¥"+price_);
                newPrice.setText(price_);
            }else {
                price.setText("¥" + order.getContent().getPrice());
                newPrice.setText(order.getContent().getPrice());
            }
        }else {
            price.setText("¥" + order.getContent().getPrice());
            newPrice.setText(order.getContent().getPrice());
        }
    }

    public void renderCountDown() {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            // Parsed in the device's default time zone; if parsing throws, remainTime and the
            // label keep their previous values, so on the first call remainTime stays 0 and the
            // first tick marks the order overdue.
            long payTime = simpleDateFormat.parse(orderCreateTime).getTime();
            long nowTime = System.currentTimeMillis();
            // Deadline is creation time plus 30 minutes; created 10:00:00 and now 10:05:30 gives
            // 1,470,000 ms, so minutes "24" and seconds 30000/1000 = "30", and the label reads
            // 00：24：30.
            remainTime = payTime + 30 * 60 * 1000 - nowTime;
            String remainMinute = "" + (remainTime / (60 * 1000));
            // Single digits are zero-padded, so 5 minutes becomes "05".
            if (remainMinute.length() <= 1) {
                remainMinute = "0" + remainMinute;
            }
            String remainSecond = "" + ((remainTime % (60 * 1000)) / 1000);
            if (remainSecond.length() <= 1) {
                remainSecond = "0" + remainSecond;
            }
            // Above one minute the label shows minutes and seconds; at 45,000 ms or less it reads
            // 00：00：45 with the minute field fixed at zero.
            if (remainTime > 1 * 60 * 1000) {
                countDown.setText("00：" + remainMinute + "：" + remainSecond);
            } else {
                countDown.setText("00：00：" + remainSecond);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.ViewIds.weixinPay, R.ViewIds.aliPay, R.ViewIds.payNow, R.ViewIds.chooseCouponLayout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.ViewIds.weixinPay:
                weixinPayCheck.setImageResource(R.mipmap.ic_small_checkbox_checked);
                aliPayCheck.setImageResource(R.mipmap.ic_small_checkbox_normal);
                choosePayType = "3";
                break;
            case R.ViewIds.aliPay:
                aliPayCheck.setImageResource(R.mipmap.ic_small_checkbox_checked);
                weixinPayCheck.setImageResource(R.mipmap.ic_small_checkbox_normal);
                choosePayType = "2";
                break;
            case R.ViewIds.payNow:
                // Drops taps while a pay request is already running.
                if (isPaying) return;
                LogUtil.d("pay type ::: " + choosePayType);
                // An expired order gets a single-button dialog that closes the screen, and no
                // request is sent.
                if (isOverdue) {
                    new ConfirmDialog(_activity)
                            .render("订单已失效，请重新下单！"
                                    , "知道了", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            finish();
                                        }
                                    })
                            .setSingleBtn()
                            .show();
                    return;
                }
                isPaying = true;
                showWaitDialog("处理中...");
                // Sends the order id, the current couponId, the pay type and the user id; isPaying
                // is cleared in both the success and the error callback.
                ApiClient.getApi().payVipOrder(new SimpleApiCallback() {
                    @Override
                    public void onApiStart(String tag) {
                        super.onApiStart(tag);
                        showWaitDialog();
                    }

                    @Override
                    public void onApiSuccess(Result result, String tag) {
                        super.onApiSuccess(result, tag);
                        hideWaitDialog();
                        isPaying = false;

                        // On an OK result, the PayVipOrder content is the charge string; Pingpp
                        // starts the payment and reports back through onActivityResult with
                        // REQUEST_CODE_PAYMENT.
                        if (result.isOK()) {
                            PayVipOrder payVipOrder = (PayVipOrder) result;
                            String charge = payVipOrder.getContent();
                            LogUtil.d("ping++ charge :::" + charge);
                            Pingpp.createPayment(_activity, charge);
                        } else {
                            // For a non-OK result, the status and message go to
                            // ac.handleErrorCode, and no payment starts.
                            ac.handleErrorCode(_activity, result.status, result.msg);
                        }
                    }

                    @Override
                    protected void onApiError(String tag) {
                        super.onApiError(tag);
                        hideWaitDialog();
                        isPaying = false;
                    }
                }, order.getContent().getOrderId(), couponId , choosePayType, AuthHelper.getInstance().getUserId());
                break;
            case R.ViewIds.chooseCouponLayout:
                // The chooser opens only after the coupon list has loaded, and gets the current
                // pick so it can highlight it.
                if (couponList != null){
                    UIHelper.showChooseMyCouponList(_activity,couponList, chooseCouponIndex);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Loads the coupons usable for this order into couponList and, when any exist, shows their
     * count in couponTip; the optional callback hears start, true or false on the result, or
     * error.
     */
    private void checkCouponEnable(final CheckCouponEnableCallBack enableCallBack) {
        ApiCallbackAdapter enableApi = new ApiCallbackAdapter() {
            @Override
            public void onApiStart(String tag) {
                super.onApiStart(tag);
                if (enableCallBack != null){
                    enableCallBack.onStart();
                }
            }

            @Override
            public void onApiSuccess(Result result, String tag) {
                super.onApiSuccess(result, tag);

                // A null result triggers neither the tip update nor any callback.
                if (result != null) {
                    if (result.isOK()) {
                        couponList = (OrderCouponList) result;
                        ArrayList list = couponList.getContent().getUsableCoupons();
                        // An empty or missing list leaves couponTip as it was.
                        if (list != null && list.size() > 0) {
                            couponTip.setTextColor(Color.parseColor("#4A4A4A"));
                            couponTip.setText(list.size() + "张可用");
                        }
                         if (enableCallBack != null){
                             enableCallBack.onGet(true);
                         }
                    } else {
                        if (enableCallBack != null){
                            enableCallBack.onGet(false);
                        }
                        ac.handleErrorCode(_activity, result.status, result.msg);
                    }
                }
            }

            @Override
            protected void onApiError(String tag) {
                super.onApiError(tag);
                if (enableCallBack != null){
                    enableCallBack.onError();
                }
            }
        };
        // The query uses the wrapper's id and CouponConfig's order-pay-VIP type for the current
        // user.
        ApiClient.getApi().getOrderCouponList(enableApi, id,
                CouponConfig.create().getOrderPayVipType(), AuthHelper.getInstance().getUserId());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        //ping++支付
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getExtras().getString("pay_result");
                /* 处理返回值
                 * "success" - 支付成功
                 * "fail"    - 支付失败
                 * "cancel"  - 取消支付
                 * "invalid" - 支付插件未安装
                 */
                String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
                String extraMsg = data.getExtras().getString("extra_msg"); // 额外信息
                LogUtil.e(result + " " + errorMsg + " " + extraMsg);
                // The order-list refresh is sent for every outcome, including fail and cancel.
                RefreshOrderListEvent.send();
                if ("success".equals(result)) {
                    AppContext.showToastWithIcon(R.string.tip_pay_success);

                    HashMap<String, String> pushEvent = new HashMap<>();
                    // The stats event carries the order id, price and name under fixed keys.
                    pushEvent.put("OrderId",order.getContent().getOrderId());
                    pushEvent.put("OrderPrice",order.getContent().getPrice());
                    pushEvent.put("OrderName",order.getContent().getOrderName());
                    StatServiceUtil.onEvent(_activity, "Vip_Payment_Success", pushEvent);
                    UIHelper.showVipActivateSuccess(_activity, order.getContent().getTotalVipEndDay());
                    //使更新vip信息
                    ac.getManagerFactory().getUserInfoManager().becomeVip(
                            order.getContent().getTotalVipDays(),
                            order.getContent().getTotalVipEndDay());
                    // After 340 ms, closes the VIP plan and pre-pay screens if they are still
                    // open, then this one.
                    ac.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // 关闭支付界面
                            Activity activity = AppManager.getActivity(VipPlanActivity.class);
                            if (activity != null)
                                activity.finish();
                            activity = AppManager.getActivity(PrePayInfoActivity.class);
                            if (activity != null)
                                activity.finish();
                            finish();
                        }
                    }, 340);

                } else if ("fail".equals(result)) {
                    AppContext.showToast(R.string.tip_pay_failure);
                } else if ("cancel".equals(result)) {
                    AppContext.showToast(R.string.tip_pay_cancel);
                } else if ("invalid".equals(result)) {
                    // An "invalid" result names the channel by choosePayType: "2" shows the ali
                    // toast and "3" the weixin toast.
                    if ("2".equals(choosePayType)) {
                        AppContext.showToast(R.string.tip_ali_not_install);
                    } else if ("3".equals(choosePayType)) {
                        AppContext.showToast(R.string.tip_weixin_not_install);
                    }
                }
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.activity_close);
    }

    @Override
    public void onBackPressed() {
        // Same rule as the top-bar back button: leave at once if overdue, otherwise ask first.
        if (isOverdue) {
            finish();
        } else {
            new ConfirmDialog(_activity)
                    .render("您的支付未完成，是否取消支付？",
                            "继续支付", "取消支付", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    finish();
                                }
                            })
                    .show();
        }
    }

    public void onEventMainThread(ChooseCouponEvent event){
        // An event without a coupon object is ignored, even one meant to clear the selection.
        if (event == null || event.getCoupon() == null) return;
        // Position -1 means no coupon: the ids are cleared, the list is fetched again to restore
        // the count tip, and newPrice goes back to the full order price.
        if (event.getPosition() == -1){
            //不使用优惠券
            chooseCouponIndex = event.getPosition();
            chooseCouponId = null;
            couponId = null;
            checkCouponEnable(null);
            newPrice.setText(order.getContent().getPrice());
        }else {
            //记录所选优惠券
            chooseCouponIndex = event.getPosition();
            chooseCouponId = event.getCoupon().getId();
            couponId = chooseCouponId;
            couponTip.setTextColor((Color.parseColor("#F15A5A")));
            couponTip.setText("-¥"+event.getCoupon().getPrice());
            // Price minus coupon value, e.g. if Func.toFloat reads "99" and "20" as 99 and 20,
            // newPrice shows 79.0, while couponTip shows -¥20 in red.
            float f = Func.toFloat(order.getContent().getPrice()) - Func.toFloat(event.getCoupon().getPrice()) ;
            newPrice.setText(""+f);
        }

    }
}
