package com.t20000.lvji.home;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.AppTest;
import com.t20000.lvji.R;
import com.t20000.lvji.ui.common.GroupScenicHomeSearchActivity;
import com.t20000.lvji.ui.common.HomeSearchActivity;
import com.t20000.lvji.ui.frag.HomeFragment;
import com.t20000.lvji.ui.group.GroupScenicListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SearchTest extends AppTest {

    static void type(EditText input, String text) {
        input.setText(text);
        Rows.tick(400);
    }

    @Test
    public void homeSearchFindsScenicsKeepsHistoryAndSaysWhenNothingMatches() {
        TabHostActivity home = TabHostActivity.host(HomeFragment.class);
        Rows.tap(home.findViewById(R.id.searchBox));
        HomeSearchActivity search = next(home);
        idleUntil(() -> texts(search).contains("没有找到相关结果"));
        EditText keyword = search.findViewById(R.id.keyword);

        type(keyword, "广州");
        idleUntil(() -> Rows.texts(search).contains("广州塔"));
        assertEquals("广州全部景区 | 5个景点\n广州博物馆\n广州塔\n", Rows.texts(search));
        assertEquals(0, search.findViewById(R.id.addGroupHots).getHeight());   // no hot list above the results
        Rows.click(search, 2);
        Intent scenic = Shadows.shadowOf(search).getNextStartedActivity();
        assertEquals("3", scenic.getStringExtra("scenicId"));

        type(keyword, "火星");
        idleUntil(() -> Rows.texts(search).contains("未找到含“火星”的景区/城市/国家"));

        type(keyword, "");
        idleUntil(() -> Rows.texts(search).contains("广州塔"));
        assertEquals("广州塔", AppContext.getProperty("searchHistory", ""));
        // with history shown, so are the hot searches; a hot search runs and is kept
        assertTrue(texts(search).contains("白云山 | 广州塔 | 陈家祠"));
        ViewGroup hots = search.findViewById(R.id.addGroupHots);
        hots.getChildAt(2).performClick();
        idleUntil(() -> Rows.texts(search).equals("陈家祠\n"));
        assertEquals("陈家祠,广州塔", AppContext.getProperty("searchHistory", ""));
    }

    @Test
    public void groupSearchListsTheGroupsScenicsByNameAndCity() {
        HomeSearchActivity general = Robolectric.buildActivity(HomeSearchActivity.class).setup().get();
        idleUntil(() -> texts(general.findViewById(R.id.addGroupHots)).equals("白云山 | 广州塔 | 陈家祠"));   // the general hot list, kept a while
        Intent i = new Intent(RuntimeEnvironment.getApplication(), GroupScenicListActivity.class).putExtra(GroupScenicListActivity.BUNDLE_KEY_GROUP_ID, "1");
        GroupScenicListActivity group = Robolectric.buildActivity(GroupScenicListActivity.class, i).setup().get();
        idleFor(1000);
        assertTrue(texts(group), texts(group).contains(group.getString(R.string.str_group_scenic_recommend_title) + " | 越秀公园"));
        assertTrue(texts(group), texts(group).contains(group.getString(R.string.str_group_scenic_input) + " | " + group.getString(R.string.str_group_scenic_toilet) + " | " + group.getString(R.string.str_group_scenic_wifi) + " | " + group.getString(R.string.str_group_scenic_weather) + " | " + group.getString(R.string.str_group_scenic_hot_travel_note)));
        Rows.tap(group.findViewById(R.id.input));
        GroupScenicHomeSearchActivity search = next(group);
        idleUntil(() -> texts(search.findViewById(R.id.addGroupHots)).equals("白云山 | 陈家祠 | 广州塔"));   // the group's own hot list
        EditText keyword = search.findViewById(R.id.keyword);
        type(keyword, "广州");
        idleUntil(() -> Rows.texts(search).contains("所有的景区"));
        assertEquals("广州塔\n广州所有的景区\n白云山\n陈家祠\n广州塔\n", Rows.texts(search));
        type(keyword, "火星");
        idleUntil(() -> Rows.texts(search).contains("未找到含“火星”的景区/城市/国家"));
        assertTrue(AppContext.getProperty("searchHistory", "").isEmpty());
    }
}
