/*
 * Shows the settings menu, where a single click handler routes each row tap. Most rows open
 * another screen through UIHelper, and the logout row asks for confirmation before logging out.
 * Account info, black list and notice settings first pass AuthHelper's login check and stop when
 * it fails, while common settings and about open without it. onResume reads the login state each
 * time the screen comes back to the front, so the logout row is visible only for a logged-in user.
 */
package com.t20000.lvji.ui.common;

import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseActivity;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.widget.ConfirmDialog;
import com.t20000.lvji.widget.TopBarView;

public class SettingActivity extends BaseActivity{

    @BindView(R.ViewIds.topBar)
    TopBarView topBar;
    @BindView(R.ViewIds.logout)
    ViewGroup logout;

    /**
     * This runs on every return to the foreground, not just once, so logging in on another screen
     * and coming back makes the logout row appear.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (AuthHelper.getInstance().isLogin()){
            logout.setVisibility(View.VISIBLE);
        }else {
            logout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        topBar.setTitle("设置",true);
    }

    @Override
    public int onLayoutId() {
        return R.layout.activity_new_setting;
    }

    @OnClick({R.ViewIds.accountInfo, R.ViewIds.blackList, R.ViewIds.noticeSet, R.ViewIds.commonSet, R.ViewIds.about, R.ViewIds.logout})
    public void onClick(View v){
        switch (v.getId()){
            case R.ViewIds.accountInfo:
                // A false result from checkIsLogin ends the click here, so the account screen
                // opens only once the check passes; the next two cases follow the same rule.
                if (!AuthHelper.getInstance().checkIsLogin(_activity)) return;
                UIHelper.showAccountInfo(_activity);
                break;
            case R.ViewIds.blackList:
                if (!AuthHelper.getInstance().checkIsLogin(_activity)) return;
                UIHelper.showBlackManager(_activity);
                break;
            case R.ViewIds.noticeSet:
                if (!AuthHelper.getInstance().checkIsLogin(_activity)) return;
                UIHelper.showNoticeSet(_activity);
                break;
            case R.ViewIds.commonSet:
                UIHelper.showCommonSet(_activity);
                break;
            case R.ViewIds.about:
                UIHelper.showAbout(_activity);
                break;
            case R.ViewIds.logout:
                // Nothing is logged out until the dialog's confirm button is pressed. That
                // listener clears the login state through afterLogout, closes this screen and then
                // opens the auth-code login screen.
                new ConfirmDialog(_activity).render("您是否确定要退出当前账号？", "退出", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ac.afterLogout();
                        finish();
                        UIHelper.showLoginByAuthCode(_activity);
                    }
                }).show();

                break;
            default:
                break;
        }
    }
}
