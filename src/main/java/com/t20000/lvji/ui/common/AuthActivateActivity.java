/*
 * Lets a signed-in user enter an authorization code, works out its type and asks the server about
 * it. Text from the EditText goes through getAuthCode, which may pull a code out of pasted SMS
 * text, and then into verify. verify checks the network and picks one of four lookup requests
 * based on the Func type tests. Replies come back through onApiStart, onApiSuccess and onApiError,
 * which show or hide the wait dialog and then open a confirmation screen or show an error. Typed
 * text is kept in AuthActivateConfig across instance-state save and restore, and the hasFromMLink
 * launch flag both prefills the code and changes finish.
 */
package com.t20000.lvji.ui.common;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.adapter.TextWatcherAdapter;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseActivity;
import com.t20000.lvji.bean.AreaAuthCodeInfo;
import com.t20000.lvji.bean.CityAuthCodeInfo;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.bean.ScenicAuthCodeInfo;
import com.t20000.lvji.bean.VipAuthCodeInfo;
import com.t20000.lvji.config.base.ConfigFactory;
import com.t20000.lvji.config.common.AuthActivateConfig;
import com.t20000.lvji.event.CloseMLinksActivityEvent;
import com.t20000.lvji.filter.AutoUpperCaseFilter;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.BeanUtils;
import com.t20000.lvji.util.Func;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.widget.TopBarView;
import com.t20000.lvji.widget.pulltorefresh.helper.ListViewHelper;

/**
 * 授权激活
 */
public class AuthActivateActivity extends BaseActivity {
    public static final String BUNDLE_KEY_AUTH_CODE = "authCode";
    public static final String BUNDLE_KEY_HAS_FROM_MLINK = "hasFromMLink";//是否从mlink的Activity启动

    @BindView(R.id.topBar)
    TopBarView topBar;
    @BindView(R.id.input)
    EditText input;
    @BindView(R.id.verify)
    TextView verify;

    /**
     * May still be null when a state callback runs, so each callback creates it if missing.
     */
    private AuthActivateConfig config;
    /**
     * Set by verify and read again in onApiSuccess, so the confirm screen gets the same code that
     * was looked up.
     */
    private String authCode;
    private boolean hasFromMLink = false;
    /**
     * Read from the launching intent and used only to prefill the input when hasFromMLink is true.
     */
    private String vipAuthCode;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (config == null) {
            config = ConfigFactory.create(AuthActivateConfig.class);
        }
        // Stores the text through the config rather than the Bundle; an unbound input is saved as
        // an empty string.
        config.saveInput(input == null ? "" : input.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Falls back to a direct lookup when the bound field is still null at restore time.
        if (input == null)
            input = (EditText) findView(R.id.input);

        if (config == null) {
            config = ConfigFactory.create(AuthActivateConfig.class);
        }
        String oldInput = config.getInput();
        input.setText(oldInput);
        // Moves the cursor to the end of the restored text; for example, restoring "AB12" places
        // it at index 4.
        input.setSelection(oldInput.length());
    }

    @Override
    public int onLayoutId() {
        return R.layout.activity_auth_activate;
    }

