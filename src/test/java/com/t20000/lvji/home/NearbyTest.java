package com.t20000.lvji.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.t20000.lvji.AppContext;
import com.t20000.lvji.AppTest;
import com.t20000.lvji.R;
import com.t20000.lvji.event.InNearScenicEvent;
import com.t20000.lvji.event.common.LocationInfoEvent;
import com.t20000.lvji.service.CoreService;
import com.t20000.lvji.ui.frag.HomeFragment;
import com.t20000.lvji.ui.group.GroupScenicListActivity;
import com.t20000.lvji.ui.main.InNearScenicTipActivity;
import com.t20000.lvji.ui.main.NearStoreActivity;
import com.t20000.lvji.ui.main.NearToiletActivity;
import com.t20000.lvji.ui.main.NearWifiActivity;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.UIHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class NearbyTest extends AppTest {

    /** A fix from the location SDK, delivered to the app's own listener (again while its jump filter drops it). */
    public static void locate(double lat, double lng, int error) {
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setProvince("广东省");
        fix.setCity("广州市");
        fix.setErrorCode(error);
        fix.setTime(System.currentTimeMillis());
        for (int k = 0; k < 3 && AppContext.getInstance().getManagerFactory().getLocationManager().getLocation() != fix; k++) {
            AppContext.getInstance().getManagerFactory().getLocationManager().onLocationChanged(fix);
        }
    }

    static View child(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = child(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void storesAndWifisAroundTheUser() {
        locate(23.13, 113.27, 0);
        Activity stores = Robolectric.buildActivity(NearStoreActivity.class).setup().get();
        idleUntil(() -> Rows.texts(stores).contains("白云山纪念品店"));
        assertEquals("1.岭南特产店 | 广州市越秀区北京路100号 | 距离675.0米\n2.白云山纪念品店 | 白云山南门 | 距离5.0公里\n", Rows.texts(stores));

        Intent i = new Intent(RuntimeEnvironment.getApplication(), GroupScenicListActivity.class).putExtra(GroupScenicListActivity.BUNDLE_KEY_GROUP_ID, "1");
        GroupScenicListActivity group = Robolectric.buildActivity(GroupScenicListActivity.class, i).setup().get();
        Rows.tap(group.findViewById(R.id.wifi));
        NearWifiActivity wifis = next(group);
        idleUntil(() -> Rows.texts(wifis).contains("Yuexiu-Park"));
        assertEquals("1. GZ-Free-WiFi | 广州市越秀区北京路 | 685米\n2. Yuexiu-Park | 越秀公园 | 810米\n", Rows.texts(wifis));
    }

    @Test
    public void toiletsNearEachFixNearestFirst() {
        locate(23.1400, 113.2650, 0);
        TabHostActivity home = TabHostActivity.host(HomeFragment.class);
        idleUntil(() -> child(home.getWindow().getDecorView(), "附近厕所") != null);
        ((View) child(home.getWindow().getDecorView(), "附近厕所").getParent()).performClick();
        NearToiletActivity toilets = next(home);
        idleUntil(() -> Rows.texts(toilets).contains("陈家祠"));
        assertEquals("1.越秀区越秀公园南门内 | 距离174米\n2.越秀区越秀公园北门内 | 距离456米\n3.越秀区东风中路中山纪念堂东侧 | 距离885米\n4.荔湾区中山七路陈家祠广场 | 距离2.5公里\n", Rows.texts(toilets));

        locate(23.1066, 113.3245, 0);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), GroupScenicListActivity.class).putExtra(GroupScenicListActivity.BUNDLE_KEY_GROUP_ID, "1");
        GroupScenicListActivity group = Robolectric.buildActivity(GroupScenicListActivity.class, i).setup().get();
        Rows.tap(group.findViewById(R.id.toilet));
        NearToiletActivity atTower = next(group);
        idleUntil(() -> Rows.texts(atTower).contains("花城广场"));
        assertEquals("1.海珠区阅江西路广州塔东广场 | 距离112米\n2.天河区海心沙亚运公园 | 距离947米\n3.天河区花城广场北端 | 距离1.4公里\n", Rows.texts(atTower));

        locate(39.9087, 116.3975, 0);
        NearToiletActivity far = Robolectric.buildActivity(NearToiletActivity.class).setup().get();
        idleUntil(() -> texts(far).contains("附近暂无厕所"));
    }

    @Test
    public void withoutAFixTheStoresWaitAndAFailedFixIsTold() {
        AppContext.getInstance().getManagerFactory().getLocationManager().setLocation(null); // no fix yet
        Activity stores = Robolectric.buildActivity(NearStoreActivity.class).setup().get();
        assertEquals(CoreService.ACTION_START_LOC, Shadows.shadowOf(stores).getNextStartedService().getAction());
        AMapLocation failed = new AMapLocation("gps");
        failed.setErrorCode(12);
        LocationInfoEvent.send(failed);
        idleFor(100);
        EventBusUtil.removeStickyEvent(LocationInfoEvent.class);
        assertEquals(stores.getString(R.string.tip_request_loc_failure), ShadowToast.getTextOfLatestToast());
        assertTrue(texts(stores).contains("附近暂无商店"));
    }

    @Test
    public void theNearScenicTipOpensTheScenicOnce() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), GroupScenicListActivity.class).putExtra(GroupScenicListActivity.BUNDLE_KEY_GROUP_ID, "1");
        GroupScenicListActivity group = Robolectric.buildActivity(GroupScenicListActivity.class, i).setup().get();
        idleFor(500);
        EventBusUtil.post(InNearScenicEvent.Builder.getInstance().setScenicId("1").setScenicName("白云山").create());
        InNearScenicTipActivity tip = next(group);
        assertEquals("您已进入白云山 | 进入 | 关闭", texts(tip));
        Rows.tap(tip.findViewById(R.id.enter));
        Rows.tap(tip.findViewById(R.id.enter));   // a second tap while the tip fades out
        Rows.tick(300);
        assertTrue(tip.isFinishing());
        assertEquals("1", Shadows.shadowOf(tip).getNextStartedActivity().getStringExtra("scenicId"));
        assertEquals(null, Shadows.shadowOf(tip).getNextStartedActivity());
        EventBusUtil.post(InNearScenicEvent.Builder.getInstance().setScenicId("1").setScenicName("白云山").create());
        assertEquals(null, Shadows.shadowOf(group).getNextStartedActivity());
        // a second scenic, through the code's own entry: closing leaves without opening anything
        UIHelper.showInNearScenicTip(group, "2", "陈家祠");
        InNearScenicTipActivity second = next(group);
        assertTrue(texts(second).startsWith("您已进入陈家祠"));
        Rows.tap(second.findViewById(R.id.close));
        Rows.tick(300);
        assertTrue(second.isFinishing());
        assertEquals(null, Shadows.shadowOf(second).getNextStartedActivity());
    }
}
