/*
 * Lets the user pick male or female. Each tap on a radio button sends that sex code to the
 * user-info update API right away, and a wait dialog is shown while the call runs. On success the
 * code is saved locally under "User.sex", RESULT_OK is set and the screen closes. On failure the
 * status and message go to the shared error handler.
 */
package com.t20000.lvji.ui.user;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseActivity;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.widget.TopBarView;

public class ChooseSexActivity extends BaseActivity {

    public static final int REQUEST_CODE = 1000;

    private String sexCode;

    @BindView(R.id.topBar)
    TopBarView topBar;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.male)
    RadioButton male;
    @BindView(R.id.female)
    RadioButton female;

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        topBar.setTitle("性别", true);

        // A stored "1" checks male and "0" checks female; any other value, including the empty
        // default, leaves neither button checked.
        String sex = AppContext.getProperty("User.sex", "");
        if ("1".equals(sex)) {
            radioGroup.check(R.id.male);
        } else if ("0".equals(sex)) {
            radioGroup.check(R.id.female);
        }
    }

    @OnClick({R.id.male, R.id.female})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.male:
                // sexCode is kept in a field so that onApiSuccess can save the same code after the
                // reply arrives.
                sexCode = "1";
                break;
            case R.id.female:
                sexCode = "0";
                break;
        }

        // Only the sex argument and the final user id are non-null in this call.
        ApiClient.getApi().updateUserInfo(this, null, null, null, null, null, null, null,
                sexCode, null, null, null, null, AuthHelper.getInstance().getUserId());
    }

    @Override
    public void onApiStart(String actionCode) {
        super.onApiStart(actionCode);
        showWaitDialog("正在保存...");
    }

    @Override
    public void onApiSuccess(Result result, String actionCode) {
        super.onApiSuccess(result, actionCode);
        // The dialog is hidden before the result is checked, so it closes on both success and
        // failure.
        hideWaitDialog();
        if (result.isOK()) {
            AppContext.setProperty("User.sex", sexCode);
            setResult(RESULT_OK);
            finish();
        } else {
            ac.handleErrorCode(_activity, result.status, result.msg);
        }
    }

    @Override
    protected void onApiError(String actionCode) {
        super.onApiError(actionCode);
        // A failed call also hides the dialog, so the dialog does not stay on screen.
        hideWaitDialog();
    }

    @Override
    public int onLayoutId() {
        return R.layout.activity_choose_sex;
    }
}
