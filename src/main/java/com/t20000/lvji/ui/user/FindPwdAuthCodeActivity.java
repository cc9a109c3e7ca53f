/*
 * Second password-reset step: shows the masked phone from the intent, requests an auth code and
 * validates the code the user types. getAuthCode starts a 60-second ValueAnimator that counts the
 * button label down and calls ApiClient.getAuthCode; a failed send cancels the animator, which
 * resets the button. submit stores the phone and code in fields and calls validCode with this
 * activity as callback. onApiSuccess then opens the reset screen with those stored values or shows
 * a retry dialog. The first code is requested automatically only when a FindPwdActivity is open.
 */
package com.t20000.lvji.ui.user;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.AppManager;
import com.t20000.lvji.R;
import com.t20000.lvji.adapter.ApiCallbackAdapter;
import com.t20000.lvji.adapter.TextWatcherAdapter;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseActivity;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.Func;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.widget.ConfirmDialog;
import com.t20000.lvji.widget.TopBarView;

public class FindPwdAuthCodeActivity extends BaseActivity {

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
     * Created on the first getAuthCode call and reused; while it runs, further code requests are
     * ignored.
     */
    private ValueAnimator countAnimator;
    /**
     * Filled by submit and read back in onApiSuccess, so the reset screen gets exactly the values
     * that were validated.
     */
    private String authCodeText;
    private String phoneText;

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        topBar.setTitle("重置密码", true);
        // The subtitle counts two steps when this screen opens without FindPwdActivity, and three
        // otherwise.
        if (AppManager.getActivity(FindPwdActivity.class)==null){
            topBar.setSubTitle("(1/2)");
        } else {
            topBar.setSubTitle("(2/3)");
        }
        String phoneNumber = intentStr(FindPwdActivity.BUNDLE_KEY_PHONE);
        // Needs at least 11 characters. Example: 13812345678 becomes 138****5678.
        phone.setText(phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(7, 11));
        authCode.addTextChangedListener(new TextWatcherAdapter(){
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                clearAuthCode.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                // Submit is enabled from the fourth character on.
                submit.setEnabled(s.length() > 3);
            }
        });
        authCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                clearAuthCode.setVisibility(hasFocus && authCode.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        // When coming from FindPwdActivity the first code is requested at once; otherwise the user
        // taps getAuthCode.
        if (AppManager.getActivity(FindPwdActivity.class) != null) {
            getAuthCode();
        }

    }

    @Override
    public int onLayoutId() {
        return R.layout.activity_find_pwd_auth_code;
    }

    @OnClick({R.id.getAuthCode, R.id.submit, R.id.clearAuthCode})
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
        // Taps during the countdown do nothing, so no second request is sent.
        if (countAnimator != null && countAnimator.isRunning()) {
            return;
        }
        // Checks the masked TextView, while the format check below uses the raw intent phone.
        if (phone.length() == 0) {
            AppContext.showToast(R.string.tip_input_phone);
            return;
        }
        if (!Func.isMobileNO(intentStr(FindPwdActivity.BUNDLE_KEY_PHONE))) {
            AppContext.showToast(R.string.tip_phone_format_error);
            return;
        }
        if (countAnimator == null) {
            // Counts 59 down to 0 linearly over 60 seconds, so the label drops about one second
            // per second.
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
                    // Runs on a normal end and also after cancel, since ValueAnimator.cancel ends
                    // the animation; this is how a failed send restores the button.
                    getAuthCode.setBackgroundResource(R.drawable.bg_getauthcode_normal);
                    getAuthCode.setTextColor(Color.parseColor("#FF72400B"));
                    getAuthCode.setText("重新获取");
                }
            });
            countAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (int) animation.getAnimatedValue();
                    getAuthCode.setText("已发送(" + value + "s)");
                }
            });
        }
        // Always true after the guard above; the animator starts before the request so the button
        // locks at once.
        if (!countAnimator.isRunning()) {
            countAnimator.start();
            ApiClient.getApi().getAuthCode(new ApiCallbackAdapter(){
                @Override
                public void onApiSuccess(Result result, String tag) {
                    super.onApiSuccess(result, tag);
                    // On a not-OK answer the countdown is cancelled so the user can ask again
                    // straight away.
                    if (result.isNotOK()) {
                        countAnimator.cancel();
                        AppContext.showToast(R.string.tip_auth_code_send_failure);
                    } else {
                        AppContext.showToastWithIcon(R.string.tip_auth_code_sent);
                    }
                }

                @Override
                public void onApiFailure(Throwable t, int errorNo, String msg, String tag) {
                    super.onApiFailure(t, errorNo, msg, tag);
                    countAnimator.cancel();
                }
            }, intentStr(FindPwdActivity.BUNDLE_KEY_PHONE), "2");
        }
    }

    private void submit() {
        // Only emptiness is checked here; the server decides whether the code is valid.
        if (authCode.length() == 0) {
            AppContext.showToast(R.string.tip_input_auth_code);
            return;
        }

        // Read from the intent rather than the TextView, because the TextView shows the masked
        // form.
        phoneText = intentStr(FindPwdActivity.BUNDLE_KEY_PHONE);
        authCodeText = authCode.getText().toString().trim();
        ApiClient.getApi().validCode(this, authCodeText, phoneText,
                "2");
    }

    @Override
    public void onApiStart(String tag) {
        super.onApiStart(tag);
        _activity.showWaitDialog();
    }

    @Override
    public void onApiSuccess(Result result, String tag) {
        super.onApiSuccess(result, tag);
        _activity.hideWaitDialog();
        if (result.isOK()) {
            UIHelper.showFindPwdReset(_activity, phoneText, authCodeText);
        } else if ("invalid_code".equals(result.msg)) {
            showValidCodeError();
        } else {
            ac.handleErrorCode(_activity, result.status, result.msg);
        }
    }

    @Override
    protected void onApiError(String tag) {
        super.onApiError(tag);
        _activity.hideWaitDialog();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so its listeners no longer write to the views of a destroyed
        // activity.
        if (countAnimator != null && countAnimator.isRunning()) {
            countAnimator.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Unlike FindPwdActivity, this screen leaves the flag set, so a FindPwdActivity that is
        // still open finds it true on its own onResume and shows the toast.
        if (AppContext.getProperty(AuthHelper.getInstance().getUserId() + FindPwdActivity.RESET_SUCCESS,
                false)) {
            //说明修改密码成功
            finish();
        }
    }

    private void showValidCodeError() {
        // The left button clears the field and puts the cursor back in it; the right one asks for
        // a new code, which getAuthCode ignores while the countdown is still running.
        ConfirmDialog dialog = new ConfirmDialog(_activity).render("验证码有误，请重新输入",
                "重新输入", "重新获取", new View.OnClickListener() {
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
        // Greys the text of the dialog's cancel button.
        dialog.getCancel().setTextColor(Color.parseColor("#909090"));
        dialog.show();
    }
}
