/*
 * Collects a new phone number, checks it locally, then asks the server about that number before
 * moving on to code verification. While the check runs, the submit button is disabled and a wait
 * dialog shows, and both result callbacks undo this. Completion comes back through the
 * RESET_SUCCESS property, which onResume reads once BindPhoneAuthCodeActivity finishes and this
 * screen resumes.
 */
package com.t20000.lvji.ui.common;

import android.view.View;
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
import com.t20000.lvji.bean.AccountIsLogined;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.util.Func;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.widget.ConfirmDialog;
import com.t20000.lvji.widget.TopBarView;

public class BindPhoneActivity extends BaseActivity {

    public static final int REQUEST_CODE = 1000;
    /**
     * Property key that BindPhoneAuthCodeActivity sets true after a successful change. onResume
     * here consumes it and resets it.
     */
    public static final String RESET_SUCCESS = "phone_reset_success";

    /**
     * Extra key from which BindPhoneAuthCodeActivity reads the number to verify.
     */
    public final static String BUNDLE_KEY_PHONE = "phone";

    @BindView(R.id.topBar)
    TopBarView topBar;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.clearPhone)
    ImageView clearPhone;
    @BindView(R.id.submit)
    TextView submit;

    @Override
    public int onLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();

        topBar.setTitle("绑定手机号", true, "账号信息");

        phone.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                clearPhone.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });

        phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The clear icon shows only while the field has focus and holds text. The text
                // watcher above covers typing, and this covers focus moving in or out.
                clearPhone.setVisibility(hasFocus && phone.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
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

    public void submit() {
        // An empty field and a malformed number are rejected with separate toasts, before any
        // request is sent.
        if (phone.length() == 0) {
            AppContext.showToast(R.string.tip_input_phone);
            return;
        }

        if (!Func.isMobileNO(phone.getText().toString().trim())) {
            AppContext.showToast(R.string.tip_phone_format_error);
            return;
        }

        ApiClient.getApi().checkAccountIsLogined(new ApiCallbackAdapter() {

            @Override
            public void onApiStart(String tag) {
                submit.setClickable(false);
                _activity.showWaitDialog();
            }

            @Override
            public void onApiSuccess(Result result, String tag) {
                submit.setClickable(true);
                _activity.hideWaitDialog();

                AccountIsLogined accountIsLogined = (AccountIsLogined) result;
                if (accountIsLogined.isOK()) {
                    // A value of "1" shows a single-button notice whose click handler is empty. A
                    // value of "2" opens code verification with the trimmed number. Any other
                    // value is reported as a failed check.
                    if (accountIsLogined.getContent().getIsLogined().equals("1")) {
                        new ConfirmDialog(_activity).render(getString(R.string.str_phone_bing_has_bing), "我知道了", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).setSingleBtn().show();
                    } else if (accountIsLogined.getContent().getIsLogined().equals("2")) {
                        UIHelper.showBindPhoneAuthCode(_activity, phone.getText().toString().trim());
                    } else {
                        AppContext.showToast(R.string.tip_auth_account_logined_failure);
                    }
                } else {
                    // A non-OK status is handed to the shared error handler with the server's
                    // status and message.
                    ac.handleErrorCode(_activity, result.status, result.msg);
                }
            }

            @Override
            protected void onApiError(String tag) {
                // On request errors, the button and dialog are restored so the user can try again.
                submit.setClickable(true);
                _activity.hideWaitDialog();
            }
        }, phone.getText().toString().trim());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag lives in app properties, so it is reset before finishing. Otherwise every later
        // visit to this screen would finish at once.
        if (AppContext.getProperty(RESET_SUCCESS, false)) {
            AppContext.showToast(R.string.tip_change_phone_success);
            AppContext.setProperty(RESET_SUCCESS, false);
            setResult(RESULT_OK);
            finish();
        }
    }
}
