/*
 * Shows one order's details and offers the actions that fit its status. onLayoutBefore resolves
 * the order id from the intent; onLayoutAfter sets up the load view and requests the detail with
 * this activity as callback, so the result reaches the onApiSuccess override below, which caches
 * it in detail and calls render. render fills the text views and then
 * setOrderStatusAndSetButtonVisibility maps the status code to a label, a colour and the visible
 * buttons. Click handlers and event-bus handlers work from the cached detail: status updates
 * re-run only the button logic, a list refresh refetches, and a phone-binding change redraws.
 */
package com.t20000.lvji.ui.user;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.adapter.ApiCallbackAdapter;
import com.t20000.lvji.adapter.SimpleApiCallback;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseActivity;
import com.t20000.lvji.base.util.IntentUtil;
import com.t20000.lvji.bean.MyOrderList;
import com.t20000.lvji.bean.NewWebPayParams;
import com.t20000.lvji.bean.OrderDetail;
import com.t20000.lvji.bean.PreOrderDetail;
import com.t20000.lvji.bean.ReWebPayParams;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.event.OrderDeleteEvent;
import com.t20000.lvji.event.OrderStateUpdateEvent;
import com.t20000.lvji.event.RefreshOrderListEvent;
import com.t20000.lvji.event.common.ChangeBindPhoneEvent;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.BeanUtils;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.NoLineClickSpan;
import com.t20000.lvji.util.SimpleLoadViewHelper;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.util.ViewUtil;
import com.t20000.lvji.widget.CancelOrderReasonsDialog;
import com.t20000.lvji.widget.ConfirmDialog;
import com.t20000.lvji.widget.RefundReasonsDialog;
import com.t20000.lvji.widget.TopBarView;
import com.t20000.lvji.wrapper.PayOrderDataWrapper;

public class OrderDetailActivity extends BaseActivity {

