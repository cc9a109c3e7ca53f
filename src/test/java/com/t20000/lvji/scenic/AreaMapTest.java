package com.t20000.lvji.scenic;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PointF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.t20000.lvji.R;
import com.t20000.lvji.bean.OffLinePack;
import com.t20000.lvji.event.ToggleScenicMapOfflineEvent;
import com.t20000.lvji.event.common.ApiOfflineEvent;
import com.t20000.lvji.event.scenic.AreaMapConfigEvent;
import com.t20000.lvji.ui.area.AreaAboutActivity;
import com.t20000.lvji.ui.area.AreaMeActivity;
import com.t20000.lvji.ui.scenic.AreaMapActivity;
import com.t20000.lvji.ui.scenic.AreaMapInnerActivity;
import com.t20000.lvji.ui.scenic.AreaMapServiceDetailActivity;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.widget.mapview.ScenicMapView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AreaMapTest extends GuideTest {

    /** A finger tap on the map at a point of its picture. */
    static void tapMap(ScenicMapView v, float sx, float sy) {
        draw((Activity) v.getContext());
        PointF p = v.sourceToViewCoord(new PointF(sx, sy), new PointF());
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p.x, p.y, 0));
        tick(800);
    }

    static <T extends Activity> T ready(T a) {
        ScenicMapView view = a.findViewById(R.id.mapView);
        until(() -> {
            draw(a);
            return view.isReady();
        });
        tick(1000);
        draw(a);
        return a;
    }

    @Test
    public void area25ItsMarkersRegionServicesAndMePages() {
        device();
        AreaMapActivity area = ready(open(AreaMapActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AreaMapActivity.class).putExtra("areaId", "25")));
        ScenicMapView view = area.findViewById(R.id.mapView);
        View root = area.getWindow().getDecorView();
        assertTrue(texts(root).startsWith("越秀区"));
        assertTrue(texts(root).endsWith("出行 | 越秀旅游咨询中心 | 广州市越秀区北京路 | 300m"));

        tapMap(view, 600, 690);
        assertTrue(texts(root).startsWith("北京路 | 两千年的古道。"));
        area.findViewById(R.id.play).performClick();
        tick(500);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).startsWith("您需要登录才能进行哦，是否要登录？"));
        ShadowDialog.getLatestDialog().dismiss();

        tapMap(view, 500, 400);
        AreaMapInnerActivity inner = ready(next(area));
        assertTrue(texts(inner).startsWith("越秀公园"));
        assertTrue(texts(inner).contains("五羊石像 | 镇海楼"));

        tap(root, "越秀旅游咨询中心");
        AreaMapServiceDetailActivity svc = next(area);
        assertTrue(texts(svc).startsWith("Back | 越秀旅游咨询中心 | 越秀旅游咨询中心 | 广州市越秀区北京路"));

        UIHelper.showAreaMe(area);
        AreaMeActivity me = next(area);
        assertTrue(texts(me).contains("个人中心 | 登录/注册"));
        me.findViewById(R.id.about).performClick();
        AreaAboutActivity about = next(me);
        assertTrue(texts(about).contains("版本号 1.0"));

        area.findViewById(R.id.showVoiceTypeList).performClick();
        tick(500);
        assertTrue(texts(root), texts(root).contains("标准 | " + area.getString(R.string.str_voice_type_default)));

        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60000, 100));
        AreaMapConfigEvent signedOut = AreaMapConfigEvent.getEvent();
        asAliceHolding1070(() -> {   // signed in with the inner map open: it gets its detail back, its spot plays, its voice bar stays on the screen
            until(() -> AreaMapConfigEvent.getEvent() != signedOut && AreaMapConfigEvent.getEvent().getInnerScenicDetail() != null);
            View innerRoot = inner.getWindow().getDecorView();
            tap(innerRoot, "五羊石像");
            draw(inner);
            play(innerRoot, "广州城徽，五羊衔谷的传说。");
            see(inner, "正在为您播放“五羊石像”语音导游");
            tick(500);
            draw(inner);
            View close = inner.findViewById(R.id.closeVoice);
            View title = ((View) close.getParent().getParent()).findViewById(R.id.title);
            assertEquals("越秀公园", ((TextView) title).getText().toString());
            for (View v : new View[]{title, close}) {
                int[] at = new int[2];
                v.getLocationOnScreen(at);
                assertTrue(at[0] + ".." + (at[0] + v.getWidth()), at[0] >= 0 && at[0] + v.getWidth() <= innerRoot.getWidth());
            }
        });
    }

    @Test
    public void area35HasAMapMarkersAndServicesOfItsOwn() {
        device();
        AreaMapActivity area = ready(open(AreaMapActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AreaMapActivity.class).putExtra("areaId", "35")));
        assertTrue(texts(area), texts(area).endsWith("出行 | 古城旅游咨询点 | 广州市越秀区东风中路 | 200m"));
        tapMap(area.findViewById(R.id.mapView), 733, 265);
        assertTrue(texts(area), texts(area).startsWith("中山纪念堂 | 八角形的宫殿式会堂。"));
    }

    @Test
    public void theOfflinePanelFillsItsBarAsFarAsThePackIsDownloaded() {
        device();
        AreaMapActivity area = ready(open(AreaMapActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AreaMapActivity.class).putExtra("areaId", "25")));
        // the seed's area has no packs: a pack 40% downloaded is handed on as the offline helper does
        OffLinePack entire = new OffLinePack();
        entire.setType("1");
        entire.setProgress(0.4f);
        entire.setState(1);
        ApiOfflineEvent.sendSuccessAreaType("25", null, entire);
        ToggleScenicMapOfflineEvent.getEvent().send(true, 0);
        tick(1000);
        draw(area);
        assertTrue(texts(area), texts(area).contains("正在下载40%"));
        View color = area.findViewById(R.id.progressColor), bar = (View) color.getParent();   // the fill in its track
        assertEquals(R.id.progressBar, bar.getId());
        assertEquals(0.4 * bar.getWidth(), color.getWidth(), 2);
    }
}
