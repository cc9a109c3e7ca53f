/*
 * Shows the signed-in user's account settings (account id, password state, bound phone and four
 * third-party logins) and lets the user change them. Every label is drawn by render() from values
 * cached in AppContext properties under User.* keys. The screen draws from that cache at layout
 * time and on each resume, then asks the server for fresh values, writes them back and draws
 * again. Tapping an unbound platform starts that platform's login; a ThirdAccountInfoEvent
 * delivered through EventBus then goes through checkAndBind, which asks the server whether that
 * third-party account is already bound before binding it. Tapping a bound platform asks for
 * confirmation, then clears the binding on the server and in the cache. Both paths use the same
 * platform type codes: 2 QQ, 3 Weibo, 4 WeChat, 5 Taobao.
 */
package com.t20000.lvji.ui.common;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.adapter.ApiCallbackAdapter;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseActivity;
import com.t20000.lvji.bean.AccountInfo;
import com.t20000.lvji.bean.CheckUserThirdBinding;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.plugin.thirdshare.event.ThirdAccountInfoEvent;
import com.t20000.lvji.share.utils.ThirdLoginManager;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.widget.ConfirmDialog;
import com.t20000.lvji.widget.TopBarView;
import com.t20000.lvji.widget.VerifyPwdDialog;

import de.greenrobot.event.EventBus;

/**
 * Overrides BaseActivity's onApiStart/onApiSuccess/onApiError so the activity itself can serve as
 * the callback for the account-info request made in onLayoutAfter.
 */
public class AccountInfoActivity extends BaseActivity{

    /**
     * Views injected by AccountInfoActivity_ViewBinding; they are null before binding and after
     * unbind, so render() must only run while the views are bound.
     */
    @BindView(R.ViewIds.topBar)
    TopBarView topBar;
    /**
     * Row holding the account id; onClick acts on it only when no account is set, which matches
     * the arrow and selector background that render() picks.
     */
    @BindView(R.ViewIds.account_ll)
    View account_ll;
    @BindView(R.ViewIds.account)
    TextView account;
    @BindView(R.ViewIds.accountArrow)
    ImageView accountArrow;
    @BindView(R.ViewIds.phone)
    TextView phone;
    @BindView(R.ViewIds.isSetPwd)
    TextView isSetPwd;
    /**
     * One label per platform, each showing only bound or unbound and never the account value
     * itself.
     */
    @BindView(R.ViewIds.wechatBindState)
    TextView wechatBindState;
    @BindView(R.ViewIds.qqBindState)
    TextView qqBindState;
    @BindView(R.ViewIds.weiboBindState)
    TextView weiboBindState;
    @BindView(R.ViewIds.taobaoBindState)
    TextView taobaoBindState;


    @Override
    public int onLayoutId() {
        return R.layout.activity_account_info;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stays registered for the whole activity lifetime, so a ThirdAccountInfoEvent posted
        // while another screen is in front still reaches onEventMainThread; it must be paired with
        // the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops EventBus from keeping a reference to the destroyed activity and
        // delivering events to views that no longer exist.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        topBar.setTitle("账号信息", true);
        // Draws the cached values first so the screen is filled before the network answers.
        render();
        // Passes this activity as the callback, so the reply arrives in the
        // onApiStart/onApiSuccess/onApiError overrides below, which refresh the cache and redraw.
        ApiClient.getApi().getAccountInfo(this, AuthHelper.getInstance().getUserId());
    }

