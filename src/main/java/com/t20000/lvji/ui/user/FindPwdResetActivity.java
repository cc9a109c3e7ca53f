/*
 * Handles the last step of password recovery. The user types a new password twice, and the
 * activity checks the pair and sends it hashed, together with the phone number and auth code taken
 * from the launching intent. Text watchers keep the clear icons and the submit button in step with
 * the two fields, and onClick routes the clear and submit taps. The base activity's API callbacks
 * then show a wait dialog and block submit while the request runs. On success the activity records
 * the reset in app properties and closes.
 */
package com.t20000.lvji.ui.user;

import android.text.method.HideReturnsTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.AppManager;
import com.t20000.lvji.R;
import com.t20000.lvji.adapter.TextWatcherAdapter;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseActivity;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.Md5Utils;
import com.t20000.lvji.widget.TopBarView;

import java.util.regex.Pattern;

public class FindPwdResetActivity extends BaseActivity {

    @BindView(R.id.topBar)
    TopBarView topBar;
    @BindView(R.id.phone)
    TextView phone;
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

    @Override
    public int onLayoutId() {
        return R.layout.activity_find_pwd_reset;
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();

        topBar.setTitle("重置密码", true);
        // The step counter depends on whether FindPwdActivity is still in the app's activity
        // stack: with it the flow has three steps, without it two.
        if (AppManager.getActivity(FindPwdActivity.class) == null) {
            topBar.setSubTitle("(2/2)");
        } else {
            topBar.setSubTitle("(3/3)");
        }

        // The phone extra must hold at least 11 characters or substring throws. For example,
        // "13812345678" is shown as "138 1234 5678".
        String phonestr = intentStr("phone");
        phone.setText("手机号码　　" +
                phonestr.substring(0, 3) + " " +
                phonestr.substring(3, 7) + " " +
                phonestr.substring(7, 11));

        pwd.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                clearPwd.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                // Submit is enabled only while both fields have text. The same check runs from
                // both watchers, so editing either field updates it.
                submit.setEnabled(pwd.length() > 0 &&
                        pwdRepeat.length() > 0);
            }
        });
        pwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The clear icon shows only while the field has focus and also has text.
                clearPwd.setVisibility(hasFocus && pwd.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        pwdRepeat.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                clearPwdRepeat.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                submit.setEnabled(pwd.length() > 0 &&
                        pwdRepeat.length() > 0);
            }
        });
        pwdRepeat.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                clearPwdRepeat.setVisibility(hasFocus && pwdRepeat.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });

        // Both fields use the non-hiding transformation, so the password is displayed as typed.
        pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        pwdRepeat.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
    }

    @OnClick({R.id.clearPwd, R.id.clearPwdRepeat, R.id.submit})
    public void onClick(View view) {
        switch (view.getId()) {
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

    private void submit() {
        // Checks run in a fixed order and stop at the first failure: empty fields, then mismatch,
        // then length, then allowed characters.
        if (pwd.length() == 0 || pwdRepeat.length() == 0) {
            AppContext.showToast(R.string.tip_input_new_pwd);
            return;
        } else if (!pwd.getText().toString().trim().equals(pwdRepeat.getText().toString().trim())) {
            AppContext.showToast(R.string.tip_input_new_pwd_different);
            return;
        } else if (pwd.length() < 6 || pwd.length() > 20) {
            AppContext.showToast(R.string.tip_input_new_pwd_range);
            return;
        }
        String text = pwd.getText().toString().trim();
        // Only ASCII letters and digits pass. For example, "abc_123" fails because of the
        // underscore.
        if (!Pattern.compile("^[A-Za-z0-9]+$").matcher(text).matches()) {
            AppContext.showToast(R.string.tip_input_new_pwd_error);
            return;
        }
        // The request carries the MD5 of the trimmed password rather than the text itself, along
        // with the auth code and phone from the launching intent.
        ApiClient.getApi().resetPwd(this, intentStr("authCode"), intentStr("phone"), Md5Utils.md5(text));
    }

    @Override
    public void finish() {
        super.finish();
        // Replaces the default exit animation with the close animation on every finish, including
        // after a successful reset.
        overridePendingTransition(0, R.anim.activity_close);
    }

    @Override
    public void onApiStart(String tag) {
        super.onApiStart(tag);
        // Submit stays unclickable until success or error restores it, so only one request runs at
        // a time.
        submit.setClickable(false);
        _activity.showWaitDialog();
    }

    @Override
    public void onApiSuccess(Result res, String tag) {
        super.onApiSuccess(res, tag);
        submit.setClickable(true);
        _activity.hideWaitDialog();
        if (res.isOK()) {
            // The flag key is the current user id followed by a suffix, so the flag is kept per
            // user.
            AppContext.setProperty(AuthHelper.getInstance().getUserId() + "pwd_reset_success", true);

            // A stored "2", which is also the default when the property is unset, is switched to
            // "1". Any other value is left as it is.
            if (AppContext.getProperty("User.isSetPwd", "2").equals("2"))
                AppContext.setProperty("User.isSetPwd", "1");

            finish();
            AppContext.showToastWithIcon(R.string.tip_change_pwd_success);
        } else {
            // A non-OK result leaves the screen open and passes the status and message to the
            // shared error handler.
            ac.handleErrorCode(_activity, res.status, res.msg);
        }
    }

    @Override
    protected void onApiError(String tag) {
        super.onApiError(tag);
        submit.setClickable(true);
        _activity.hideWaitDialog();
    }
}
