package com.t20000.lvji.user;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.ViewGroup;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.adapter.ApiCallbackAdapter;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.bean.LoginInfo;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.ui.user.LoginByAuthCodeActivity;
import com.t20000.lvji.ui.user.LoginByAuthCodeWithThirdActivity;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.Md5Utils;
import com.t20000.lvji.util.SharedLoginUtil;
import com.t20000.lvji.util.UIHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** One-click, third-party and shared login answer "not signed in"; the screens offer the other ways. */
public class ThirdLoginTest extends AccountTest {

    @Test
    public void oneClickAndWechatAreRefusedAndTheCodeFormStillLogsIn() {
        Activity login = Robolectric.buildActivity(LoginByAuthCodeWithThirdActivity.class).setup().get();
        idleFor(100);
        assertEquals("fetch loginToken failed", toast());
        // this screen shows thirdLoginLayout's WeChat, QQ and one-click rows (taobao and weibo stay hidden)
        assertTrue(texts(login), texts(login).endsWith("Get code | Submit | Sign in with WeChat | Sign in with QQ | One-tap sign-in"));
        tap(login, R.id.wechat);
        assertEquals("微信登录暂不可用", toast());
        tap(login, R.id.qq);
        assertEquals("QQ登录暂不可用", toast());

        type(login, R.id.phone, "138 0000 0002");
        tap(login, R.id.getAuthCode);
        type(login, R.id.authCode, smsCode("13800000002"));
        tap(login, R.id.submit);
        idleUntil(login::isFinishing);
        assertEquals("Bob", AppContext.getProperty("User.nickname", ""));
    }

    private static SharedLoginUtil.Model otherApp(String userId, String phone, String token) {
        PackageInfo p = new PackageInfo();
        p.packageName = "com.t20000.lvji.scenic" + userId;
        p.applicationInfo = new ApplicationInfo();
        p.applicationInfo.packageName = p.packageName;
        p.applicationInfo.nonLocalizedLabel = "Scenic guide " + userId;
        p.applicationInfo.metaData = new Bundle();
        p.applicationInfo.metaData.putInt("scenicId", 1080);
        return new SharedLoginUtil.Model(p, phone, token, userId);
    }

    @Test
    public void sharedLoginDropsAStaleAccountAndLogsInWithALiveOne() {
        AtomicReference<LoginInfo> other = new AtomicReference<>();
        ApiClient.getApi().login(new ApiCallbackAdapter() {
            @Override
            public void onApiSuccess(Result result, String tag) {
                other.set((LoginInfo) result);
            }
        }, "13800000001", null, Md5Utils.md5("123456"));
        idleUntil(() -> other.get() != null);

        ArrayList<SharedLoginUtil.Model> apps = new ArrayList<>();
        apps.add(otherApp("2", "13800000002", "stale"));
        apps.add(otherApp("1", "13800000001", other.get().getContent().getToken()));
        Activity host = Robolectric.buildActivity(LoginByAuthCodeActivity.class).setup().get();
        UIHelper.showSharedLogin(host, apps);
        Activity shared = next(host);
        assertTrue(texts(shared).contains("138****0002"));

        tap(shared, R.id.submit);
        idleUntil(() -> string(R.string.tip_token_error).equals(toast()));
        assertTrue(!texts(shared).contains("138****0002"));
        press(((ViewGroup) shared.findViewById(R.id.accountLayout)).getChildAt(0));   // the row left moved up
        tap(shared, R.id.submit);
        idleUntil(shared::isFinishing);
        assertEquals("1", AuthHelper.getInstance().getUserId());
    }
}
