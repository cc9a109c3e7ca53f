/*
 * Drives a phone-number-plus-SMS-code login form inside a larger screen. Text and focus listeners
 * keep the clear icons and the login button's enabled state in step with the inputs and the
 * agreement checkbox. Requesting a code starts a 60-second countdown on the request button and
 * calls the code API; the countdown is cancelled if sending fails. Login is two requests in a row:
 * the login response is kept in a field, then the user's push settings are fetched and saved, and
 * only after both succeed does the app record the login and close the screen.
 */
package com.t20000.lvji.holder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.util.ArrayMap;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.adapter.ApiCallbackAdapter;
import com.t20000.lvji.adapter.TextWatcherAdapter;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.bean.LoginInfo;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.bean.UserPushStatus;
import com.t20000.lvji.event.ThirdLoginPlatformEvent;
import com.t20000.lvji.util.BeanUtils;
import com.t20000.lvji.util.Func;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.widget.ConfirmDialog;

public class GroupLoginByAuthHolder extends BaseHolder {
    @BindView(R.id.auth)
    EditText auth;
    @BindView(R.id.authLayout)
    LinearLayout authLayout;
    @BindView(R.id.clearAuth)
    ImageView clearAuth;
    @BindView(R.id.clearPhone)
    ImageView clearPhone;
    /**
     * Built on the first valid code request and reused after that; whether it is running is what
     * blocks a second request during the countdown.
     */
    private ValueAnimator countAnimator;
    /**
     * Starts true and flips each time the agreement text is tapped; it is one of the three
     * conditions in renderSubmit.
     */
    private boolean isAcceptProtocol;
    @BindView(R.id.login)
    TextView login;

