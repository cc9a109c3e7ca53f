package com.t20000.lvji.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.AppTest;
import com.t20000.lvji.R;
import com.t20000.lvji.scenic.GuideTest;
import com.t20000.lvji.ui.destination.DestinationCountryActivity;
import com.t20000.lvji.ui.destination.frag.DestinationScenicListFragment;
import com.t20000.lvji.ui.frag.DestinationFragment;
import com.t20000.lvji.ui.main.AreaListActivity;
import com.t20000.lvji.ui.main.CityStrategyActivity;
import com.t20000.lvji.util.FileUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class DestinationTest extends AppTest {

    static void tapDestination(View row, String name) {
        ViewGroup flow = row.findViewById(R.id.flowLayout);
        for (int i = 0; i < flow.getChildCount(); i++) {
            TextView city = flow.getChildAt(i).findViewById(R.id.tv_city_name);
            if (name.equals(city.getText().toString())) {
                flow.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError(name + " not shown");
    }

    static Fragment scenicPage(Activity a, int i) {
        return a instanceof DestinationCountryActivity
                ? ((DestinationCountryActivity) a).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DestinationScenicListFragment).toArray(Fragment[]::new)[i] : null;
    }

    @Test
    public void destinationsOpenACountryWithItsCitiesAndScenics() {
        TabHostActivity tab = TabHostActivity.host(DestinationFragment.class);
        idleUntil(() -> Rows.texts(tab.page()).contains("中国"));
        assertEquals("亚洲 | 中国 | 日本\n欧洲 | 法国\n", Rows.texts(tab.page()));

        tapDestination(Rows.row(tab.page(), 0), "中国");
        DestinationCountryActivity china = next(tab);
        idleUntil(() -> texts(china).contains("北京"));
        assertTrue(texts(china).startsWith("中国 | 全部 | 广州 | 北京"));
        Fragment all = scenicPage(china, 0);
        idleUntil(() -> Rows.texts(all).contains("白云山"));
        assertTrue(Rows.texts(all).contains("广州塔"));
        // the drawer lists the same tabs; picking one turns the pager to it
        Fragment drawer = china.getSupportFragmentManager().findFragmentById(R.id.fl_city_list);
        assertEquals("全部\n广州\n北京\n", Rows.texts(drawer));
        Rows.click(drawer, 2);
        assertEquals(2, ((ViewPager) china.findViewById(R.id.xViewPager)).getCurrentItem());

        tapDestination(Rows.row(tab.page(), 0), "日本");
        DestinationCountryActivity japan = next(tab);
        idleUntil(() -> texts(japan).contains("暂无相关内容"));
        assertTrue(texts(japan).contains("东京"));
    }

    @Test
    public void aCountryLeftWhileItsCitiesLoadShowsThemOnReturn() {
        TabHostActivity tab = TabHostActivity.host(DestinationFragment.class);
        idleUntil(() -> Rows.texts(tab.page()).contains("日本"));
        tapDestination(Rows.row(tab.page(), 0), "日本");
        ActivityController<DestinationCountryActivity> japan;
        synchronized (server.store) {   // the stand-in answers once the user has left, before the cities came
            japan = Robolectric.buildActivity(DestinationCountryActivity.class, Shadows.shadowOf(tab).getNextStartedActivity()).setup();
            japan.pause().saveInstanceState(new Bundle()).stop();
        }
        idleUntil(() -> japan.get().getSupportFragmentManager().findFragmentById(R.id.fl_city_list) != null);
        japan.start().resume();
        idleUntil(() -> texts(japan.get()).contains("东京"));
    }

    @Test
    public void cityStrategiesTwoARowAndTheCitysAreas() throws Exception {
        Activity strategies = Robolectric.buildActivity(CityStrategyActivity.class).setup().get();
        idleUntil(() -> Rows.texts(strategies).contains("3.4"));
        assertEquals("下载(2.1M) | 下载(1.6M)\n下载(3.4M)\n", Rows.texts(strategies));
        GuideTest.device();
        View row = Rows.row(strategies, 0);
        Rows.tap(row.findViewById(R.id.left));
        idleUntil(() -> {
            Rows.tick(100);
            return row.findViewById(R.id.competeTagOne).getVisibility() == View.VISIBLE;
        });
        Rows.tap(row.findViewById(R.id.left));
        assertTrue(texts(next(strategies)).contains("预览 | strategy_gz.pdf"));
        File pdf = new File(FileUtils.getCityStrategyDir(strategies), "strategy_gz.pdf");
        assertTrue(new String(Files.readAllBytes(pdf.toPath()), "US-ASCII").matches("(?s)%PDF-1\\.4\n.*\\(strategy_gz\\) Tj.*%%EOF\n"));

        AppContext.setProperty("mainCityid", "76");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), AreaListActivity.class).putExtra("typeJump", "1");
        Activity areas = Robolectric.buildActivity(AreaListActivity.class, i).setup().get();
        idleUntil(() -> Rows.texts(areas).contains("沙面"));
        assertEquals("珠江新城 | 沙面\n北京路 | 二沙岛\n", Rows.texts(areas));
    }
}
