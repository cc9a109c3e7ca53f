/*
 * Drives the personal-center screen: a profile header, VIP status and shortcuts to orders and
 * other pages, drawn differently for logged-in and logged-out users. onResume picks the branch
 * from AuthHelper's login state. When logged in, it draws the header from stored AppContext
 * properties right away, then asks the API for fresh user info, saves it and draws again with the
 * server's VIP state. A LogoutEvent from EventBus resets the header, so registering in onCreate
 * and unregistering in onDestroy must stay paired. Row clicks open UIHelper screens, and several
 * of them first require a login.
 */
package com.t20000.lvji.ui.single;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.adapter.SimpleApiCallback;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseActivity;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.bean.UserInfo;
import com.t20000.lvji.config.user.VipConfig;
import com.t20000.lvji.event.LogoutEvent;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.widget.ConfirmDialog;
import com.t20000.lvji.widget.TopBarView;

import de.greenrobot.event.EventBus;

/**
 * Uses _activity, ac and the onLayoutId/onLayoutAfter hooks, none of which are declared here, so
 * they are inherited.
 */
public class SingleMeActivity extends BaseActivity {

    @BindView(R.id.topBar)
    TopBarView topBar;
    @BindView(R.id.avatar)
    ImageView avatar;
    @BindView(R.id.avatarSwitcher)
    ViewSwitcher avatarSwitcher;
    @BindView(R.id.vipRedSymbol)
    ImageView vipRedSymbol;
    @BindView(R.id.vipDarkSymbol)
    ImageView vipDarkSymbol;
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.finishUserInfoTip)
    TextView finishUserInfoTip;
    @BindView(R.id.finishUserInfoTipLayout)
    LinearLayout finishUserInfoTipLayout;
    @BindView(R.id.needPayRedDot)
    TextView needPayRedDot;
    @BindView(R.id.needActiveRedDot)
    TextView needActiveRedDot;
    @BindView(R.id.vipTip)
    TextView vipTip;
    @BindView(R.id.showVipPlan)
    LinearLayout showVipPlan;

    @BindView(R.id.showUserInfo)
    LinearLayout mShowUserInfo;
    @BindView(R.id.showOrder)
    LinearLayout mShowOrder;
    @BindView(R.id.orderNeedPay)
    RelativeLayout mOrderNeedPay;
    @BindView(R.id.orderNeedAuth)
    RelativeLayout mOrderNeedAuth;
    @BindView(R.id.finishOrderRedDot)
    TextView mFinishOrderRedDot;
    @BindView(R.id.orderAuthed)
    RelativeLayout mOrderAuthed;
    @BindView(R.id.refundedOrderRedDot)
    TextView mRefundedOrderRedDot;
    @BindView(R.id.orderRefunded)
    RelativeLayout mOrderRefunded;
    @BindView(R.id.showMyActive)
    LinearLayout mShowMyAuth;
    @BindView(R.id.showAppIntro)
    TextView mShowAppIntro;
    @BindView(R.id.customerService)
    TextView mCustomerService;
    @BindView(R.id.showExpCompleteApp)
    LinearLayout mShowExpComplete;
    /**
     * Assigned only in the success branch of refreshUserInfo, and renderVipState runs only after
     * that assignment, so it is non-null whenever renderVipState reads it.
     */
    private UserInfo userInfo;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts until onDestroy, so a logout that happens while this screen is paused
        // still resets the header.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Skips all rendering for a finishing activity, because renderLogin and the network
        // refresh would otherwise update views of a screen that is going away.
        if (_activity == null || _activity.isFinishing())
            return;

        // Rendering on every resume picks up profile edits made on other screens; the stored
        // values are drawn first so the header is filled before the network reply arrives.
        if (AuthHelper.getInstance().isLogin()) {
            renderLogin();
            refreshUserInfo();
        } else {
            renderLogout();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        topBar.setTitle("个人中心", true)
                .setRightImageButton(R.mipmap.ic_titlebar_setting, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UIHelper.showSingleSetting(_activity);
                    }
                }).setBgResource(android.R.color.transparent);

    }

    /**
     * One handler serves eight rows; the binding class forwards clicks for each listed id here, so
     * an id added to this list also needs a case below.
     */
    @OnClick({R.id.customerService, R.id.finishUserInfoTipLayout, R.id.showUserInfo, R.id.showAppIntro, R.id.showExpCompleteApp, R.id.showMyActive, R.id.showOrder, R.id.showVipPlan})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.customerService:
                new ConfirmDialog(_activity).render("400-000-0000", "呼叫", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_CALL);
                        Uri data = Uri.parse("tel:400-000-0000");
                        intent.setData(data);
                        _activity.startActivity(intent);
                    }
                }).show();
                break;
            // The completion tip and the profile row behave the same: open the profile editor when
            // logged in, otherwise hand off to ac's login flow.
            case R.id.finishUserInfoTipLayout:
            case R.id.showUserInfo:
                if (AuthHelper.getInstance().isLogin()) {
                    UIHelper.showUserInfo(_activity);
                } else {
                    ac.handleLogin(_activity);
                }
                break;
            case R.id.showAppIntro:
                UIHelper.showBrowser(_activity, "功能介绍", "https://help.example/sysConf/fun_intro", null, true, false);
                break;
            case R.id.showExpCompleteApp:
                UIHelper.showExpCompleteApp(_activity, "com.t20000.lvji");
                break;
            case R.id.showMyActive:
                // These rows use checkIsLogin with the activity and open their screen only when it
                // returns true.
                if (AuthHelper.getInstance().checkIsLogin(_activity)) {
                    UIHelper.showMyActive(_activity);
                }
                break;
            case R.id.showVipPlan:
                UIHelper.showVipPlan(_activity, false);
                break;
            case R.id.showOrder:
                if (AuthHelper.getInstance().checkIsLogin(_activity)) {
                    UIHelper.showMyOrder(_activity);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds the logged-in header purely from AppContext properties and VipConfig, so it can run
     * both before and after the server refresh.
     */
    private void renderLogin() {
        String picName = AppContext.getProperty("User.picName", "");
        String nickname = AppContext.getProperty("User.nickname", "");
        String phone = AppContext.getProperty("User.phone", "");
        if (!TextUtils.isEmpty(picName)) {

            // Child 1 shows the loaded avatar and child 0 is shown when no picture name is stored;
            // the null check lets the method run even if the switcher is absent.
            if (avatarSwitcher != null)
                avatarSwitcher.setDisplayedChild(1);

            ImageDisplayUtil.displayCircleAvatar(_activity, ApiClient.getFileUrl(picName), avatar);
        } else {
            if (avatarSwitcher != null)
                avatarSwitcher.setDisplayedChild(0);
        }

        // 没有昵称时显示手机号
        if (TextUtils.isEmpty(nickname))
            userName.setText(phone);
        else
            userName.setText(nickname);

        userName.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.ic_arrow_brown), null);
        // Counts how many of seven profile properties are non-empty. For example, with only
        // picture, nickname and sex set the count is 3, the tip reads 3/7 and the banner stays
        // visible; only a count of 7 hides it.
        int finishInfoCount = 0;
        if (!TextUtils.isEmpty(AppContext.getProperty("User.picName", "")))
            finishInfoCount++;
        if (!TextUtils.isEmpty(AppContext.getProperty("User.nickname", "")))
            finishInfoCount++;
        if (!TextUtils.isEmpty(AppContext.getProperty("User.account", "")))
            finishInfoCount++;
        if (!TextUtils.isEmpty(AppContext.getProperty("User.sex", "")))
            finishInfoCount++;
        if (!TextUtils.isEmpty(AppContext.getProperty("User.age", "")))
            finishInfoCount++;
        if (!TextUtils.isEmpty(AppContext.getProperty("User.cityId", "")))
            finishInfoCount++;
        if (!TextUtils.isEmpty(AppContext.getProperty("User.sign", "")))
            finishInfoCount++;

        finishUserInfoTip.setText("完善个人资料(" + finishInfoCount + "/7)");
        if (finishInfoCount == 7) {
            finishUserInfoTipLayout.setVisibility(View.GONE);
        } else {
            finishUserInfoTipLayout.setVisibility(View.VISIBLE);
        }

        // The VIP state here is whatever VipConfig last stored; renderVipState replaces it with
        // server data once the refresh succeeds.
        toggleVipTip(VipConfig.create().isVip(), VipConfig.create().getVipDays());
    }

    /**
     * Resets every view that depends on login; the logout event also calls it, so a screen that is
     * already visible updates without waiting for onResume.
     */
    private void renderLogout() {

        userName.setText("登录/注册");
        // Clears the arrow drawable that renderLogin attaches to the name.
        userName.setCompoundDrawables(null, null, null, null);

        if (avatarSwitcher != null)
            avatarSwitcher.setDisplayedChild(0);

        needPayRedDot.setVisibility(View.GONE);
        needActiveRedDot.setVisibility(View.GONE);

        finishUserInfoTipLayout.setVisibility(View.GONE);

        toggleVipTip(false, null);
    }

    /**
     * Sends the stored user id; on failure the header drawn from stored values stays as it is and
     * the status and message go to ac.handleErrorCode.
     */
    private void refreshUserInfo() {
        // 刷新用户信息并重新渲染
        ApiClient.getApi().getUserInfo(new SimpleApiCallback() {
            @Override
            public void onApiSuccess(Result result, String tag) {
                if (result.isOK()) {
                    // A successful result is the UserInfo object itself, so it is cast directly.
                    userInfo = (UserInfo) result;
                    AuthHelper.getInstance().saveUserInfo(userInfo);
                    renderLogin();
                    renderVipState();
                } else {
                    ac.handleErrorCode(_activity, result.status, result.msg);
                }
            }
        }, AuthHelper.getInstance().getUserId());
    }

    /**
     * The red VIP tip appears only if the server flags VIP and the days value is non-empty;
     * otherwise toggleVipTip shows the default state.
     */
    private void renderVipState() {
        if (userInfo.isVip()) {
            toggleVipTip(true, userInfo.getContent().getVipDays());
        } else {
            toggleVipTip(false, null);
        }

        // Writes the server's VIP flag, days and end date into VipConfig, so the next renderLogin
        // starts from these values.
        VipConfig.create().updateVipState(userInfo.isVip(), userInfo.getVipDays(), userInfo.getVipEndDate());
    }

    /**
     * Has three outcomes. Logged in with isVip true and non-empty days shows the red symbol and
     * highlights the days, so "12" appears inside the font tag. Logged in otherwise, including
     * isVip true with null days, shows the dark symbol and the default text. Logged out hides both
     * symbols.
     */
    private void toggleVipTip(boolean isVip, String vipDays) {
        // Login is checked again here, so even a caller passing isVip true cannot show VIP symbols
        // while logged out.
        if (AuthHelper.getInstance().isLogin()) {
            if (isVip && !TextUtils.isEmpty(vipDays)) {
                vipRedSymbol.setVisibility(View.VISIBLE);
                vipDarkSymbol.setVisibility(View.GONE);
                vipTip.setText(Html.fromHtml("会员还有<font color='#EE7373'>" + vipDays + "</font>天到期"));
            } else {
                vipRedSymbol.setVisibility(View.GONE);
                vipDarkSymbol.setVisibility(View.VISIBLE);
                vipTip.setText("就是这么任性！");
            }
        } else {
            vipRedSymbol.setVisibility(View.GONE);
            vipDarkSymbol.setVisibility(View.GONE);
            vipTip.setText("就是这么任性！");
        }
    }

    /**
     * EventBus calls this method by its name on the main thread, which is why it may change views
     * directly.
     */
    public void onEventMainThread(LogoutEvent logout){
        renderLogout();
    }

    @Override
    public int onLayoutId() {
        return R.layout.activity_single_me;
    }

    private View.OnClickListener okListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
        }
    };

    private View.OnClickListener cancelListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
        }
    };

    /**
     * Each order tab opens the order list at a fixed index from 1 to 4, following the order of the
     * ids; nothing opens when checkIsLogin returns false.
     */
    @OnClick({R.id.orderNeedPay, R.id.orderNeedAuth, R.id.orderAuthed, R.id.orderRefunded})
    public void clickOrderOption(View v) {
        if (AuthHelper.getInstance().checkIsLogin(_activity)) {
            switch (v.getId()) {
                case R.id.orderNeedPay:
                    UIHelper.showMyOrder(_activity, 1);
                    break;
                case R.id.orderNeedAuth:
                    UIHelper.showMyOrder(_activity, 2);
                    break;
                case R.id.orderAuthed:
                    UIHelper.showMyOrder(_activity, 3);
                    break;
                case R.id.orderRefunded:
                    UIHelper.showMyOrder(_activity, 4);
                    break;
                default:
            }
        }
    }
}
