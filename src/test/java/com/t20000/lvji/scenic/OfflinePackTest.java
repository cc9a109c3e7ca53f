package com.t20000.lvji.scenic;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.event.MusicEvent;
import com.t20000.lvji.event.scenic.ScenicMapConfigEvent;
import com.t20000.lvji.ui.scenic.ScenicMapActivity;
import com.t20000.lvji.util.OfflineHelper;
import com.t20000.lvji.util.UIHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class OfflinePackTest extends GuideTest {

    static String state(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void downloadedPacksPlayOfflineAndAreDeletedInTheManager() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60000, 100));
        ScenicMapActivity map = openScenicMap();
        View root = map.getWindow().getDecorView();
        uncover(map);
        tap(root, "离线");
        assertTrue(texts(root).endsWith("0.1M | 0.1M"));
        map.findViewById(R.id.mapOfflineStateLayout).performClick();
        tick(100);
        map.findViewById(R.id.voiceOfflineStateLayout).performClick();
        until(() -> "已下载".equals(state(map, R.id.voiceOfflineStateTv)) && "已下载".equals(state(map, R.id.mapOfflineStateTv)));
        String voiceDir = AppContext.getProperty("scenicVoiceDir1070", "");
        assertTrue(new File(AppContext.getProperty("scenicMapDir1070", ""), "yuexiu_map").length() > 0);

        spot(map, "五羊石像");
        play(root, "广州城徽，五羊衔谷的传说。");
        assertEquals(new File(voiceDir, "wuyang").getAbsolutePath(), MusicEvent.getInstance().getPlayUrl());
        map.findViewById(R.id.voiceControlBarClose).performClick();

        UIHelper.showOfflinePackageManage(map);
        Activity manage = next(map);
        View list = manage.getWindow().getDecorView();
        until(() -> texts(list).contains("越秀公园"));
        tap(list, "编辑");
        tap(list, "越秀公园");
        tap(list, "删除");
        until(() -> texts(list).contains("No offline packs downloaded"));
        assertFalse(new File(voiceDir).exists());
        assertEquals("", AppContext.getProperty("offlinePackList", ""));

        spot(map, "五羊石像");
        play(root, "广州城徽，五羊衔谷的传说。");
        assertTrue(MusicEvent.getInstance().getPlayUrl().endsWith("/file/V2/wuyang"));
    }

    @Test
    public void anUpdatedPackReplacesItsRecordInThePackList() {
        ScenicMapActivity map = openScenicMap();
        uncover(map);
        tap(map.getWindow().getDecorView(), "离线");
        map.findViewById(R.id.voiceOfflineStateLayout).performClick();
        until(() -> "已下载".equals(state(map, R.id.voiceOfflineStateTv)));
        com.alibaba.fastjson.JSONObject voice = server.store.first("offlines", o -> "4".equals(o.getString("id")));
        voice.put("version", "2");
        try {
            // On Wi-Fi the panel starts the update by itself.
            OfflineHelper.getInstance().getScenicOfflineList(ScenicMapConfigEvent.getEvent().getDetail());
            until(() -> AppContext.getProperty("scenicVoiceDir1070", "").endsWith("2") && "已下载".equals(state(map, R.id.voiceOfflineStateTv)));
        } finally {
            voice.put("version", "1");
        }
        String packs = AppContext.getProperty("offlinePackList", "");
        assertEquals(packs, 1, packs.split(",").length);
        assertTrue(packs, packs.contains(AppContext.getProperty("scenicVoiceDir1070", "")));
    }
}
