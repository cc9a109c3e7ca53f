/*
 * Profile-completion prompt that shows how many of seven cached profile properties are filled, as
 * "(n/7)". It hides itself when all seven are set or the user is logged out. The count is worked
 * out again on every activity resume, and on login or logout events received while attached. A tap
 * opens the user-info page when logged in and the login flow otherwise.
 */
package com.t20000.lvji.holder.user;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.event.LoginEvent;
import com.t20000.lvji.event.LogoutEvent;
import com.t20000.lvji.holder.BaseHolder;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.util.UIHelper;

/**
 * 描述: 完善个人信息提示
 */

public class UserCompleteInfoHolder extends BaseHolder {

    @BindView(R.id.completeInfo)
    TextView completeInfo;

    public UserCompleteInfoHolder(Context context) {
        super(context);
    }

    public UserCompleteInfoHolder(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        super.onViewAttachedToWindow(view);
        EventBusUtil.register(this);
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        super.onViewDetachedFromWindow(view);
        EventBusUtil.unregister(this);
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        //给提示文字设定statusBar位置
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The cast assumes the parent supplies margin layout params.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) completeInfo.getLayoutParams();
            layoutParams.setMargins(0, (int) TDevice.dpToPixel(25f) + TDevice.getStatusBarHeight(), 0, 0);
            completeInfo.setLayoutParams(layoutParams);
        }
    }

    @Override
    protected void onActivityResume() {
        super.onActivityResume();
        // Nothing is refreshed if the activity is gone or finishing.
        if (_activity == null || _activity.isFinishing()) return;
        toggleLogin(AuthHelper.getInstance().isLogin());
    }

    @OnClick(R.id.completeInfo)
    public void onClick(View v) {
        // Login is checked directly here, and a logged-out tap is sent to ac.handleLogin.
        if (AuthHelper.getInstance().isLogin())
            UIHelper.showUserInfo(_activity);
        else
            ac.handleLogin(_activity);
    }

    private void toggleLogin(boolean isLogin) {
        if (isLogin) {
            // One point for each non-empty property; e.g. avatar, nickname and sex set gives 3,
            // and the text reads 完善个人资料(3/7).
            int completeStep = 0;
            if (!TextUtils.isEmpty(AppContext.getProperty("User.picName", "")))
                completeStep++;
            if (!TextUtils.isEmpty(AppContext.getProperty("User.nickname", "")))
                completeStep++;
            if (!TextUtils.isEmpty(AppContext.getProperty("User.account", "")))
                completeStep++;
            if (!TextUtils.isEmpty(AppContext.getProperty("User.sex", "")))
                completeStep++;
            if (!TextUtils.isEmpty(AppContext.getProperty("User.age", "")))
                completeStep++;
            if (!TextUtils.isEmpty(AppContext.getProperty("User.cityId", "")))
                completeStep++;
            if (!TextUtils.isEmpty(AppContext.getProperty("User.sign", "")))
                completeStep++;
            completeInfo.setText("完善个人资料".concat("(").concat(String.valueOf(completeStep)).concat("/7").concat(")"));
            // Hidden only at 7 of 7; any lower count keeps the prompt visible.
            if (completeStep == 7)
                completeInfo.setVisibility(View.GONE);
            else
                completeInfo.setVisibility(View.VISIBLE);
        } else {
            completeInfo.setVisibility(View.GONE);
        }
    }

    @Override
    public int onLayoutId() {
        return R.layout.view_user_complete_info_holer;
    }

    /** 登录 */
    public void onEventMainThread(LoginEvent event) {
        // The login event counts from the cached properties at once, without checking isLogin
        // again.
        toggleLogin(true);
    }

    /** 退出登录 */
    public void onEventMainThread(LogoutEvent event) {
        toggleLogin(false);
    }
}
