package com.t20000.lvji.user;

import android.app.Activity;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.ui.common.BindPhoneActivity;
import com.t20000.lvji.ui.common.SettingActivity;
import com.t20000.lvji.ui.user.ModifyAccountActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Bind (change) the phone of an account and set its lvji number. */
public class BindPhoneTest extends AccountTest {

    private static String masked(String phone) {
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    private static ActivityController<Activity> accountInfo() {
        Activity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(setting, R.id.accountInfo);
        ActivityController<Activity> info = open(setting);
        idleFor(300);
        return info;
    }

    @Test
    public void aNewNumberIsBoundThroughItsSmsCode() {
        // Alice (WeChat bound) sees her account info, then logs out in Settings; the next user's WeChat row is his own
        loginByCode("13800000001");
        accountInfo();
        Activity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        fingerTap(setting.findViewById(R.id.logout));
        confirmOk();
        String phone = newPhone();
        loginByCode(phone);
        ActivityController<Activity> info = accountInfo();
        assertEquals(string(R.string.str_account_wechat) + " | 未绑定", texts(info.get().findViewById(R.id.bindWeChat)));
        assertEquals(string(R.string.str_account_phone) + " | " + masked(phone), texts(info.get().findViewById(R.id.changePhone)));
        fingerTap(info.get().findViewById(R.id.changePhone));
        ActivityController<Activity> bindC = open(info.get());
        Activity bind = bindC.get();
        assertEquals(BindPhoneActivity.class, bind.getClass());
        type(bind, R.id.phone, "1380000");
        tap(bind, R.id.submit);
        assertEquals(string(R.string.tip_phone_format_error), toast());
        type(bind, R.id.phone, "13800000001");
        tap(bind, R.id.submit);
        idleUntil(() -> confirm() != null);
        assertTrue(texts(confirm().getWindow().getDecorView()).contains(string(R.string.str_phone_bing_has_bing)));
        confirmOk();

        String fresh = newPhone();
        type(bind, R.id.phone, fresh);
        tap(bind, R.id.submit);
        idleFor(300);
        Activity code = next(bind);
        String sms = smsCode(fresh);
        type(code, R.id.authCode, sms.equals("000000") ? "111111" : "000000");
        tap(code, R.id.submit);
        idleUntil(() -> confirm() != null);
        confirmOk();
        type(code, R.id.authCode, sms);
        tap(code, R.id.submit);
        idleUntil(code::isFinishing);
        assertEquals(string(R.string.tip_bind_phone_success), toast());
        assertEquals(fresh, AppContext.getProperty("User.phone", ""));
        assertNull(server.store.first("users", u -> phone.equals(u.getString("phone"))));

        bindC.pause().resume();
        assertTrue(bind.isFinishing());
        assertEquals(string(R.string.tip_change_phone_success), toast());
        info.pause().resume();
        assertTrue(texts(info.get()).contains(masked(fresh)));
    }

    @Test
    public void theLvjiNumberIsSetOnceAndItsFormatIsChecked() {
        String phone = newPhone();
        loginByCode(phone);
        ActivityController<Activity> info = accountInfo();
        assertEquals(string(R.string.str_account_num) + " | 未设置", texts(info.get().findViewById(R.id.account_ll)));
        tap(info.get(), R.id.account_ll);
        Activity modify = next(info.get());
        assertEquals(ModifyAccountActivity.class, modify.getClass());
        type(modify, R.id.input, "ab12");
        tap(modify, R.id.right_tv);
        assertEquals(string(R.string.tip_input_lvji_name_range), toast());
        type(modify, R.id.input, "1abcde");
        tap(modify, R.id.right_tv);
        assertEquals(string(R.string.tip_input_lvji_name_format_error), toast());

        String account = "u" + phone;
        type(modify, R.id.input, account);
        tap(modify, R.id.right_tv);
        confirmOk();
        idleUntil(modify::isFinishing);
        assertEquals(account, AppContext.getProperty("User.account", ""));
        assertEquals(account, server.store.first("users", u -> phone.equals(u.getString("phone"))).getString("travelSn"));
        info.pause().resume();
        assertEquals(string(R.string.str_account_num) + " | " + account, texts(info.get().findViewById(R.id.account_ll)));
    }
}
