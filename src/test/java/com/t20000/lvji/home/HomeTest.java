package com.t20000.lvji.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.AppTest;
import com.t20000.lvji.R;
import com.t20000.lvji.event.MusicEvent;
import com.t20000.lvji.ui.common.BrowserActivity;
import com.t20000.lvji.ui.common.SelectCityActivity;
import com.t20000.lvji.ui.destination.DestinationCityActivity;
import com.t20000.lvji.ui.frag.HomeFragment;
import com.t20000.lvji.ui.scenic.ScenicMapActivity;
import com.t20000.lvji.wrapper.SharedDataWrapper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class HomeTest extends AppTest {

    @Test
    public void homeShowsItsCityAndFollowsTheChosenOne() {
        TabHostActivity home = TabHostActivity.host(HomeFragment.class);
        idleUntil(() -> texts(home).contains("广州攻略") && Rows.texts(home.page()).contains("白云山"));
        String shown = texts(home);
        assertTrue(shown, shown.contains("广州美食") && shown.contains("附近厕所"));
        assertFalse(shown.contains("旧版入口"));
        // nothing plays: the voice bar's close square is hidden with the bar
        assertFalse(home.findViewById(R.id.voiceControlBarClose).getGlobalVisibleRect(new Rect()));
        // a region button opens its page on the server, and shares that address
        ArrayList<View> guide = new ArrayList<>();
        home.getWindow().getDecorView().findViewsWithText(guide, "广州攻略", View.FIND_VIEWS_WITH_TEXT);
        assertTrue(((View) guide.get(0).getParent()).getHeight() > 0);
        ((View) guide.get(0).getParent()).performClick();
        Activity page = next(home);
        WebView web = (WebView) ((FrameLayout) page.findViewById(R.id.webViewLayout)).getChildAt(0);
        assertEquals(server.url() + "/h5/cityGuide?cityId=76", Shadows.shadowOf(web).getLastLoadedUrl());
        SharedDataWrapper shared = (SharedDataWrapper) page.getIntent().getSerializableExtra(BrowserActivity.BUNDLE_KEY_SHARED_DATA_WRAPPER);
        assertEquals(server.url() + "/h5/cityGuide?cityId=76", shared.getSharedLink());
        assertTrue(Rows.texts(home.page()).contains("广州塔"));

        // two banners: a scenic and a city
        ViewGroup banner = home.findViewById(R.id.banner);
        assertEquals(2, banner.getChildCount());
        banner.getChildAt(0).performClick();
        Intent scenic = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(ScenicMapActivity.class.getName(), scenic.getComponent().getClassName());
        assertEquals("1", scenic.getStringExtra("scenicId"));
        banner.getChildAt(1).performClick();
        Activity city = next(home);
        assertEquals(DestinationCityActivity.class, city.getClass());

        // no screen opens the city picker: it is started as the manifest allows
        SelectCityActivity pick = Robolectric.buildActivity(SelectCityActivity.class).setup().get();
        idleUntil(() -> Rows.texts(pick).contains("热门城市"));
        EditText input = pick.findViewById(R.id.input);
        input.setText("火星");
        Rows.tick(10);
        assertEquals("未找到含“火星”的城市\n", Rows.texts(pick));
        input.setText("深");
        Rows.tick(10);
        assertTrue(Rows.texts(pick).startsWith("深圳\n"));
        Rows.click(pick, 0);
        assertTrue(pick.isFinishing());
        assertEquals("77", AppContext.getProperty("mainCityid", ""));
        idleUntil(() -> texts(home).contains("深圳攻略"));
        assertFalse(texts(home).contains("广州攻略"));
    }

    /** A guide already playing when the home page opens shows in its voice bar. */
    @Test
    public void aGuidePlayingBeforeTheHomeOpensShowsItsBar() {
        MusicEvent.Builder.getInstance().setPlayName("五羊石像");
        MusicEvent.sendPlaying();
        TabHostActivity home = TabHostActivity.host(HomeFragment.class);
        idleUntil(() -> texts(home).contains("广州攻略"));
        assertTrue(texts(home).contains("正在为您播放“五羊石像”语音导游"));
        assertTrue(home.findViewById(R.id.voiceControlBarClose).getGlobalVisibleRect(new Rect()));
        MusicEvent.sendStop();
    }
}
