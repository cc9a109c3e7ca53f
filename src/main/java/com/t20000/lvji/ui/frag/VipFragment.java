/*
 * Shows the VIP membership screen. It reads a title bar config from the fragment arguments, fills
 * four container layouts with holders, then sets the join button label and the underlined service
 * agreement text, and loads a service explanation from the API. Clicks on the join, activation and
 * agreement views all go through one onClick, which checks login first; for joining, it creates an
 * order through the API and then opens a payment screen. The fragment registers with the event bus
 * in onCreate and unregisters in onDestroy. In between, combo switches update the shown price, and
 * login, logout or activation events refresh the button label or the whole render.
 */
package com.t20000.lvji.ui.frag;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.R;
import com.t20000.lvji.adapter.ApiCallbackAdapter;
import com.t20000.lvji.adapter.SimpleApiCallback;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseFragment;
import com.t20000.lvji.bean.CreateVipOrder;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.bean.VipServeExplain;
import com.t20000.lvji.event.LoginEvent;
import com.t20000.lvji.event.LogoutEvent;
import com.t20000.lvji.event.ToggleVipComboEvent;
import com.t20000.lvji.event.VipActivateEvent;
import com.t20000.lvji.holder.ExperienceVipCountDownTipHolder;
import com.t20000.lvji.holder.user.VipComboHolder;
import com.t20000.lvji.holder.user.VipTitleBarHolder;
import com.t20000.lvji.holder.user.VipUserInfoHolder;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.StatServiceUtil;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.widget.ConfirmDialog;
import com.t20000.lvji.wrapper.VipPayDataWrapper;
import com.t20000.lvji.wrapper.VipTitleBarConfigWrapper;

public class VipFragment extends BaseFragment {

    @BindView(R.ViewIds.titleLayout)
    FrameLayout titleLayout;

    @BindView(R.ViewIds.userInfoLayout)
    FrameLayout userInfoLayout;

    @BindView(R.ViewIds.vipComboLayout)
    FrameLayout vipComboLayout;

    @BindView(R.ViewIds.needPayPrice)
    TextView needPayPrice;

    @BindView(R.ViewIds.joinVip)
    TextView joinVip;

    @BindView(R.ViewIds.vipCardActivate)
    LinearLayout vipCardActivate;

    @BindView(R.ViewIds.vipServeExplain)
    TextView vipServeExplain;

    @BindView(R.ViewIds.vipService)
    TextView vipService;

    @BindView(R.ViewIds.rootLayout)
    LinearLayout rootLayout;

    @BindView(R.ViewIds.tipLayout)
    FrameLayout tipLayout;

    private VipTitleBarConfigWrapper config;//VIP头部配置
    private VipComboHolder vipComboHolder;//VIP套餐操作holder

