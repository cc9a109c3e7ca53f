package com.t20000.lvji.home;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.AppTest;
import com.t20000.lvji.R;
import com.t20000.lvji.event.common.LocationInfoEvent;
import com.t20000.lvji.ui.common.HomeSearchActivity;
import com.t20000.lvji.ui.common.SelectCityActivity;
import com.t20000.lvji.util.EventBusUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class HomeRulesTest extends AppTest {

    @Test
    public void theLocatedCityMatchesTheListWithoutItsSuffixes() {
        com.amap.api.location.AMapLocation fix = new com.amap.api.location.AMapLocation("gps");
        fix.setProvince("广东省");
        fix.setCity("深圳市");
        LocationInfoEvent.send(fix);
        SelectCityActivity pick = Robolectric.buildActivity(SelectCityActivity.class).setup().get();
        idleUntil(() -> Rows.texts(pick).contains("热门城市"));
        ListView list = Rows.list(pick);
        TextView loc = list.getChildAt(list.getHeaderViewsCount()).findViewById(R.id.loc);
        EventBusUtil.removeStickyEvent(LocationInfoEvent.class);
        assertEquals("广东 深圳", loc.getText().toString());
        Rows.tap(loc);
        assertTrue(pick.isFinishing());
        assertEquals("深圳", AppContext.getProperty("mainCityName", ""));
    }

    @Test
    public void aFailedFixIsRetriedFromTheLabelAndAMunicipalityMatches() {
        SelectCityActivity pick = Robolectric.buildActivity(SelectCityActivity.class).setup().get();
        idleUntil(() -> Rows.texts(pick).contains("热门城市"));
        ListView list = Rows.list(pick);
        TextView loc = list.getChildAt(list.getHeaderViewsCount()).findViewById(R.id.loc);
        com.amap.api.location.AMapLocation failed = new com.amap.api.location.AMapLocation("gps");
        failed.setErrorCode(12);
        LocationInfoEvent.send(failed);
        assertEquals("定位失败,点击重试", loc.getText().toString());
        Rows.tap(loc);
        com.amap.api.location.AMapLocation fix = new com.amap.api.location.AMapLocation("gps");
        fix.setProvince("北京市");
        fix.setCity("北京市");
        LocationInfoEvent.send(fix);
        EventBusUtil.removeStickyEvent(LocationInfoEvent.class);
        assertEquals("北京", loc.getText().toString());
        Rows.tap(loc);
        assertTrue(pick.isFinishing());
        assertEquals("北京", AppContext.getProperty("mainCityName", ""));
    }

    @Test
    public void searchHistoryPutsTheLatestFirstOnceAndCanBeCleared() {
        HomeSearchActivity search = Robolectric.buildActivity(HomeSearchActivity.class).setup().get();
        EditText keyword = search.findViewById(R.id.keyword);
        for (String k : new String[]{"白云", "广州塔", "白云"}) {
            SearchTest.type(keyword, k);
            idleUntil(() -> Rows.texts(search).startsWith(k));
            Rows.click(search, 0);
        }
        assertEquals("白云山,广州塔", AppContext.getProperty("searchHistory", ""));

        SearchTest.type(keyword, "");
        idleUntil(() -> Rows.texts(search).contains("广州塔"));
        Rows.click(search, 2); // the history row 广州塔 runs its search again and goes first
        idleUntil(() -> Rows.texts(search).startsWith("广州塔"));
        assertEquals("广州塔,白云山", AppContext.getProperty("searchHistory", ""));

        SearchTest.type(keyword, "");
        idleUntil(() -> Rows.texts(search).contains("白云山"));
        Rows.tap(Rows.row(search, 3).findViewById(R.id.clearHistory));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("确认删除全部历史记录?"));
        Rows.tap(confirm.findViewById(R.id.ok));
        assertEquals("", AppContext.getProperty("searchHistory", ""));
    }
}
