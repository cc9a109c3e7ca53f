package com.t20000.lvji.apptype;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.AppTest;
import com.t20000.lvji.R;
import com.t20000.lvji.bean.GroupScenicList;
import com.t20000.lvji.currency.CurrencyExchangeTest;
import com.t20000.lvji.setting.SettingsTest;
import com.t20000.lvji.ui.group.GroupAboutActivity;
import com.t20000.lvji.ui.group.GroupMeActivity;
import com.t20000.lvji.ui.group.GroupScenicListActivity;
import com.t20000.lvji.ui.group.GroupSettingActivity;
import com.t20000.lvji.ui.single.SingleAboutActivity;
import com.t20000.lvji.ui.single.SingleMeActivity;
import com.t20000.lvji.ui.single.SingleSettingActivity;
import com.t20000.lvji.util.CheckUpdateUtil;
import com.t20000.lvji.util.UIHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The group and single app types' own list, me, setting and about screens. */
public class OtherAppTypesTest extends AppTest {

    private static Activity open(Activity from, View v) {
        v.performClick();
        idleFor(100);
        return next(from);
    }

    private static List<String> names(ListView lv) {
        List<String> l = new ArrayList<>();
        for (int i = 0; lv.getAdapter() != null && i < lv.getAdapter().getCount(); i++) {
            Object o = lv.getAdapter().getItem(i);
            if (o instanceof GroupScenicList.GroupScenic) l.add(((GroupScenicList.GroupScenic) o).getName());
        }
        return l;
    }

    @Before
    @After
    public void loggedOut() {
        SettingsTest.logout();
    }

    @Test
    public void groupAppListsItsScenicsAndLeadsToMeSettingAndAbout() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UIHelper.showGroupScenicList(host, "1");
        Activity list = next(host);
        assertEquals(GroupScenicListActivity.class, list.getClass());
        ListView lv = CurrencyExchangeTest.listOf(list.getWindow().getDecorView());
        idleUntil(() -> names(lv).size() > 1);
        assertTrue(names(lv).toString(), names(lv).containsAll(Arrays.asList("白云山", "陈家祠", "广州塔")));

        list.findViewById(R.id.avatar).performClick();
        idleFor(100);
        assertNull(Shadows.shadowOf(list).getNextStartedActivity());
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("需要登录"));

        SettingsTest.login("13800000001");
        Activity me = open(list, list.findViewById(R.id.avatar));
        assertEquals(GroupMeActivity.class, me.getClass());
        assertTrue(texts(me).contains("Alice"));
        Activity setting = open(me, me.findViewById(R.id.showSetting));
        assertEquals(GroupSettingActivity.class, setting.getClass());
        idleUntil(() -> texts(setting).contains("138****0001"));
        Activity about = open(me, me.findViewById(R.id.showAbout));
        assertEquals(GroupAboutActivity.class, about.getClass());
        about.findViewById(R.id.checkUpdate).performClick();
        idleUntil(() -> AppContext.getInstance().getString(R.string.tip_app_latest_version).equals(SettingsTest.toast()));
        // the list screen's own check finds a new version: the about screen does not call it the latest
        server.store.obj("config").getJSONObject("latestVersion").put("version", "2");
        try {
            int toasts = ShadowToast.shownToastCount();
            CheckUpdateUtil.getInstance().startCheckUpdate(list);
            idleFor(1000);
            assertEquals(toasts, ShadowToast.shownToastCount());
        } finally {
            server.store.obj("config").getJSONObject("latestVersion").put("version", "1");
        }
    }

    @Test
    public void aGroupThatDoesNotExistSaysSo() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UIHelper.showGroupScenicList(host, "999");
        next(host);
        idleUntil(() -> ShadowToast.showedToast(AppContext.getInstance().getString(R.string.group_not_exist)));   // before the failed load's own toast
    }

    @Test
    public void singleAppMeLeadsToSettingAndAbout() {
        Activity me = Robolectric.buildActivity(SingleMeActivity.class).setup().get();
        Activity setting = open(me, me.findViewById(R.id.right_ib));
        assertEquals(SingleSettingActivity.class, setting.getClass());
        setting.findViewById(R.id.clearCache).performClick();
        SettingsTest.ok();
        idleUntil(() -> AppContext.getInstance().getString(R.string.tip_clear_cache_success).equals(SettingsTest.toast()));
        Activity about = open(setting, setting.findViewById(R.id.about));
        assertEquals(SingleAboutActivity.class, about.getClass());
        idleFor(200);
        about.findViewById(R.id.reportAdvice).performClick();
        idleFor(100);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("需要登录"));
    }
}