    /**
     * Intent extra keys: BUNDLE_KEY_ORDER carries a serialized MyOrderList.MyOrder and
     * BUNDLE_KEY_ORDER_ID a plain id string; when both are present the order's own id wins.
     */
    public static final String BUNDLE_KEY_ORDER = "order";
    public static final String BUNDLE_KEY_ORDER_ID = "orderId";
    @BindView(R.id.topBar)
    TopBarView topBar;
    @BindView(R.id.contentLayout)
    LinearLayout contentLayout;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.validDate)
    TextView validDate;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.totalPrice)
    TextView totalPrice;
    @BindView(R.id.payType)
    TextView payType;
    @BindView(R.id.count)
    TextView count;
    @BindView(R.id.servicePhone)
    TextView servicePhone;
    @BindView(R.id.servicePhoneLayout)
    LinearLayout servicePhoneLayout;
    @BindView(R.id.backTerm)
    TextView backTerm;
    @BindView(R.id.backTermLayout)
    LinearLayout backTermLayout;
    @BindView(R.id.remind)
    TextView remind;
    @BindView(R.id.state)
    TextView state;
    @BindView(R.id.actionBtns)
    LinearLayout actionBtns;
    @BindView(R.id.cancelOrder)
    TextView cancelOrder;
    @BindView(R.id.payNow)
    TextView payNow;
    @BindView(R.id.delete)
    TextView delete;
    @BindView(R.id.reBuy)
    TextView reBuy;
    @BindView(R.id.refund)
    TextView refund;
    @BindView(R.id.refundDetail)
    TextView refundDetail;
    @BindView(R.id.showRefund)
    TextView showRefund;
    @BindView(R.id.authNow)
    TextView authNow;

    /**
     * Null until the first successful load; onApiStart, onApiSuccess and onApiError test it to
     * choose between the full-page load view and the top bar spinner.
     */
    private OrderDetail detail;
    private SimpleLoadViewHelper loadViewHelper;
    /**
     * Only set when the screen was opened with a serialized order; payNowByWeb reads its thumbnail
     * fields from it.
     */
    private MyOrderList.MyOrder order;
    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered here and unregistered in onDestroy so the onEventMainThread handlers only run
        // while the activity exists.
        EventBusUtil.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBusUtil.unregister(this);
    }

    @Override
    public void onLayoutBefore() {
        super.onLayoutBefore();

        // Runs before the layout callbacks, so orderId is already set when onLayoutAfter fires the
        // first request.
        order = (MyOrderList.MyOrder) getIntent().getSerializableExtra(BUNDLE_KEY_ORDER);
        orderId = getIntent().getStringExtra(BUNDLE_KEY_ORDER_ID);
        if (order != null) {
            orderId = order.getId();
        }
    }

    @Override
    public int onLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();

        topBar.setTitle("订单详情", true);

        loadViewHelper = new SimpleLoadViewHelper();
        // The helper swaps contentLayout for loading and failure states; the listener is the retry
        // action shown on failure, which simply repeats the request.
        loadViewHelper.init(findViewById(R.id.contentLayout),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getOrderDetail();
                    }
                });

        getOrderDetail();
    }

    private void getOrderDetail() {
        // Passing this activity as the callback routes the result to the onApiStart, onApiSuccess
        // and onApiError overrides below, which is what triggers render.
        ApiClient.getApi().getOrderDetail(this, "2", orderId);
    }

    @OnClick({R.id.cancelOrder, R.id.payNow, R.id.delete,
            R.id.reBuy, R.id.refund, R.id.refundDetail, R.id.showRefund, R.id.servicePhone,
    R.id.authNow})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.authNow:
                // This button is only made visible for status "2"; it opens the scenic page for
                // the order's scenic id.
                UIHelper.showScenic(_activity, detail.getContent().getScenicId());
                break;
            case R.id.cancelOrder:
                // The dialog receives only the id; the activity learns of any resulting status
                // change through OrderStateUpdateEvent or RefreshOrderListEvent.
                new CancelOrderReasonsDialog(_activity).showSelf(orderId);
                break;
            case R.id.payNow:

                // With type fixed at 1 the web path payNowByWeb runs; case 0 would route to the
                // native payment-type screen through payNow.
                int type = 1;
                switch (type) {
                    case 0:
                        payNow();
                        break;
                    case 1:
                    case 2:
                    case 3:
                        payNowByWeb();
                        break;
                }
                break;
            case R.id.delete:
                deleteOrder();
                break;
            case R.id.reBuy:

                // Same routing as payNow above: type1 is 1, so reBuyByWeb runs and reBuy is only
                // reached for 0.
                int type1 = 1;
                switch (type1) {
                    case 0:
                        reBuy();
                        break;
                    case 1:
                    case 2:
                    case 3:
                        reBuyByWeb();
                        break;
                }
                break;
            case R.id.refund:
                refund();
                break;
            case R.id.refundDetail:
                UIHelper.showRefundDetail(_activity, orderId);
                break;
            case R.id.servicePhone:
                AppContext.getInstance()
                        .getManagerFactory()
                        .getCommonFunManager()
                        .callServicePhone(_activity);
                break;
            case R.id.showRefund:
                UIHelper.showRefundDetail(_activity, orderId);
                break;
        }
    }

    /**
     * Fetches pre-order info for the cached detail's scenic id with its own callback, so the
     * activity's onApiSuccess and render are not involved. On success it opens the prepay screen
     * and closes this one after a 100 ms delay; on failure the activity stays open and the error
     * code is handled.
     */
    private void reBuy() {
        ApiClient.getApi().getPreOrderDetail(new SimpleApiCallback() {
            @Override
            public void onApiStart(String method) {
                showWaitDialog();
            }

            @Override
            public void onApiSuccess(Result rs, String method) {
                hideWaitDialog();

                if (rs.isOK()) {
                    PreOrderDetail resp = (PreOrderDetail) rs;
                    UIHelper.showPrePayInfo(_activity, resp, false);
                    ac.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 100);
                } else {
                    ac.handleErrorCode(_activity, rs.status, rs.msg);
                }
            }

            @Override
            protected void onApiError(String method) {
                hideWaitDialog();
            }
        }, detail.getContent().getScenicId());
    }

    /**
     * Builds a new purchase payload without any request: scenic id from the cached detail, phone
     * and nickname from the stored user properties (empty string when absent), and the current
     * user id. The payload is serialised with fastjson and opened in the web pay page in "pay"
     * mode.
     */
    private void reBuyByWeb() {
        NewWebPayParams params = new NewWebPayParams();
        params.setScenicId(detail.getContent().getScenicId());
        params.setPhone(AppContext.getProperty("User.phone", ""));
        params.setUserId(AuthHelper.getInstance().getUserId());
        params.setUserName(AppContext.getProperty("User.nickname", ""));
        String json = JSON.toJSONString(params);
        UIHelper.showWebPay(_activity, "pay", json, params.getScenicId());
    }

    /**
     * Nothing is sent until the confirm dialog is accepted; the request then carries orderId and
     * the current user id.
     */
    private void deleteOrder() {
        new ConfirmDialog(_activity)
                .render("删除之后将无法恢复，确定删除订单？", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ApiClient.getApi()
                                .deleteOrder(new ApiCallbackAdapter() {
                                    @Override
                                    public void onApiStart(String method) {
                                        // The super calls keep ApiCallbackAdapter's own handling
                                        // before the wait dialog is shown or hidden.
                                        super.onApiStart(method);
                                        showWaitDialog();
                                    }

                                    @Override
                                    public void onApiSuccess(Result rs, String method) {
                                        super.onApiSuccess(rs, method);
                                        hideWaitDialog();

                                        if (rs.isOK()) {
                                            // Broadcasts the deletion so other subscribers can
                                            // drop the order before this screen closes.
                                            OrderDeleteEvent.send(orderId);
                                            AppContext.showToastWithIcon(R.string.tip_delete_order_success);
                                            _activity.finish();
                                        } else {
                                            ac.handleErrorCode(_activity, rs.status, rs.msg);
                                        }
                                    }

                                    @Override
                                    protected void onApiError(String method) {
                                        super.onApiError(method);

                                        hideWaitDialog();
                                    }
                                }, orderId, AuthHelper.getInstance().getUserId());
                    }
                })
                .show();
    }

    /**
     * Builds the native payment wrapper entirely from the cached detail: total price, title as
     * goods name, order id and scenic id, then opens the payment type selection screen.
     */
    private void payNow() {
        PayOrderDataWrapper wrapper = PayOrderDataWrapper.getBuilder()
                .setTotalPrice(detail.getContent().getTotalPrice())
                .setGoodName(detail.getContent().getTitle())
                .setOrderId(detail.getContent().getId())
                .setScenicId(detail.getContent().getScenicId())
                .build();
        UIHelper.showSelectPayType(_activity, wrapper);
    }

    /**
     * Refetches the order instead of using the cached detail, with its own callback, so the
     * screen's detail field and the render path are not touched. The fresh values are copied into
     * ReWebPayParams and opened in the web pay page in "rePay" mode.
     */
    private void payNowByWeb() {
        ApiClient.getApi().getOrderDetail(new ApiCallbackAdapter() {
            @Override
            public void onApiStart(String method) {
                _activity.showWaitDialog();
            }

            @Override
            public void onApiSuccess(Result rs, String method) {
                _activity.hideWaitDialog();

                if (rs.isOK()) {
                    // This local shadows the field; the fresh response only feeds the pay
                    // parameters and the cached field keeps its older copy.
                    OrderDetail detail = (OrderDetail) rs;
                    ReWebPayParams params = new ReWebPayParams();
                    params.setUserName(detail.getContent().getUserName());
                    params.setPhone(detail.getContent().getPhone());
                    params.setBeginUseDate(detail.getContent().getBeginUseDate());
                    params.setCount(detail.getContent().getCount());
                    params.setId(detail.getContent().getId());
                    // the order is only passed in when opened from the order list
                    if (order != null) {
                        params.setPicName(order.getPicThumbName());
                        params.setPicSuffix(order.getPicThumbSuffix());
                    }
                    params.setPrice(detail.getContent().getPrice());
                    params.setTitle(detail.getContent().getTitle());
                    params.setTotalPrice(detail.getContent().getTotalPrice());
                    String json = JSON.toJSONString(params);
                    UIHelper.showWebPay(_activity, "rePay", json, detail.getContent().getScenicId());
                } else {
                    ac.handleErrorCode(_activity, rs.status, rs.msg);
                }
            }

            @Override
            protected void onApiError(String method) {
                super.onApiError(method);
                _activity.hideWaitDialog();
            }
        }, "1", orderId);
    }

    /**
     * A confirm dialog comes first; the refund reasons dialog then gets the server-side id from
     * the detail content rather than orderId.
     */
    private void refund() {
        new ConfirmDialog(_activity)
                .render("退款之后将无法激活智能导游，您确定要退款吗？", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new RefundReasonsDialog(_activity).showSelf(detail.getContent().getId());
                    }
                })
                .show();
    }

    /**
     * Requires detail to be non-null. Every call overwrites all fields, so it can be re-run on
     * each reload and by the phone-binding handler.
     */
    private void render() {
        date.setText(detail.getContent().getCreateTime());
        title.setText(detail.getContent().getTitle());

        // Both dates empty shows the permanent label; otherwise begin and end are joined with " -
        // ", e.g. begin A and end B give the label followed by "A - B".
        if (TextUtils.isEmpty(detail.getContent().getBeginUseDate()) && TextUtils.isEmpty(detail.getContent().getEndUseDate())) {
            validDate.setText("授权码有效期：".concat("永久"));
        } else {
            validDate.setText("授权码有效期："
                    .concat(detail.getContent().getBeginUseDate()
                            + " - " + detail.getContent().getEndUseDate()));
        }

        if (BeanUtils.isNotEmpty(detail.getContent().getUserName())) {
            String str = "使用人：  ".concat(detail.getContent().getUserName());
            SpannableString spannableString = new SpannableString(str);
            // Only the name part is coloured: the prefix is six characters (label, colon and two
            // spaces), so a two-character name gets the span from index 6 to 8 and the label keeps
            // the default colour.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#202020")), str.indexOf(detail.getContent().getUserName()),
                    str.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            name.setText(spannableString);
        } else {
            name.setText("使用人：  ");
        }

        if (BeanUtils.isNotEmpty(detail.getContent().getPhone())) {
            String str = "手机号：  ".concat(detail.getContent().getPhone());
            SpannableString spannableString = new SpannableString(str);
            // Same colouring as the user name: the six-character prefix leaves the number spanning
            // from index 6 to the end of the string.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#202020")), str.indexOf(detail.getContent().getPhone()),
                    str.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            phone.setText(spannableString);
        } else {
            phone.setText("手机号：  ");
        }

        // A non-empty bean count means the order was paid in beans, so the amount shows the count
        // with its unit; otherwise the total price is shown with a yuan sign and online payment.
        if (BeanUtils.isNotEmpty(detail.getContent().getBeanCount())) {
            totalPrice.setText(detail.getContent().getBeanCount().concat("金豆"));
            payType.setText("金豆支付");
        } else {
            totalPrice.setText("¥ ".concat(detail.getContent().getTotalPrice()));
            payType.setText("在线支付");
        }

        count.setText(detail.getContent().getCount().concat("张"));
        // The number is only underlined text; tapping servicePhone goes through the common
        // function manager in onClick, not through this string.
        servicePhone.setText(Html.fromHtml("<u>" + "400-000-0000" + "</u>"));
        backTerm.setText(detail.getContent().getBackTerm());
        renderOrderRemind();
        setOrderStatusAndSetButtonVisibility(detail);
    }

    /**
     * Picks one of two reminders by whether a phone is stored under "User.phone". With a phone,
     * the web-version word becomes a link to the detail's short URL and it and the app name are
     * coloured; without one, the bind-phone phrase becomes a link to the bind phone screen. All
     * span offsets come from indexOf on the string just built.
     */
    private void renderOrderRemind() {
        SpannableString spannableString;
        if (BeanUtils.isNotEmpty(AppContext.getProperty("User.phone", ""))) {
            String str = "*您可以在App中使用，也可以在微信公众号："
                    .concat(getString(R.string.app_name))
                    .concat(" 或 网页版 中使用");

            spannableString = new SpannableString(str);
            // indexOf gives the first occurrence, and the word is three characters, so end is
            // start plus 3.
            int start = str.indexOf("网页版");
            int end = "网页版".length() + start;
            String appName = getString(R.string.app_name);

            spannableString.setSpan(new NoLineClickSpan() {
                                        @Override
                                        public void onClick(View widget) {
                                            // An empty short URL makes the link do nothing rather
                                            // than open the browser.
                                            if (!TextUtils.isEmpty(detail.getContent().getShortUrl())) {
                                                IntentUtil.openBrowserForUrl(_activity, detail.getContent().getShortUrl());
                                            }
                                        }
                                    }, start, end,
                    SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The app name's first occurrence is coloured; it sits before the web-version word in
            // the template, so the two coloured ranges do not overlap.
            int start1 = str.indexOf(appName);
            int end1 = appName.length() + start1;
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#E56032")),
                    start1, end1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#E56032")),
                    start, end, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {

            String str = "*如需在微信公众号："
                    .concat(getString(R.string.app_name))
                    .concat(" 或网页版中使用，请先绑定手机号");

            spannableString = new SpannableString(str);
            int start1 = str.indexOf("绑定手机号");
            int end1 = "绑定手机号".length() + start1;

            spannableString.setSpan(new NoLineClickSpan() {
                                        @Override
                                        public void onClick(View widget) {
                                            UIHelper.showBindPhone(_activity);
                                        }
                                    }, start1, end1,
                    SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#E56032")),
                    start1, end1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The click spans set above rely on this movement method to receive taps on the TextView.
        remind.setMovementMethod(LinkMovementMethod.getInstance());
        remind.setText(spannableString);
    }

    /**
     * Maps the status code to label and buttons: "1" unpaid shows cancel and pay; "2" shows refund
     * and authNow; "3" and "7" cancelled show delete; "4" hides every button and the whole
     * actionBtns row; "5" shows refundDetail; "6" shows showRefund. Service phone and refund terms
     * show only for "1", "2" and "4". An unknown code leaves the label empty and visibility as it
     * was.
     */
    private void setOrderStatusAndSetButtonVisibility(OrderDetail order) {
        String orderStateString = "";

        if (order.getContent().getStatus().equals("1")) {
            orderStateString = "待付款";
            ViewUtil.setViewVisible(cancelOrder, payNow, servicePhoneLayout, backTermLayout);
            ViewUtil.setViewGone(delete, reBuy, refundDetail, showRefund, refund, authNow);
        } else if (order.getContent().getStatus().equals("2")) {
            orderStateString = "待授权";
            ViewUtil.setViewVisible(servicePhoneLayout, backTermLayout, refund, authNow);
            ViewUtil.setViewGone(cancelOrder, payNow, delete, reBuy, refundDetail, showRefund);
        } else if (order.getContent().getStatus().equals("3")) {
            orderStateString = "已取消";
            ViewUtil.setViewVisible(delete, reBuy);
            ViewUtil.setViewGone(cancelOrder, payNow, refundDetail, showRefund, servicePhoneLayout, backTermLayout, refund, authNow);
        } else if (order.getContent().getStatus().equals("4")) {
            orderStateString = "已授权";
            ViewUtil.setViewVisible(servicePhoneLayout, backTermLayout);
            ViewUtil.setViewGone(cancelOrder, payNow, delete, reBuy, refundDetail, showRefund, refund, authNow);
            // Only this branch hides the actionBtns container itself; the other branches toggle
            // individual buttons inside it.
            actionBtns.setVisibility(View.GONE);
        } else if (order.getContent().getStatus().equals("5")) {
            orderStateString = "退款中";
            ViewUtil.setViewVisible(refundDetail, reBuy);
            ViewUtil.setViewGone(delete, cancelOrder, payNow, refund, authNow);

            ViewUtil.setViewVisible(refundDetail, reBuy);
            ViewUtil.setViewGone(delete, cancelOrder, payNow, servicePhoneLayout, backTermLayout, refund, authNow);
        } else if (order.getContent().getStatus().equals("6")) {
            orderStateString = "已退款";
            ViewUtil.setViewVisible(showRefund, reBuy);
            ViewUtil.setViewGone(delete, cancelOrder, payNow, servicePhoneLayout, backTermLayout, refund, authNow);
        } else if (order.getContent().getStatus().equals("7")) {
            orderStateString = "已取消";
            ViewUtil.setViewVisible(delete, reBuy);
            ViewUtil.setViewGone(cancelOrder, payNow, refundDetail, showRefund, servicePhoneLayout, backTermLayout, refund, authNow);
        }

        // 隐藏重新购买按钮
        reBuy.setVisibility(View.GONE);

        // Colour follows the same codes: "4" green, "3" and "7" grey, and every other code,
        // unknown ones included, red.
        if (order.getContent().getStatus().equals("4")) {
            state.setTextColor(Color.parseColor("#63BC66"));
        } else if (order.getContent().getStatus().equals("3") | order.getContent().getStatus().equals("7")) {
            state.setTextColor(Color.parseColor("#909090"));
        } else {
            state.setTextColor(Color.parseColor("#E65050"));
        }

        state.setText(orderStateString);
    }

    /**
     * Only requests that use this activity as callback arrive here, which in this class means
     * getOrderDetail. The first load shows the full-page loading view; later reloads keep the
     * content and show the top bar spinner instead.
     */
    @Override
    public void onApiStart(String method) {
        super.onApiStart(method);

        if (detail == null) {
            loadViewHelper.showLoading();
        } else {
            topBar.showProgressBar();
        }
    }

    @Override
    public void onApiSuccess(Result rs, String method) {
        super.onApiSuccess(rs, method);

        // Mirrors the choice in onApiStart: a null detail means the load view was the one showing.
        if (detail == null) {
            loadViewHelper.restore();
        } else {
            topBar.hideProgressBar();
        }

        if (rs.isOK()) {
            // The cast assumes the response to getOrderDetail is an OrderDetail; on failure
            // nothing is rendered and the error code is handled.
            detail = (OrderDetail) rs;
            render();
        } else {
            ac.handleErrorCode(_activity, rs.status, rs.msg);
        }
    }

    @Override
    protected void onApiError(String method) {
        super.onApiError(method);

        // With no detail yet the failure view offers the retry set up in onLayoutAfter; with an
        // earlier detail the old content stays and only the spinner is hidden.
        if (detail == null) {
            loadViewHelper.showFail();
        } else {
            topBar.hideProgressBar();
        }
    }

    /**
     * Matches by orderId and patches the status in the cached detail, re-running only the status
     * and button logic instead of refetching; events before the first load are ignored.
     */
    public void onEventMainThread(OrderStateUpdateEvent event) {
        if (orderId.equals(event.getOrderId()) && detail != null) {
            detail.getContent().setStatus(event.getStatus());
            setOrderStatusAndSetButtonVisibility(detail);
        }
    }

    /**
     * Refetches on any list refresh, whatever order it concerns; after the first load this shows
     * the top bar spinner rather than the load view.
     */
    public void onEventMainThread(RefreshOrderListEvent event) {
        getOrderDetail();
    }

    /**
     * The reminder text depends on whether a phone is bound, so the whole view is redrawn from the
     * cached detail. It is skipped until a detail has loaded, since render reads it without a
     * null check.
     */
    public void onEventMainThread(ChangeBindPhoneEvent event) {
        if (detail != null) {
            render();
        }
    }
}