    /**
     * Rebuilds every label from the cached User.* properties only and does no network work, so it
     * is cheap to call after each cache change. A missing value reads as the empty-string default
     * and is shown as unset or unbound.
     */
    private void render() {
        String sAccount=AppContext.getProperty("User.account", "");
        if (TextUtils.isEmpty(sAccount)) {
            account.setText("未设置");
            accountArrow.setVisibility(View.VISIBLE);
            // The selector background gives tap feedback only in the unset case, the only case in
            // which onClick acts on this row.
            account_ll.setBackgroundResource(R.drawable.bg_white_top_line_selector);
        } else {
            account.setText(sAccount);
            accountArrow.setVisibility(View.GONE);
            account_ll.setBackgroundResource(R.drawable.bg_white_top_line);
        }
        // Defaults to 2 when absent; only the exact string 1 counts as a password being set, and
        // any other value shows the not-set text.
        String sIsSetPwd=AppContext.getProperty("User.isSetPwd", "2");
        if ("1".equals(sIsSetPwd)) {
            isSetPwd.setText("修改");
        } else {
            isSetPwd.setText("未设置");
        }
        String sPhone=AppContext.getProperty("User.phone", "");
        if (TextUtils.isEmpty(sPhone)) {
            phone.setText("未绑定");
            // Orange marks a missing binding and grey #909090 a present one; the four platform
            // rows below use the same pair of colours.
            phone.setTextColor(Color.parseColor("#FF9802"));
        } else {
            // Masks the middle four digits by keeping indices 0-2 and 7-10, so 13812345678 becomes
            // 138****5678. Requires at least 11 characters, since substring(7,11) reads up to
            // index 10.
            phone.setText(sPhone.substring(0,3) + "****" + sPhone.substring(7,11));
            phone.setTextColor(Color.parseColor("#909090"));
        }
        // The four platform rows share one rule: the label depends only on whether the cached
        // account string is empty.
        String wxAccount=AppContext.getProperty("User.wxAccount", "");
        if (TextUtils.isEmpty(wxAccount)) {
            wechatBindState.setText("未绑定");
            wechatBindState.setTextColor(Color.parseColor("#FF9802"));
        } else {
            wechatBindState.setText("已绑定");
            wechatBindState.setTextColor(Color.parseColor("#909090"));
        }
        String qqAccount=AppContext.getProperty("User.qqAccount", "");
        if (TextUtils.isEmpty(qqAccount)) {
            qqBindState.setText("未绑定");
            qqBindState.setTextColor(Color.parseColor("#FF9802"));
        } else {
            qqBindState.setText("已绑定");
            qqBindState.setTextColor(Color.parseColor("#909090"));
        }
        String sinaAccount=AppContext.getProperty("User.sinaAccount", "");
        if (TextUtils.isEmpty(sinaAccount)) {
            weiboBindState.setText("未绑定");
            weiboBindState.setTextColor(Color.parseColor("#FF9802"));
        } else {
            weiboBindState.setText("已绑定");
            weiboBindState.setTextColor(Color.parseColor("#909090"));
        }
        String taobaoAccount=AppContext.getProperty("User.taobaoAccount", "");
        if (TextUtils.isEmpty(taobaoAccount)) {
            taobaoBindState.setText("未绑定");
            taobaoBindState.setTextColor(Color.parseColor("#FF9802"));
        } else {
            taobaoBindState.setText("已绑定");
            taobaoBindState.setTextColor(Color.parseColor("#909090"));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws from the cache every time the screen comes back, so cached values changed while
        // another screen was in front show up without a new server request.
        render();
    }

    /**
     * Handles the account, password and phone rows. Each branch reads the cache at tap time, not
     * the labels, so it stays in step with render().
     */
    @OnClick({R.ViewIds.changePwd,R.ViewIds.changePhone,R.ViewIds.account_ll})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.ViewIds.account_ll:
                // Editing is offered only while no account id is set; once one is set, taps on the
                // row do nothing.
                if (TextUtils.isEmpty(AppContext.getProperty("User.account", ""))) {
                    UIHelper.showModifyAccount(_activity);
                }
                break;
            case R.ViewIds.changePwd:
                String phone = AppContext.getProperty("User.phone", "");
                // A password cannot be set without a phone, so a user with no phone is offered the
                // bind-phone screen instead.
                if (TextUtils.isEmpty(phone)) {
                    new ConfirmDialog(_activity).render("账号未绑定手机", "去绑定手机",
                            new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UIHelper.showBindPhone(_activity);
                        }
                    }).setSecondMessage("需要先绑定手机才能设置密码").show();
                } else {
                    // If a password is already set, the current one is verified first; otherwise
                    // the reset flow starts with a code sent to the cached phone.
                    if (AppContext.getProperty("User.isSetPwd","2").equals("1")) {
                        new VerifyPwdDialog(_activity).show();
                    } else {
                        UIHelper.showFindPwdAuthCode(_activity, phone);
                    }
                }
                break;
            case R.ViewIds.changePhone:
                // Binding a phone and changing a phone are separate screens, chosen by whether a
                // phone is cached.
                if (TextUtils.isEmpty(AppContext.getProperty("User.phone",""))) {
                    UIHelper.showBindPhone(_activity);
                } else {
                    UIHelper.showChangePhone(_activity);
                }
                break;
        }
    }

    /**
     * Every platform follows the same pattern: when unbound, start that platform's login; when
     * bound, confirm and then unbind. The four unbind branches differ only in the property key and
     * the type code passed to updateUserInfo.
     */
    @OnClick({R.ViewIds.bindWeChat,R.ViewIds.bindQQ,R.ViewIds.bindWeibo,R.ViewIds.bindTaobao})
    public void clickThird(View vThird) {
        switch (vThird.getId()) {
            case R.ViewIds.bindWeChat:
                if (TextUtils.isEmpty(AppContext.getProperty("User.wxAccount", ""))) {
                    // This only starts the login. The screen binds an account only in
                    // onEventMainThread, from a ThirdAccountInfoEvent whose userFrom is 4.
                    ThirdLoginManager.getInstance().loginWechat(this);
                } else {
                    new ConfirmDialog(_activity).render("确定要解除账号与微信的关联吗？" +
                            "解除后将无法使用微信登录此账号", "解除绑定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Unbinds by sending an empty account string with type 4 for the
                            // current user; bind() below uses the same two argument slots for the
                            // account and the type.
                            ApiClient.getApi().updateUserInfo(new ApiCallbackAdapter() {

                                @Override
                                public void onApiStart(String url) {
                                    super.onApiStart(url);
                                    showWaitDialog();
                                }

                                @Override
                                public void onApiSuccess(Result result, String url) {
                                    super.onApiSuccess(result, url);
                                    hideWaitDialog();
                                    // The cache is cleared only after the server accepts, so a
                                    // rejected request leaves the row shown as bound.
                                    if (result.isOK()) {
                                        AppContext.setProperty("User.wxAccount", "");
                                        render();
                                    } else {
                                        ac.handleErrorCode(_activity, result.status,
                                                result.msg);
                                    }
                                }

                                @Override
                                protected void onApiError(String url) {
                                    super.onApiError(url);
                                    // On a transport error only the wait dialog is dismissed; the
                                    // cache and the labels stay as they were.
                                    hideWaitDialog();
                                }

                            },null,null,null,null,null,null,null,null,
                                    null,""
                                    ,"4",null,AuthHelper.getInstance().getUserId());
                        }
                    }).show();
                }
                break;
            case R.ViewIds.bindQQ:
                if (TextUtils.isEmpty(AppContext.getProperty("User.qqAccount", ""))) {
                    // QQ path with type code 2 and key User.qqAccount; otherwise the same as the
                    // WeChat branch.
                    ThirdLoginManager.getInstance().loginQQ(this);
                } else {
                    new ConfirmDialog(_activity).render("确定要解除账号与QQ的关联吗？" +
                            "解除后将无法使用QQ登录此账号", "解除绑定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ApiClient.getApi().updateUserInfo(new ApiCallbackAdapter() {

                                @Override
                                public void onApiStart(String url) {
                                    super.onApiStart(url);
                                    showWaitDialog();
                                }

                                @Override
                                public void onApiSuccess(Result result, String url) {
                                    super.onApiSuccess(result, url);
                                    hideWaitDialog();
                                    if (result.isOK()) {
                                        AppContext.setProperty("User.qqAccount", "");
                                        render();
                                    } else {
                                        ac.handleErrorCode(_activity, result.status,
                                                result.msg);
                                    }
                                }

                                @Override
                                protected void onApiError(String url) {
                                    super.onApiError(url);
                                    hideWaitDialog();
                                }

                            },null,null,null,null,null,null,null,null,
                                    null,""
                                    ,"2",null,AuthHelper.getInstance().getUserId());
                        }
                    }).show();
                }
                break;
            case R.ViewIds.bindWeibo:
                if (TextUtils.isEmpty(AppContext.getProperty("User.sinaAccount", ""))) {
                    // Weibo path with type code 3 and key User.sinaAccount.
                    ThirdLoginManager.getInstance().loginWeibo(this);
                } else {
                    new ConfirmDialog(_activity).render("确定要解除账号与微博的关联吗？" +
                            "解除后将无法使用微博登录此账号", "解除绑定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ApiClient.getApi().updateUserInfo(new ApiCallbackAdapter() {

                                @Override
                                public void onApiStart(String url) {
                                    super.onApiStart(url);
                                    showWaitDialog();
                                }

                                @Override
                                public void onApiSuccess(Result result, String url) {
                                    super.onApiSuccess(result, url);
                                    hideWaitDialog();
                                    if (result.isOK()) {
                                        AppContext.setProperty("User.sinaAccount", "");
                                        render();
                                    } else {
                                        ac.handleErrorCode(_activity, result.status,
                                                result.msg);
                                    }
                                }

                                @Override
                                protected void onApiError(String url) {
                                    super.onApiError(url);
                                    hideWaitDialog();
                                }

                            },null,null,null,null,null,null,null,null,
                                    null,""
                                    ,"3",null,AuthHelper.getInstance().getUserId());
                        }
                    }).show();
                }
                break;
            case R.ViewIds.bindTaobao:
                if (TextUtils.isEmpty(AppContext.getProperty("User.taobaoAccount", ""))) {
                    // Taobao path with type code 5 and key User.taobaoAccount.
                    ThirdLoginManager.getInstance().loginTaobao(this);
                } else {
                    new ConfirmDialog(_activity).render("确定要解除账号与淘宝的关联吗？" +
                            "解除后将无法使用淘宝登录此账号", "解除绑定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ApiClient.getApi().updateUserInfo(new ApiCallbackAdapter() {

                                @Override
                                public void onApiStart(String url) {
                                    super.onApiStart(url);
                                    showWaitDialog();
                                }

                                @Override
                                public void onApiSuccess(Result result, String url) {
                                    super.onApiSuccess(result, url);
                                    hideWaitDialog();
                                    if (result.isOK()) {
                                        AppContext.setProperty("User.taobaoAccount", "");
                                        render();
                                    } else {
                                        ac.handleErrorCode(_activity, result.status,
                                                result.msg);
                                    }
                                }

                                @Override
                                protected void onApiError(String url) {
                                    super.onApiError(url);
                                    hideWaitDialog();
                                }

                            },null,null,null,null,null,null,null,null,
                                    null,""
                                    ,"5",null,AuthHelper.getInstance().getUserId());
                        }
                    }).show();
                }
                break;
        }
    }

    /**
     * Binds in two steps: first asks the server whether thirdAccount of type thirdAccountType is
     * already bound, and only if it is not, calls bind() to attach it to the current user. The
     * final arguments are captured by both callbacks: thirdName feeds the messages and
     * thirdAccountPropertyName is the cache key filled on success.
     */
    private void checkAndBind(final String thirdName, final String thirdAccountPropertyName,
                              final String thirdAccount, final String thirdAccountType) {
        ApiClient.getApi().checkUserThirdBinding(new ApiCallbackAdapter() {

            @Override
            public void onApiStart(String url) {
                super.onApiStart(url);
                // This dialog covers only the check request; bind() shows its own wait dialog that
                // includes the platform name.
                showWaitDialog();
            }

            @Override
            public void onApiSuccess(Result result, String url) {
                super.onApiSuccess(result, url);
                hideWaitDialog();
                if (result.isOK()) {
                    // The cast relies on checkUserThirdBinding delivering a CheckUserThirdBinding
                    // result.
                    CheckUserThirdBinding thirdBinding= (CheckUserThirdBinding) result;
                    // An isBind value of 1 means the account is already bound: the user sees a
                    // single-button notice and no bind request is sent.
                    if ("1".equals(thirdBinding.getContent().getIsBind())) {
                        new ConfirmDialog(_activity).render(String.format(getString(
                                R.string.str_account_third_bing_has_bing),thirdName),
                                "我知道了", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (thirdName.equals("淘宝")) {

                                }
                            }
                        }).setSingleBtn().show();
                    } else {
                        // Called from inside this callback after hideWaitDialog, so the check's
                        // dialog is gone before bind() shows its own.
                        bind();
                    }
                } else {
                    ac.handleErrorCode(_activity, result.status,
                            result.msg);
                }
            }

            @Override
            protected void onApiError(String url) {
                super.onApiError(url);
                hideWaitDialog();
            }

            // Declared on the anonymous adapter so onApiSuccess can call it; it uses the same
            // captured final arguments.
            public void bind() {
                ApiClient.getApi().updateUserInfo(new ApiCallbackAdapter() {

                    @Override
                    public void onApiStart(String url) {
                        super.onApiStart(url);
                        showWaitDialog("绑定"+ thirdName +"中...");
                    }

                    @Override
                    public void onApiSuccess(Result result, String url) {
                        super.onApiSuccess(result, url);
                        hideWaitDialog();
                        if (result.isOK()) {
                            // Stores the new account under the caller's key and redraws, so the
                            // row switches to bound without fetching the account info again.
                            AppContext.setProperty(thirdAccountPropertyName, thirdAccount);
                            render();
                            AppContext.showToast(R.string.tip_bind_success);
                        } else {
                            ac.handleErrorCode(_activity, result.status,
                                    result.msg);
                        }
                    }

                    @Override
                    protected void onApiError(String url) {
                        super.onApiError(url);
                        hideWaitDialog();
                    }

                },null,null,null,null,null,null,null,null,
                        null,thirdAccount,thirdAccountType,
                        null,AuthHelper.getInstance().getUserId());
            }
        },thirdAccount,thirdAccountType, AuthHelper.getInstance().getUserId());
    }

    /**
     * These three overrides handle the getAccountInfo request started in onLayoutAfter; the bind
     * and unbind requests use their own adapters and never reach them.
     */
    @Override
    public void onApiStart(String url) {
        super.onApiStart(url);
        topBar.showProgressBar();
    }

    @Override
    public void onApiSuccess(Result result, String url) {
        super.onApiSuccess(result, url);
        topBar.hideProgressBar();
        if (result.isOK()) {
            // The cast assumes getAccountInfo answers with an AccountInfo.
            final AccountInfo accountInfo = (AccountInfo) result;
            // Replaces the cached account fields with the server's values in one call. A null
            // field from the server is skipped, so the key keeps its earlier value.
            AppContext.setProperty(new ArrayMap<String,Object>(){
                {
                    // travelSn is cached as the account id shown in the account row.
                    put("User.account",accountInfo.getContent().getTravelSn());
                    put("User.isSetPwd", accountInfo.getContent().getIsSetPwd());
                    put("User.phone",accountInfo.getContent().getPhone());
                    put("User.wxAccount",accountInfo.getContent().getWxAccount());
                    put("User.qqAccount",accountInfo.getContent().getQqAccount());
                    put("User.sinaAccount",accountInfo.getContent().getSinaAccount());
                    put("User.taobaoAccount",accountInfo.getContent().getTaobaoAccount());
                }
            });
            // Redraws after the cache write so the labels show the server's values instead of
            // those drawn before the request.
            render();
        } else {
            ac.handleErrorCode(_activity, result.status, result.msg);
        }
    }

    @Override
    protected void onApiError(String url) {
        super.onApiError(url);
        // The spinner is hidden on failure too, and the labels keep the cached values drawn
        // earlier.
        topBar.hideProgressBar();
    }

    /**
     * Runs on the main thread for each ThirdAccountInfoEvent, following EventBus's
     * onEventMainThread naming. Maps the event's userFrom code to a platform name, cache key and
     * type code, and uses the unionId as the account; for example, userFrom 3 gives 微博,
     * User.sinaAccount and type 3.
     */
    public void onEventMainThread(ThirdAccountInfoEvent event) {
        String thirdName = "";
        String thirdAccountPropertyName = "";
        String thirdAccount = "";
        String thirdAccountType = "";
        String userFrom = event.getUserFrom();
        if ("2".equals(userFrom)) {
            thirdName = "QQ";
            thirdAccountPropertyName = "User.qqAccount";
            thirdAccount = event.getUnionId();
            thirdAccountType = "2";
        } else if ("4".equals(userFrom)) {
            thirdName = "微信";
            thirdAccountPropertyName = "User.wxAccount";
            thirdAccount = event.getUnionId();
            thirdAccountType = "4";
        } else if ("3".equals(userFrom)) {
            thirdName = "微博";
            thirdAccountPropertyName = "User.sinaAccount";
            thirdAccount = event.getUnionId();
            thirdAccountType = "3";
        } else if ("5".equals(userFrom)) {
            thirdName = "淘宝";
            thirdAccountPropertyName = "User.taobaoAccount";
            thirdAccount = event.getUnionId();
            thirdAccountType = "5";
        }
        // For a userFrom outside 2 to 5, all four values stay empty strings and checkAndBind is
        // still called with them.
        checkAndBind(thirdName,thirdAccountPropertyName,thirdAccount,thirdAccountType);
    }
}
