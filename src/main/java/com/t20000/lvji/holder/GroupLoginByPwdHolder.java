/*
 * Runs a phone-and-password login form inside a holder and carries the result through to a closed
 * screen. Text and focus listeners show each clear icon and decide whether the login button is
 * enabled. A click on login validates the input and sends the phone number with an MD5 hash of the
 * password. This holder is passed as the callback, so the reply comes back through onApiStart,
 * onApiSuccess and onApiError. On success, a second request loads the user's push settings before
 * the app stores them and finishes the activity.
 */
package com.t20000.lvji.holder;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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
import com.t20000.lvji.util.Md5Utils;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.widget.ConfirmDialog;

public class GroupLoginByPwdHolder extends BaseHolder {

    @BindView(R.ViewIds.phone)
    EditText phone;
    @BindView(R.ViewIds.clearPhone)
    ImageView clearPhone;
    @BindView(R.ViewIds.phoneLayout)
    LinearLayout phoneLayout;
    @BindView(R.ViewIds.pwd)
    EditText pwd;
    @BindView(R.ViewIds.clearPwd)
    ImageView clearPwd;
    @BindView(R.ViewIds.pwdLayout)
    LinearLayout pwdLayout;
    @BindView(R.ViewIds.login)
    TextView login;

    public GroupLoginByPwdHolder(Context context) {
        super(context);
    }

    public GroupLoginByPwdHolder(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
    }

    @Override
    public int onLayoutId() {
        return R.layout.view_group_login_by_pwd;
    }

