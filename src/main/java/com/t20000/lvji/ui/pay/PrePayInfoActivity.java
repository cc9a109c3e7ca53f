/*
 * Shows a pre-payment screen for the scenic order detail passed in the intent, where the user
 * either buys the single scenic spot, picks a recommended VIP package, or activates through an
 * authorization section. The `type` field records which of the three modes is active. The select
 * click and the event-bus handlers switch `type`, clear any chosen coupon and rewrite the
 * quantity, validity, coupon and price labels. After a switch to scenic or VIP, checkCouponEnable
 * asks the server for usable coupons, and ChooseCouponEvent applies the picked coupon's discount
 * to the price label. Paying then hands a wrapper to the pay-type or cashier screens. The activity
 * registers with the event bus in onCreate and unregisters in onDestroy.
 */
package com.t20000.lvji.ui.pay;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.adapter.ApiCallbackAdapter;
import com.t20000.lvji.adapter.SimpleApiCallback;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseActivity;
import com.t20000.lvji.base.util.LogUtil;
import com.t20000.lvji.bean.CreateVipOrder;
import com.t20000.lvji.bean.OrderCouponList;
import com.t20000.lvji.bean.PreOrderDetail;
import com.t20000.lvji.bean.RecommendVipList;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.callback.CheckCouponEnableCallBack;
import com.t20000.lvji.config.common.CouponConfig;
import com.t20000.lvji.event.ChooseCouponEvent;
import com.t20000.lvji.event.GetPrePayRecommendVipErrorEvent;
import com.t20000.lvji.event.GetPrePayRecommendVipSuccessEvent;
import com.t20000.lvji.event.SelectPrePayAuthEvent;
import com.t20000.lvji.event.SelectPrePayRecommendVipEvent;
import com.t20000.lvji.holder.PrePayInfoAuthHolder;
import com.t20000.lvji.holder.PrePayRecommendVipListHolder;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.BeanUtils;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.Func;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.util.SimpleLoadViewHelper;
import com.t20000.lvji.util.SoftKeyBoardListener;
import com.t20000.lvji.util.StatServiceUtil;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.widget.ConfirmDialog;
import com.t20000.lvji.widget.ObservableScrollView;
import com.t20000.lvji.widget.TopBarView;
import com.t20000.lvji.wrapper.PayOrderDataWrapper;
import com.t20000.lvji.wrapper.VipPayDataWrapper;

import java.util.ArrayList;

/**
 * Holds the order detail, the current mode and the coupon selection as activity state shared by
 * the click handlers and the event handlers.
 */
public class PrePayInfoActivity extends BaseActivity {