    private boolean isPaying = false;//是否正在支付

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusUtil.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }

    @Override
    protected String getTitle() {
        return "VIP会员";
    }

    @Override
    public int onLayoutId() {
        return R.layout.frag_vip_member;
    }

    @Override
    public void onLayoutBefore() {
        // config is read here, before the layout is built, so that addHolder in onLayoutAfter can
        // hand it to the title bar holder; a missing key leaves it null.
        super.onLayoutBefore();
        //获取配置信息
        config = (VipTitleBarConfigWrapper) _arguments.getSerializable("configWrapper");
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        // addHolder has to run before render and before any click, because onClick reads
        // vipComboHolder, which is only assigned in addHolder.
        addHolder();
        render();
    }

    /**
     * 添加holder
     */
    private void addHolder() {
        //头部
        new VipTitleBarHolder(_activity, titleLayout).setConfig(config);
        //体验vip显示提示功能
        new ExperienceVipCountDownTipHolder(_activity, tipLayout, VipFragment.class.getName());
        //Vip套餐
        vipComboHolder = new VipComboHolder(_activity, vipComboLayout);
        //头像用户信息
        new VipUserInfoHolder(_activity, userInfoLayout);
    }

    /**
     * One handler serves the three clickable views and branches on the id of the clicked view.
     */
    @OnClick({R.ViewIds.joinVip, R.ViewIds.vipService, R.ViewIds.vipCardActivate})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.ViewIds.vipCardActivate://激活VIP
                StatServiceUtil.onEvent(_activity, "Vip_VipActivate");

                // Logged-in users go straight to the VIP card activation page; others get a
                // confirm dialog whose positive button opens the login screen and whose negative
                // button uses the shared no-op click listener.
                if (ac.getManagerFactory().getUserInfoManager().isLogin()) {
                    //登录后可以跳转VIP兑换页

                    UIHelper.showVipCardActivate(_activity);

                } else {
                    //未登录显示dialog
                    new ConfirmDialog(_activity)
                            .render("您尚未登录，不能购买VIP会员，是否先登录？", "去登录", "取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //跳转到登录界面
                                    UIHelper.showLoginByAuthCode(_activity);
                                }
                            }, ac.getManagerFactory().getUtilManager().getClickUtil().nothingClick())
                            .show();
                }

                break;
            case R.ViewIds.vipService://会员服务协议
                UIHelper.showBrowser(_activity, getString(R.string.str_app_vip_service_agreement), "https://app.vendor.example/sysConf/vip_term", null, true, false);
                break;
            case R.ViewIds.joinVip://加入会员
                StatServiceUtil.onEvent(_activity, "Vip_JoinVipPlan");
                // Joining needs a login, so a logged-out user sees the same login prompt as for
                // activation, and the handler returns without creating an order.
                if (!ac.getManagerFactory().getUserInfoManager().isLogin()) {
                    //未登录显示dialog
                    new ConfirmDialog(_activity)
                            .render("您尚未登录，不能购买VIP会员，是否先登录？", "去登录", "取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //跳转到登录界面
                                    UIHelper.showLoginByAuthCode(_activity);
                                }
                            }, ac.getManagerFactory().getUtilManager().getClickUtil().nothingClick())
                            .show();

                    return;
                }
                // An order needs a chosen combo, since its id is sent with the request; without
                // one, a single-button dialog asks the user to pick a product first.
                if (!vipComboHolder.isChoose()) {
                    new ConfirmDialog(_activity).render("请先选择VIP产品类型", ac.getManagerFactory().getUtilManager().getClickUtil().nothingClick()).setSingleBtn().show();
                } else {
                    // isPaying stops a second order request while one is in flight, so repeated
                    // taps on joinVip send only one; both the success and the error callback clear
                    // it and hide the wait dialog.
                    if (isPaying) {
                        return;
                    }
                    isPaying = true;
                    ApiClient.getApi().createVipOrder(new SimpleApiCallback() {
                        @Override
                        public void onApiStart(String qTag) {
                            super.onApiStart(qTag);
                            _activity.showWaitDialog("处理中...");
                        }

                        @Override
                        public void onApiSuccess(Result result, String qTag) {
                            super.onApiSuccess(result, qTag);
                            _activity.hideWaitDialog();
                            isPaying = false;
                            if (result.isOK()) {
                                CreateVipOrder order = (CreateVipOrder) result;

                                // An order with an empty creation time opens no payment screen;
                                // the wait dialog is already hidden and the user stays on this
                                // page.
                                if (!TextUtils.isEmpty(order.getContent().getCreateTime())) {
                                    // The selector is the constant 1, so this switch takes the web
                                    // payment branch and opens it with the whole order object.
                                    switch (1) {
                                        case 0:
                                            VipPayDataWrapper wrapper = VipPayDataWrapper.getBuilder().setOrder(order)
                                                    .setId(vipComboHolder.getChooseComboId())
                                                    .setCouponId(null).build();
                                            UIHelper.showCashierDesk(_activity, wrapper);
                                            break;
                                        case 1:
                                        case 2:
                                        case 3:
                                            UIHelper.showVipWebPay(_activity, order);
                                            break;
                                    }
                                }
                            } else {
                                // A non-OK status and its message go to the app-wide error code
                                // handler instead of opening payment.
                                ac.handleErrorCode(_activity, result.status, result.msg);
                            }
                        }

                        @Override
                        protected void onApiError(String qTag) {
                            super.onApiError(qTag);
                            _activity.hideWaitDialog();
                            isPaying = false;
                        }
                    }, AuthHelper.getInstance().getUserId(), vipComboHolder.getChooseComboId());
                }
                break;
        }
    }

    /**
     * render runs at layout time and again after each VIP activation, so every call resets the
     * button label and fetches the explanation anew.
     */
    private void render() {
        renderJoinVipText();
        // The two format arguments wrap part of the agreement text in <u> and </u>, which
        // Html.fromHtml turns into underlining.
        vipService.setText(Html.fromHtml(String.format(getString(R.string.str_show_app_vip_service_agreement), "<u>", "</u>")));
        ApiClient.getApi().getVipServeExplain(new ApiCallbackAdapter() {
            @Override
            public void onApiSuccess(Result result, String qTag) {
                super.onApiSuccess(result, qTag);
                if (result.isOK()) {
                    VipServeExplain explain = (VipServeExplain) result;
                    if (explain.getContent() != null && !TextUtils.isEmpty(explain.getContent().getState())) {
                        // Only the text before the first '3' is shown: "abc3def" gives ["abc",
                        // "def"] and shows "abc", while "3def" gives ["", "def"] and empties the
                        // view. A state made only of '3' characters splits to an empty array, so
                        // the length check leaves the old text in place.
                        String[] temp = explain.getContent().getState().split("3");
                        if (temp != null && temp.length > 0) {
                            vipServeExplain.setText(temp[0]);
                        }
                    }
                } else {
                    ac.handleErrorCode(_activity, result.status, result.msg);
                }
            }

            @Override
            protected void onApiError(String qTag) {
                // A failed request leaves the explanation text as it was.
                super.onApiError(qTag);
            }
        });
    }

    /**
     * 渲染加入会员计划文本
     */
    private void renderJoinVipText() {
        // Logged-out users and logged-in non-VIP users both see the join label; only a logged-in
        // VIP sees the renewal label.
        if (!ac.getManagerFactory().getUserInfoManager().isLogin()) {//如果不是登录状态
            joinVip.setText("加入会员计划");
        } else if (ac.getManagerFactory().getUserInfoManager().isLogin() && !ac.getManagerFactory().getUserInfoManager().isVip()) {//如果登录状态，并且是非vip会员
            joinVip.setText("加入会员计划");
        } else {
            joinVip.setText("立即续费");
        }
    }

    /**
     * 切换vip套餐
     */
    public void onEventMainThread(ToggleVipComboEvent event) {
        // The price is shown exactly as the event carries it; until the first combo switch, the
        // view keeps whatever text it already had.
        needPayPrice.setText(event.getPrice());
    }

    /**
     * 激活VIP后重新渲染
     */
    public void onEventMainThread(VipActivateEvent event) {
        //重新渲染
        render();
    }

    /**
     * 退出登录以后，刷新加入会员计划文本
     */
    public void onEventMainThread(LogoutEvent event) {
        // Login and logout change only the button label, not the service explanation.
        renderJoinVipText();
    }

    /**
     * 登录以后，刷新加入会员计划文本
     */
    public void onEventMainThread(LoginEvent event) {
        renderJoinVipText();
    }
}