    /**
     * Each clear icon is visible only while its field both has focus and holds text. The text
     * watchers handle typing, and the focus listeners handle focus moving away or back.
     */
    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        phone.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                clearPhone.setVisibility(phone.isFocused() && s.length() > 0 ? View.VISIBLE : View.GONE);
                renderSubmit();
            }
        });
        phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                clearPhone.setVisibility(hasFocus && phone.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        pwd.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                clearPwd.setVisibility(pwd.isFocused() && s.length() > 0 ? View.VISIBLE : View.GONE);
                renderSubmit();
            }
        });
        pwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                clearPwd.setVisibility(hasFocus && pwd.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        // The listeners are attached before the saved number is restored, so the text watcher and
        // renderSubmit run for that number. setSelection then puts the cursor after the last
        // character.
        phone.setText(AppContext.getProperty("User.phone", ""));
        phone.setSelection(phone.length());
    }

    @OnClick({R.ViewIds.clearPhone, R.ViewIds.clearPwd, R.ViewIds.login})
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.ViewIds.login:
                submit();
                break;
            case R.ViewIds.clearPwd:
                pwd.setText("");
                break;

            case R.ViewIds.clearPhone:
                phone.setText("");
                break;
        }
    }

    /**
     * The length test counts raw characters, spaces included. Ten digits keeps the button
     * disabled, and eleven with any password enables it. submit repeats the format check after
     * stripping spaces.
     */
    private void renderSubmit() {
        login.setEnabled(pwd.length() > 0 && phone.length() == 11);
    }

    /**
     * Checks run in order: empty phone, then empty password, then mobile-number format. Each
     * failure shows its own toast and sends nothing.
     */
    private void submit() {
        if (phone.length() == 0) {
            AppContext.showToast(R.string.tip_input_phone);
            return;
        }
        if (pwd.length() == 0) {
            AppContext.showToast(R.string.tip_input_pwd);
            return;
        }
        if (!Func.isMobileNO(phone.getText().toString().trim().replace(" ", ""))) {
            AppContext.showToast(R.string.tip_phone_format_error);
            return;
        }
        // The phone is trimmed and has all spaces removed. The password is only trimmed and then
        // hashed, so only the MD5 value leaves the device.
        String phoneStr = phone.getText().toString().trim().replace(" ", "");
        String pwdStr = pwd.getText().toString().trim();
        ApiClient.getApi().login(this, phoneStr, null, Md5Utils.md5(pwdStr));
    }

    /**
     * Offers two choices after a rejected password: open the find-password screen, or clear the
     * password field and refocus it for another try.
     */
    private void showPwdError() {
        new ConfirmDialog(_activity).render("操作", "找回密码", "重新输入", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.showFindPwd(_activity);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pwd.setText("");
                pwd.requestFocus();
                pwd.setCursorVisible(true);
            }
        }).setSecondMessage("密码有误，请重新输入").show();
    }

    @Override
    public void onApiStart(String tag) {
        super.onApiStart(tag);
        _activity.showWaitDialog("正在登录...");
    }

    /**
     * The wait dialog shown in onApiStart stays up through the push-status request. Each final
     * branch hides it, whether success, blocked user, login error or network error.
     */
    @Override
    public void onApiSuccess(final Result result, final String tag) {
        super.onApiSuccess(result, tag);
        if (result.isOK()) {
            final LoginInfo loginInfo = (LoginInfo) result;
            // An "able" value of "1", or an empty one, lets the login go ahead. Any other value,
            // such as "0", is treated as a blocked account.
            if ("1".equals(loginInfo.getContent().getAble()) || TextUtils.isEmpty(loginInfo.getContent().getAble())) {
                ApiClient.getApi().getUserPushStatus(new ApiCallbackAdapter() {
                    @Override
                    public void onApiSuccess(Result res, String tag) {
                        _activity.hideWaitDialog();
                        if (res.isOK()) {
                            // The anonymous ArrayMap subclass fills its entries in an instance
                            // initializer. All preferences are then saved in one setProperty call,
                            // before afterLogin runs.
                            AppContext.setProperty(new ArrayMap<String, Object>() {
                                {
                                    ThirdLoginPlatformEvent event = ThirdLoginPlatformEvent.getEvent();
                                    if (event != null && BeanUtils.isNotEmpty(event.getLoginType())) {
                                        put("User.thirdLoginType", event.getLoginType());
                                    }
                                    UserPushStatus status = (UserPushStatus) res;
                                    // Each notice flag is true when the server value is empty or
                                    // "1". For example, "0" stores false, and a missing value
                                    // defaults to enabled.
                                    put("show_notice_detail", TextUtils.isEmpty(status.getContent().getIsShowChatMsgDetail()) || "1".equals(status.getContent().getIsShowChatMsgDetail()));
                                    put("accept_dynamic_notice", TextUtils.isEmpty(status.getContent().getIsReceiveTravelNotice()) || "1".equals(status.getContent().getIsReceiveTravelNotice()));
                                    put("accept_message_notice", TextUtils.isEmpty(status.getContent().getIsReceiveNewChatMsgNotice()) || "1".equals(status.getContent().getIsReceiveNewChatMsgNotice()));
                                    put("accept_official_notice", TextUtils.isEmpty(status.getContent().getIsReceiveOfficialNotice()) || "1".equals(status.getContent().getIsReceiveOfficialNotice()));
                                }
                            });
                            ac.afterLogin(loginInfo);
                            AppContext.showToastWithIcon(R.string.tip_login_success);
                            // A completeStatus of "2" closes this screen without a transition
                            // animation and opens the user-info completion screen. Any other value
                            // just finishes the activity.
                            if ("2".equals(loginInfo.getContent().getCompleteStatus())) {
                                _activity.finish();
                                _activity.overridePendingTransition(0, 0);
                                UIHelper.showFinishUserInfo(_activity);
                            } else {
                                _activity.finish();
                            }
                        } else {
                            ac.handleErrorCode(_activity, res.status, res.msg);
                        }
                    }

                    @Override
                    protected void onApiError(String message) {
                        super.onApiError(message);
                        _activity.hideWaitDialog();
                    }
                }, loginInfo.getContent().getId(), loginInfo.getContent().getToken());
            } else {
                _activity.hideWaitDialog();
                AppContext.showToast(R.string.tip_black_user);
            }
        } else {
            _activity.hideWaitDialog();
            // Only the message "login_error" opens the password dialog. Every other failure goes
            // to the shared error-code handler.
            if ("login_error".equals(result.msg)) {
                showPwdError();
            } else {
                ac.handleErrorCode(_activity, result.status, result.msg);
            }
        }
    }

    /**
     * A transport failure on the login call only clears the wait dialog. The base class handles
     * any message.
     */
    @Override
    protected void onApiError(String message) {
        super.onApiError(message);
        _activity.hideWaitDialog();
    }
}
