package com.t20000.lvji.circle;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.t20000.lvji.R;
import com.t20000.lvji.bean.Circle;
import com.t20000.lvji.currency.CurrencyExchangeTest;
import com.t20000.lvji.holder.AddPostActionHolder;
import com.t20000.lvji.home.Rows;
import com.t20000.lvji.ui.circle.CreatePostActivity;
import com.t20000.lvji.ui.circle.PostDetailActivity;
import com.t20000.lvji.ui.common.picker.ImageSelectorActivity;
import com.t20000.lvji.ui.frag.CircleFragment;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.widget.TopBarView;

import org.junit.Test;
import org.robolectric.Shadows;

import java.io.File;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class CircleFeedTest extends UserTest {

    @Test
    public void postWithTextAndPicturesThenLists() throws Exception {
        Pictures.install(3);
        login("13800000001", "123456");
        Host h = host(new CircleFragment());
        idleUntil(() -> texts(h).contains("陈家祠旁边的双皮奶"));

        AddPostActionHolder actions = new AddPostActionHolder(h);
        actions.getRoot().findViewById(R.id.selectPic).performClick();
        CreatePostActivity create = next(h);
        ImageSelectorActivity selector = next(create);
        TopBarView bar = create.findViewById(R.id.topBar);
        bar.getRight_tv().performClick();
        toasts(R.string.tip_please_input_text);

        idleFor(300);
        RecyclerView grid = selector.findViewById(R.id.folder_list);
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 800);
        grid.getChildAt(1).findViewById(R.id.check).performClick();
        grid.getChildAt(2).findViewById(R.id.check).performClick();
        selector.findViewById(R.id.done_text).performClick();
        Shadows.shadowOf(create).receiveResult(Shadows.shadowOf(create).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, Shadows.shadowOf(selector).getResultIntent());

        ViewGroup tiles = create.findViewById(R.id.images);
        assertEquals(3, tiles.getChildCount());
        idleFor(300);
        assertEquals(android.R.drawable.ic_input_add, Shadows.shadowOf(((ImageView) tiles.getChildAt(2).findViewById(R.id.image)).getDrawable()).getCreatedFromResId());
        assertNotEquals(android.R.drawable.ic_input_add, Shadows.shadowOf(((ImageView) tiles.getChildAt(0).findViewById(R.id.image)).getDrawable()).getCreatedFromResId());
        tiles.getChildAt(2).performClick();
        assertEquals(7, Shadows.shadowOf(create).getNextStartedActivity().getIntExtra("maxSelectNum", 0));
        ((EditText) create.findViewById(R.id.content)).setText("  越秀山看花 \n");
        File picked = new File((String) ((ArrayList<?>) Shadows.shadowOf(selector).getResultIntent().getSerializableExtra(ImageSelectorActivity.REQUEST_OUTPUT)).get(0));
        File away = new File(picked.getPath() + ".gone");   // a picked picture deleted from the album meanwhile
        assertTrue(picked.renameTo(away));
        bar.getRight_tv().performClick();
        toasts(R.string.tip_select_pic_not_exist);
        assertNull(server.store.first("posts", p -> "越秀山看花".equals(p.getString("text"))));
        assertTrue(away.renameTo(picked));
        bar.getRight_tv().performClick();
        idleUntil(create::isFinishing);
        toasts(R.string.tip_post_topic_success);
        idleUntil(() -> texts(h).contains("越秀山看花"));
        JSONObject post = server.store.first("posts", p -> "越秀山看花".equals(p.getString("text")));
        assertEquals("1", post.getString("userId"));
        assertEquals(2, post.getJSONArray("pics").size());
    }

    @Test
    public void aRowScrolledAwayAndBackShowsALikeMadeInTheDetail() {
        for (int i = 0; i < 12; i++) {
            server.store.add("posts", new JSONObject().fluentPut("userId", "2").fluentPut("text", "旧帖" + i)
                    .fluentPut("createTime", "2024-01-01 10:" + (10 + i) + ":00").fluentPut("pics", new JSONArray()));
        }
        login("13800000001", "123456");
        Host h = host(new CircleFragment());
        idleUntil(() -> texts(h).contains("陈家祠旁边的双皮奶"));
        ListView list = CurrencyExchangeTest.listOf(h.findViewById(R.id.pager));
        tick(100);
        for (int dy : new int[]{1000, 1000, 1000, 1000, -1000, -1000, -1000, -1000, -1000}) {   // a finger scrolls the first rows away and back
            list.scrollListBy(dy);
            tick(50);
        }
        UIHelper.showPostDetail(h, "102");
        PostDetailActivity d = next(h);
        shows(d, "陈家祠旁边的双皮奶", "点赞(0)");
        d.findViewById(R.id.addLike).performClick();
        idleUntil(() -> {   // the feed's row follows the like
            for (int i = 0; i < Rows.data(list).getCount(); i++) {
                Object post = Rows.data(list).getItem(i);
                if (post instanceof Circle && "102".equals(((Circle) post).getId())) return "1".equals(((Circle) post).getIsLike());
            }
            return false;
        });
    }
}
