/*
 * Verifies a new phone number with a code. A code is requested as soon as the screen is laid out,
 * and a 60-second countdown blocks repeat requests. The entered code is then submitted with the
 * current user id to change the bound phone. The activity itself is the callback for that change
 * request, so onApiStart, onApiSuccess and onApiError serve only that call. On success, the number
 * and the RESET_SUCCESS flag go into app properties before finishing, and BindPhoneActivity reads
 * the flag on resume.
 */
package com.t20000.lvji.ui.common;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.support.v4.util.ArrayMap;
import android.view.View;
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
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.event.common.ChangeBindPhoneEvent;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.Func;
import com.t20000.lvji.widget.ConfirmDialog;
import com.t20000.lvji.widget.TopBarView;

public class BindPhoneAuthCodeActivity extends BaseActivity {

    @BindView(R.id.topBar)
    TopBarView topBar;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.authCode)
    EditText authCode;
    @BindView(R.id.clearAuthCode)
    ImageView clearAuthCode;
    @BindView(R.id.getAuthCode)
    TextView getAuthCode;
    @BindView(R.id.submit)
    TextView submit;

    /**
     * Created on the first request and reused afterwards. While it runs, further code requests are
     * ignored.
     */
    private ValueAnimator countAnimator;

    @Override
    public int onLayoutId() {
        return R.layout.activity_bind_phone_auth_code;
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();

        topBar.setTitle("验证手机号", true, "账号信息");

        String phoneStr = intentStr(BindPhoneActivity.BUNDLE_KEY_PHONE);
        // Masks the fourth to seventh characters, so 13812345678 shows as 138****5678. The
        // substring calls need at least 11 characters.
        phone.setText(phoneStr.substring(0, 3) + "****" + phoneStr.substring(7, 11));

        authCode.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                clearAuthCode.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });

        authCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                clearAuthCode.setVisibility(hasFocus && authCode.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });

        //没有发送验证码时，自动获取
        getAuthCode();
    }

    @OnClick({R.id.clearAuthCode, R.id.getAuthCode, R.id.submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clearAuthCode:
                authCode.setText("");
                break;
            case R.id.getAuthCode:
                getAuthCode();
                break;
            case R.id.submit:
                submit();
                break;
        }
    }

    private void getAuthCode() {
        //正在发送中
        if ((this.countAnimator != null && this.countAnimator.isRunning())) {
            return;
        }

        // phone here is the masked TextView, so this check only tests the display. The format
        // check below uses the raw number from the intent.
        if (phone.length() == 0) {
            AppContext.showToast(R.string.tip_input_phone);
            return;
        }

        if (!Func.isMobileNO(intentStr(BindPhoneActivity.BUNDLE_KEY_PHONE))) {
            AppContext.showToast(R.string.tip_phone_format_error);
            return;
        }

        if (this.countAnimator == null) {
            // Counts linearly from 59 to 0 over 60000 ms, and the int evaluator truncates. At 30 s
            // the fraction is 0.5, so the label shows (int)(59 - 29.5) = 29.
            this.countAnimator = ValueAnimator.ofInt(59, 0);
            this.countAnimator.setDuration(60 * 1000);
            this.countAnimator.setInterpolator(new LinearInterpolator());
            // onAnimationEnd also fires on cancel, so a failed send restores the enabled style and
            // the retry label at once.
            this.countAnimator.addListener(new AnimatorListenerAdapter() {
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
            });

            this.countAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int seconds = (int) animation.getAnimatedValue();
                    getAuthCode.setText("已发送(" + seconds + "s)");
                }
            });
        }

        // The countdown starts before the request goes out, so a second tap during the request is
        // already blocked.
        if (!this.countAnimator.isRunning()) {
            this.countAnimator.start();
            ApiClient.getApi().getAuthCode(new ApiCallbackAdapter() {

                @Override
                public void onApiSuccess(Result result, String tag) {
                    super.onApiSuccess(result, tag);
                    // A response with a non-OK status cancels the countdown, which lets the user
                    // request a new code immediately.
                    if (result.isNotOK()) {
                        countAnimator.cancel();
                        AppContext.showToast(R.string.tip_auth_code_send_failure);
                    } else {
                        AppContext.showToastWithIcon(R.string.tip_auth_code_sent);
                    }
                }

                @Override
                public void onApiFailure(Throwable error, int statusCode, String tag, String errParsed) {
                    super.onApiFailure(error, statusCode, tag, errParsed);
                    countAnimator.cancel();
                }
            }, intentStr(BindPhoneActivity.BUNDLE_KEY_PHONE), "3");
        }
    }

    private void submit() {
        // Only emptiness is checked here. A wrong code comes back from the server as invalid_code
        // and is handled in onApiSuccess.
        if (authCode.length() == 0) {
            AppContext.showToast(R.string.tip_input_auth_code);
            return;
        }

        String phone = intentStr(BindPhoneActivity.BUNDLE_KEY_PHONE);
        final String code = authCode.getText().toString().trim();

        // Passing this activity as the callback routes the results to this class's onApiStart,
        // onApiSuccess and onApiError overrides.
        ApiClient.getApi().changePhone(this, code, phone, AuthHelper.getInstance().getUserId());

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops update callbacks from writing to the button after the screen is gone.
        if (this.countAnimator != null && this.countAnimator.isRunning()) {
            this.countAnimator.cancel();
        }
        super.onDestroy();
    }

    private void showValidCodeError() {
        // The first button clears the field and refocuses it for re-entry. The second requests a
        // new code, which does nothing while the countdown is still running.
        ConfirmDialog dialog = new ConfirmDialog(_activity).render("验证码有误，请重新输入", "重新输入", "重新获取", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                authCode.setText("");
                authCode.requestFocus();
                authCode.setCursorVisible(true);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getAuthCode();
            }
        });
        dialog.getCancel().setTextColor(Color.parseColor("#909090"));
        dialog.show();
    }

    @Override
    public void onApiStart(String tag) {
        super.onApiStart(tag);
        // Blocks repeat submits until onApiSuccess or onApiError re-enables the button.
        submit.setClickable(false);
        showWaitDialog();
    }

    @Override
    public void onApiSuccess(Result result, String tag) {
        super.onApiSuccess(result, tag);
        submit.setClickable(true);
        hideWaitDialog();

        if (result.isOK()) {
            AppContext.showToastWithIcon(R.string.tip_bind_phone_success);
            // The stored number and the reset flag that BindPhoneActivity.onResume checks are
            // written in a single call.
            AppContext.setProperty(new ArrayMap<String, Object>() {{
                put("User.phone", intentStr(BindPhoneActivity.BUNDLE_KEY_PHONE));
                put(BindPhoneActivity.RESET_SUCCESS, true);
            }});

            // Announces the change through ChangeBindPhoneEvent before finishing back to the
            // previous screen.
            ChangeBindPhoneEvent.send();
            finish();
        } else if ("invalid_code".equals(result.msg)) {
            showValidCodeError();
        } else {
            ac.handleErrorCode(_activity, result.status, result.msg);
        }
    }

    @Override
    protected void onApiError(String tag) {
        super.onApiError(tag);
        submit.setClickable(true);
        hideWaitDialog();
    }

}
