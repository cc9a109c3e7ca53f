/*
 * Lets the user choose Alipay or WeChat to pay for a guide-service order, asks the server for a
 * payment payload, passes it to Ping++ and reports the result. onLayoutBefore reads the order
 * details from the intent. onClick sets the isPaying guard, and pay then either re-pays the
 * existing orderId or creates a new order. Server replies come back to onApiStart, onApiSuccess
 * and onApiError, told apart by tag. On success the payload's creation time is parsed and
 * Pingpp.createPayment starts the payment. Its result arrives in onActivityResult, which shows the
 * outcome screen and reports the status through setOrderPayResult. isPaying, orderId and payType
 * are shared across these steps.
 */
package com.t20000.lvji.ui.pay;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pingplusplus.android.Pingpp;
import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.adapter.SimpleApiCallback;
import com.t20000.lvji.annotation.OrderPayResult;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseActivity;
import com.t20000.lvji.base.util.LogUtil;
import com.t20000.lvji.bean.CreateOrder;
import com.t20000.lvji.bean.RePayOrder;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.event.RefreshOrderListEvent;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.ConfigHelper;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.widget.TopBarView;
import com.t20000.lvji.wrapper.PayOrderDataWrapper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择支付页
 * */
public class SelectPayTypeActivity extends BaseActivity {

    /**
     * onApiSuccess compares these tags to pick the cast to CreateOrder or RePayOrder, so each tag
     * must match its response type.
     */
    public static final String API_TAG_CREATE_ORDER = "createOrder";
    public static final String API_TAG_REPAY_ORDER = "rePayOrder";
    /**
     * 支付相关的数据
     * */
    public static final String BUNDLE_KEY_ORDER_DATA_WRAPPER = "orderDataWrapper";
    @BindView(R.id.totalPrice)
    TextView              totalPrice;
    @BindView(R.id.goodName)
    TextView              goodName;
    @BindView(R.id.topBar)
    TopBarView topBar;

    @Override public int onLayoutId() {return R.layout.activity_select_pay_type;}

    /**中间需要用的到变量**/
    private boolean isPaying = false;
    /**
     * Formatted from the payload's "created" field and passed to the pay-fail screen.
     */
    private String createTime;
    private String totalPriceText;
    private String goodNameText;
    /**
     * "2" means Alipay and "3" means WeChat, as set in onClick and checked again in the "invalid"
     * branch.
     */
    private String payType;

    private String num;
    private String phone;
    private String scenicId;
    private String username;
    /**
     * While empty, pay creates a new order. Once a created order returns an id, later attempts
     * re-pay that order instead.
     */
    private String orderId;
    private String couponId;

    @Override public void onLayoutBefore() {
        super.onLayoutBefore();

        // Assumes the extra is a PayOrderDataWrapper. If the extra is absent, dataWrapper is null
        // and the next line throws.
        PayOrderDataWrapper dataWrapper = (PayOrderDataWrapper)_intent.getSerializableExtra(BUNDLE_KEY_ORDER_DATA_WRAPPER);
        this.num = dataWrapper.getNum();
        this.couponId = dataWrapper.getCouponId();
        this.totalPriceText = dataWrapper.getTotalPrice();

        // A non-empty orderId here sends the first payment straight to rePayOrder.
        this.orderId = dataWrapper.getOrderId();
        this.phone = dataWrapper.getPhone();
        this.username = dataWrapper.getUserName();
        this.goodNameText = dataWrapper.getGoodName();
        this.scenicId = dataWrapper.getScenicId();
    }

