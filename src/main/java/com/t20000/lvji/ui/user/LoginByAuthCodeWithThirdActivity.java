/*
 * Extends the auth-code login screen with one-key phone-number login through
 * JVerificationInterface and with third-party account login. Before the layout is applied it
 * checks whether one-key login can run and, if so, styles and opens the authorization page. The
 * token from that page goes to the oneKeyLogin API, then getUserPushStatus, whose flags are
 * written into app properties before navigation. Third-party buttons hand off to
 * ThirdLoginManager, and the account data comes back as a ThirdAccountInfoEvent over EventBus, so
 * registration spans onCreate to onDestroy.
 */
package com.t20000.lvji.ui.user;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.AppManager;
import com.t20000.lvji.R;
import com.t20000.lvji.adapter.ApiCallbackAdapter;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.bean.LoginInfo;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.bean.UserPushStatus;
import com.t20000.lvji.event.ThirdLoginPlatformEvent;
import com.t20000.lvji.plugin.thirdshare.event.ThirdAccountInfoEvent;
import com.t20000.lvji.share.utils.ThirdLoginManager;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.BeanUtils;
import com.t20000.lvji.util.ToastUtil;
import com.t20000.lvji.util.UIHelper;

import de.greenrobot.event.EventBus;

/**
 * @description:带第三方登录
 */
