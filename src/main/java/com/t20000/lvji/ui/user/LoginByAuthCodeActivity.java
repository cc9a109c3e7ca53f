/*
 * Phone-number and SMS-code login screen: the user types a phone number, requests a code, enters
 * it and submits. The login reply comes back through this activity's own onApiSuccess, which then
 * fetches push settings before closing. Text watchers keep the clear icons, the code-request
 * button's style and the submit button's enabled state in step with the two fields. The
 * countAnimator field is shared by the phone watcher, the code-request path and onDestroy.
 * loginInfo is set by the login reply and read both by the push-status reply and by finish, which
 * posts a CancelLoginEvent only while loginInfo is still null.
 */
package com.t20000.lvji.ui.user;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.support.v4.util.ArrayMap;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.adapter.ApiCallbackAdapter;
import com.t20000.lvji.adapter.TextWatcherAdapter;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseActivity;
import com.t20000.lvji.bean.LoginInfo;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.bean.UserPushStatus;
import com.t20000.lvji.event.CancelLoginEvent;
import com.t20000.lvji.event.ThirdLoginPlatformEvent;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.BeanUtils;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.Func;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.widget.ConfirmDialog;
import com.t20000.lvji.widget.TopBarView;

public class LoginByAuthCodeActivity extends BaseActivity {

