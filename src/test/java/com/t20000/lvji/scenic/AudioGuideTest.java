package com.t20000.lvji.scenic;

import android.app.NotificationManager;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.amap.api.location.AMapLocation;
import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.event.MusicEvent;
import com.t20000.lvji.event.MusicProgressEvent;
import com.t20000.lvji.event.ToggleScenicLanguageHolderEvent;
import com.t20000.lvji.home.NearbyTest;
import com.t20000.lvji.setting.SettingsTest;
import com.t20000.lvji.ui.common.BrowserActivity;
import com.t20000.lvji.ui.common.TTSComposeSettingActivity;
import com.t20000.lvji.ui.scenic.ScenicMapActivity;
import com.t20000.lvji.util.ConfigHelper;
import com.t20000.lvji.widget.ToggleButton;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.concurrent.locks.LockSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class AudioGuideTest extends GuideTest {

    @Test
    public void freeSpotsPlayPauseAndGoOnTheRestAsksForLogin() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60000, 100));
        final int[] pcm = new int[1];
        final boolean[] hold = {true};
        ShadowAudioTrack.addAudioDataListener((track, data, format) -> {
            pcm[0] += data.length;
            while (hold[0] && MusicEvent.isPlaying()) {
                LockSupport.parkNanos(10_000_000);   // the track plays what it holds until a finger pauses it
            }
        });
        ScenicMapActivity map = openScenicMap();
        View root = map.getWindow().getDecorView();
        uncover(map);
        NearbyTest.locate(23.1300, 113.2550, 0);
        walk(23.1350, 113.2600);   // 五羊石像: auto guide, stored on, plays nothing to a signed-out user
        assertTrue(MusicEvent.isStop());

        spot(map, "五羊石像");
        play(root, "广州城徽，五羊衔谷的传说。");
        see(map, "正在为您播放“五羊石像”语音导游");
        assertTrue(MusicEvent.getInstance().getPlayUrl().endsWith("/file/V2/wuyang"));
        assertEquals(1, Shadows.shadowOf((NotificationManager) map.getSystemService(Context.NOTIFICATION_SERVICE)).size());
        tick(1500);
        assertTrue(MusicProgressEvent.getEvent().getCurrent() > 0);

        tap(root, "正在为您播放“五羊石像”语音导游");
        assertNotNull(find(root, "“五羊石像”语音导游"));

        spot(map, "镇海楼");
        play(root, "明代古楼，今为广州博物馆。");
        see(map, "正在为您播放“镇海楼”语音导游");

        spot(map, "中山纪念碑");
        play(root, "纪念孙中山先生。");
        see(map, "正在为您播放“中山纪念碑”语音导游");   // once its speech is written to the track it no longer loads
        play(root, "纪念孙中山先生。");
        assertNotNull(find(root, "“中山纪念碑”语音导游"));
        final int sentence = 3200 * "中山纪念碑位于越秀山顶".length();   // its voice intro, as the TTS hands it over
        assertTrue(pcm[0] < sentence);   // paused, the rest of the sentence is not written to the track
        play(root, "纪念孙中山先生。");
        assertTrue(MusicEvent.isPlaying());
        hold[0] = false;   // the track plays through what it is given
        until(() -> MusicEvent.isStop() && pcm[0] == sentence);   // the rest written, it stops at the sentence's end
        play(root, "纪念孙中山先生。");
        idleUntil(() -> pcm[0] == 2 * sentence);   // a finger plays it again

        spot(map, "明城墙");
        play(root, "广州现存最长的古城墙。");
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "您未登录账户，正在为您跳转"));
    }

    @Test
    public void autoGuidePlaysEachSpotTheWalkerReachesOnceItsVoiceEnds() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(6000, 100));
        asAliceHolding1070(() -> {
            ConfigHelper.getInstance().setAutoPlayOpen(false);   // turned off before
            ScenicMapActivity map = openScenicMap();
            uncover(map);
            View toggle = map.findViewById(R.id.autoExplainLayout);
            fingerTap(toggle);
            assertEquals("Auto guide on: a spot plays when you come near it", SettingsTest.toast());
            NearbyTest.locate(23.1300, 113.2550, 0);   // away from every spot
            walk(23.1350, 113.2600);   // 五羊石像
            see(map, "正在为您播放“五羊石像”语音导游");
            until(MusicEvent::isStop);   // its voice ends
            draw(map);
            assertNull(find(map.getWindow().getDecorView(), "正在为您播放“五羊石像”语音导游"));
            walk(23.1350, 113.2600);
            assertTrue(MusicEvent.isStop());   // the spot just heard is not played again
            walk(23.1420, 113.2660);   // 镇海楼
            see(map, "正在为您播放“镇海楼”语音导游");
            until(MusicEvent::isStop);

            fingerTap(toggle);
            assertEquals("Auto guide turned off", SettingsTest.toast());
            walk(23.1350, 113.2600);
            assertTrue(MusicEvent.isStop());
            fingerTap(toggle);   // on again: the last spot heard may play again
            walk(23.1420, 113.2660);
            see(map, "正在为您播放“镇海楼”语音导游");
            until(MusicEvent::isStop);
            spot(map, "镇海楼");
            play(map.getWindow().getDecorView(), "明代古楼，今为广州博物馆。");   // ended, a finger plays it again
            see(map, "正在为您播放“镇海楼”语音导游");
        });
    }

    private static long fixTime = System.currentTimeMillis();

    /** A fix from the location SDK half an hour after the last, at a walker's pace. */
    private static void walk(double lat, double lon) {
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        fix.setTime(fixTime += 30 * 60 * 1000);
        AppContext.getInstance().getManagerFactory().getLocationManager().onLocationChanged(fix);
        tick(1500);
    }

    @Test
    public void ttsSettingsShowWhatIsStoredAndSpeechPlaysWithBackgroundMusicOnAndNoFile() {
        AppContext.setProperty("key_start_offset", "2");
        AppContext.setProperty("key_end_offset", "3");
        AppContext.setProperty("key_bg_open", "0");
        AppContext.setProperty("key_content_volume", "0.35");
        AppContext.setProperty("key_bg_volume", "0.6");
        RuntimeEnvironment.getApplication().onCreate();   // the app's start with these stored, nothing spoken yet
        final int[] pcm = new int[1];
        ShadowAudioTrack.addAudioDataListener((track, data, format) -> pcm[0] += data.length);
        ScenicMapActivity map = openScenicMap();
        while (Shadows.shadowOf(map).getNextStartedActivity() != null) ;
        uncover(map);   // the first run's hints and the scenic card no longer cover the map's buttons
        fingerTap(find(map.getWindow().getDecorView(), "语音合成设置"));
        TTSComposeSettingActivity s = next(map);
        assertTrue(texts(s), texts(s).contains("Music before the voice | − | 2秒 | + | Music after the voice | − | 3秒 | +"));
        assertTrue(((ToggleButton) s.findViewById(R.id.bgOpenToggle)).getToggleState());
        assertEquals(35, ((SeekBar) s.findViewById(R.id.contentVolumeSeekBar)).getProgress());
        assertEquals(60, ((SeekBar) s.findViewById(R.id.bgVolumeSeekBar)).getProgress());
        fingerTap(s.findViewById(R.id.plusStartOffset));
        assertEquals("3", AppContext.getProperty("key_start_offset", ""));
        s.finish();

        // background music on and no background file chosen: the spot's intro is spoken as with it off
        spot(map, "中山纪念碑");
        play(map.getWindow().getDecorView(), "纪念孙中山先生。");
        idleUntil(() -> pcm[0] >= 3200 * "纪念孙中山先生。".length());
        until(MusicEvent::isStop);   // its sentence spoken, the spot stops and can be played again
    }

    @Test
    public void aSignedInUserWithoutTheScenicIsSentToBuyIt() {
        login("13800000001", "123456");
        ScenicMapActivity map = openScenicMap();
        View root = map.getWindow().getDecorView();
        uncover(map);
        spot(map, "明城墙");
        while (Shadows.shadowOf(map).getNextStartedActivity() != null) ;
        play(root, "广州现存最长的古城墙。");
        android.content.Intent pay = Shadows.shadowOf(map).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("支付", pay.getStringExtra(BrowserActivity.BUNDLE_KEY_TITLE));
        assertTrue(pay.getStringExtra(BrowserActivity.BUNDLE_KEY_URL).endsWith("&scenicId=1070"));
        assertTrue(MusicEvent.isStop());
    }

    @Test
    public void aFingerOnAVoiceLanguageRowPicksItAndClosesTheList() {
        ScenicMapActivity map = openScenicMap();
        map.findViewById(R.id.language).performClick();
        tick(500);
        View row = (View) find(map.getWindow().getDecorView(), "标准").getParent();
        View list = (View) row.getParent();
        long t = SystemClock.uptimeMillis();
        float y = row.getTop() + row.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 20, y, 0));
        tick(500);
        assertFalse(ToggleScenicLanguageHolderEvent.getEvent().isShow());
    }
}