public class LoginByAuthCodeWithThirdActivity extends LoginByAuthCodeActivity {
    /**
     * Bound only so onLayoutAfter can hide taobao and weibo; their clicks still route to
     * clickThird.
     */
    @BindView(R.id.taobao)
    TextView taobao;
    @BindView(R.id.weibo)
    TextView weibo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onEventMainThread to receive ThirdAccountInfoEvent; onDestroy unregisters so
        // the bus does not keep delivering to a destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int onLayoutId() {
        return R.layout.activity_login_by_auth_code_with_third;
    }

    @Override
    public void onLayoutBefore() {
        super.onLayoutBefore();
        // The one-key attempt starts here, before the layout is applied; if the environment is
        // unsupported only a toast appears and the auth-code form stays in use.
        checkOneKeyLogin();
    }

    /**
     * @description 配置极光登录界面
     */
    private void initConfigUI() {
        // Rebuilt on every oneKeyLogin call and applied before loginAuth, so the authorization
        // page always opens with this styling; the privacy checkbox starts unchecked.
        JVerifyUIConfig uiConfig = new JVerifyUIConfig.Builder()
                .setNavColor(ContextCompat.getColor(this, R.color.common_yellow)) //导航栏颜色
                .setNavText("一键登录") //导航栏文字
                .setNavTextColor(ContextCompat.getColor(this, R.color.titlebar_text)) //导航栏文字颜色
                .setNavReturnImgPath("ic_titlebar_back") //导航返回图标
                .setLogoWidth(100) //logo宽度
                .setLogoHeight(100) //logo高度
                .setLogoHidden(false)
                .setNumberColor(ContextCompat.getColor(this, R.color.black)) //号码字体颜色
                .setLogBtnText("本机号码一键登录") //登录按键文字
                .setLogBtnTextColor(ContextCompat.getColor(this, R.color.common_yellow)) //登录按钮文字颜色
                .setLogBtnImgPath("umcsdk_login_btn_bg") //登录按钮图片
                .setAppPrivacyOne("《乐游软件许可及服务协议》", "https://app.leyou.example/sysConf/service_term") //运营商协议1
                .setAppPrivacyTwo("《隐私政策》", "https://app.leyou.example/sysConf/privacy_policy")//运营商协议2
                .setNumberSize(18)//号码字体大小
                .setPrivacyText("*温馨提示：未注册乐游导游账号的手机号，登录时自动注册，且代表您已同意", "", "", "")
                .setPrivacyTextSize(12)//隐私栏字体大小
                .setPrivacyState(false)//隐私栏checkbox选中状态
                .setNavTransparent(false)//导航栏透明状态
                .setPrivacyOffsetY(30)//隐私栏偏移y
                .build();
        JVerificationInterface.setCustomUIWithConfig(uiConfig);
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        // thirdLoginLayout is inherited and shown here, with the taobao and weibo entries removed
        // from it.
        thirdLoginLayout.setVisibility(View.VISIBLE);
        taobao.setVisibility(View.GONE);
        weibo.setVisibility(View.GONE);
    }


    /**
     * Exchanges the authorization token and operator for LoginInfo, then fetches push status with
     * the returned id and token. Every exit path hides the wait dialog that oneKeyLogin showed: a
     * refused account, an error status, an API error, or the end of the push-status call.
     */
    private void getLoginPhone(String token, String operator) {
        ApiClient.getApi().oneKeyLogin(new ApiCallbackAdapter() {
            @Override
            public void onApiSuccess(Result res, String tag) {
                if (res.isOK()) {
                    LoginInfo loginInfo = (LoginInfo) res;
                    // The account is accepted when able is "1" or empty; any other value, for
                    // example "0", stops with tip_black_user and nothing is stored.
                    if (!"1".equals(loginInfo.getContent().getAble()) && !TextUtils.isEmpty(loginInfo.getContent().getAble())) {
                        hideWaitDialog();
                        AppContext.showToast(R.string.tip_black_user);
                    } else {
                        ApiClient.getApi().getUserPushStatus(new ApiCallbackAdapter() {
                            @Override
                            public void onApiSuccess(Result res, String tag) {
                                hideWaitDialog();
                                if (res.isOK()) {
                                    // Each notice flag is true when the server value is empty or
                                    // "1", so a missing setting counts as on; "0" gives false.
                                    // thirdLoginType is stored only when an event exists with a
                                    // non-empty login type.
                                    AppContext.setProperty(new ArrayMap<String, Object>() {{
                                        ThirdLoginPlatformEvent event = ThirdLoginPlatformEvent.getEvent();
                                        if (event != null && BeanUtils.isNotEmpty(event.getLoginType())) {
                                            put("User.thirdLoginType", event.getLoginType());
                                        }
                                        UserPushStatus userPushStatus = (UserPushStatus) res;
                                        put("show_notice_detail", TextUtils.isEmpty(userPushStatus.getContent().getIsShowChatMsgDetail()) || "1".equals(userPushStatus.getContent().getIsShowChatMsgDetail()));
                                        put("accept_dynamic_notice", TextUtils.isEmpty(userPushStatus.getContent().getIsReceiveTravelNotice()) || "1".equals(userPushStatus.getContent().getIsReceiveTravelNotice()));
                                        put("accept_message_notice", TextUtils.isEmpty(userPushStatus.getContent().getIsReceiveNewChatMsgNotice()) || "1".equals(userPushStatus.getContent().getIsReceiveNewChatMsgNotice()));
                                        put("accept_official_notice", TextUtils.isEmpty(userPushStatus.getContent().getIsReceiveOfficialNotice()) || "1".equals(userPushStatus.getContent().getIsReceiveOfficialNotice()));

                                    }});
                                    ac.afterLogin(loginInfo);
                                    AppContext.showToastWithIcon(R.string.tip_login_success);
                                    // completeStatus "2" opens the user-info completion screen
                                    // with no transition animation; any other value opens the main
                                    // screen with the task cleared.
                                    if ("2".equals(loginInfo.getContent().getCompleteStatus())) {
                                        overridePendingTransition(0, 0);
                                        UIHelper.showFinishUserInfo(_activity);
                                    } else {
                                        UIHelper.showMainWithClearTask(_activity);
                                    }
                                } else {
                                    // The login data fetched above is not passed on when push
                                    // status fails.
                                    ac.handleErrorCode(_activity, res.status, res.msg);
                                }
                            }

                            @Override
                            protected void onApiError(String tag) {
                                super.onApiError(tag);
                                hideWaitDialog();
                            }
                        }, loginInfo.getContent().getId(), loginInfo.getContent().getToken());
                    }
                } else {
                    hideWaitDialog();
                    ac.handleErrorCode(_activity, res.status, res.msg);
                }
            }

            @Override
            protected void onApiError(String tag) {
                super.onApiError(tag);
                hideWaitDialog();
            }

        }, token, operator);
    }


    /**
     * One handler for all five bound ids; the one-key entry reruns the availability check, so the
     * user can retry after fixing the SIM card or network.
     */
    @OnClick({R.id.wechat, R.id.qq, R.id.weibo, R.id.taobao, R.id.tv_one_key_login})
    public void clickThird(View v) {
        switch (v.getId()) {
            case R.id.wechat:
                ThirdLoginManager.getInstance().loginWechat(this);
                break;
            case R.id.qq:
                ThirdLoginManager.getInstance().loginQQ(this);
                break;
            case R.id.weibo:
                ThirdLoginManager.getInstance().loginWeibo(this);
                break;
            case R.id.taobao:
                ThirdLoginManager.getInstance().loginTaobao(this);
                break;
            case R.id.tv_one_key_login:
                checkOneKeyLogin();
                break;
        }
    }


    private void checkOneKeyLogin() {
        // 当前环境不支持一键登录时提示
        if (!JVerificationInterface.checkVerifyEnable(this)) {
            ToastUtil.showToast("请检查SIM卡，或者当前网络是否可用！");
            return;
        }
        oneKeyLogin();
    }

    /**
     * 一键登录获取token，唤起授权页
     */
    private void oneKeyLogin() {
        initConfigUI();
        // With code 6000 the content string is used as the login token and a wait dialog covers
        // the network calls; any other code shows content as a toast.
        JVerificationInterface.loginAuth(this, true, new VerifyListener() {
            @Override
            public void onResult(int code, String content, String operator) {
                if (code == 6000) {
                    showWaitDialog("正在登录");
                    getLoginPhone(content, operator);
                } else {
                    ToastUtil.showToast(content);
                }
            }
        }, new AuthPageEventListener() {
            @Override
            public void onEvent(int cmd, String msg) {
                // On cmd 1, if a login is already recorded, the main screen replaces this task.
                if (cmd == 1 && AuthHelper.getInstance().isLogin()) {
                    UIHelper.showMainWithClearTask(_activity);

                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A login finished elsewhere, such as through the third-party flow, is picked up on return
        // and leads to the main screen.
        if (AuthHelper.getInstance().isLogin()) {
            UIHelper.showMainWithClearTask(_activity);
        }
    }

    /**
     * 第三方账号授权后登录，密码登录页已打开时由其处理
     */
    public void onEventMainThread(ThirdAccountInfoEvent event) {
        if (AppManager.getActivity(LoginByPwdWithThirdActivity.class) != null) {
            return;
        }
        // Passes this activity and the six account fields from the event to loginThird.
        ApiClient.getApi().loginThird(this, event.getHeadurl(), event.getNickName(), event.getSex(), event.getUnionId(), event.getUserFrom(), event.getOpenId());

    }
}
