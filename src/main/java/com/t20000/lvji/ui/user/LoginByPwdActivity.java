/*
 * Password login screen: submit is enabled only when both fields have text, and it sends the
 * account and an MD5 of the password through the login API with this activity as callback.
 * onApiStart shows a wait dialog that every result path hides. On success it checks the account
 * state, fetches push status, stores notice flags and finishes. A "login_error" message opens a
 * dialog to find the password or retype it. onResume closes the screen when a login already
 * exists.
 */
package com.t20000.lvji.ui.user;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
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
import com.t20000.lvji.event.ThirdLoginPlatformEvent;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.BeanUtils;
import com.t20000.lvji.util.Md5Utils;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.widget.ConfirmDialog;
import com.t20000.lvji.widget.TopBarView;

public class LoginByPwdActivity extends BaseActivity {
    @BindView(R.id.topBar)
    TopBarView topBar;
    @BindView(R.id.clearPhone)
    ImageView clearPhone;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.clearPwd)
    ImageView clearPwd;
    @BindView(R.id.pwd)
    EditText pwd;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.togglePwd)
    ImageView togglePwd;
    @BindView(R.id.weibo)
    TextView weibo;
    @BindView(R.id.taobao)
    TextView taobao;
    /**
     * Set INVISIBLE after layout, so the row keeps its space but cannot be seen.
     */
    @BindView(R.id.thirdLoginLayout)
    ViewGroup thirdLoginLayout;

    @Override
    public int onLayoutId() {
        return R.layout.activity_login_by_pwd_with_third;
    }

    /**
     * Starts true to match the HideReturnsTransformationMethod set in onLayoutAfter, so the
     * password first shows as plain text; the toggle flips icon, mode and this flag together.
     */
    private boolean isShowPwd = true;

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        thirdLoginLayout.setVisibility(View.INVISIBLE);
        topBar.setTitle("密码登录", true);
        phone.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon shows only while the field is focused and non-empty; the focus
                // listener covers focus changes with no text change.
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
        pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        // Prefills from the User.phone property, empty by default; setting text fires the watcher,
        // which leaves submit disabled until a password is typed.
        phone.setText(AppContext.getProperty("User.phone", ""));
        phone.setSelection(phone.length());
    }

    @OnClick({R.id.clearPhone, R.id.clearPwd, R.id.findPwd, R.id.submit, R.id.togglePwd})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.clearPhone:
                phone.setText("");
                break;
            case R.id.clearPwd:
                pwd.setText("");
                break;
            case R.id.findPwd:
                UIHelper.showFindPwd(_activity);
                break;
            case R.id.submit:
                submit();
                break;
            case R.id.togglePwd:
                // True means the password is visible now, so it switches to masked with the
                // closed-eye icon, and back again otherwise.
                if (isShowPwd) {
                    togglePwd.setImageResource(R.mipmap.ic_password_eye_invisible);
                    pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    togglePwd.setImageResource(R.mipmap.ic_password_eye_visible);
                    pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                // Puts the cursor back at the end of the password after the display mode changes.
                pwd.setSelection(pwd.length());
                isShowPwd = !isShowPwd;
                break;
        }
    }

    private void renderSubmit(){
        // Only length is checked, so a field holding just a space still enables submit.
        submit.setEnabled(pwd.length() > 0 && phone.length() > 0);
    }

    private void submit() {
        // Empty fields show a toast and send nothing; the phone is checked first.
        if (phone.length() == 0) {
            AppContext.showToast(R.string.tip_input_account);
            return;
        }
        if (pwd.length() == 0) {
            AppContext.showToast(R.string.tip_input_pwd);
            return;
        }

        // All spaces are removed from the account, e.g. "138 0000 0000" becomes "13800000000"; the
        // password is only trimmed at its ends, then hashed with MD5.
        String account = phone.getText().toString().trim().replace(" ", "");
        String password = pwd.getText().toString().trim();
        ApiClient.getApi().login(this,account, null, Md5Utils.md5(password));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (AuthHelper.getInstance().isLogin()) {
            // Closes the screen if a login already exists when it comes back into view.
            this.finish();
        }
    }

    private void showPwdError() {
        // The first button opens find-password; the second clears the password field and puts
        // focus and cursor back in it.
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
        showWaitDialog("正在登录...");
    }

    @Override
    public void onApiSuccess(Result res, String tag) {
        super.onApiSuccess(res, tag);
        if (res.isOK()) {
            LoginInfo loginInfo = (LoginInfo) res;
            // Same rule as the one-key flow: able "1" or empty is accepted, any other value shows
            // tip_black_user.
            if (!"1".equals(loginInfo.getContent().getAble()) && !TextUtils.isEmpty(loginInfo.getContent().getAble())) {
                hideWaitDialog();
                AppContext.showToast(R.string.tip_black_user);
            } else {
                ApiClient.getApi().getUserPushStatus(new ApiCallbackAdapter() {
                    @Override
                    public void onApiSuccess(Result res, String tag) {
                        hideWaitDialog();
                        if (res.isOK()) {
                            // Notice flags default to true when the server value is empty and are
                            // true for "1".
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
                            // Both branches finish this screen; status "2" also opens the
                            // user-info completion screen without animation.
                            if ("2".equals(loginInfo.getContent().getCompleteStatus())) {
                                LoginByPwdActivity.this.finish();
                                overridePendingTransition(0, 0);
                                UIHelper.showFinishUserInfo(_activity);
                            } else {
                                LoginByPwdActivity.this.finish();
                            }
                        } else {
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
            // A "login_error" message gets the password dialog instead of the general error
            // handling.
            if ("login_error".equals(res.msg)) {
                showPwdError();
            } else {
                ac.handleErrorCode(_activity, res.status, res.msg);
            }
        }
    }

    @Override
    protected void onApiError(String tag) {
        super.onApiError(tag);
        // Hides the wait dialog shown by onApiStart when the login call errors.
        hideWaitDialog();
    }
}