    @Override
    public void onLayoutBefore() {
        super.onLayoutBefore();
        isTranslucentNeed = false;//不透明状态栏
        // Defaults to false, so a normal launch keeps the plain finish behaviour.
        hasFromMLink = _intent.getBooleanExtra(BUNDLE_KEY_HAS_FROM_MLINK, false);
        vipAuthCode = intentStr(BUNDLE_KEY_AUTH_CODE);
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();

        setStatusBar();
        // Assigned unconditionally here, which replaces any instance that a state callback created
        // earlier.
        config = ConfigFactory.create(AuthActivateConfig.class);
        topBar.setTitle("授权激活", Color.parseColor("#202020"));
        topBar.setBgColor(getResources().getColor(R.color.white));
        topBar.setBack("", R.mipmap.ic_titlebar_black_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        topBar.showLine();

        //设置editView属性-----------------------------------------------------------------------
        input.setFilters(new InputFilter[]{new AutoUpperCaseFilter(), new InputFilter.LengthFilter(20)});
        // The keyboard Done action goes through the same login check as the verify button.
        input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (AuthHelper.getInstance().checkIsLogin(_activity)) {
                        verify();
                    }
                    // Returning true marks Done as handled whether or not the login check passed;
                    // every other action returns false and keeps its default handling.
                    return true;
                }
                return false;
            }
        });
        input.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Verify is enabled only while the field holds text, with dark text when enabled
                // and white when disabled. The isEnabled checks skip redundant updates, so typing
                // a second character changes nothing.
                if (s.length() > 0) {
                    if (!verify.isEnabled()) {
                        verify.setEnabled(true);
                        verify.setTextColor(Color.parseColor("#202020"));
                    }
                } else {
                    if (verify.isEnabled()) {
                        verify.setEnabled(false);
                        verify.setTextColor(Color.parseColor("#FFFFFF"));
                    }
                }
            }
        });
        // Starts disabled because the watcher only reacts to later text changes.
        verify.setEnabled(false);
        verify.setTextColor(Color.parseColor("#FFFFFF"));
        input.setFilters(new InputFilter[]{new AutoUpperCaseFilter()});

        // setText fires the watcher added above, so a prefilled code also enables verify.
        if (hasFromMLink) {
            //由mlink启动则直接填入
            input.setText(vipAuthCode);
            input.setSelection(vipAuthCode.length());
        }
    }

    /**
     * On API 21 and above, drops the translucent status bar and draws a solid colour instead. That
     * colour is white when TDevice.isMiui or isMeizu is true, and otherwise black at alpha 51,
     * which is 51/255, or 20% opacity. Older versions are left unchanged.
     */
    protected void setStatusBar() {
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //绘制系统栏背景
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            //小米或魅族状态栏颜色
            if (TDevice.isMiui() || TDevice.isMeizu())
                getWindow().setStatusBarColor(Color.WHITE);
            else
                getWindow().setStatusBarColor(Color.argb(51, 0, 0, 0));
        }
    }

    /**
     * scanAuth opens the capture screen without a login check. verify runs only after checkIsLogin
     * passes, the same as the keyboard Done path.
     */
    @OnClick({R.id.verify, R.id.scanAuth})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.scanAuth: //扫码按钮
                UIHelper.showCaptureHandleActivity(_activity);
                break;
            case R.id.verify:
                if (AuthHelper.getInstance().checkIsLogin(_activity)) {
                    verify();
                }
                break;
        }
    }

    /**
     * Checks run in this order: network, empty code, then the type tests. The first Func test that
     * matches decides the request, so a code matching several types goes to the earliest of
     * scenic, area, vip and city. Each request reports back to this activity, with the request
     * name arriving as url.
     */
    private void verify() {//点击验证
        // Trimming happens before extraction, so surrounding spaces never reach the type tests.
        authCode = getAuthCode(input.getText().toString().trim());

        if (!ListViewHelper.hasNetwork(AppContext.getInstance())) {
            AppContext.showToast(R.string.tip_network_error);
        } else if (TextUtils.isEmpty(authCode)) {
            AppContext.showToast(R.string.tip_input_authorization_code);
        } else if (Func.isScenicAuthCode(authCode)) {
            ApiClient.getApi().getScenicAuthCodeInfo(AuthActivateActivity.this, authCode, AuthHelper.getInstance().getUserId());
        } else if (Func.isAreaAuthCode(authCode)) {
            ApiClient.getApi().getAreaAuthCodeInfo(AuthActivateActivity.this, authCode, AuthHelper.getInstance().getUserId());
        } else if (Func.isVipActivateCode(authCode)) {
            ApiClient.getApi().getVipAuthCodeInfo(AuthActivateActivity.this, authCode, AuthHelper.getInstance().getUserId());
        } else if (Func.isCityActivateCode(authCode)) {
            ApiClient.getApi().getCityAuthCodeInfo(AuthActivateActivity.this, authCode, AuthHelper.getInstance().getUserId());
        } else {
            // Reached when none of the four type tests accepts the code.
            showErrorTip("您输入的授权码不正确，请确认后重试");
        }
    }

    @Override
    public void onApiStart(String url) {
        super.onApiStart(url);
        showWaitDialog();
    }

    @Override
    public void onApiSuccess(Result result, String url) {
        super.onApiSuccess(result, url);
        // Hidden before branching, so the dialog closes for both OK and error statuses.
        hideWaitDialog();

        if (result.isOK()) {
            if (url.equals("getScenicAuthCodeInfo")) {//景区授权
                ScenicAuthCodeInfo authCodeInfo = (ScenicAuthCodeInfo) result;
                UIHelper.showAuthConfirm(_activity, authCode, authCodeInfo);
            } else if (url.equals("getAreaAuthCodeInfo")) {//区域授权
                AreaAuthCodeInfo authCodeInfo = (AreaAuthCodeInfo) result;
                UIHelper.showAuthConfirm(_activity, authCode, authCodeInfo);
            } else if (url.equals("getVipAuthCodeInfo")) {//会员授权
                VipAuthCodeInfo authCodeInfo = (VipAuthCodeInfo) result;
                UIHelper.showVipConfirm(_activity, authCode, authCodeInfo);
            } else if (url.equals("getCityAuthCodeInfo")) {//城市授权
                CityAuthCodeInfo authCodeInfo = (CityAuthCodeInfo) result;
                UIHelper.showAuthConfirm(_activity, authCode, authCodeInfo);
            }
        } else {
            String errMsg = ac.getErrorCodeMsg(_activity, result.status, result.msg);
            if (!TextUtils.isEmpty(errMsg)) {
                showErrorTip(errMsg);
            } else {
                ac.handleErrorCode(_activity, result.status, result.msg);
            }
        }
    }

    @Override
    protected void onApiError(String url) {
        super.onApiError(url);

        // A transport failure only closes the wait dialog; no message is shown here.
        hideWaitDialog();
    }

    /**
     * TextUtils.isEmpty covers both null and empty, so callers can pass a looked-up message
     * straight in.
     */
    private void showErrorTip(String errMsg) {
        if (!TextUtils.isEmpty(errMsg)) {
            AppContext.showToast(errMsg);
        }
    }

    /**
     * 尝试从短信中提取授权码
     *
     * @param authCode 输入的字符串
     * @return 授权码
     */
    public String getAuthCode(String authCode) {
        if (authCode == null) return null;
        String tmpStr = Func.getAuthCodeFromSms(authCode);
        // The extracted value replaces the input only when it is non-empty; otherwise the trimmed
        // input is returned unchanged, and null input returns null.
        if (BeanUtils.isNotEmpty(tmpStr)) authCode = tmpStr;
        return authCode;
    }

    @Override
    public void finish() {
        // On the mlink path, posts CloseMLinksActivityEvent before finishing, and
        // overridePendingTransition(0, 0) suppresses the exit animation.
        if (hasFromMLink) {
            CloseMLinksActivityEvent.send();
            super.finish();
            overridePendingTransition(0, 0);
        } else {
            super.finish();
        }
    }
}
