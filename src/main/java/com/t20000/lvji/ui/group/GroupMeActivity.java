/*
 * Shows the signed-in user's personal page: a header with avatar, display name and signature, a
 * percentage for how complete the profile is, and rows that open orders, offline packages, user
 * details, settings and the About screen. renderLogin draws everything from stored User.*
 * properties. It runs first in onLayoutAfter from whatever is already saved. It runs again
 * whenever onResume's refreshUserInfo gets an OK answer, saves the user and updates the VIP state.
 * The activity listens on the event bus between onCreate and onDestroy, so a LogoutEvent closes
 * it.
 */
package com.t20000.lvji.ui.group;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.adapter.SimpleApiCallback;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseActivity;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.bean.UserInfo;
import com.t20000.lvji.config.user.VipConfig;
import com.t20000.lvji.event.LogoutEvent;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.util.UIHelper;

public class GroupMeActivity extends BaseActivity {


    @BindView(R.ViewIds.showOrder)
    TextView showOrder;
    @BindView(R.ViewIds.offlineManager)
    TextView offlineManager;
    @BindView(R.ViewIds.center)
    LinearLayout center;
    @BindView(R.ViewIds.avatar)
    ImageView avatar;
    @BindView(R.ViewIds.name)
    TextView name;
    @BindView(R.ViewIds.sign)
    TextView sign;
    @BindView(R.ViewIds.close)
    ImageView close;
    @BindView(R.ViewIds.showUserInfo)
    TextView showUserInfo;
    @BindView(R.ViewIds.finishUserInfoTip)
    TextView finishUserInfoTip;
    @BindView(R.ViewIds.showSetting)
    TextView showSetting;
    @BindView(R.ViewIds.showAbout)
    TextView showAbout;
    @BindView(R.ViewIds.topBar)
    RelativeLayout topBar;

    private UserInfo userInfo;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusUtil.register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume, not only on creation, reloads the user each time the page
        // returns to the foreground, for example after a screen opened from it is closed.
        refreshUserInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        // Below Lollipop the bar's height is set to 223dp converted to pixels minus the status bar
        // height. The cast requires topBar's parent to be a LinearLayout, or it throws
        // ClassCastException.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) topBar.getLayoutParams();
            params.height = (int) (TDevice.dpToPixel(223) - TDevice.getStatusBarHeight());
            topBar.requestLayout();
        }
        // Rendering here shows the saved profile at once, before the network refresh answers.
        renderLogin();
    }

    @Override
    public int onLayoutId() {
        return R.layout.activity_group_me;
    }

    @OnClick({R.ViewIds.showOrder, R.ViewIds.offlineManager, R.ViewIds.avatar, R.ViewIds.name,
              R.ViewIds.sign, R.ViewIds.close, R.ViewIds.showUserInfo, R.ViewIds.showSetting,
              R.ViewIds.showAbout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.ViewIds.showOrder://我的订单
                UIHelper.showMyOrder(_activity);
                break;
            case R.ViewIds.offlineManager://离线包管理
                UIHelper.showOfflinePackageManage(this);
                break;
            case R.ViewIds.close://关闭
                finish();
                break;
            case R.ViewIds.avatar://头像
            case R.ViewIds.name://昵称
            case R.ViewIds.sign://个性签名
            case R.ViewIds.showUserInfo://个人信息
                UIHelper.showUserInfo(_activity);
                break;
            case R.ViewIds.showSetting://设置
                UIHelper.showGroupSetting(this);
                break;
            case R.ViewIds.showAbout://关于
                UIHelper.showGroupAbout(this);
                break;
        }
    }

    private void renderLogin() {
        String picName = AppContext.getProperty("User.picName", "");
        String username = AppContext.getProperty("User.nickname", "");
        String phone = AppContext.getProperty("User.phone", "");

        ImageDisplayUtil.displayCircleAvatar(_activity, ApiClient.getFileUrl(picName), avatar);
        // An empty nickname falls back to the phone number, and if both are empty the name is
        // blank.
        if (TextUtils.isEmpty(username)) {
            name.setText(phone);
        } else {
            name.setText(username);
        }
        sign.setText(AppContext.getProperty("User.sign", ""));

        //个人信息完整度的计算 共7个(头像,手机号,昵称,性别,出生年代,城市,个性标签)
        int completeCount = 0;
        if (!TextUtils.isEmpty(AppContext.getProperty("User.picName", ""))) {
            completeCount++;
        }
        if (!TextUtils.isEmpty(AppContext.getProperty("User.nickname", ""))) {
            completeCount++;
        }
        if (!TextUtils.isEmpty(AppContext.getProperty("User.phone", ""))) {
            completeCount++;
        }
        if (!TextUtils.isEmpty(AppContext.getProperty("User.sex", ""))) {
            completeCount++;
        }
        if (!TextUtils.isEmpty(AppContext.getProperty("User.age", ""))) {
            completeCount++;
        }
        if (!TextUtils.isEmpty(AppContext.getProperty("User.cityId", ""))) {
            completeCount++;
        }
        if (!TextUtils.isEmpty(AppContext.getProperty("User.sign", ""))) {
            completeCount++;
        }
        // Seven filled properties hide the tip. Any fewer show it with the share rounded to a
        // whole percent: for example 5 × 14.285714 = 71.43 gives 已完成71%, and 0 gives 已完成0%.
        finishUserInfoTip.setVisibility(completeCount == 7 ? View.GONE : View.VISIBLE);
        if (finishUserInfoTip.getVisibility() == View.VISIBLE) {
            finishUserInfoTip.setText("已完成".concat(Integer.toString(Math.round(completeCount * 14.285714f))).concat
                    ("%"));
        }
    }

    private void refreshUserInfo() {
        ApiClient.getApi().getUserInfo(new SimpleApiCallback() {
            @Override
            public void onApiSuccess(Result r, String msg) {
                // Only an OK result is treated as a UserInfo. renderLogin reads the stored User.*
                // properties rather than userInfo, so it runs after saveUserInfo.
                if (r.isOK()) {
                    userInfo = (UserInfo) r;
                    AuthHelper.getInstance().saveUserInfo(userInfo);
                    renderLogin();
                    renderVipState();
                } else {
                    // A failed status leaves userInfo and the header as they were and passes the
                    // status and message to handleErrorCode.
                    ac.handleErrorCode(_activity, r.status, r.msg);
                }
            }
        }, AuthHelper.getInstance().getUserId());
    }

    /**
     * userInfo is non-null here because the only caller sets it just before.
     */
    private void renderVipState() {
        VipConfig.create().updateVipState(userInfo.isVip(), userInfo.getVipDays(),
                userInfo.getVipEndDate());
    }


    /**
     * Any LogoutEvent received while registered closes this page, without its contents being
     * checked.
     */
    public void onEventMainThread(LogoutEvent event) {
        finish();
    }
}
