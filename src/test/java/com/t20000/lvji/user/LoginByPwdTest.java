package com.t20000.lvji.user;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.ui.common.SettingActivity;
import com.t20000.lvji.ui.user.GroupLoginActivity;
import com.t20000.lvji.ui.user.LoginByAuthCodeActivity;
import com.t20000.lvji.ui.user.LoginByPwdActivity;
import com.t20000.lvji.ui.user.LoginByPwdWithThirdActivity;
import com.t20000.lvji.util.AuthHelper;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Log in by account and password; log out from the settings. */
public class LoginByPwdTest extends AccountTest {

    static void loginByPwd(Activity pwdScreen, String account, String pwd) {
        type(pwdScreen, R.id.phone, account);
        type(pwdScreen, R.id.pwd, pwd);
        tap(pwdScreen, R.id.submit);
        idleUntil(pwdScreen::isFinishing);
    }

    @Test
    public void passwordLoginThenLogoutAndTheSettingsAskForALogin() {
        Activity code = Robolectric.buildActivity(LoginByAuthCodeActivity.class).setup().get();
        tap(code, R.id.right_tv);
        Activity pwd = next(code);
        assertEquals(LoginByPwdActivity.class, pwd.getClass());
        for (int id : new int[]{R.id.taobao, R.id.weibo, R.id.wechat, R.id.qq, R.id.clearPhone, R.id.clearPwd}) {
            assertFalse(pwd.findViewById(id).isShown());
        }
        type(pwd, R.id.phone, "138 0000 0002");
        type(pwd, R.id.pwd, "abcdeg");
        tap(pwd, R.id.submit);
        idleUntil(() -> confirm() != null);
        assertTrue(texts(confirm().getWindow().getDecorView()).contains("密码有误，请重新输入"));
        press(confirm().findViewById(R.id.cancel));
        assertEquals("", texts(pwd.findViewById(R.id.pwd)));

        loginByPwd(pwd, "138 0000 0002", "abcdef");
        assertTrue(AuthHelper.getInstance().isLogin());
        assertEquals(string(R.string.tip_login_success), toast());
        assertEquals("Bob", AppContext.getProperty("User.nickname", ""));

        Activity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(setting, R.id.logout);
        confirmOk();
        assertFalse(AuthHelper.getInstance().isLogin());
        assertEquals("", AppContext.getProperty("User.token", ""));
        assertEquals(LoginByAuthCodeActivity.class, next(setting).getClass());

        setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertFalse(setting.findViewById(R.id.logout).isShown());
        tap(setting, R.id.accountInfo);
        assertTrue(texts(confirm().getWindow().getDecorView()).contains("您需要登录才能进行哦"));
        confirmOk();
        assertEquals(LoginByAuthCodeActivity.class, next(setting).getClass());
    }

    @Test
    public void theLvjiNumberLogsInOnTheThirdPartyPasswordScreen() {
        Activity pwd = Robolectric.buildActivity(LoginByPwdWithThirdActivity.class).setup().get();
        assertTrue(texts(pwd), texts(pwd).endsWith("Sign in with WeChat | Sign in with QQ"));
        loginByPwd(pwd, "LJ10001", "123456");
        assertEquals("Alice", AppContext.getProperty("User.nickname", ""));
        assertEquals("1", AuthHelper.getInstance().getUserId());
    }

    @Test
    public void theGroupLoginPasswordTabLogsIn() {
        Activity group = Robolectric.buildActivity(GroupLoginActivity.class).setup().get();
        tap(group, R.id.pwdLogin);
        View tab = group.findViewById(R.id.pwd_layout);
        assertTrue(tab.isShown() && !group.findViewById(R.id.auth_layout).isShown());
        ((TextView) tab.findViewById(R.id.phone)).setText("13800000002");
        ((TextView) tab.findViewById(R.id.pwd)).setText("abcdef");
        press(tab.findViewById(R.id.login));
        idleUntil(group::isFinishing);
        assertEquals("Bob", AppContext.getProperty("User.nickname", ""));
    }
}
