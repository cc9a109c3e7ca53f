package com.t20000.lvji.setting;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.t20000.lvji.AppContext;
import com.t20000.lvji.AppTest;
import com.t20000.lvji.R;
import com.t20000.lvji.adapter.SimpleApiCallback;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.bean.LoginInfo;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.event.CheckUpdateEvent;
import com.t20000.lvji.ui.common.CommonSetActivity;
import com.t20000.lvji.ui.common.FeedbackActivity;
import com.t20000.lvji.ui.common.NoticeSetActivity;
import com.t20000.lvji.ui.common.SettingActivity;
import com.t20000.lvji.ui.main.MainActivity;
import com.t20000.lvji.ui.user.AboutActivity;
import com.t20000.lvji.ui.user.LoginByPwdActivity;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.CustomerServiceUtil;
import com.t20000.lvji.widget.ToggleButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Settings, notices, clear cache, check update, feedback, customer service time. */
public class SettingsTest extends AppTest {

    /** Logs in by phone code through ApiClient and the app's own after-login code, as the login screen does. */
    public static void login(String phone) {
        final LoginInfo[] got = new LoginInfo[1];
        ApiClient.getApi().getAuthCode(new SimpleApiCallback(), phone, "1");
        idleUntil(() -> server.store.codes.containsKey(phone));
        ApiClient.getApi().login(new SimpleApiCallback() {
            @Override public void onApiSuccess(Result res, String tag) { got[0] = (LoginInfo) res; }
        }, phone, server.store.codes.get(phone), null);
        idleUntil(() -> got[0] != null);
        AppContext.getInstance().afterLogin(got[0]);
    }

    /** Before and after each test that logs in: no user is logged in (as the login screens expect). */
    @Before
    @After
    public void loggedOut() {
        logout();
    }

    public static void logout() {
        AuthHelper.getInstance().clearLoginInfo();
        AuthHelper.getInstance().init();
    }

    public static String toast() {
        Toast t = ShadowToast.getLatestToast();
        String text = ShadowToast.getTextOfLatestToast();
        return text != null ? text : t == null ? null : texts(t.getView());
    }

