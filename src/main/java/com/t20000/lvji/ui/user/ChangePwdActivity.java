/*
 * Lets a signed-in user set a new password in two fields, each with a clear icon. The submit
 * button is enabled only while both fields are non-empty. submit() checks that the fields match,
 * that the length is 6 to 20 and that only letters and digits are used, then sends updatePwd with
 * MD5 hashes of the new password and of the old one taken from the intent. isChanging blocks
 * repeat requests from submit until onApiSuccess or onApiError clears it. The first field's text
 * is kept across instance-state loss through ChangePwdConfig rather than the Bundle.
 */
package com.t20000.lvji.ui.user;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.adapter.TextWatcherAdapter;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseActivity;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.config.base.ConfigFactory;
import com.t20000.lvji.config.common.ChangePwdConfig;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.Md5Utils;
import com.t20000.lvji.widget.TopBarView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

//修改密码
public class ChangePwdActivity extends BaseActivity {
    @BindView(R.id.topBar)
    TopBarView topBar;
    @BindView(R.id.pwd)
    EditText pwd;
    @BindView(R.id.clearPwd)
    ImageView clearPwd;
    @BindView(R.id.pwdRepeat)
    EditText pwdRepeat;
    @BindView(R.id.clearPwdRepeat)
    ImageView clearPwdRepeat;
    @BindView(R.id.submit)
    TextView submit;

    /**
     * Both state callbacks create this lazily when it is null, so they work whether or not
     * onLayoutAfter has already assigned it.
     */
    private ChangePwdConfig config;
    /**
     * Set just before the request is sent and cleared in both onApiSuccess and onApiError, so a
     * second tap during a request does nothing.
     */
    private boolean isChanging = false;


    /**
     * Intent extra key for the current password; submit reads it and hashes it before sending.
     */
    public static final String BUNDLE_KEY_OLD_PWD = "oldPwd";

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (config == null) {
            config = ConfigFactory.create(ChangePwdConfig.class);
        }

        // Only the first password field is stored, and it goes into config rather than outState;
        // an unbound field stores an empty string.
        config.saveInput(pwd == null ? "" : pwd.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedState) {
        super.onRestoreInstanceState(savedState);

        // Falls back to a direct lookup when the bound field is not yet set, so setText below has
        // a view to write to.
        if (pwd == null) {
            pwd = (EditText) findView(R.id.pwd);
        }

        if (config == null) {
            config = ConfigFactory.create(ChangePwdConfig.class);
        }

        String password = config.getInput();
        pwd.setText(password);
        // Puts the cursor after the restored text; for an 8-character password the selection index
        // is 8.
        pwd.setSelection(password.length());
    }

    @Override
    public int onLayoutId() {
        return R.layout.activity_change_pwd;
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();

        // A fresh config is taken on every layout, replacing any instance created lazily by the
        // state callbacks.
        config = ConfigFactory.create(ChangePwdConfig.class);

        topBar.setTitle("设置密码",true,"账号信息");
        pwd.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                clearPwd.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                // Both watchers compute the same condition, so the button state is correct
                // whichever field changed last.
                submit.setEnabled(pwd.length() > 0 && pwdRepeat.length() > 0);
            }
        });

        pwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The clear icon shows only while this field has focus and text, so it hides when
                // focus moves away.
                clearPwd.setVisibility(hasFocus && pwd.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });

        pwdRepeat.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                clearPwdRepeat.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                submit.setEnabled(pwd.length() > 0 && pwdRepeat.length() > 0);
            }
        });

        pwdRepeat.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                clearPwdRepeat.setVisibility(hasFocus && pwdRepeat.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @OnClick({R.id.clearPwd, R.id.clearPwdRepeat, R.id.submit})
    public void onClick(View v) {
        int viewId = v.getId();
        switch (viewId) {
            case R.id.clearPwd:
                pwd.setText("");
                break;
            case R.id.clearPwdRepeat:
                pwdRepeat.setText("");
                break;
            case R.id.submit:
                submit();
                break;
        }
    }

    public void submit() {
        // Checks run in order and stop at the first failure, each with its own toast: empty
        // fields, mismatch, length, characters.
        if (isChanging) return;

        if (pwd.length() == 0 || pwdRepeat.length() == 0) {
            AppContext.showToast(R.string.tip_input_new_pwd);
            return;
        }
        // Both sides are trimmed before comparing, so "abc123 " and "abc123" count as equal.
        if (!pwd.getText().toString().trim().equals(pwdRepeat.getText().toString().trim())) {
            AppContext.showToast(R.string.tip_input_new_pwd_different);
            return;
        }
        // Bounds are inclusive: 6 and 20 characters pass, 5 and 21 fail.
        if (pwd.length() < 6 || pwd.length() > 20) {
            AppContext.showToast(R.string.tip_input_new_pwd_range);
            return;
        }
        String pwdStr = pwd.getText().toString().trim();
        // Accepts one or more ASCII letters or digits only, so "abc_123" or a password with an
        // inner space is rejected.
        String patternStr = "^[A-Za-z0-9]+$";
        Pattern pattern = Pattern.compile(patternStr);
        Matcher matcher = pattern.matcher(pwdStr);
        if (!matcher.matches()) {
            AppContext.showToast(R.string.tip_input_new_pwd_error);
            return;
        }

        isChanging = true;
        // This activity is the callback, so the result comes back through onApiStart, onApiSuccess
        // or onApiError below.
        ApiClient.getApi().updatePwd(this, Md5Utils.md5(pwdStr), Md5Utils.md5(intentStr(BUNDLE_KEY_OLD_PWD)),
                AuthHelper.getInstance().getUserId());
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
        isChanging = false;
        // On success the screen closes; otherwise the status code goes to the shared handler, and
        // the user can retry because the flag is already cleared.
        if (result.isOK()) {
            AppContext.showToastWithIcon(R.string.tip_change_pwd_success);
            finish();
        } else {
            ac.handleErrorCode(_activity, result.status, result.msg);
        }
    }

    @Override
    protected void onApiError(String tag) {
        super.onApiError(tag);
        // Hides the wait dialog and clears the flag, so a failed request leaves submit usable
        // again.
        _activity.hideWaitDialog();
        isChanging = false;
    }
}
