package com.t20000.lvji.scenic;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.t20000.lvji.R;
import com.t20000.lvji.circle.Pictures;
import com.t20000.lvji.ui.common.BrowserActivity;
import com.t20000.lvji.ui.scenic.ScenicAtlasActivity;
import com.t20000.lvji.ui.scenic.ScenicMapActivity;
import com.t20000.lvji.ui.scenic.ScenicMapAddressActivity;
import com.t20000.lvji.ui.scenic.ScenicMapInfoDetailActivity;
import com.t20000.lvji.ui.scenic.SubmitReportActivity;
import com.t20000.lvji.ui.scenic.TravelNoteActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ScenicDetailsTest extends GuideTest {

    @Test
    public void aSpotsPageItsNearSpotsAndTheScenicsTravelNotes() {
        ScenicMapActivity map = openScenicMap();
        View root = map.getWindow().getDecorView();
        spot(map, "五羊石像");
        tap(root, "Details");
        ScenicMapInfoDetailActivity page = next(map);
        see(page, "五羊石像");
        assertTrue(texts(page).startsWith("Back | 越秀公园 | 五羊石像"));
        assertTrue(texts(page).contains("建于1959年。 | 镇海楼 | 距离991m | 明城墙"));
        assertEquals(1, find(page.getWindow().getDecorView(), "镇海楼").getLineCount());
        page.findViewById(R.id.iv_scenic_atlas).performClick();
        ScenicAtlasActivity atlas = next(page);
        until(() -> ((ImageView) atlas.findViewById(R.id.iv_img)).getDrawable() instanceof GlideBitmapDrawable);   // wuyang.jpg, not the placeholder

        tap(page.getWindow().getDecorView(), "镇海楼");
        assertTrue(page.isFinishing());
        see(map, "镇海楼 | 明代古楼，今为广州博物馆。");

        tap(root, "Travel notes");
        TravelNoteActivity notes = next(map);
        see(notes, "越秀山半日游 | Alice | 2024-05-02 | 五羊石像打卡 | Bob");
        List<String> pages = new ArrayList<>();
        for (String note : new String[]{"越秀山半日游", "五羊石像打卡"}) {
            tap(notes.getWindow().getDecorView(), note);
            BrowserActivity web = next(notes);
            pages.add(Shadows.shadowOf((WebView) ((FrameLayout) web.findViewById(R.id.webViewLayout)).getChildAt(0)).getLastLoadedUrl());
        }
        assertTrue(pages.toString(), pages.get(0).endsWith("/travelNote?id=2") && pages.get(1).endsWith("/travelNote?id=3"));
    }

    @Test
    public void eachUploadToASpotsAtlasSendsOnlyThePicturesJustPicked() throws Exception {
        login("13800000001", "123456");
        ArrayList<String> pics = Pictures.install(2);
        ScenicAtlasActivity atlas = open(ScenicAtlasActivity.class, new Intent(RuntimeEnvironment.getApplication(), ScenicAtlasActivity.class)
                .putExtra(ScenicAtlasActivity.TYPE, ScenicAtlasActivity.TYPE_SCENIC_POINT).putExtra(ScenicAtlasActivity.ID, "1070"));
        final int before = atlasOf1070();
        for (int n = 1; n <= 2; n++) {
            tap(atlas.getWindow().getDecorView(), "上传景点图集图片");
            tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Choose from album");
            ArrayList<String> picked = new ArrayList<>(pics.subList(n - 1, n));
            Shadows.shadowOf(atlas).receiveResult(Shadows.shadowOf(atlas).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("outputList", picked));
            final int uploaded = before + n;
            idleUntil(() -> atlasOf1070() >= uploaded);
        }
        tick(500);
        assertEquals(before + 2, atlasOf1070());   // the first picture is not sent again
    }

    static int atlasOf1070() {
        return server.store.where("scenicAtlas", x -> "1070".equals(x.getString("scenicId"))).size();
    }

    static List<JSONObject> sent() {
        return server.store.where("feedbacks", f -> "/sendFeedback".equals(f.getString("path")));
    }

    @Test
    public void aFaultReportNeedsAValidPhoneWhenSignedOut() {
        ScenicMapActivity map = openScenicMap();
        tap(map.getWindow().getDecorView(), "Report a problem");
        SubmitReportActivity report = next(map);
        tick(1000);
        View root = report.getWindow().getDecorView();
        idleUntil(() -> texts(root).contains("Submit"));
        tap(root, "Submit");
        assertEquals("Please enter your phone number", ShadowToast.getTextOfLatestToast());
        ((EditText) report.findViewById(R.id.phoneEdit)).setText("1381234");
        tap(root, "Submit");
        assertEquals("Please enter a valid phone number", ShadowToast.getTextOfLatestToast());

        ((EditText) report.findViewById(R.id.phoneEdit)).setText("13912345678");
        tap(report.findViewById(R.id.reportFieldsLayout), "其他问题");
        tap(root, "Submit");
        idleUntil(() -> !sent().isEmpty());
        JSONObject params = sent().get(0).getJSONObject("params");
        assertEquals("13912345678", params.getString("phone"));
        assertEquals("越秀公园", params.getString("scenicName"));
    }

    @Test
    public void theProfilesAddressOpensTheScenicsAddress() {
        ScenicMapActivity map = openScenicMap();
        map.findViewById(R.id.addressLayout).performClick();
        ScenicMapAddressActivity address = next(map);
        assertTrue(texts(address), texts(address).contains("景区地址 | 越秀公园 | 广州市越秀区解放北路988号"));
    }
}
