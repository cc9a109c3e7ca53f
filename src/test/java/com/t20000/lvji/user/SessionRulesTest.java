package com.t20000.lvji.user;

import android.app.Activity;
import android.content.Intent;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.adapter.SimpleApiCallback;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.ui.main.MainActivity;
import com.t20000.lvji.ui.user.UserInfoActivity;
import com.t20000.lvji.util.AuthHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A rule the account screens rest on: a login of the same account elsewhere ends the session here. */
public class SessionRulesTest extends AccountTest {

    @Test
    public void aLoginOnAnotherDeviceExpiresThisSessionAndLeadsToTheMainScreen() {
        String phone = newPhone();
        loginByCode(phone);
        String token = AuthHelper.getInstance().getToken();
        final Result[] other = new Result[1];
        ApiClient.getApi().getAuthCode(new SimpleApiCallback(), phone, "1");
        String code = smsCode(phone);
        ApiClient.getApi().login(new SimpleApiCallback() {
            @Override
            public void onApiSuccess(Result result, String tag) {
                other[0] = result;
            }
        }, phone, code, null); // the same account logs in on another device
        idleUntil(() -> other[0] != null && other[0].isOK());
        assertFalse(server.store.tokens.containsKey(token));

        Activity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        idleUntil(() -> !AuthHelper.getInstance().isLogin());
        idleFor(100);
        assertEquals("", AppContext.getProperty("User.token", ""));
        assertEquals("", AppContext.getProperty("User.phone", ""));
        Intent main = Shadows.shadowOf(info).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
