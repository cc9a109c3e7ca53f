package com.t20000.lvji.user;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.ui.common.AppStartActivity;
import com.t20000.lvji.ui.user.FinishUserInfoActivity;
import com.t20000.lvji.ui.user.GroupLoginActivity;
import com.t20000.lvji.ui.user.LoginByAuthCodeActivity;
import com.t20000.lvji.util.AuthHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Log in by phone and SMS code. */
public class LoginByCodeTest extends AccountTest {

    @Test
    public void theFirstStartAsksForLoginAndTheSmsCodeLogsIn() {
        Activity welcome = next(Robolectric.buildActivity(AppStartActivity.class).setup().get());
        ViewPager pager = welcome.findViewById(R.id.pager);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        tap(welcome, R.id.enter);
        Activity main = next(welcome);
        Shadows.shadowOf(main).getNextStartedActivity(); // the scenic guide this single-scenic build opens
        Activity login = next(main);
        assertEquals(LoginByAuthCodeActivity.class, login.getClass());
        // no third-party buttons (the screen handles none), a labelled get-code button, no clear buttons on empty fields
        for (int id : new int[]{R.id.taobao, R.id.weibo, R.id.wechat, R.id.qq, R.id.tv_one_key_login, R.id.clearPhone, R.id.clearAuthCode}) {
            assertFalse(login.findViewById(id).isShown());
        }
        assertEquals(string(R.string.str_login_get_auth_code), texts(login.findViewById(R.id.getAuthCode)));

        tap(login, R.id.getAuthCode);
        assertEquals(string(R.string.tip_input_phone), toast());
        type(login, R.id.phone, "123 4567 8901");
        tap(login, R.id.getAuthCode);
        assertEquals(string(R.string.tip_phone_format_error), toast());

        type(login, R.id.phone, "138 0000 0001");
        tap(login, R.id.getAuthCode);
        String code = smsCode("13800000001");
        idleUntil(() -> string(R.string.tip_auth_code_sent).equals(toast()));
        type(login, R.id.authCode, code.equals("000000") ? "111111" : "000000");
        tap(login, R.id.submit);
        idleUntil(() -> confirm() != null);
        assertTrue(texts(confirm().getWindow().getDecorView()).contains("验证码有误，请重新输入"));
        confirmOk();
        assertEquals("", texts(login.findViewById(R.id.authCode)));

        type(login, R.id.authCode, code);
        tap(login, R.id.submit);
        idleUntil(() -> AuthHelper.getInstance().isLogin());
        idleUntil(login::isFinishing);
        assertEquals(string(R.string.tip_login_success), toast());
        assertEquals("Alice", AppContext.getProperty("User.nickname", ""));
        assertEquals("13800000001", AppContext.getProperty("User.phone", ""));
    }

    @Test
    public void groupLoginCodeTabRegistersANewPhoneThenAsksForTheProfile() {
        GroupLoginActivity group = Robolectric.buildActivity(GroupLoginActivity.class).setup().get();
        assertTrue(group.findViewById(R.id.auth_layout).isShown() && !group.findViewById(R.id.pwd_layout).isShown());
        String phone = newPhone();
        assertEquals(string(R.string.str_login_get_auth_code), texts(group.findViewById(R.id.obtainAuth)));
        type(group, R.id.phone, phone);
        tap(group, R.id.obtainAuth);
        type(group, R.id.auth, smsCode(phone));
        assertTrue(group.findViewById(R.id.login).isEnabled());
        tap(group, R.id.login);
        idleUntil(group::isFinishing);
        assertTrue(AuthHelper.getInstance().isLogin());
        assertEquals(phone, AppContext.getProperty("User.phone", ""));
        assertEquals(FinishUserInfoActivity.class, next(group).getClass());
    }
}
