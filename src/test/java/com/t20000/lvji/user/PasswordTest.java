package com.t20000.lvji.user;

import android.app.Activity;
import android.app.Dialog;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.ui.common.AccountInfoActivity;
import com.t20000.lvji.ui.user.ChangePwdActivity;
import com.t20000.lvji.ui.user.FindPwdResetActivity;
import com.t20000.lvji.ui.user.LoginByPwdActivity;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.widget.VerifyPwdDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Find and reset a password by SMS; change it (the new one logs in, the old one does not). */
public class PasswordTest extends AccountTest {

    private static void setPwd(Activity reset, String pwd, String repeat) {
        type(reset, R.id.pwd, pwd);
        type(reset, R.id.pwdRepeat, repeat);
        tap(reset, R.id.submit);
    }

    private static boolean pwdLogin(String account, String pwd) {
        if (confirm() != null) confirm().dismiss();
        Activity login = Robolectric.buildActivity(LoginByPwdActivity.class).setup().get();
        type(login, R.id.phone, account);
        type(login, R.id.pwd, pwd);
        tap(login, R.id.submit);
        idleUntil(() -> login.isFinishing() || confirm() != null);
        return AuthHelper.getInstance().isLogin();
    }

    @Test
    public void aForgottenPasswordIsResetBySmsAndThenLogsIn() {
        String phone = newPhone();
        loginByCode(phone);
        AppContext.getInstance().afterLogout();
        Activity login = Robolectric.buildActivity(LoginByPwdActivity.class).setup().get();
        tap(login, R.id.findPwd);
        ActivityController<Activity> find = open(login);
        type(find.get(), R.id.phone, "12345678901");
        tap(find.get(), R.id.submit);
        assertEquals(string(R.string.tip_phone_format_error), toast());
        type(find.get(), R.id.phone, phone);
        tap(find.get(), R.id.submit);
        Activity code = next(find.get());
        type(code, R.id.authCode, smsCode(phone));
        tap(code, R.id.submit);
        idleFor(300);
        Activity reset = next(code);
        assertEquals(FindPwdResetActivity.class, reset.getClass());
        setPwd(reset, "abc12", "abc12");
        assertEquals(string(R.string.tip_input_new_pwd_range), toast());
        setPwd(reset, "abc123", "abc124");
        assertEquals(string(R.string.tip_input_new_pwd_different), toast());
        setPwd(reset, "abc_123", "abc_123");
        assertEquals(string(R.string.tip_input_new_pwd_error), toast());
        setPwd(reset, "abc123", "abc123");
        idleUntil(reset::isFinishing);
        assertEquals(string(R.string.tip_change_pwd_success), toast());
        find.pause().resume();
        assertEquals(string(R.string.tip_reset_pwd_success), toast());
        assertTrue(find.get().isFinishing());

        assertTrue(pwdLogin(phone, "abc123"));
    }

    private static VerifyPwdDialog verifyDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof VerifyPwdDialog && d.isShowing()) return (VerifyPwdDialog) d;
        }
        return null;
    }

    @Test
    public void aChangedPasswordLetsTheNewOneInAndKeepsTheOldOneOut() {
        String phone = newPhone();
        loginByCode(phone);
        ActivityController<AccountInfoActivity> info = Robolectric.buildActivity(AccountInfoActivity.class).setup();
        idleFor(300);
        tap(info.get(), R.id.changePwd);
        Activity code = next(info.get());
        tap(code, R.id.getAuthCode);
        type(code, R.id.authCode, smsCode(phone));
        tap(code, R.id.submit);
        idleFor(300);
        Activity reset = next(code);
        setPwd(reset, "first1", "first1");
        idleUntil(reset::isFinishing);

        info.pause().resume();
        tap(info.get(), R.id.changePwd);
        VerifyPwdDialog verify = verifyDialog();
        assertNotNull(verify);
        assertTrue(texts(verify.getWindow().getDecorView()).startsWith(string(R.string.str_verify_pwd_tip)));
        ((android.widget.EditText) verify.findViewById(R.id.pwd)).setText("second2");
        press(verify.findViewById(R.id.ok));
        idleUntil(() -> verify.findViewById(R.id.verifyErrorTip).isShown());
        assertEquals(string(R.string.pwd_error), texts(verify.findViewById(R.id.verifyErrorTip)));
        ((android.widget.EditText) verify.findViewById(R.id.pwd)).setText("first1");
        press(verify.findViewById(R.id.ok));
        idleUntil(() -> !verify.isShowing());
        Activity change = next(info.get());
        assertEquals(ChangePwdActivity.class, change.getClass());
        setPwd(change, "second2", "second2");
        idleUntil(change::isFinishing);
        assertEquals(string(R.string.tip_change_pwd_success), toast());

        AppContext.getInstance().afterLogout();
        assertTrue(!pwdLogin(phone, "first1"));
        assertTrue(texts(confirm().getWindow().getDecorView()).contains("密码有误"));
        assertTrue(pwdLogin(phone, "second2"));
    }
}
