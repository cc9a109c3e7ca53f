/*
 * First step of a password reset: takes a phone number, checks it, and opens the auth-code screen
 * with it. A text watcher shows the clear button for non-empty input and enables submit only at
 * exactly 11 characters. submit re-checks the trimmed number with Func.isMobileNO before calling
 * UIHelper.showFindPwdAuthCode. onResume closes the screen when the per-user reset-success
 * property is true, showing a toast and clearing it, or when the intent carries a phone.
 */
package com.t20000.lvji.ui.user;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.adapter.TextWatcherAdapter;
import com.t20000.lvji.base.BaseActivity;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.Func;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.widget.TopBarView;

public class FindPwdActivity extends BaseActivity {

    public static final String BUNDLE_KEY_PHONE = "phone";
    public static final String BUNDLE_KEY_AUTHCODE = "authCode";
    /**
     * Suffix of a property key built as userId + this value; FindPwdAuthCodeActivity reads the
     * same key, so both must build it the same way.
     */
    public static final String RESET_SUCCESS = "pwd_reset_success";

    @BindView(R.id.topBar)
    TopBarView topBar;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.clearPhone)
    ImageView clearPhone;
    @BindView(R.id.submit)
    TextView submit;

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        topBar.setTitle("重置密码",true).setSubTitle("(1/3)");
        phone.addTextChangedListener(new TextWatcherAdapter(){
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                clearPhone.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                // Example: ten digits keep submit disabled, the eleventh enables it, and a twelfth
                // disables it again.
                submit.setEnabled(s.length() == 11);
            }
        });
        phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On focus loss the clear button hides even with text present; the watcher shows
                // it again on the next edit.
                clearPhone.setVisibility(hasFocus && phone.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public int onLayoutId() {
        return R.layout.activity_find_pwd;
    }

    @OnClick({R.id.clearPhone, R.id.submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clearPhone:
                phone.setText("");
                break;
            case R.id.submit:
                submit();
                break;
        }
    }

    private void submit() {
        if (phone.length() == 0) {
            AppContext.showToast(R.string.tip_input_phone);
            return;
        }
        // Both the format check and the value passed on use the trimmed text.
        if(!Func.isMobileNO(phone.getText().toString().trim())){
            AppContext.showToast(R.string.tip_phone_format_error);
            return;
        }
        UIHelper.showFindPwdAuthCode(_activity, phone.getText().toString().trim());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When true, the property is reset to false right after the toast, so the toast shows once
        // per time it is set.
        if (AppContext.getProperty(AuthHelper.getInstance().getUserId() + RESET_SUCCESS, false)) {
            AppContext.showToast(R.string.tip_reset_pwd_success);
            AppContext.setProperty(AuthHelper.getInstance().getUserId() + RESET_SUCCESS, false);
            finish();
        }
        // A phone extra in the intent also closes this screen and clears the flag.
        if (!TextUtils.isEmpty(intentStr(BUNDLE_KEY_PHONE))) {
            AppContext.setProperty(AuthHelper.getInstance().getUserId() + RESET_SUCCESS, false);
            finish();
        }
    }
}
