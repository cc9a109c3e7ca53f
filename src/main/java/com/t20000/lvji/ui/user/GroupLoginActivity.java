/*
 * A login screen with two tabs, each showing a layout driven by its own holder: one for auth-code
 * login and one for password login. Tab taps post a GroupLoginChangeEvent, and the handler shows
 * the matching layout, bolds its label and slides an indicator between the tabs. One event is sent
 * after layout to set the starting tab, and the sticky copy is removed on destroy. The screen
 * closes itself on resume once the user is logged in.
 */
package com.t20000.lvji.ui.user;

import android.animation.ObjectAnimator;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseActivity;
import com.t20000.lvji.event.GroupLoginChangeEvent;
import com.t20000.lvji.holder.GroupLoginByAuthHolder;
import com.t20000.lvji.holder.GroupLoginByPwdHolder;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.widget.TopBarView;

public class GroupLoginActivity extends BaseActivity {

    @BindView(R.ViewIds.topBar)
    TopBarView topBar;
    @BindView(R.ViewIds.authLogin)
    TextView authLogin;
    @BindView(R.ViewIds.pwdLogin)
    TextView pwdLogin;
    @BindView(R.ViewIds.indicator)
    View indicator;
    @BindView(R.ViewIds.auth_layout)
    FrameLayout authLayout;
    @BindView(R.ViewIds.pwd_layout)
    FrameLayout pwdLayout;

    /**
     * This is the indicator's slide distance: the auth label's width plus 40dp. For example, a
     * 100px label with 40dp equal to 80px gives 180px. It stays 0 until the first layout pass
     * measures the label.
     */
    private float translateX;

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EventBusUtil.register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A login completed in another screen closes this one as soon as it comes back to the
        // foreground.
        if (AuthHelper.getInstance().isLogin()) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Removing the sticky event keeps a later instance from starting in the tab state left by
        // this one.
        EventBusUtil.removeStickyEvent(GroupLoginChangeEvent.class);
        EventBusUtil.unregister(this);
    }

    @Override
    public void finish() {
        super.finish();
        // An exit animation is applied to every finish, including the one from the close button.
        overridePendingTransition(0, R.anim.activity_close);
    }

    @Override
    public int onLayoutId() {
        return R.layout.activity_group_login;
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();

        // The title is the app name with "导游" removed and "欢迎你" appended.
        topBar.setTitle(getString(R.string.app_name).replace("导游", "").concat("欢迎你"))
                .setRightImageButton(R.mipmap.ic_group_me_close, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

        authLogin.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The width check skips layout passes that happen before measurement, and the
                // listener is removed once a real width has been captured.
                if (authLogin.getWidth() > 0) {
                    translateX = authLogin.getWidth() + TDevice.dpToPixel(40);
                    authLogin.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });

        // The holders receive the activity and their layouts; no reference to them is kept here.
        new GroupLoginByAuthHolder(_activity, authLayout);
        new GroupLoginByPwdHolder(_activity, pwdLayout);

        // Sent only after both holders exist, so they can react to the starting state.
        GroupLoginChangeEvent.getInstance().send();
    }

    @OnClick({R.ViewIds.authLogin, R.ViewIds.pwdLogin})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.ViewIds.authLogin:
                GroupLoginChangeEvent.getInstance().send(true);
                break;
            case R.ViewIds.pwdLogin:
                GroupLoginChangeEvent.getInstance().send(false);
                break;
        }
    }

    public void onEventMainThread(GroupLoginChangeEvent event) {
        if (event.isAuth()) {
            // The indicator animates only when the other tab was showing, so tapping the active
            // tab again does not replay the slide.
            if (authLayout.getVisibility() == View.GONE) {
                ObjectAnimator.ofFloat(indicator, View.TRANSLATION_X, translateX, 0).setDuration(300).start();
            }

            authLogin.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            authLayout.setVisibility(View.VISIBLE);

            pwdLogin.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            pwdLayout.setVisibility(View.GONE);
        } else {
            if (pwdLayout.getVisibility() == View.GONE) {
                ObjectAnimator.ofFloat(indicator, View.TRANSLATION_X, 0, translateX).setDuration(300).start();
            }

            pwdLogin.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            pwdLayout.setVisibility(View.VISIBLE);

            authLogin.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            authLayout.setVisibility(View.GONE);
        }
    }
}
