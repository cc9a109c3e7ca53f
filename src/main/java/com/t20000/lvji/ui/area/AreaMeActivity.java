/*
 * Runs the personal center screen. On each resume it shows either the logged-in profile, built
 * from cached User.* properties, or a logged-out state, followed by the password and phone rows.
 * While logged in it also starts two server requests. The account request reports to this
 * activity's own API callbacks, which store the account fields and redraw those rows. The
 * user-info request uses a separate callback, which saves the profile and redraws it. Clicks lead
 * to the profile, phone, password, cache, feedback and logout flows, several of which check login
 * first. A LogoutEvent from the EventBus resets the view to the logged-out state.
 */
package com.t20000.lvji.ui.area;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.adapter.SimpleApiCallback;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseActivity;
import com.t20000.lvji.bean.AccountInfo;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.bean.UserInfo;
import com.t20000.lvji.event.LogoutEvent;
import com.t20000.lvji.event.scenic.AreaMapConfigEvent;
import com.t20000.lvji.util.AsyncExecutor;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.CacheUtil;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.widget.ConfirmDialog;
import com.t20000.lvji.widget.TopBarView;
import com.t20000.lvji.widget.VerifyPwdDialog;

import de.greenrobot.event.EventBus;

/**
 * 个人中心
 */

public class AreaMeActivity extends BaseActivity {

    @BindView(R.id.phone)                TextView     phone;
    @BindView(R.id.about)                TextView     mAbout;
    TextView lang;
    @BindView(R.id.logout)               TextView     logout;
    @BindView(R.id.userName)             TextView     userName;
    @BindView(R.id.avatar)               ImageView    avatar;
    @BindView(R.id.isSetPwd)             TextView     isSetPwd;
    @BindView(R.id.topBar)               TopBarView   topBar;
    @BindView(R.id.avatarSwitcher)       ViewSwitcher avatarSwitcher;
    @BindView(R.id.finishUserInfoTip)    TextView     finishUserInfoTip;
    @BindView(R.id.finishUserInfoTipLayout) LinearLayout finishUserInfoTipLayout;

    private UserInfo userInfo;

    @Override public int onLayoutId() {
        return R.layout.activity_area_me;
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Plain registration, unlike sticky registration, only receives LogoutEvent instances
        // posted while this activity is registered.
        EventBus.getDefault().register(this);
    }

    @Override public void onResume() {
        super.onResume();
        // Skips all rendering when the activity is missing or already finishing.
        if (_activity != null && !_activity.isFinishing()) {
            if (AuthHelper.getInstance().isLogin()) {
                // renderLogin and renderAccount draw the cached properties at once, and the two
                // requests redraw when fresh data arrives, so something shows before the network
                // answers.
                getAccountInfo();
                renderLogin();
                refreshUserInfo();
            } else {
                renderLogout();
            }
            // Runs in both branches because it checks login itself and clears the password and
            // phone rows when logged out.
            renderAccount();
        }
    }

    @Override public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override public void onLayoutAfter() {
        super.onLayoutAfter();
        topBar.setTitle("个人中心", true)
                .setBgResource(android.R.color.transparent);
    }

    private void getAccountInfo() {
        // Passes this activity as the callback, so the reply reaches onApiStart, onApiSuccess and
        // onApiError below.
        ApiClient.getApi().getAccountInfo(this, AuthHelper.getInstance().getUserId());
    }

    @OnClick({R.id.finishUserInfoTipLayout, R.id.showAppIntro, R.id.showUserInfo})
    public void onClick(View view) {
        // finishUserInfoTipLayout has no break and falls through, so the completion tip and the
        // user info row both open user info or the login flow.
        switch (view.getId()) {
            //完善个人资料
            case R.id.finishUserInfoTipLayout:
                //个人信息
            case R.id.showUserInfo:
                if (AuthHelper.getInstance().isLogin()) {
                    UIHelper.showUserInfo(_activity);
                } else {
                    ac.handleLogin(_activity);
                }
                break;
            //功能介绍
            case R.id.showAppIntro:
                UIHelper.showBrowser(_activity, "功能介绍", "https://app.guide.example/sysConf/fun_intro", null, true, false);
                break;
        }
    }