    public static void ok() {
        idleFor(100);
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.ok).performClick();
        idleFor(100);
    }

    private static Rect bounds(View v) {
        int[] xy = new int[2];
        v.getLocationInWindow(xy);
        return new Rect(xy[0], xy[1], xy[0] + v.getWidth(), xy[1] + v.getHeight());
    }

    private static Activity open(Activity from, int id) {
        from.findViewById(id).performClick();
        idleFor(100);
        return next(from);
    }

    @Test
    public void settingsScreensAgainstTheStandIn() {
        Activity set = Robolectric.buildActivity(SettingActivity.class).setup().get();
        set.findViewById(R.id.noticeSet).performClick();
        idleFor(100);
        assertNull(Shadows.shadowOf(set).getNextStartedActivity());
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您需要登录才能进行哦"));

        login("13800000002");
        // the signed-in Me tab: a finger reaches Feedback and Settings once the page is scrolled down
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleFor(300);
        fingerTap(main.findViewById(R.id.tabMe));
        // the header's avatar and name sit inside the 190dp topLayout
        View me = (View) main.findViewById(R.id.showSetting).getParent().getParent(), top = me.findViewById(R.id.topLayout);
        for (int id : new int[] {R.id.avatarSwitcher, R.id.userName}) {
            assertTrue(bounds(top) + " " + bounds(me.findViewById(id)), bounds(top).contains(bounds(me.findViewById(id))));
        }
        me.scrollTo(0, 10000);
        fingerTap(main.findViewById(R.id.showAddAdvice));
        assertEquals(FeedbackActivity.class, next(main).getClass());
        fingerTap(main.findViewById(R.id.showSetting));
        set = next(main);
        assertEquals(SettingActivity.class, set.getClass());
        Activity notice = open(set, R.id.noticeSet);
        assertEquals(NoticeSetActivity.class, notice.getClass());
        assertTrue(texts(notice), texts(notice).endsWith("New message notifications | On"));
        assertEquals("Show message details", texts((View) notice.findViewById(R.id.showNoticeDetailToggle).getParent()));
        assertEquals("Notices of friends' activity", texts((View) notice.findViewById(R.id.acceptDynamicNoticeToggle).getParent()));
        assertEquals("Official notices", texts((View) notice.findViewById(R.id.acceptOfficialNoticeToggle).getParent()));
        notice.findViewById(R.id.acceptDynamicNoticeToggle).performClick();
        idleUntil(() -> !AppContext.getProperty("accept_dynamic_notice", true));
        assertEquals("2", server.store.byId("users", "2").getJSONObject("push").getString("isReceiveTravelNotice"));
        notice.findViewById(R.id.showNoticeDetailToggle).performClick();
        idleUntil(() -> !AppContext.getProperty("show_notice_detail", true));
        // a new sign-in on the password screen reads the switches back as they were left
        logout();
        Activity pwd = Robolectric.buildActivity(LoginByPwdActivity.class).setup().get();
        ((EditText) pwd.findViewById(R.id.phone)).setText("138 0000 0002");
        ((EditText) pwd.findViewById(R.id.pwd)).setText("abcdef");
        idleFor(100);
        pwd.findViewById(R.id.submit).performClick();
        idleUntil(pwd::isFinishing);
        // (main finishes itself in onCreate, so the Me tab's onResume skips it; the sign-in's LoginEvent names the user)
        assertEquals("Bob", ((TextView) me.findViewById(R.id.userName)).getText().toString());
        assertTrue(AppContext.getProperty("accept_message_notice", false));
        notice = open(set, R.id.noticeSet);
        assertFalse(((ToggleButton) notice.findViewById(R.id.showNoticeDetailToggle)).getToggleState());
        assertFalse(((ToggleButton) notice.findViewById(R.id.acceptDynamicNoticeToggle)).getToggleState());

        Activity common = open(set, R.id.commonSet);
        assertEquals(CommonSetActivity.class, common.getClass());
        common.findViewById(R.id.clearCache).performClick();
        ok();
        idleUntil(() -> AppContext.getInstance().getString(R.string.tip_clear_cache_success).equals(toast()));

        Activity about = open(set, R.id.about);
        assertEquals(AboutActivity.class, about.getClass());
        about.findViewById(R.id.checkUpdate).performClick();
        idleUntil(() -> AppContext.getInstance().getString(R.string.tip_app_latest_version).equals(toast()));
        JSONObject latest = server.store.obj("config").getJSONObject("latestVersion");
        latest.put("version", "2");
        try {
            idleFor(400);
            about.findViewById(R.id.checkUpdate).performClick();
            idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("有新版本更新"));
        } finally {
            latest.put("version", "1");
        }

        Activity feedback = open(about, R.id.reportAdvice);
        assertEquals(FeedbackActivity.class, feedback.getClass());
        feedback.findViewById(R.id.right_tv).performClick();
        assertEquals(AppContext.getInstance().getString(R.string.tip_input_feed_back_text), toast());
        ((EditText) feedback.findViewById(R.id.content)).setText("讲解很清楚");
        idleFor(400);
        feedback.findViewById(R.id.right_tv).performClick();
        idleUntil(() -> server.store.list("feedbacks").toString().contains("讲解很清楚"));

        CustomerServiceUtil.getInstance().loadCustomerServiceTime();
        idleUntil(() -> AppContext.getProperty("customer_service_is_work_day", "").endsWith("-1"));
    }

    @Test
    public void theMainScreensUpdateCheckIsNotToldOnAboutAsTheLatestVersion() {
        Robolectric.buildActivity(AboutActivity.class).setup();
        CheckUpdateEvent.send(MainActivity.class.getName(), true, false);
        idleFor(100);
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUpdateFileOutsideTheDownloadDirIsNotOffered() {
        Activity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        JSONObject latest = server.store.obj("config").getJSONObject("latestVersion");
        latest.put("version", "2");
        latest.put("fileName", "../lvji.apk");
        try {
            about.findViewById(R.id.checkUpdate).performClick();
            idleFor(1500);
            Dialog d = ShadowDialog.getLatestDialog();
            assertTrue(d == null || !texts(d.getWindow().getDecorView()).contains("有新版本更新"));
        } finally {
            latest.put("version", "1");
            latest.put("fileName", "lvji.apk");
        }
    }
}
