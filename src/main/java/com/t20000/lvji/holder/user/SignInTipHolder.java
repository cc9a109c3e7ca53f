/*
 * Sign-in banner that tells a logged-in user whether today's sign-in is done and how many golden
 * beans it gives, and opens the earn page on tap. On each activity resume, a logged-in user
 * triggers a fresh getTodayIsSignIn request; an OK result is cached in signInInfo and rendered.
 * Otherwise the cached value is rendered, which hides the banner. While attached it listens on the
 * event bus: a SignInEvent marks today as signed in locally with the event's bean count, and login
 * or logout events re-render from the cache. The root view is hidden whenever the data is
 * incomplete or the user is logged out.
 */
package com.t20000.lvji.holder.user;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.R;
import com.t20000.lvji.adapter.SimpleApiCallback;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.bean.TodayIsSignIn;
import com.t20000.lvji.config.user.SignInConfig;
import com.t20000.lvji.event.LoginEvent;
import com.t20000.lvji.event.LogoutEvent;
import com.t20000.lvji.event.SignInEvent;
import com.t20000.lvji.holder.BaseHolder;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.UIHelper;

public class SignInTipHolder extends BaseHolder {

    @BindView(R.id.signInInfoTip)
    TextView signInInfoTip;
    /**
     * Last server or locally patched sign-in state; null until the first OK response or
     * SignInEvent.
     */
    private TodayIsSignIn signInInfo;

    public SignInTipHolder(Context context) {
        super(context);
    }

    public SignInTipHolder(Context context, ViewGroup parent) {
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
    protected void onActivityResume() {
        super.onActivityResume();
        // Nothing is requested or rendered if the activity is gone or finishing.
        if (_activity == null || _activity.isFinishing()) return;
        if (AuthHelper.getInstance().isLogin())//登录了就需要签到了
            refreshSignIn();//刷新签到信息
        else
            renderSignInTip(signInInfo);//渲染签到信息

    }

    @OnClick(R.id.rootLayout)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rootLayout: //签到框
                // checkIsLogin is evaluated first; the page opens only if it passes and some
                // sign-in info is cached.
                if (AuthHelper.getInstance().checkIsLogin(_activity) && signInInfo != null)
                    UIHelper.showEarnGoldenPea(_activity);
                break;
        }
    }

    /** 刷新签到信息 */
    private void refreshSignIn() {
        // The result arrives asynchronously; only an OK result replaces signInInfo, so an error
        // keeps the previous cache and display.
        ApiClient.getApi().getTodayIsSignIn(new SimpleApiCallback() {
            @Override
            public void onApiSuccess(Result result, String apiName) {
                super.onApiSuccess(result, apiName);
                if (result.isOK()) {
                    signInInfo = (TodayIsSignIn) result;
                    renderSignInTip(signInInfo);
                } else {
                    // A non-OK status goes to the app-wide error handler.
                    ac.handleErrorCode(_activity, result.status, result.msg);
                }
            }
        }, AuthHelper.getInstance().getUserId());
    }

    /** 渲染签到框 */
    private void renderSignInTip(TodayIsSignIn todayInfo) {
        // Shown only when logged in and both today's flag and the bean count are non-empty; any
        // missing piece hides the root.
        if (AuthHelper.getInstance().isLogin())
            if (todayInfo != null && todayInfo.getContent() != null && !TextUtils.isEmpty(todayInfo.getContent().getIsSignInToday()) && !TextUtils.isEmpty(todayInfo.getContent().getSignInBeanCount())) {
                getRoot().setVisibility(View.VISIBLE);
                // SignInConfig decides from the flag string whether today counts as signed in; the
                // signed-in text offers the bean count for tomorrow, the other text for today.
                if (SignInConfig.Const.getTodayIsSignIn(todayInfo.getContent().getIsSignInToday())) {//已签到
                    signInInfoTip.setText("今日您已签到，明日签到 +".concat(todayInfo.getContent().getSignInBeanCount()).concat(" 金豆噢！"));
                } else {//未签到
                    signInInfoTip.setText("今日您还没有签到，今日签到 +".concat(todayInfo.getContent().getSignInBeanCount()).concat(" 金豆噢！"));
                }
            } else {
                getRoot().setVisibility(View.GONE);
            }
        else {
            getRoot().setVisibility(View.GONE);
        }
    }

    @Override
    public int onLayoutId() {
        return R.layout.view_sign_in_tip_holder;
    }

    /** 点击签到 */
    public void onEventMainThread(SignInEvent event) {
        // An event without a bean count is ignored, leaving the cache and the display unchanged.
        if (event == null || TextUtils.isEmpty(event.getSignInBeanCount()))
            return;
        // The cache is built on the spot, so a sign-in made before any server response still
        // shows.
        if (signInInfo == null) {
            signInInfo = new TodayIsSignIn();
        }
        if (signInInfo.getContent() == null) {
            signInInfo.setContent(new TodayIsSignIn.Content());
        }
        // Stores the flag "1", which renderSignInTip passes to SignInConfig just like a
        // server-supplied value.
        signInInfo.getContent().setIsSignInToday("1");
        signInInfo.getContent().setSignInBeanCount(event.getSignInBeanCount());
        renderSignInTip(signInInfo);
    }

    /** 登录 */
    public void onEventMainThread(LoginEvent event) {
        // Login only re-renders the cached info; a fresh request waits for the next activity
        // resume.
        renderSignInTip(signInInfo);
    }

    /** 退出 */
    public void onEventMainThread(LogoutEvent event) {
        renderSignInTip(signInInfo);
    }
}
