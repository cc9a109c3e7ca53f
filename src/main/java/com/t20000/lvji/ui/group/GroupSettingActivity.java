/*
 * Shows the user's account, password status, masked phone, language and logout row, and reloads
 * them from stored properties each time the screen resumes. render() reads only AppContext
 * properties. onResume() also requests account info when logged in. A successful response writes
 * the returned account, password flag and phone back into those properties and calls render()
 * again, so the screen first shows stored values and then the server's. Clicks on the bound rows
 * arrive in onClick(), and the api callbacks show a progress bar and a disabling overlay while the
 * request runs.
 */
package com.t20000.lvji.ui.group;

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

public class GroupSettingActivity extends BaseActivity {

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
    TextView lang;
    @BindView(R.id.language)
    TextView language;
    @BindView(R.id.logout)
    TextView logout;
    @BindView(R.id.changeLanguage)
    LinearLayout changeLanguage;


    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        topBar.setTitle("设置", true);
    }


    /**
     * Every row depends on the login state: when logged out, the account, password and phone texts
     * are set to empty strings and the logout row is hidden, whatever the stored properties hold.
     */
    protected void render() {
        String act = AppContext.getProperty("User.account", "");
        if (AuthHelper.getInstance().isLogin()) {
            // An empty stored account keeps the arrow and the selector background, matching
            // onClick() where account_ll only opens the edit screen while the account is empty;
            // once an account is set the row shows it with the plain background and no arrow.
            if (TextUtils.isEmpty(act)) {
                account.setText("未设置");
                accountArrow.setVisibility(View.VISIBLE);
                account_ll.setBackgroundResource(R.drawable.bg_white_top_line_selector);
            } else {
                account.setText(act);
                accountArrow.setVisibility(View.GONE);
                account_ll.setBackgroundResource(R.drawable.bg_white_top_line);
            }
        } else {
            account.setText("");
            accountArrow.setVisibility(View.VISIBLE);
            account_ll.setBackgroundResource(R.drawable.bg_white_top_line_selector);
        }
        if (AuthHelper.getInstance().isLogin()) {
            // Only the stored value "1" counts as a set password; the default "2", used when the
            // property is missing, falls to the not-set text.
            if ("1".equals(AppContext.getProperty("User.isSetPwd", "2"))) {
                isSetPwd.setText("修改");
            } else {
                isSetPwd.setText("未设置");
            }
        } else {
            isSetPwd.setText("");
        }
        if (AuthHelper.getInstance().isLogin()) {
            String phoneStr = AppContext.getProperty("User.phone", "");
            // A non-empty phone shows its first three and characters seven to ten, so 13812345678
            // becomes 138****5678; substring(7, 11) needs at least 11 characters and throws on a
            // shorter string.
            if (TextUtils.isEmpty(phoneStr)) {
                phone.setText("未绑定");
                phone.setTextColor(Color.parseColor("#FF9802"));
            } else {
                // mask the middle digits of the phone number
                phone.setText(phoneStr.substring(0, 3) + "****" + phoneStr.substring(7, 11));
                phone.setTextColor(Color.parseColor("#909090"));
            }
        } else {
            phone.setText("");
        }

        String lang = AppContext.getProperty("User.language", "");
        // With no stored language the label is hidden entirely rather than shown empty.
        if (TextUtils.isEmpty(lang)) {
            language.setVisibility(View.GONE);
        } else {
            language.setVisibility(View.VISIBLE);
            language.setText(lang);
            language.setTextColor(Color.parseColor("#909090"));
        }
        if (AuthHelper.getInstance().isLogin()) {
            logout.setVisibility(View.VISIBLE);
        } else {
            logout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // render() runs before the request so stored values appear at once; when logged out no
        // request is made and render()'s cleared rows stay.
        render();
        if (AuthHelper.getInstance().isLogin()) {
            getAccountInfo();
        }
    }

    private void getAccountInfo() {
        ApiClient.getApi().getAccountInfo(this, AuthHelper.getInstance().getUserId());
    }


    @OnClick({
            R.id.changePwd, R.id.about, R.id.logout, R.id.changePhone, R.id.clearCache,
            R.id.changeLanguage, R.id.account_ll
    })
    public void onClick(View v) {
        // Each id in the annotation list has a case here. changePhone, changePwd and account_ll
        // act only after checkIsLogin(this) passes, while changeLanguage, logout, clearCache and
        // about act without that check.
        switch (v.getId()) {
            case R.id.changeLanguage:
                //change language
                UIHelper.showChangeLang(_activity);
                break;
            case R.id.changePhone:
                if (AuthHelper.getInstance().checkIsLogin(this)) {
                    String phoneStr = AppContext.getProperty("User.phone", "");
                    // An empty stored phone leads to binding a phone, a non-empty one to changing
                    // it.
                    if (TextUtils.isEmpty(phoneStr)) {
                        UIHelper.showBindPhone(_activity);
                    } else {
                        //change phone
                        UIHelper.showChangePhone(_activity);
                    }
                }
                break;
            case R.id.changePwd:
                if (AuthHelper.getInstance().checkIsLogin(this)) {
                    String phoneStr = AppContext.getProperty("User.phone", "");
                    // Setting a password needs a bound phone, so without one a confirm dialog
                    // offers to open phone binding. With a phone, flag "1" opens VerifyPwdDialog,
                    // and any other value starts the auth-code flow with the stored phone.
                    if (TextUtils.isEmpty(phoneStr)) {
                        ConfirmDialog bindDialog = new ConfirmDialog(_activity);
                        bindDialog.render("账号未绑定手机", "去绑定手机", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                UIHelper.showBindPhone(_activity);
                            }
                        }).setSecondMessage("需要先绑定手机才能设置密码");
                        bindDialog.show();
                    } else {
                        String password = AppContext.getProperty("User.isSetPwd", "2");
                        if (password.equals("1")) {
                            new VerifyPwdDialog(_activity).show();
                        } else {
                            UIHelper.showFindPwdAuthCode(_activity, phoneStr);
                        }
                    }
                }
                break;
            case R.id.account_ll:
                if (AuthHelper.getInstance().checkIsLogin(this)) {
                    String act = AppContext.getProperty("User.account", "");
                    // Nothing happens once an account is set, matching render() hiding the arrow
                    // in that case.
                    if (TextUtils.isEmpty(act)) {
                        UIHelper.showModifyAccount(_activity);
                    }
                }
                break;
            case R.id.logout:
                new ConfirmDialog(_activity).render("您是否确定要退出当前账号？", "退出", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Runs only when the dialog's confirm button is pressed; ac.afterLogout()
                        // is called before finish() closes this screen.
                        ac.afterLogout();
                        finish();
                    }
                }).show();
                break;
            case R.id.clearCache:
                new ConfirmDialog(_activity).render("只清除浏览生成的缓存，不会删除离线包", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The clearing runs in running() through AsyncExecutor, after runBefore()
                        // shows the in-progress toast. It clears the image disk cache, the cache
                        // directory and the cache manager's app cache, in that order, and runAfter
                        // has nothing to do.
                        AsyncExecutor.getInstance().execute(new AsyncExecutor.AsyncCallback<Void>() {

                            @Override
                            protected void runBefore() {
                                super.runBefore();
                                AppContext.showToast(R.string.tip_cache_clearing);
                            }

                            @Override
                            protected Void running() {
                                CacheUtil.clearImageDiskCache();
                                CacheUtil.clearCacheDir();
                                AppContext.getInstance().getManagerFactory().getCacheManager().getAppCacheUtils().clear();
                                AppContext.showToastWithIcon(R.string.tip_clear_cache_success);
                                return null;
                            }

                            @Override
                            protected void runAfter(Void result) {

                            }
                        });
                    }
                }).show();
                break;
            case R.id.about:
                UIHelper.showAbout(_activity);
                break;
        }
    }


    @Override
    public void onApiStart(String tag) {
        super.onApiStart(tag);
        // The progress bar and disable view shown here are hidden again in both onApiSuccess and
        // onApiError, so either outcome restores the screen.
        topBar.showProgressBar();
        showDisableView();
    }

    @Override
    public void onApiSuccess(Result result, String tag) {
        super.onApiSuccess(result, tag);
        topBar.hideProgressBar();
        hideDisableView();
        // Only an OK result is cast to AccountInfo. Other statuses go to ac.handleErrorCode with
        // their status and message and leave the stored properties unchanged. After the three
        // writes, render() shows the fresh values.
        if (result.isOK()) {
            AccountInfo accountInfo = (AccountInfo) result;
            AppContext.setProperty("User.account", accountInfo.getContent().getTravelSn());
            AppContext.setProperty("User.isSetPwd", accountInfo.getContent().getIsSetPwd());
            AppContext.setProperty("User.phone", accountInfo.getContent().getPhone());
            render();
        } else {
            ac.handleErrorCode(_activity, result.status, result.msg);
        }
    }

    @Override
    protected void onApiError(String tag) {
        super.onApiError(tag);
        topBar.hideProgressBar();
        hideDisableView();
    }

    @Override
    public int onLayoutId() {
        return R.layout.activity_group_setting;
    }
}