    @Override public void onLayoutAfter() {
        super.onLayoutAfter();
        topBar.getLeft_tv().setTextColor(0xFF202020);
        topBar.setTitle("支付方式", 0xFF202020)
                .setLeftText("取消", new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        finish();
                    }
                });
        // Shows the price string as given, so "12.00" appears as "¥12.00".
        totalPrice.setText("¥" + totalPriceText);
        goodName.setText(goodNameText+"手机导游服务");
        topBar.setBgColor(Color.WHITE);
    }


    @OnClick({ R.id.aliPay, R.id.weixinPay })
    public void onClick(View view) {

        /**快速点击问题**/
        if (isPaying) {
            return;
        }
        switch (view.getId()) {
            case R.id.aliPay:
                isPaying = true;
                pay("2");
                break;
            case R.id.weixinPay:
                isPaying = true;
                pay("3");
                break;
        }
    }

    private void pay(String payType) {

        // Stored for the API call and for the not-installed message in onActivityResult.
        this.payType = payType;
        //1. 重新支付
        if(!TextUtils.isEmpty(orderId)) {
            repayOrder();
            return;
        }
        //2. 创建订单支付
        createOrder();
    }

    private void createOrder() {

        // This activity is the callback, so the reply arrives in onApiSuccess with tag
        // API_TAG_CREATE_ORDER.
        ApiClient.getApi().createOrder(this, "YOUR_PINGPP_APP_ID", couponId, num, payType, phone, scenicId, AuthHelper.getInstance().getUserId(), username);
    }

    private void repayOrder() {

        ApiClient.getApi().rePayOrder(this, "YOUR_PINGPP_APP_ID", orderId, payType);
    }

    /**
     * 支付回调
     * */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            if (resultCode == Activity.RESULT_OK) {
                // The branches below handle four results: success, fail, cancel and invalid.
                String result = data.getExtras().getString("pay_result");
                LogUtil.e(result + " " + data.getExtras().getString("error_msg") + " " + data.getExtras()
                        .getString("extra_msg"));

                /**
                 * 此处将刷新订单列表
                 * */
                RefreshOrderListEvent.send();

                if ("success".equals(result)) {
                    AppContext.showToastWithIcon(R.string.tip_pay_success);
                    // A success marks the user as authorised and turns autoplay on before the
                    // success screen opens.
                    AuthHelper.getInstance().becomeAuthed();
                    ConfigHelper.getInstance().setAutoPlayOpen(true);
                    UIHelper.showPaySuccess(_activity, totalPriceText);
                    // Reports "1" for success, while fail, cancel and invalid all report "2".
                    setOrderPayResult("1");
                } else if ("fail".equals(result)) {
                    UIHelper.showPayFail(_activity, orderId, createTime, false);
                    setOrderPayResult("2");
                } else if ("cancel".equals(result)) {
                    UIHelper.showPayFail(_activity, orderId, createTime, false);
                    setOrderPayResult("2");
                } else if ("invalid".equals(result)) {
                    setOrderPayResult("2");
                    if ("2".equals(payType)) {
                        AppContext.showToast(R.string.tip_ali_not_install);
                    } else if ("3".equals(payType)) {
                        AppContext.showToast(R.string.tip_weixin_not_install);
                    }
                }
                isPaying = false;
            }
        }
    }

    /**
     * The report is sent once and its outcome only logged, so a failed report is not retried.
     */
    private void setOrderPayResult(@OrderPayResult String orderStatus) {
        ApiClient.getApi().setOrderPayResult(new SimpleApiCallback() {
            @Override public void onApiSuccess(Result r, String tag) {
                if (r.isOK()) {
                    LogUtil.d("告知订单支付结果成功");
                } else {
                    LogUtil.d("告知订单支付结果失败 " + r.msg);
                }
            }

            @Override protected void onApiError(String tag) {
                LogUtil.d("告知订单支付结果失败 网络错误");
            }
        }, orderId, totalPriceText, scenicId, goodNameText, orderStatus, AuthHelper.getInstance().getUserId());
    }

    @Override public void finish() {
        super.finish();
        // Must run after finish so the close animation replaces the default transition.
        overridePendingTransition(0, R.anim.activity_close);
    }



    @Override public void onApiStart(String tag) {
        // Every API call shows the wait dialog, and both onApiSuccess and onApiError hide it.
        showWaitDialog();
    }

    @Override public void onApiSuccess(Result result, String tag) {

        hideWaitDialog();

        if (result.isOK()) {
            String content = "";
            if (API_TAG_CREATE_ORDER.equals(tag)) {
                CreateOrder createOrder = (CreateOrder) result;
                // Keeping the new id makes a second attempt on this screen go through rePayOrder.
                orderId = createOrder.getOrderId();
                content = createOrder.getContent();
            } else if (API_TAG_REPAY_ORDER.equals(tag)) {
                RePayOrder rePayOrder = (RePayOrder) result;
                content = rePayOrder.getContent();
            }
            isPaying = true;

            try {
                JSONObject object = new JSONObject(content);
                long time = object.optLong("created");
                // "created" is in seconds, so it is multiplied to milliseconds. For example,
                // 1500000000 becomes 1500000000000 ms and is formatted in the device's local time
                // zone. optLong gives 0 when the field is missing.
                Date date = new Date(time * 1000);
                SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                createTime = timeFormat.format(date);
            } catch (JSONException e) {
                e.printStackTrace();
                isPaying = false;
                AppContext.showToast(R.string.tip_pay_info_error);
            }
            // Ping++ runs the payment and returns through onActivityResult with
            // REQUEST_CODE_PAYMENT.
            Pingpp.createPayment(_activity, content);
        }
        else {
            // A rejected request releases the guard so the user can choose a method again.
            isPaying = false;

            /**创建订单时错误处理*/
            if(API_TAG_CREATE_ORDER.equals(tag)) {
                // An account without a bound phone goes to the bind-phone screen instead of the
                // general error handler.
                if("not_bound_phone".equals(result.msg)) {
                    UIHelper.showBindPhone(_activity);
                } else {
                    ac.handleErrorCode(_activity, result.status, result.msg);
                }
            }
            /**重新支付时错误处理*/
            else if(API_TAG_REPAY_ORDER.equals(tag)) {

                // An expired order closes this screen, and the error is still passed to
                // handleErrorCode.
                if(result.msg.equals("order_out_of_time")) {
                    finish();
                }
                ac.handleErrorCode(_activity, result.status, result.msg);
            }
        }
    }

    @Override protected void onApiError(String tag) {
        super.onApiError(tag);
        hideWaitDialog();
        // Releases the guard after a network failure so another tap can retry.
        isPaying = false;
    }
}