    /**
     * Set from the login response and read again when the push-status response arrives, so the
     * push-status branch relies on the login branch having run first.
     */
    private LoginInfo loginInfo;
    @BindView(R.id.obtainAuth)
    TextView obtainAuth;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.phoneLayout)
    LinearLayout phoneLayout;
    @BindView(R.id.protocol)
    TextView protocol;

    public GroupLoginByAuthHolder(Context context) {
        super(context);
    }

    public GroupLoginByAuthHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    public void onLayoutAfter() {
        // Set before the icon is chosen further down, so the agreement box starts out ticked and
        // the login button can be enabled without tapping it.
        this.isAcceptProtocol = true;
        super.onLayoutAfter();
        this.phone.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon shows only while this field has focus and holds text; each edit
                // also re-checks whether login can be enabled.
                boolean hide = false;
                ImageView imageView = GroupLoginByAuthHolder.this.clearPhone;
                if (!(GroupLoginByAuthHolder.this.phone.isFocused() && s.length() > 0)) {
                    hide = true;
                }
                imageView.setVisibility(hide ? View.GONE : View.VISIBLE);
                GroupLoginByAuthHolder.this.renderSubmit();
            }
        });
        this.phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Covers focus moving without the text changing, which the text watcher above
                // never sees.
                GroupLoginByAuthHolder.this.clearPhone.setVisibility((!hasFocus || GroupLoginByAuthHolder.this.phone.length() <= 0) ? View.GONE : View.VISIBLE);
            }
        });
        this.auth.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule as the phone field, applied to the code field and its clear icon.
                boolean hide = false;
                ImageView imageView = GroupLoginByAuthHolder.this.clearAuth;
                if (!(GroupLoginByAuthHolder.this.auth.isFocused() && s.length() > 0)) {
                    hide = true;
                }
                imageView.setVisibility(hide ? View.GONE : View.VISIBLE);
                GroupLoginByAuthHolder.this.renderSubmit();
            }
        });
        this.auth.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                GroupLoginByAuthHolder.this.clearAuth.setVisibility((!hasFocus || GroupLoginByAuthHolder.this.auth.length() <= 0) ? View.GONE : View.VISIBLE);
            }
        });
        String text = this._activity.getString(R.string.str_login_by_auth_code_tip);
        SpannableString ss = new SpannableString(text);
        // The part from the opening book-title mark to the end links to the service agreement
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                UIHelper.showBrowser(GroupLoginByAuthHolder.this._activity, GroupLoginByAuthHolder.this._activity.getString(R.string.str_app_service_agreement), "https://app.service.example/sysConf/service_term", null, true, Boolean.valueOf(false));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        }, text.indexOf("《"), text.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Colours the same range as the link. indexOf gives -1 when the mark is missing, and
        // setSpan rejects a negative start, so the string resource must contain the mark.
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#FF7B8FC2")), text.indexOf("《"), text.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.protocol.setText(ss);
        // Without LinkMovementMethod the ClickableSpan gets no taps; the transparent highlight
        // hides the pressed-link background.
        this.protocol.setMovementMethod(LinkMovementMethod.getInstance());
        this.protocol.setHighlightColor(Color.TRANSPARENT);
        this.protocol.setCompoundDrawablesWithIntrinsicBounds(this.isAcceptProtocol ? R.mipmap.ic_shared_login_select : R.drawable.ic_group_login_unaccept_protocol, 0, 0, 0);
        // Prefills the last saved phone number and puts the cursor after it.
        this.phone.setText(AppContext.getProperty("User.phone", ""));
        this.phone.setSelection(this.phone.length());
    }

    /**
     * Checks the phone number, then starts the countdown and requests a code. Taps while the
     * countdown runs do nothing.
     */
    private void getAuthCode() {
        if (this.countAnimator == null || !this.countAnimator.isRunning()) {
            if (this.phone.length() == 0) {
                AppContext.showToast(R.string.tip_input_phone);
            } else if (Func.isMobileNO(this.phone.getText().toString().trim().replace(" ", ""))) {
                if (this.countAnimator == null) {
                    // 60 second countdown before another code may be requested
                    this.countAnimator = ValueAnimator.ofInt(new int[]{59, 0});
                    // With linear timing over 60000 ms from 59 to 0, the int value drops about one
                    // per second; at 30 s, 59 + 0.5 × (0 − 59) = 29.5, truncated to 29, shown as
                    // "29s".
                    this.countAnimator.setDuration(60000);
                    this.countAnimator.setInterpolator(new LinearInterpolator());
                    this.countAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            GroupLoginByAuthHolder.this.obtainAuth.setEnabled(false);
                            GroupLoginByAuthHolder.this.obtainAuth.setText("59s");
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            GroupLoginByAuthHolder.this.obtainAuth.setEnabled(true);
                            GroupLoginByAuthHolder.this.obtainAuth.setText("重新获取");
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                            GroupLoginByAuthHolder.this.obtainAuth.setEnabled(true);
                            GroupLoginByAuthHolder.this.obtainAuth.setText("重新获取");
                        }
                    });
                    this.countAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            GroupLoginByAuthHolder.this.obtainAuth.setText(animation.getAnimatedValue().toString().concat("s"));
                        }
                    });
                }
                // The countdown starts before the request goes out, so the button is disabled at
                // once; cancelling it later runs onAnimationCancel, which enables the button
                // again.
                if (!this.countAnimator.isRunning()) {
                    this.countAnimator.start();
                    ApiClient.getApi().getAuthCode(new ApiCallbackAdapter() {
                        @Override
                        public void onApiSuccess(Result result, String api) {
                            super.onApiSuccess(result, api);
                            // A reply that is not OK cancels the countdown so the user can retry
                            // straight away.
                            if (result.isNotOK()) {
                                GroupLoginByAuthHolder.this.countAnimator.cancel();
                                AppContext.showToast(R.string.tip_auth_code_send_failure);
                                return;
                            }
                            AppContext.showToastWithIcon(R.string.tip_auth_code_sent);
                        }

                        @Override
                        public void onApiFailure(Throwable t, int errorNo, String strMsg, String errorString) {
                            super.onApiFailure(t, errorNo, strMsg, errorString);
                            GroupLoginByAuthHolder.this.countAnimator.cancel();
                        }
                    }, this.phone.getText().toString().trim().replace(" ", ""), "1");
                }
            } else {
                AppContext.showToast(R.string.tip_phone_format_error);
            }
        }
    }

    private void renderSubmit() {
        // For example, phone "13800000000" (11 chars), code "1234" and agreement ticked enables
        // login; clearing the code or unticking disables it.
        boolean enabled = this.auth.length() > 0 && this.phone.length() == 11 && this.isAcceptProtocol;
        this.login.setEnabled(enabled);
    }

    @OnClick({2131296597, 2131296589, 2131297143, 2131297026, 2131297280})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.clearAuth:
                this.auth.setText("");
                return;
            case R.id.clearPhone:
                this.phone.setText("");
                return;
            case R.id.login:
                submit();
                return;
            case R.id.obtainAuth:
                getAuthCode();
                return;
            case R.id.protocol:
                // Toggles acceptance, swaps the tick icon, then re-checks the login button.
                this.isAcceptProtocol = !this.isAcceptProtocol;
                this.protocol.setCompoundDrawablesWithIntrinsicBounds(this.isAcceptProtocol ? R.mipmap.ic_shared_login_select : R.drawable.ic_group_login_unaccept_protocol, 0, 0, 0);
                renderSubmit();
                return;
            default:
                return;
        }
    }

    /**
     * Checks in order: phone empty, phone format, code empty. Only when all pass does it log in,
     * with this holder as callback, so the reply comes to onApiSuccess.
     */
    private void submit() {
        if (this.phone.length() == 0) {
            AppContext.showToast(R.string.tip_input_phone);
        } else if (Func.isMobileNO(this.phone.getText().toString().trim().replace(" ", ""))) {
            if (this.auth.length() == 0) {
                AppContext.showToast(R.string.tip_input_auth_code);
            } else {
                ApiClient.getApi().login(this, this.phone.getText().toString().trim().replace(" ", ""), this.auth.getText().toString().trim(), null);
            }
        } else {
            AppContext.showToast(R.string.tip_phone_format_error);
        }
    }

    /**
     * A single-button dialog whose button clears the code field and puts the cursor back in it for
     * a new entry.
     */
    private void showValidCodeError() {
        new ConfirmDialog(this._activity).render("验证码有误，请重新输入", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GroupLoginByAuthHolder.this.auth.setText("");
                GroupLoginByAuthHolder.this.auth.requestFocus();
                GroupLoginByAuthHolder.this.auth.setCursorVisible(true);
            }
        }).setSingleBtn().show();
    }

    @Override
    public void onApiStart(final String api) {
        super.onApiStart(api);
        this._activity.showWaitDialog("正在登录...");
    }

    @Override
    public void onApiSuccess(Result result, final String api) {
        super.onApiSuccess(result, api);
        this._activity.hideWaitDialog();
        if (result.isOK()) {
            if (api.equals("getUserPushStatus")) {
                AppContext.setProperty(new ArrayMap<String, Object>() {
                    {
                        ThirdLoginPlatformEvent event = ThirdLoginPlatformEvent.getEvent();
                        if (event != null && BeanUtils.isNotEmpty(event.getLoginType())) {
                            put("User.thirdLoginType", event.getLoginType());
                        }
                        UserPushStatus userPushStatus = (UserPushStatus) result;
                        // Each flag is true when the server value is empty or "1"; for example ""
                        // gives true, "1" gives true, "0" gives false.
                        put("show_notice_detail", TextUtils.isEmpty(userPushStatus.getContent().getIsShowChatMsgDetail()) || "1".equals(userPushStatus.getContent().getIsShowChatMsgDetail()));
                        put("accept_dynamic_notice", TextUtils.isEmpty(userPushStatus.getContent().getIsReceiveTravelNotice()) || "1".equals(userPushStatus.getContent().getIsReceiveTravelNotice()));
                        put("accept_message_notice", TextUtils.isEmpty(userPushStatus.getContent().getIsReceiveNewChatMsgNotice()) || "1".equals(userPushStatus.getContent().getIsReceiveNewChatMsgNotice()));
                        put("accept_official_notice", TextUtils.isEmpty(userPushStatus.getContent().getIsReceiveOfficialNotice()) || "1".equals(userPushStatus.getContent().getIsReceiveOfficialNotice()));
                    }
                });
                // loginInfo comes from the earlier login reply, so afterLogin gets the login data,
                // not the push-status reply.
                GroupLoginByAuthHolder.this.ac.afterLogin(GroupLoginByAuthHolder.this.loginInfo);
                AppContext.showToastWithIcon(R.string.tip_login_success);
                // A completeStatus of "2" closes this screen without an animation and opens the
                // profile-completion screen; any other value just closes it.
                if ("2".equals(GroupLoginByAuthHolder.this.loginInfo.getContent().getCompleteStatus())) {
                    GroupLoginByAuthHolder.this._activity.finish();
                    GroupLoginByAuthHolder.this._activity.overridePendingTransition(0, 0);
                    UIHelper.showFinishUserInfo(GroupLoginByAuthHolder.this._activity);
                } else {
                    GroupLoginByAuthHolder.this._activity.finish();
                }
            } else {
                this.loginInfo = (LoginInfo) result;
                // An empty or "1" able value lets login go on to the push-status request with the
                // new id and token; any other value stops with a toast.
                if ("1".equals(this.loginInfo.getContent().getAble()) || TextUtils.isEmpty(this.loginInfo.getContent().getAble())) {
                    ApiClient.getApi().getUserPushStatus(this, this.loginInfo.getContent().getId(), this.loginInfo.getContent().getToken());
                } else {
                    this._activity.hideWaitDialog();
                    AppContext.showToast(R.string.tip_black_user);
                }
            }
        } else if ("invalid_code".equals(result.msg)) {
            showValidCodeError();
        } else {
            this.ac.handleErrorCode(this._activity, result.status, result.msg);
        }
    }

    @Override
    protected void onApiError(String api) {
        super.onApiError(api);
        this._activity.hideWaitDialog();
    }

    @Override
    public int onLayoutId() {
        return R.layout.view_group_login_by_auth;
    }
}
