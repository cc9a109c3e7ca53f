/*
 * Drives a settings screen and routes its taps. render() fills the account, password, phone,
 * language and logout rows from the AppContext properties "User.account", "User.isSetPwd",
 * "User.phone" and "User.language", branching on AuthHelper's login state. onResume renders the
 * stored values at once and, when logged in, requests account info through ApiClient. onApiSuccess
 * writes the returned account, password flag and phone back under the same keys and calls render()
 * again, so the rows refresh without another resume. onClick sends the seven bound views to other
 * screens or to ConfirmDialog prompts, one of which clears caches on AsyncExecutor.
 */
package com.t20000.lvji.ui.single;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseActivity;
import com.t20000.lvji.bean.AccountInfo;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.util.AsyncExecutor;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.CacheUtil;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.widget.ConfirmDialog;
import com.t20000.lvji.widget.TopBarView;
import com.t20000.lvji.widget.VerifyPwdDialog;

/**
 * 功能 单机版设置页面
 */
public class SingleSettingActivity extends BaseActivity {
    @BindView(R.id.topBar)
    protected TopBarView topBar;
    @BindView(R.id.account_ll)
    View account_ll;
    @BindView(R.id.account)
    TextView account;
    @BindView(R.id.accountArrow)
    ImageView accountArrow;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.isSetPwd)
    TextView isSetPwd;
    @BindView(R.id.about)
    TextView mAbout;
    @BindView(R.id.language)
    TextView language;
    @BindView(R.id.logout)
    TextView logout;
    @BindView(R.id.changeLanguage)
    LinearLayout changeLanguage;
    TextView lang;

    @Override
    public int onLayoutId() {
        return R.layout.activity_single_setting;
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();

        topBar.setTitle("设置", true);
    }

    /**
     * Every branch sets each row it handles, so a later call fully overwrites what an earlier call
     * showed. When logged out, the account, password and phone rows are blanked rather than left
     * showing the previous user's values.
     */
    protected void render() {
        //账户
        String accountString = AppContext.getProperty("User.account", "");
        // Logged in with no account name, the row keeps its arrow and a selector background to
        // look tappable. Once a name exists, the arrow is hidden and a plain background is used.
        // This matches onClick, which opens the account editor only while the name is empty.
        if (AuthHelper.getInstance().isLogin()) {
            if (TextUtils.isEmpty(accountString)) {
                account.setText("未设置");
                accountArrow.setVisibility(View.VISIBLE);
                account_ll.setBackgroundResource(R.drawable.bg_white_top_line_selector);
            } else {
                account.setText(accountString);
                accountArrow.setVisibility(View.GONE);
                account_ll.setBackgroundResource(R.drawable.bg_white_top_line);
            }
        } else {
            account.setText("");
            accountArrow.setVisibility(View.VISIBLE);
            account_ll.setBackgroundResource(R.drawable.bg_white_top_line_selector);
        }
        //是否设置密码----1代表：已设置密码   2代表：未设置密码
        if (AuthHelper.getInstance().isLogin()) {
            // The default "2" makes a missing flag read as not set; only the exact string "1"
            // shows the change label.
            String strIsSetPwd = AppContext.getProperty("User.isSetPwd", "2");
            if ("1".equals(strIsSetPwd)) {
                isSetPwd.setText("修改");
            } else {
                isSetPwd.setText("未设置");
            }
        } else {
            isSetPwd.setText("");
        }
        //绑定的手机号
        if (AuthHelper.getInstance().isLogin()) {
            String phoneNum = AppContext.getProperty("User.phone", "");
            if (TextUtils.isEmpty(phoneNum)) {
                phone.setText("未绑定");
                phone.setTextColor(Color.parseColor("#FF9802"));
            } else {
                // Keeps characters 0–2 and 7–10 and replaces 3–6 with four asterisks, so an
                // 11-digit number shows its first three and last four digits. The stored value is
                // expected to be at least 11 characters long.
                phone.setText(phoneNum.substring(0, 3) + "****" + phoneNum.substring(7, 11));
                phone.setTextColor(Color.parseColor("#909090"));
            }
        } else {
            phone.setText("");
        }
        //选择的语言
        String languageName = AppContext.getProperty("User.language", "");
        // Unlike the rows above, the language row does not depend on login; it is hidden entirely
        // when no language name is stored.
        if (TextUtils.isEmpty(languageName)) {
            language.setVisibility(View.GONE);
        } else {
            language.setVisibility(View.VISIBLE);
            language.setText(languageName);
            language.setTextColor(Color.parseColor("#909090"));
        }
        //登出
        if (AuthHelper.getInstance().isLogin()) {
            logout.setVisibility(View.VISIBLE);
        } else {
            logout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rendering before the request shows the stored values immediately. The request runs only
        // when logged in, because it needs AuthHelper's user id; its answer re-renders through
        // onApiSuccess.
        render();
        if (AuthHelper.getInstance().isLogin()) {
            getAccountInfo();
        }
    }

    private void getAccountInfo() {
        // This activity is passed as the first argument; the onApiStart, onApiSuccess and
        // onApiError overrides below handle the progress bar, the disabled overlay and the stored
        // fields.
        ApiClient.getApi().getAccountInfo(this, AuthHelper.getInstance().getUserId());
    }

    @OnClick({R.id.clearCache, R.id.account_ll, R.id.about, R.id.logout, R.id.changePwd, R.id.changePhone, R.id.changeLanguage})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.account_ll:
                // In this and the other login-guarded cases, nothing past the check runs unless
                // checkIsLogin returns true. When an account name is already stored, tapping the
                // row does nothing.
                if (AuthHelper.getInstance().checkIsLogin(this)) {
                    String accountString = AppContext.getProperty("User.account", "");
                    if (TextUtils.isEmpty(accountString)) {
                        UIHelper.showModifyAccount(_activity);
                    }
                }
                break;
            case R.id.about:
                UIHelper.showSingleAbout(_activity);
                break;
            case R.id.changePwd:///修改密码
                if (AuthHelper.getInstance().checkIsLogin(this)) {
                    String phoneNum = AppContext.getProperty("User.phone", "");

                    // A password cannot be set without a bound phone, so the user is sent to bind
                    // one first. The dialog is built and then shown here.
                    if (TextUtils.isEmpty(phoneNum)) {
                        ConfirmDialog dialog = new ConfirmDialog(_activity).render("账号未绑定手机", "去绑定手机", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                UIHelper.showBindPhone(_activity);
                            }
                        });
                        dialog.setSecondMessage("需要先绑定手机才能设置密码");
                        dialog.show();
                    } else {
                        // A missing flag defaults to "2", so it takes the code-based path, which
                        // receives the bound phone number.
                        String strIsSetPwd = AppContext.getProperty("User.isSetPwd", "2");
                        if (strIsSetPwd.equals("1")) {
                            // 已设置过密码，先验证当前密码
                            new VerifyPwdDialog(_activity).show();
                        } else {
                            // 未设置过密码，直接通过验证码修改
                            UIHelper.showFindPwdAuthCode(_activity, phoneNum);
                        }
                    }
                }
                break;
            case R.id.changePhone:///更换绑定的手机号
                if (AuthHelper.getInstance().checkIsLogin(this)) {
                    // The same row either binds a first phone or changes an existing one, chosen
                    // by whether "User.phone" is empty.
                    String phoneNum = AppContext.getProperty("User.phone", "");
                    if (TextUtils.isEmpty(phoneNum)) {
                        UIHelper.showBindPhone(_activity);
                    } else {
                        UIHelper.showChangePhone(_activity);
                    }
                }
                break;
            case R.id.changeLanguage:
                UIHelper.showChangeLang(_activity);
                break;
            case R.id.clearCache:
                // Caches are cleared only after the dialog is confirmed. runBefore shows the
                // clearing toast, running does the work on AsyncExecutor, and runAfter does
                // nothing.
                ConfirmDialog dialog = new ConfirmDialog(_activity).render("只清除浏览生成的缓存，不会删除离线包", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AsyncExecutor.getInstance().execute(new AsyncExecutor.AsyncCallback<Void>() {


                            @Override
                            protected void runBefore() {
                                super.runBefore();
                                AppContext.showToast(R.string.tip_cache_clearing);
                            }

                            @Override
                            protected Void running() {
                                // Clears the image disk cache, then the cache directory, then the
                                // cache manager's app cache. The success toast comes only after
                                // all three calls return.
                                CacheUtil.clearImageDiskCache();
                                CacheUtil.clearCacheDir();
                                AppContext.getInstance().getManagerFactory().getCacheManager().getAppCacheUtils().clear();
                                AppContext.showToastWithIcon(R.string.tip_clear_cache_success);
                                return null;
                            }

                            @Override
                            protected void runAfter(Void o) {

                            }

                        });
                    }
                });
                dialog.show();
                break;
            case R.id.logout:
                // Nothing happens until the user confirms in the dialog; after the ac call,
                // finish() closes this screen.
                ConfirmDialog dlg = new ConfirmDialog(_activity).render("您是否确定要退出当前账号？", "退出", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ac.afterLogout();
                        finish();
                    }
                });
                dlg.show();
                break;

        }
    }

    @Override
    public void onApiStart(String tag) {
        super.onApiStart(tag);
        // The progress bar and the disabled overlay stay up while the request is pending; both
        // onApiSuccess and onApiError remove them.
        topBar.showProgressBar();
        showDisableView();
    }

    @Override
    public void onApiSuccess(Result res, String tag) {
        super.onApiSuccess(res, tag);
        topBar.hideProgressBar();
        hideDisableView();
        // The tag is not checked. A successful result is cast to AccountInfo, matching the single
        // request this class sends in getAccountInfo.
        if (res.isOK()) {
            AccountInfo info = (AccountInfo) res;
            AppContext.setProperty("User.account", info.getContent().getTravelSn());
            AppContext.setProperty("User.isSetPwd", info.getContent().getIsSetPwd());
            AppContext.setProperty("User.phone", info.getContent().getPhone());
            render();
        } else {
            // A non-OK result leaves the stored properties untouched, so the rows keep their
            // previous values; only status and msg are passed on.
            ac.handleErrorCode(_activity, res.status, res.msg);
        }
    }

    @Override
    protected void onApiError(String tag) {
        // A failed request only restores the UI; stored values and the rendered rows stay as they
        // were.
        super.onApiError(tag);
        topBar.hideProgressBar();
        hideDisableView();
    }


}