    @OnClick({R.id.changePhone, R.id.changePwd, R.id.about, R.id.clearCache, R.id.feedBack, R.id.logout})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.account_ll:
                if(AuthHelper.getInstance().checkIsLogin(this)) {
                    if (TextUtils.isEmpty(AppContext.getProperty("User.account", ""))) {
                        UIHelper.showModifyAccount(_activity);
                    }
                }
                break;
            //更换手机
            case R.id.changePhone:
                if (AuthHelper.getInstance().checkIsLogin(this)) {
                    String phoneAccount = AppContext.getProperty("User.phone", "");
                    // With no phone stored, the click opens the bind flow; with a phone stored, it
                    // opens the change flow.
                    if (TextUtils.isEmpty(phoneAccount)) {
                        UIHelper.showBindPhone(_activity);
                    } else {
                        UIHelper.showChangePhone(_activity);
                    }
                }
                break;
            case R.id.changePwd:
                if (AuthHelper.getInstance().checkIsLogin(this)) {
                    final String phoneAccount = AppContext.getProperty("User.phone", "");
                    // There are three outcomes. With no phone, a dialog leads to binding a phone
                    // first. With a phone and User.isSetPwd equal to "1", the user is asked for
                    // the current password. With a phone but no password set, the verification
                    // code flow starts for that phone.
                    if (TextUtils.isEmpty(phoneAccount)) {
                        ConfirmDialog bindDialog = new ConfirmDialog(_activity);
                        bindDialog
                                .render("账号未绑定手机", "去绑定手机", new View.OnClickListener() {
                                    @Override public void onClick(View view) {
                                        UIHelper.showBindPhone(_activity);
                                    }
                                })
                                .setSecondMessage("需要先绑定手机才能设置密码");
                        bindDialog.show();
                    } else {
                        if (AppContext.getProperty("User.isSetPwd", "2").equals("1")) {
                            VerifyPwdDialog dialog = new VerifyPwdDialog(_activity);
                            dialog.show();
                        } else {
                            UIHelper.showFindPwdAuthCode(_activity, phoneAccount);
                        }
                    }
                }
                break;
            //关于软件
            case R.id.about:
                UIHelper.showAreaAbout(_activity);
                break;
            //清除缓存
            case R.id.clearCache:
                new ConfirmDialog(_activity)
                        .render("只清除浏览生成的缓存，不会删除离线包", new View.OnClickListener() {
                            @Override public void onClick(View view) {
                                // The work goes through AsyncExecutor: runBefore shows the
                                // in-progress toast before running does the clearing.
                                AsyncExecutor.getInstance()
                                        .execute(new AsyncExecutor.AsyncCallback<Void>() {
                                            @Override protected void runBefore() {
                                                super.runBefore();
                                                AppContext.showToast(R.string.tip_cache_clearing);
                                            }

                                            @Override protected Void running() {
                                                // Clears three stores in turn: the image disk cache,
                                                // the cache directory and the app cache utils held
                                                // by the cache manager.
                                                CacheUtil.clearImageDiskCache();
                                                CacheUtil.clearCacheDir();
                                                AppContext.getInstance()
                                                        .getManagerFactory()
                                                        .getCacheManager()
                                                        .getAppCacheUtils()
                                                        .clear();
                                                AppContext.showToastWithIcon(R.string.tip_clear_cache_success);
                                                return null;
                                            }

                                            @Override protected void runAfter(Void result) {

                                            }
                                        });
                            }
                        })
                        .show();
                break;
            //反馈建议
            case R.id.feedBack:
                if (AuthHelper.getInstance().checkIsLogin(_activity)) {
                    UIHelper.showFeedback(_activity);
                }
                break;
            //退出登录
            case R.id.logout:
                new ConfirmDialog(_activity)
                        .render("您是否确定要退出当前账号？", "退出", new View.OnClickListener() {
                            @Override public void onClick(View view) {
                                // Runs only after the user confirms. afterLogout is called before
                                // AreaMapConfigEvent is sent, and the toast comes after both.
                                ac.afterLogout();
                                AreaMapConfigEvent.getEvent().send();
                                AppContext.showToast(R.string.tip_login_outed);
                            }
                        })
                        .show();
                break;
        }
    }

    private void renderLogin() {
        // Reads only cached properties, so it can run both before and after refreshUserInfo saves
        // fresh data; an empty string stands for a missing value.
        String icon = AppContext.getProperty("User.picName", "");
        String name = AppContext.getProperty("User.nickname", "");
        String phone = AppContext.getProperty("User.phone", "");

        // Shows switcher child 0 when there is no picture name. When there is one, it shows child
        // 1, loaded with the circular avatar from the file URL.
        if (TextUtils.isEmpty(icon)) {
            if (avatarSwitcher != null) {
                avatarSwitcher.setDisplayedChild(0);
            }
        } else {
            if (avatarSwitcher != null) {
                avatarSwitcher.setDisplayedChild(1);
            }
            ImageDisplayUtil.displayCircleAvatar(_activity, ApiClient.getFileUrl(icon), avatar);
        }

        // The nickname is preferred; without one, the phone is shown instead.
        if (TextUtils.isEmpty(name)) {
            userName.setText(phone);
        } else {
            userName.setText(name);
        }
        userName.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.ic_arrow_brown), null);

        //完善个人资料提示
        int finishedNum = 0;
        // Counts how many of the seven profile properties are non-empty. For example, with
        // picture, nickname and sex set, the tip reads (3/7) and stays visible; only 7/7 hides it.
        if (!TextUtils.isEmpty(AppContext.getProperty("User.picName", ""))) {
            finishedNum += 1;
        }
        if (!TextUtils.isEmpty(AppContext.getProperty("User.nickname", ""))) {
            finishedNum += 1;
        }
        if (!TextUtils.isEmpty(AppContext.getProperty("User.account", ""))) {
            finishedNum += 1;
        }
        if (!TextUtils.isEmpty(AppContext.getProperty("User.sex", ""))) {
            finishedNum += 1;
        }
        if (!TextUtils.isEmpty(AppContext.getProperty("User.age", ""))) {
            finishedNum += 1;
        }
        if (!TextUtils.isEmpty(AppContext.getProperty("User.cityId", ""))) {
            finishedNum += 1;
        }
        if (!TextUtils.isEmpty(AppContext.getProperty("User.sign", ""))) {
            finishedNum += 1;
        }

        finishUserInfoTip.setText("完善个人资料(" + finishedNum + "/7)");

        if (finishedNum == 7) {
            finishUserInfoTipLayout.setVisibility(View.GONE);
        } else {
            finishUserInfoTipLayout.setVisibility(View.VISIBLE);
        }
    }

    private void renderLogout() {
        userName.setText("登录/注册");
        // Passing nulls to setCompoundDrawables removes the arrow that renderLogin adds.
        userName.setCompoundDrawables(null, null, null, null);
        if (avatarSwitcher != null) {
            avatarSwitcher.setDisplayedChild(0);
        }
        finishUserInfoTipLayout.setVisibility(View.GONE);
    }

    protected void renderAccount() {
        if (AuthHelper.getInstance().isLogin()) {
            // Only "1" counts as set; a missing property falls back to "2" and shows as not set.
            boolean hasSet = "1".equals(AppContext.getProperty("User.isSetPwd", "2"));
            if (hasSet) {
                isSetPwd.setText("修改");
            } else {
                isSetPwd.setText("未设置");
            }
        } else {
            isSetPwd.setText("");
        }

        if (AuthHelper.getInstance().isLogin()) {
            String targetPhone = AppContext.getProperty("User.phone", "");
            if (TextUtils.isEmpty(targetPhone)) {
                phone.setText("未绑定");
                phone.setTextColor(Color.parseColor("#FF9802"));
            } else {
                // Masks the middle of the number: characters 0 to 2 and 7 to 10 are kept, and 3 to
                // 6 become four asterisks. An 11-digit number therefore shows its first three and
                // last four digits.
                String phoneString =
                        targetPhone.substring(0, 3) + "****" + targetPhone.substring(7, 11);
                phone.setText(phoneString);
                phone.setTextColor(Color.parseColor("#909090"));
            }
        } else {
            phone.setText("");
        }

        if (AuthHelper.getInstance().isLogin()) {
            logout.setVisibility(View.VISIBLE);
        } else {
            logout.setVisibility(View.GONE);
        }
    }

    private void refreshUserInfo() {
        // This request has its own callback, so its result does not pass through the activity's
        // onApiSuccess, which casts to AccountInfo.
        ApiClient.getApi().getUserInfo(new SimpleApiCallback() {
            @Override public void onApiSuccess(Result r, String apiFlag) {
                if (r.isOK()) {
                    // renderLogin reads the User.* properties, not this object, so the redraw
                    // shows whatever saveUserInfo stored.
                    userInfo = (UserInfo) r;
                    AuthHelper.getInstance().saveUserInfo(userInfo);
                    renderLogin();
                } else {
                    // Non-OK results go to handleErrorCode with their status and message.
                    ac.handleErrorCode(_activity, r.status, r.msg);
                }
            }
        }, AuthHelper.getInstance().getUserId());
    }

    public void onEventMainThread(LogoutEvent event) {
        // Resets only the profile area; the account rows and the logout button keep their state
        // until renderAccount runs again on resume.
        renderLogout();
    }

    @Override public void onApiStart(String apiFlag) {
        super.onApiStart(apiFlag);

        // The top bar's progress bar marks a running request, and both onApiSuccess and onApiError
        // hide it again.
        topBar.showProgressBar();
    }

    @Override public void onApiSuccess(Result r, String apiFlag) {
        super.onApiSuccess(r, apiFlag);

        topBar.hideProgressBar();
        hideDisableView();

        if (r.isOK()) {
            // The cast relies on getAccountInfo being the only request that reports here, since
            // refreshUserInfo uses its own callback.
            AccountInfo entity = (AccountInfo) r;
            // Stores the travel number as the account, plus the password flag and the phone, so
            // renderAccount and the click handlers read the fresh values.
            AppContext.setProperty("User.account", entity.getContent()
                    .getTravelSn());
            AppContext.setProperty("User.isSetPwd", entity.getContent()
                    .getIsSetPwd());
            AppContext.setProperty("User.phone", entity.getContent().getPhone());
            renderAccount();
        } else {
            ac.handleErrorCode(_activity, r.status, r.msg);
        }
    }

    @Override protected void onApiError(String apiFlag) {
        super.onApiError(apiFlag);
        topBar.hideProgressBar();
    }

}