    @BindView(R.id.topBar)
    TopBarView topBar;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.clearPhone)
    ImageView clearPhone;
    @BindView(R.id.getAuthCode)
    TextView getAuthCode;
    @BindView(R.id.authCode)
    EditText authCode;
    @BindView(R.id.clearAuthCode)
    ImageView clearAuthCode;
    @BindView(R.id.protocol)
    TextView protocol;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.thirdLoginLayout)
    ViewGroup thirdLoginLayout;

    /**
     * Built lazily on the first valid code request and reused after that. While it runs, further
     * requests are ignored and the phone watcher keeps the request button styled as disabled.
     */
    private ValueAnimator countAnimator;

    @Override
    public int onLayoutId() {
        return R.layout.activity_login_by_auth_code_with_third;
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();

        // INVISIBLE rather than GONE, so the layout still reserves the area's space.
        thirdLoginLayout.setVisibility(View.INVISIBLE);

        // The left action goes through the same confirm-or-finish path as the back key; the right
        // action opens the password login screen.
        topBar.setTitle("验证码登录")
                .setLeftText("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showBackTipDialog();
                    }
                })
                .setRightText("密码登录", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        UIHelper.showLoginByPwd(_activity);
                    }
                });

        phone.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                clearPhone.setVisibility(phone.isFocused() && s.length() > 0 ? View.VISIBLE : View.GONE);
                // Only styling: the button looks active when the field holds exactly 13 characters
                // (spaces included, since only later code strips them) and no countdown is
                // running. Clicks still reach getAuthCode, which does its own checks.
                if (s.length() == 13
                        && (countAnimator == null
                        || !countAnimator.isRunning())) {
                    getAuthCode.setBackgroundResource(R.drawable.bg_getauthcode_normal);
                    getAuthCode.setTextColor(Color.parseColor("#FF72400B"));
                } else {
                    getAuthCode.setBackgroundResource(R.drawable.bg_getauthcode_disable);
                    getAuthCode.setTextColor(Color.parseColor("#FFB6B6B6"));
                }

                // Re-evaluated on every phone edit, because the submit rule depends on both
                // fields.
                renderSubmit();
            }
        });
        phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Mirrors the watcher's rule, so the clear icon also hides when the field loses
                // focus with text still in it.
                clearPhone.setVisibility(hasFocus && phone.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        authCode.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                clearAuthCode.setVisibility(authCode.isFocused() && s.length() > 0 ? View.VISIBLE : View.GONE);
                renderSubmit();
            }
        });
        authCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                clearAuthCode.setVisibility(hasFocus && authCode.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });

        // The tip string is expected to hold two bracketed titles: the first pair gets the
        // service-agreement link and the last pair the privacy link. With only one pair, both
        // spans cover the same range. With none, indexOf returns -1 and setSpan rejects the
        // negative start.
        String proTip = getString(R.string.str_login_by_auth_code_tip_new);
        SpannableString proTipSS = new SpannableString(proTip);
        // The span end is the closing bracket's index plus one because setSpan's end is exclusive,
        // so both brackets are part of the clickable, coloured run.
        proTipSS.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                UIHelper.showBrowser(_activity, getString(R.string.str_app_service_agreement),
                        "https://app.travel-service.example/sysConf/service_term",
                        null,
                        true,
                        Boolean.parseBoolean("false"));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);                           // 这里可以控制超链接是否显示下划线
            }
        }, proTip.indexOf("《"), proTip.indexOf("》") + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        proTipSS.setSpan(new ForegroundColorSpan(Color.parseColor("#FF7B8FC2")), proTip.indexOf("《"),
                proTip.indexOf("》") + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // lastIndexOf selects the second bracket pair for the privacy link.
        proTipSS.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                UIHelper.showBrowser(_activity, getString(R.string.str_app_secret_agreement),
                        "https://app.travel-service.example/sysConf/privacy_policy",
                        null,
                        true,
                        Boolean.parseBoolean("false"));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);                           // 这里可以控制超链接是否显示下划线
            }
        }, proTip.lastIndexOf("《"), proTip.lastIndexOf("》") + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        proTipSS.setSpan(new ForegroundColorSpan(Color.parseColor("#FF7B8FC2")), proTip.lastIndexOf("《"),
                proTip.lastIndexOf("》") + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        protocol.setText(proTipSS);
        // Without LinkMovementMethod, taps on the TextView never reach the ClickableSpan onClick
        // handlers.
        protocol.setMovementMethod(LinkMovementMethod.getInstance());
        protocol.setHighlightColor(0); //设置点击后的颜色为透明，否则会一直出现高亮

        // Prefills the last saved phone property, defaulting to empty. setText fires the phone
        // watcher, so the button style and submit state are computed for the prefilled number. The
        // cursor is then moved to the end.
        phone.setText(AppContext.getProperty("User.phone", ""));
        phone.setSelection(phone.length());
    }
    /**
     * Finishes at once when both fields are empty; otherwise it finishes only from the confirm
     * dialog's action button. In either case finish() posts CancelLoginEvent unless a login reply
     * has been stored.
     */
    private void showBackTipDialog() {
        if (phone.length() == 0 && authCode.length() == 0) {
            finish();
        } else {
            new ConfirmDialog(_activity)
                    .render("您确定要取消账号登录吗？", "退出", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    })
                    .show();
        }
    }

    @Override
    public void onBackPressed() {
        showBackTipDialog();
    }

    @OnClick({
            R.id.clearPhone,
            R.id.getAuthCode,
            R.id.submit,
            R.id.clearAuthCode
    })
    public void onClick(View v) {
        // Shared handler for the four views whose click listeners the binding class installs.
        switch (v.getId()) {
            case R.id.clearPhone:
                phone.setText("");
                break;
            case R.id.getAuthCode:
                getAuthCode();
                break;
            case R.id.clearAuthCode:
                authCode.setText("");
                break;
            case R.id.submit:
                submit();
                break;
        }
    }

    /**
     * Checks run in order: ignore the tap while the countdown runs, toast on an empty field, toast
     * when the space-stripped number fails Func.isMobileNO. The countdown starts before the
     * request, so taps are blocked while it is in flight. A non-OK reply or a network failure
     * cancels the animator, which restores the button through the listener.
     */
    private void getAuthCode() {
        if (countAnimator != null && countAnimator.isRunning()) {
            return;
        }

        if (phone.length() == 0) {
            AppContext.showToast(R.string.tip_input_phone);
            return;
        }

        String phoneNumber = phone.getText().toString().trim().replace(" ", "");
        if (!Func.isMobileNO(phoneNumber)) {
            AppContext.showToast(R.string.tip_phone_format_error);
            return;
        }

        if (countAnimator == null) {
            // Counts 59 down to 0 linearly over 60000 ms, so each value lasts about a second. For
            // example, 30 s in the fraction is 0.5, and the int value is (int)(59 - 29.5) = 29,
            // shown as 29s.
            countAnimator = ValueAnimator.ofInt(59, 0);
            countAnimator.setDuration(60 * 1000);
            countAnimator.setInterpolator(new LinearInterpolator());
            countAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    getAuthCode.setBackgroundResource(R.drawable.bg_getauthcode_disable);
                    getAuthCode.setTextColor(Color.parseColor("#FFB6B6B6"));
                    getAuthCode.setText("已发送(59s)");
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    getAuthCode.setBackgroundResource(R.drawable.bg_getauthcode_normal);
                    getAuthCode.setTextColor(Color.parseColor("#FF72400B"));
                    getAuthCode.setText("重新获取");
                }

                // ValueAnimator.cancel also calls onAnimationEnd afterwards, so both callbacks
                // leave the button in the same ready state.
                @Override
                public void onAnimationCancel(Animator animation) {
                    getAuthCode.setBackgroundResource(R.drawable.bg_getauthcode_normal);
                    getAuthCode.setTextColor(Color.parseColor("#FF72400B"));
                    getAuthCode.setText("重新获取");
                }
            });
            countAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int seconds = (int) animation.getAnimatedValue();
                    getAuthCode.setText("已发送(" + seconds + "s)");
                }
            });
        }

        if (!countAnimator.isRunning()) {
            countAnimator.start();

            ApiClient.getApi().getAuthCode(new ApiCallbackAdapter() {
                @Override
                public void onApiSuccess(Result result, String method) {
                    super.onApiSuccess(result, method);
                    // Cancelling the countdown on a non-OK reply lets the user ask again at once
                    // instead of waiting out the 60 seconds.
                    if (result.isNotOK()) {
                        countAnimator.cancel();

                        AppContext.showToast(R.string.tip_auth_code_send_failure);
                    } else {
                        AppContext.showToastWithIcon(R.string.tip_auth_code_sent);
                    }
                }

                @Override
                public void onApiFailure(Throwable error, int errorNo, String strMsg, String method) {
                    super.onApiFailure(error, errorNo, strMsg, method);
                    countAnimator.cancel();
                }
            }, phone.getText().toString().trim().replace(" ", ""), "1");
        }
    }

    /**
     * The same 13-character rule as the request button, plus a non-empty code. submit() still
     * re-validates, so this only controls the button's enabled state.
     */
    private void renderSubmit() {
        submit.setEnabled(authCode.length() > 0 && phone.length() == 13);
    }

    /**
     * Repeats the phone checks from getAuthCode, then requires a non-empty code. The code is
     * trimmed but not space-stripped. Passing this as the callback routes the login reply to
     * onApiStart, onApiSuccess and onApiError below.
     */
    private void submit() {
        if (phone.length() == 0) {
            AppContext.showToast(R.string.tip_input_phone);
            return;
        }

        String phoneNumber = phone.getText().toString().trim().replace(" ", "");
        if (!Func.isMobileNO(phoneNumber)) {
            AppContext.showToast(R.string.tip_phone_format_error);
            return;
        }

        if (authCode.length() == 0) {
            AppContext.showToast(R.string.tip_input_auth_code);
            return;
        }

        String phoneStr = phone.getText().toString().trim().replace(" ", "");
        String authCodeStr = authCode.getText().toString().trim();

        ApiClient.getApi().login(this, phoneStr, authCodeStr, null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If a login finished while this screen was paused, it closes on return.
        if (AuthHelper.getInstance().isLogin()) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the update and end listeners from writing to getAuthCode after the
        // screen is destroyed.
        if (countAnimator != null && countAnimator.isRunning()) {
            countAnimator.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();

        // loginInfo is set by any OK login reply, including a blocked-account one, so only leaving
        // before such a reply posts CancelLoginEvent.
        if (loginInfo == null) {
            EventBusUtil.post(new CancelLoginEvent());
        }

        // The push-status branch that opens the user-info screen overrides this again with no
        // animation.
        overridePendingTransition(0, R.anim.activity_close);
    }

    /**
     * Shown when the server's msg is "invalid_code". Confirming clears the code field and puts the
     * cursor back in it.
     */
    private void showValidCodeError() {
        new ConfirmDialog(_activity)
                .render("验证码有误，请重新输入", "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        authCode.setText("");
                        authCode.requestFocus();
                        authCode.setCursorVisible(true);
                    }
                })
                .setSingleBtn()
                .show();
    }


    /**
     * Holds the login reply between the login call and the push-status call that follows it.
     */
    private LoginInfo loginInfo;

    @Override
    public void onApiStart(String method) {
        super.onApiStart(method);
        // Runs for both calls made with this activity as the callback, login and
        // getUserPushStatus, so the dialog reappears for the second step.
        showWaitDialog("正在登录...");
    }

    /**
     * Two-step flow keyed on method: any OK reply other than getUserPushStatus is treated as the
     * login reply and cast to LoginInfo. If able is "1" or empty, push status is requested with
     * its id and token; otherwise a blocked-user toast is shown. The push-status reply then saves
     * settings, calls ac.afterLogin and closes the screen.
     */
    @Override
    public void onApiSuccess(Result result, String method) {
        super.onApiSuccess(result, method);

        // Hidden on every reply; the push-status call's onApiStart shows it again.
        hideWaitDialog();
        if (result.isOK()) {
            if (method.equals("getUserPushStatus")) {

                // An anonymous ArrayMap subclass fills the map in its initializer block, so all
                // settings are written in one setProperty call.
                AppContext.setProperty(new ArrayMap<String, Object>() {{

                    ThirdLoginPlatformEvent thirdLoginPlatformEvent = ThirdLoginPlatformEvent.getEvent();
                    if (thirdLoginPlatformEvent != null) {
                        if (BeanUtils.isNotEmpty(thirdLoginPlatformEvent.getLoginType())) {
                            put("User.thirdLoginType", thirdLoginPlatformEvent.getLoginType());
                        }
                    }
                    UserPushStatus userPushStatus = (UserPushStatus) result;
                    // Each flag is true when the server value is empty or "1", so missing fields
                    // default to on; "0" gives false.
                    put("show_notice_detail", TextUtils.isEmpty(userPushStatus.getContent().getIsShowChatMsgDetail()) || "1".equals(userPushStatus.getContent().getIsShowChatMsgDetail()));
                    put("accept_dynamic_notice", TextUtils.isEmpty(userPushStatus.getContent().getIsReceiveTravelNotice()) || "1".equals(userPushStatus.getContent().getIsReceiveTravelNotice()));
                    put("accept_message_notice", TextUtils.isEmpty(userPushStatus.getContent().getIsReceiveNewChatMsgNotice()) || "1".equals(userPushStatus.getContent().getIsReceiveNewChatMsgNotice()));
                    put("accept_official_notice", TextUtils.isEmpty(userPushStatus.getContent().getIsReceiveOfficialNotice()) || "1".equals(userPushStatus.getContent().getIsReceiveOfficialNotice()));
                }});

                ac.afterLogin(loginInfo);

                AppContext.showToastWithIcon(R.string.tip_login_success);

                // With completeStatus "2", the screen closes without animation, replacing the one
                // set in finish, and the user-info screen opens.
                if ("2".equals(loginInfo.getContent().getCompleteStatus())) {
                    finish();
                    overridePendingTransition(0, 0);
                    UIHelper.showFinishUserInfo(_activity);
                } else {
                    finish();
                }

            } else {
                loginInfo = (LoginInfo) result;
                if ("1".equals(loginInfo.getContent().getAble()) || TextUtils.isEmpty(loginInfo.getContent().getAble())) {
                    ApiClient.getApi().getUserPushStatus(this, loginInfo.getContent().getId(), loginInfo.getContent().getToken());
                } else {
                    hideWaitDialog();
                    //用户封号
                    AppContext.showToast(R.string.tip_black_user);
                }
            }
        } else {
            // A wrong code gets a dedicated retry dialog; every other error status goes to the
            // shared handler.
            if ("invalid_code".equals(result.msg)) {
                showValidCodeError();
            } else {
                ac.handleErrorCode(_activity, result.status, result.msg);
            }
        }
    }

    @Override
    protected void onApiError(String method) {
        super.onApiError(method);
        // Only the wait dialog is cleared; field contents stay, so the user can resubmit.
        hideWaitDialog();

    }
}
