package com.t20000.lvji.scenic;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.amap.api.location.AMapLocation;
import com.brtbeacon.sdk.BRTBeacon;
import com.brtbeacon.sdk.BRTBeaconManager;
import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.bean.IndoorDetail;
import com.t20000.lvji.bean.IndoorScenic;
import com.t20000.lvji.bean.IndoorScenicGroup;
import com.t20000.lvji.event.MusicEvent;
import com.t20000.lvji.event.ToggleIndoorScenicGroupListEvent;
import com.t20000.lvji.event.indoor.IndoorMapConfigEvent;
import com.t20000.lvji.ui.scenic.IndoorInScenicTipActivity;
import com.t20000.lvji.ui.scenic.ScenicAtlasActivity;
import com.t20000.lvji.ui.scenic.ScenicMapInfoDetailActivity;
import com.t20000.lvji.ui.scenic.ScenicMapActivity;
import com.t20000.lvji.ui.scenic.indoor.IndoorMapActivity;
import com.t20000.lvji.util.DetailGenerator;
import com.t20000.lvji.widget.mapview.ScenicMapView;
import com.t20000.lvji.widget.mapview.bean.Marker;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class IndoorMapTest extends GuideTest {

    /** A map screen once its picture is in (each test class runs in its own app process). */
    static <T extends Activity> T ready(T a) {
        ScenicMapView view = a.findViewById(R.id.mapView);
        until(() -> {
            draw(a);
            return view.isReady();
        });
        tick(1000);
        return a;
    }

    static void bluetooth(boolean on) {
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        Shadows.shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(on);
    }

    /** Signed in, scenic 1071's map, walked into its hall, whose tip opens the indoor map. */
    static IndoorMapActivity enterHall() {
        login("13800000002", "abcdef");
        device();
        bluetooth(true);
        ScenicMapActivity map = ready(open(ScenicMapActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ScenicMapActivity.class).putExtra("scenicId", "1071")));
        AMapLocation inHall = new AMapLocation("gps");
        inHall.setLatitude(23.1420);
        inHall.setLongitude(113.2660);
        inHall.setTime(System.currentTimeMillis());
        AppContext.getInstance().getManagerFactory().getLocationManager().onLocationChanged(inHall);
        tick(1000);
        IndoorInScenicTipActivity tip = next(map);
        assertEquals("镇海楼展厅 | Open the indoor map | Close", texts(tip));
        tip.findViewById(R.id.enter).performClick();
        tick(1000);
        return ready(next(map));
    }

    @Test
    public void enteringTheHallOpensItsIndoorMapWhereTheNearestBeaconPlays() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60000, 100));
        IndoorMapActivity indoor = enterHall();
        assertTrue(texts(indoor).contains("景点列表 | 古代广州 | 近代广州"));
        assertTrue(MusicEvent.isStop());

        BRTBeaconManager.addBeacon(new BRTBeacon(10, 1, -80, -59));
        BRTBeaconManager.addBeacon(new BRTBeacon(10, 2, -62, -59));
        tick(2000);
        assertNotNull(find(indoor.getWindow().getDecorView(), "正在为您播放“近代广州”语音导游"));
    }

    @Test
    public void anIndoorSpotsPageListsItsAreasSpotsAndItsEmptyAtlas() {
        IndoorMapActivity indoor = enterHall();
        tap(indoor.getWindow().getDecorView(), "古代广州");
        tap(indoor.getWindow().getDecorView(), "Details");
        ScenicMapInfoDetailActivity page = next(indoor);
        assertTrue(texts(page), texts(page).contains("近代广州") && !texts(page).contains("距离"));

        page.findViewById(R.id.iv_scenic_atlas).performClick();
        ScenicAtlasActivity atlas = next(page);
        assertNotNull(find(atlas.getWindow().getDecorView(), "该景点图集暂无图片"));
    }

    @Test
    public void aFloorWithOnlyGroupsStillGivesItsGroupSpotsAPlayId() throws Exception {
        IndoorDetail detail = IndoorDetail.parse("{\"content\":{\"scenicId\":\"7\",\"indoorId\":\"1\",\"areas\":[{\"id\":\"4\","
                + "\"indoorScenicGroup\":[{\"id\":\"2\",\"indoorScenics\":[{\"id\":\"9\"}]}]}]}}");
        DetailGenerator.generateIndoorDetail(detail);
        detail.getContent().unRegister();
        IndoorScenic spot = detail.getContent().getAreas().get(0).getIndoorScenicGroup().get(0).getIndoorScenics().get(0);
        assertEquals("Scenic7&Indoor1&Area4&SubScenicGroup2&SubScenic9", spot.getPlayId());
        assertSame(detail, spot.getIndoorDetail());
    }

    @Test
    public void backClosesAnOpenSpotGroupBeforeItLeavesTheIndoorMap() {
        IndoorMapActivity indoor = enterHall();
        IndoorScenicGroup group = new IndoorScenicGroup().setName("展厅一组")
                .setIndoorScenics(IndoorMapConfigEvent.getEvent().getDetail().getContent().getAreas().get(0).getIndoorScenics());
        ToggleIndoorScenicGroupListEvent.getInstance().show(Marker.createMarker(group));
        tick(500);
        assertTrue(texts(indoor).contains("展厅一组"));
        indoor.onBackPressed();
        tick(500);
        assertFalse(indoor.isFinishing());
        assertFalse(ToggleIndoorScenicGroupListEvent.getInstance().isShow());
        indoor.onBackPressed();
        assertTrue(indoor.isFinishing());
    }
}