    /**
     * Intent extra holding a serialized PreOrderDetail; it is read in onLayoutBefore.
     */
    public static final String BUNDLE_KEY_ORDER_DETAIL = "orderDetail";
    /**
     * Intent extra that decides whether the authorization section is created; it defaults to false
     * when absent.
     */
    public static final String BUNDLE_KEY_IS_OPEN_FROM_SCENIC = "isOpenFromScenic";
    /**
     * Mode values stored in `type`. payNow only handles the two purchase modes, and
     * TYPE_AUTH_SCENIC hides the coupon row and turns the button into activation.
     */
    private static final int TYPE_GOOD_VIP = 0;
    private static final int TYPE_GOOD_SCENIC = 1;
    private static final int TYPE_AUTH_SCENIC = 2;
    @BindView(R.id.topBar)
    TopBarView topBar;
    @BindView(R.id.scenicCheckbox)
    ImageView scenicCheckBox;
    @BindView(R.id.avatar)
    ImageView avatar;
    @BindView(R.id.activeName)
    TextView activeName;
    @BindView(R.id.level)
    TextView level;
    @BindView(R.id.count)
    TextView count;
    @BindView(R.id.scenicDesc)
    TextView scenicDesc;
    @BindView(R.id.scenicPrice)
    TextView scenicPrice;
    @BindView(R.id.prePayPartLayout)
    LinearLayout prePayPartLayout;
    @BindView(R.id.couponEnableLayout)
    LinearLayout couponEnableLayout;
    @BindView(R.id.authLayout)
    FrameLayout authLayout;
    @BindView(R.id.recommendVipLayout)
    FrameLayout recommendVipLayout;
    @BindView(R.id.chooseCouponLayout)
    LinearLayout chooseCouponLayout;
    @BindView(R.id.userName)
    EditText userName;
    @BindView(R.id.ValidDays)
    TextView validDays;
    @BindView(R.id.phoneNumber)
    EditText phoneNumber;
    @BindView(R.id.payInfoScroll)
    ObservableScrollView payInfoScroll;
    @BindView(R.id.payCount)
    TextView payCount;
    @BindView(R.id.couponPrice)
    TextView couponPrice;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.payNow)
    TextView payNow;
    @BindView(R.id.selectScenic)
    ViewGroup selectScenic;
    @BindView(R.id.couponTip)
    TextView couponTip;

    private PrePayInfoAuthHolder authHolder;
    private PrePayRecommendVipListHolder recommendVipListHolder;
    private PreOrderDetail orderDetail;
    private boolean isOpenFromScenic;
    private SimpleLoadViewHelper loadViewHelper;
    /**
     * Layout params of the scroll view, mutated in place by the keyboard listener.
     */
    private FrameLayout.LayoutParams lp;
    /**
     * Bottom margin from the layout, kept so that hiding the keyboard restores it.
     */
    private int bottomMargin;

    /**
     * Starts in scenic mode and becomes VIP once the recommended list loads.
     */
    private int type = TYPE_GOOD_SCENIC;

    /**
     * A null id together with index -1 means no coupon is chosen; payScenic checks both before
     * falling back to the base price.
     */
    private String chooseCouponId;
    private int chooseCouponIndex = -1;

    /**
     * Last successful coupon query result; it is handed to the coupon chooser together with the
     * current index.
     */
    private OrderCouponList couponList;

    /**
     * Shows a wait dialog while a coupon query runs and hides it on any outcome, whether or not
     * coupons are enabled.
     */
    private final CheckCouponEnableCallBack couponCallBack = new CheckCouponEnableCallBack() {
        @Override
        public void onStart() {
            _activity.showWaitDialog();
        }

        @Override
        public void onGet(boolean enable) {
            _activity.hideWaitDialog();
        }

        @Override
        public void onError() {
            _activity.hideWaitDialog();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusUtil.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }

    @Override
    public void onLayoutBefore() {
        // Read before layout; a missing or contentless detail is handled in onLayoutAfter by
        // closing the screen.
        orderDetail = (PreOrderDetail) getIntent().getSerializableExtra(BUNDLE_KEY_ORDER_DETAIL);
        isOpenFromScenic = getIntent().getBooleanExtra(BUNDLE_KEY_IS_OPEN_FROM_SCENIC, false);
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        // The cast relies on the scroll view's parent being a FrameLayout.
        lp = (FrameLayout.LayoutParams) payInfoScroll.getLayoutParams();
        bottomMargin = lp.bottomMargin;
        topBar.setBgColor(Color.WHITE);
        topBar.getLeft_tv().setTextColor(0xff202020);
        topBar.getRight_tv().setTextColor(0xff202020);
        topBar.showLine();

        topBar.setTitle("云途助手", 0xff202020)
                .setLeftText("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog wording and button labels depend on whether activation mode
                        // is on; the last listener closes the screen.
                        new ConfirmDialog(_activity)
                                .render(
                                        type != TYPE_AUTH_SCENIC ? "您的支付未完成，是否取消支付?" : "您的激活未完成，是否取消激活?",
                                        type != TYPE_AUTH_SCENIC ? "继续支付" : "继续激活",
                                        type != TYPE_AUTH_SCENIC ? "取消支付" : "取消激活",
                                        null,
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                finish();
                                            }
                                        }).show();
                    }
                })
                .setRightText("购票须知", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                       UIHelper.showBuyNote(_activity);
                    }
                });
        // Closes immediately when the intent carried no usable detail. The return prevents the
        // dereferences below, and the zero transition call replaces the close animation set in
        // finish.
        if (orderDetail == null || orderDetail.getContent() == null) {
            AppContext.showToast(R.string.tip_load_pre_pay_info_failure);
            finish();
            overridePendingTransition(0, 0);
            return;
        }

        ImageDisplayUtil.displayCircle(_activity, ApiClient.getFileUrl(orderDetail.getContent().getPicName()), avatar);
        activeName.setText(orderDetail.getContent().getName());
        String grade = orderDetail.getContent().getGrade();
        // Grade "4" shows "4A" and grade "5" shows "5A"; any other value, including null, hides
        // the label.
        if ("4".equals(grade)) level.setText("4A");
        else if ("5".equals(grade)) level.setText("5A");
        else level.setVisibility(View.GONE);
        scenicDesc.setText("共有" + orderDetail.getContent().getSubScenicCount() + "个智能导游讲解点");
        scenicPrice.setText("¥ " + orderDetail.getContent().getPrice());
        // The total starts at the undiscounted scenic price, matching the default scenic mode.
        price.setText(orderDetail.getContent().getPrice());

        loadViewHelper = new SimpleLoadViewHelper();
        // The retry view of the load helper re-runs getRecommendVipList.
        loadViewHelper.init(findViewById(R.id.contentLayout), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getRecommendVipList();
            }
        });

        // The keyboard and scroll listeners are installed only on API 21 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            SoftKeyBoardListener.setListener(_activity,
                    new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
                        @Override
                        public void onKeyBoardShow(int height) {
                            // Raising the bottom margin to the keyboard height shrinks the scroll
                            // area, so the name and phone fields can scroll above the keyboard.
                            lp.bottomMargin = height;
                            payInfoScroll.setLayoutParams(lp);
                        }

                        @Override
                        public void onKeyBoardHide(int height) {
                            lp.bottomMargin = bottomMargin;
                            payInfoScroll.setLayoutParams(lp);
                        }
                    });

            payInfoScroll.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
                @Override
                public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                    // A negative y delta means the content scrolled back toward the top; the
                    // keyboard is then hidden except in activation mode.
                    if (y - oldy < 0) {
                        if (type != TYPE_AUTH_SCENIC)
                            TDevice.hideSoftKeyboard(payInfoScroll);
                    }
                }
            });
        }
        // Shows the loading state and creates the VIP holder once; the success and error event
        // handlers below restore the load view.
        getRecommendVipList();

        // The authorization holder exists only when the screen was opened from a scenic spot.
        if (isOpenFromScenic) {
            authHolder = new PrePayInfoAuthHolder(_activity, authLayout);
            authHolder.setOrderDetail(orderDetail);
        }
        payNow.setTag("立即购买");

    }

    /**
     * Dispatches on the clicked view's id; the payAdd case does nothing.
     */
    @OnClick({2131297196, 2131296572, 2131297191, 2131297194})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.chooseCouponLayout:
                UIHelper.showChooseMyCouponList(_activity,couponList,chooseCouponIndex);
                break;
            case R.id.payAdd:
                break;
            case R.id.payNow:
                // The button text, not `type`, chooses between buying and activating.
                // SelectPrePayAuthEvent switches it between the purchase and activation labels.
                if (payNow.getText().equals("立即购买")) {
                    StatServiceUtil.onEvent(_activity, "Vip_Just_Buy_Btn");
                    payNow(view);
                } else {
                    authNow(view);
                }
                break;
        }

    }

    @OnClick({R.id.selectScenic})
    public void select(View view) {
        switch (view.getId()) {
            case R.id.selectScenic:
                // Acts only when leaving VIP or activation mode, so repeated taps in scenic mode
                // do nothing. The posted event lets this activity's own auth handler restore the
                // coupon row and purchase label, and it also notifies other subscribers.
                if (type != TYPE_GOOD_SCENIC) {
                    SelectPrePayAuthEvent.getEvent().send(false);
                    // Any chosen coupon belonged to the previous item, so it is cleared before the
                    // labels reset to one ticket at the base price.
                    cleanChoose();
                    type = TYPE_GOOD_SCENIC;
                    if (recommendVipListHolder != null) recommendVipListHolder.clearSelectVip();
                    scenicCheckBox.setImageResource(R.mipmap.ic_c_checkbox_checked);
                    payCount.setText("1张");
                    validDays.setText("15天");
                    couponPrice.setText("0");
                    price.setText(orderDetail.getContent().getPrice());
                    // `type` is already scenic here, so the coupon query uses the scenic id and
                    // the scenic coupon type.
                    checkCouponEnable(couponCallBack);

                    StatServiceUtil.onEvent(PrePayInfoActivity.this, "Single_Scenic");
                }
                break;

        }
    }


    private void payNow(View view) {
        // Activation mode has no case here because it is routed to authNow by the button text.
        switch (type) {
            case TYPE_GOOD_VIP:
                payVip(view);
                break;
            case TYPE_GOOD_SCENIC:
                payScenic();
                break;
        }
    }

    private void authNow(View view) {
        authHolder.activate();
    }

    private void getRecommendVipList() {
        loadViewHelper.showLoading();
        if (recommendVipListHolder == null) {
            recommendVipListHolder = new PrePayRecommendVipListHolder(_activity, recommendVipLayout);
        }
    }

    /**
     * Validates name and phone first, then builds a one-ticket order wrapper and opens the
     * pay-type chooser.
     */
    private void payScenic() {
        if (!payCheck()) return;
        String price = "";
        // With no coupon chosen the base price is used. Otherwise the label's discounted value is
        // used, for example a price of "68" with a "10" coupon gives "58.0".
        if(chooseCouponIndex == -1 && chooseCouponId==null){
            //未选中优惠券
            price = orderDetail.getContent().getPrice();
        }else {
            price = this.price.getText().toString().trim();
        }
        // An empty price stops here without any message.
        if (!BeanUtils.isNotEmpty(price)) {
            return;
        }
        PayOrderDataWrapper wrapper = PayOrderDataWrapper.getBuilder().setNum("1")
                .setCouponId(chooseCouponId)
                .setTotalPrice(price)
                .setPhone(phoneNumber.getText().toString().trim())
                .setUserName(userName.getText().toString().trim())
                .setGoodName(orderDetail.getContent().getName())
                .setScenicId(orderDetail.getContent().getScenicId())
                .build();

       UIHelper.showSelectPayType(_activity,wrapper);

    }

    /**
     * Creates a server-side VIP order for the chosen package. The button stays unclickable while
     * the request runs and becomes clickable again on success or error.
     */
    private void payVip(final View view) {
        if (recommendVipListHolder == null) return;


        ApiClient.getApi().createVipOrder(new SimpleApiCallback() {
            @Override
            public void onApiStart(String tag) {
                super.onApiStart(tag);
                view.setClickable(false);
                _activity.showWaitDialog("处理中...");
            }

            @Override
            public void onApiSuccess(Result result, String tag) {
                super.onApiSuccess(result, tag);
                view.setClickable(true);
                _activity.hideWaitDialog();
                if (result.isOK()) {
                    CreateVipOrder order = (CreateVipOrder) result;
                    // The cashier opens only when the returned order has a creation time;
                    // otherwise nothing more happens after the dialog closes.
                    if (!TextUtils.isEmpty(order.getContent().getCreateTime())) {
                        VipPayDataWrapper wrapper = VipPayDataWrapper.getBuilder()
                                .setOrder(order)
                                .setId(recommendVipListHolder.getChooseVip().getId())
                                .setCouponId(chooseCouponId)
                                .setCouponPrice(couponPrice.getText().toString().trim())
                                .build();
                        UIHelper.showCashierDesk(_activity,wrapper);
                    }
                } else {
                    // A non-OK result is passed to the shared error-code handler.
                    ac.handleErrorCode(_activity,result.status,result.msg);
                }
            }

            @Override
            protected void onApiError(String tag) {
                super.onApiError(tag);
                view.setClickable(true);
                _activity.hideWaitDialog();
            }
        }, AuthHelper.getInstance().getUserId(), recommendVipListHolder.getChooseVip().getId());
    }

    /**
     * 清除优惠券
     */
    private void cleanChoose() {
        // Resets both selection fields together, because payScenic treats only -1 with null as "no
        // coupon".
        chooseCouponIndex = -1;
        chooseCouponId = null;
    }

    @Override
    public int onLayoutId() {
        return R.layout.activity_pre_pay_info;
    }


    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.activity_close);
    }

    /**
     * A loaded list switches to VIP mode, but the labels keep their scenic values until a package
     * is selected.
     */
    public void onEventMainThread(GetPrePayRecommendVipSuccessEvent event) {
        if (event != null) {
            loadViewHelper.restore();
            type = TYPE_GOOD_VIP;

        }
    }

    /**
     * On a load failure this falls back to scenic by simulating the select tap. If the mode is
     * already scenic, that handler changes nothing.
     */
    public void onEventMainThread(GetPrePayRecommendVipErrorEvent event) {
        if (event != null) {
            loadViewHelper.restore();
            selectScenic.callOnClick();
        }
    }

    /**
     * A package was picked: the coupon is cleared, scenic is unchecked and the package's validity
     * and price are shown. The coupon query then runs with the VIP id because `type` is set first.
     */
    public void onEventMainThread(SelectPrePayRecommendVipEvent event) {
        if (event != null) {
            type = TYPE_GOOD_VIP;
            cleanChoose();
            scenicCheckBox.setImageResource(R.mipmap.ic_c_checkbox_normal);
            payCount.setText("1份");
            validDays.setText(event.getValidDays()+"天");
            couponPrice.setText("0");
            price.setText(event.getPrice());
            checkCouponEnable(couponCallBack);
        }
    }

    public void onEventMainThread(SelectPrePayAuthEvent event) {
        // Enters activation mode only from another mode, clearing the coupon and VIP choice. The
        // second branch only restores the coupon row and the purchase label and leaves `type`
        // unchanged.
        if (type != TYPE_AUTH_SCENIC && event.isHasSelectedAuth()) {
            cleanChoose();
            type = TYPE_AUTH_SCENIC;
            if (recommendVipListHolder != null) recommendVipListHolder.clearSelectVip();
            scenicCheckBox.setImageResource(R.mipmap.ic_c_checkbox_normal);

            // INVISIBLE keeps the row's space, so the layout does not jump when activation
            // toggles.
            couponEnableLayout.setVisibility(View.INVISIBLE);
            payNow.setText("立即激活");

        } else if (type == TYPE_AUTH_SCENIC && !event.isHasSelectedAuth()) {
            couponEnableLayout.setVisibility(View.VISIBLE);
            payNow.setText("立即购买");
        }
    }


    /**
     * Checks fields in order: name present, phone present, then phone format. The first failure
     * shows its toast and returns false.
     */
    private boolean payCheck() {
        String username = userName.getText().toString().trim();
        String phone = phoneNumber.getText().toString().trim();
        if (TextUtils.isEmpty(username)) {
            AppContext.showToast(R.string.tip_input_user);
            return false;
        }

        if (TextUtils.isEmpty(phone)) {
            AppContext.showToast(R.string.tip_input_phone);
            return false;
        }

        if (!Func.isMobileNO(phone)) {
            AppContext.showToast(R.string.tip_phone_format_error);
            return false;
        }

        return true;
    }

    /**
     * 检查当前项目是否可用优惠券
     */
    private void checkCouponEnable(final CheckCouponEnableCallBack enableCallBack){

        // Forwards start and error to the given callback. On an OK result it stores the list for
        // the chooser and shows the count of usable coupons, for example "3张可用".
        ApiCallbackAdapter callback = new ApiCallbackAdapter(){
            @Override
            public void onApiStart(String tag) {
                super.onApiStart(tag);
                if(enableCallBack!=null){
                    enableCallBack.onStart();
                }
            }

            @Override
            public void onApiSuccess(Result result, String tag) {
                super.onApiSuccess(result, tag);
                if (result.isOK()) {
                    couponList = (OrderCouponList) result;
                    // If content exists but its usable list is null, the tip text is left
                    // unchanged.
                    if(couponList!=null && couponList.getContent()!=null){
                        ArrayList coupons = couponList.getContent().getUsableCoupons();
                        if(coupons!=null){
                            couponTip.setTextColor(Color.parseColor("#4A4A4A"));
                            couponTip.setText(coupons.size()+"张可用");

                        }
                    }else {
                        couponTip.setTextColor(Color.parseColor("#4A4A4A"));
                        couponTip.setText("0张可用" );
                    }
                    if(enableCallBack!=null){
                        enableCallBack.onGet(true);
                    }

                } else {
                    // A non-OK response reports "not enabled" to the caller before the shared
                    // error handling.
                    enableCallBack.onGet(false);
                    ac.handleErrorCode(_activity,result.status, result.msg);
                }
            }

            @Override
            protected void onApiError(String tag) {
                super.onApiError(tag);
                if(enableCallBack!=null){
                    enableCallBack.onError();
                }
            }
        };

        // The item id and coupon category depend on the mode. In activation mode no request is
        // sent, so the callback never runs and no wait dialog appears.
        if(type == TYPE_GOOD_SCENIC){
            LogUtil.d("获取景区优惠券信息 scenicId :::"+(orderDetail.getContent().getScenicId()));
            ApiClient.getApi().getOrderCouponList(callback,
                                                  orderDetail.getContent().getScenicId(),
                                                  CouponConfig.create().getOrderPayScenicType(),
                                                  AuthHelper.getInstance().getUserId());
        }else if(type == TYPE_GOOD_VIP){
            String id = recommendVipListHolder.getChooseVip().getId();
            LogUtil.d("获取推荐Vip优惠券信息 id:::"+id);
            ApiClient.getApi().getOrderCouponList(callback,
                                                  id,
                                                  CouponConfig.create().getOrderPayVipType(),
                                                  AuthHelper.getInstance().getUserId());
        }

    }

    /**
     * 选择优惠券事件
     */
    public void onEventMainThread(ChooseCouponEvent event){
        // Position -1 cancels the coupon. The price returns to the current mode's base price and
        // the selection is cleared.
        if(event!=null && event.getCoupon()!=null){
            if(event.getPosition() == -1){
                couponPrice.setText("0");
                if(type == TYPE_GOOD_SCENIC){
                    price.setText(orderDetail.getContent().getPrice());
                }else if(type == TYPE_GOOD_VIP){
                    if(recommendVipListHolder!=null){
                        RecommendVipList.Content   vip = recommendVipListHolder
                                .getChooseVip();
                        price.setText(vip.getPrice());
                    }
                }
                cleanChoose();
            }else {
                //存入选中优惠券的 position 与 couponId
                this.chooseCouponIndex = event.getPosition();
                this.chooseCouponId = event.getCoupon().getId();
                couponPrice.setText(event.getCoupon().getPrice());
                couponTip.setTextColor(Color.parseColor("#F15A5A"));
                couponTip.setText("-¥"+event.getCoupon().getPrice());
                if(type == TYPE_GOOD_SCENIC){
                    if(orderDetail!=null){
                        // The total is recomputed as item price minus coupon, both converted by
                        // Func.toFloat. For example "68" and "10" become the float 58.0, shown as
                        // "58.0".
                        float total = Func.toFloat(orderDetail.getContent().getPrice());
                        float coupon = Func.toFloat(event.getCoupon().getPrice());
                        price.setText(""+(total-coupon));
                    }
                }else if(type == TYPE_GOOD_VIP) {
                    if(recommendVipListHolder!=null){
                        // The same subtraction uses the chosen VIP package's price instead of the
                        // scenic price.
                        float total = Func.toFloat(recommendVipListHolder.getChooseVip().getPrice());
                        float coupon = Func.toFloat(event.getCoupon().getPrice());
                        price.setText(""+(total-coupon));
                    }
                }
            }
        }
    }
}
