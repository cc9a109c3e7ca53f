package com.t20000.lvji.circle;

import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.t20000.lvji.R;
import com.t20000.lvji.currency.CurrencyExchangeTest;
import com.t20000.lvji.ui.circle.PostDetailActivity;
import com.t20000.lvji.ui.circle.ReportCircleActivity;
import com.t20000.lvji.ui.frag.CircleFragment;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.widget.CircleShareDialog;
import com.t20000.lvji.widget.TopBarView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class PostDetailTest extends UserTest {

    @Test
    public void commentLikeCollectAndReportOthersPost() {
        login("13800000001", "123456");
        Host h = host(new CircleFragment());
        UIHelper.showPostDetail(h, "101");
        PostDetailActivity d = next(h);
        shows(d, "白云山的日落太美了", "好美", "评论(1)", "点赞(1)", "已赞");

        d.findViewById(R.id.addComment).performClick();
        idleFor(100);
        d.findViewById(R.id.send).performClick();
        toasts(R.string.tip_please_input_comment);
        idleFor(100);
        ((EditText) d.findViewById(R.id.input)).setText("下次一起去");
        d.findViewById(R.id.send).performClick();
        shows(d, "下次一起去 | 刚刚", "评论(2)");
        ListView comments = CurrencyExchangeTest.listOf(d.findViewById(R.id.pager));   // the last comment shows its author
        View name = comments.getChildAt(comments.getChildCount() - 1).findViewById(R.id.name);
        Rect r = new Rect();
        assertTrue(texts(comments), name.getGlobalVisibleRect(r) && r.height() == name.getHeight() && texts(name).equals("Alice"));
        fingerTap(find(d.getWindow().getDecorView(), "好美！"));   // Alice's own comment, on a post opened by id as a link or push opens it
        tapDialog("确定");
        toasts(R.string.tip_delete_circle_comment_success);
        assertNull(server.store.byId("comments", "201"));

        d.findViewById(R.id.addLike).performClick();
        shows(d, "点赞(0)", "No likes yet");
        idleFor(100);
        d.findViewById(R.id.addLike).performClick();
        shows(d, "点赞(1)", "已赞");

        ((TopBarView) d.findViewById(R.id.topBar)).getRight_ib().performClick();
        tapDialog("收藏");
        toasts(R.string.tip_add_collect_success);
        assertNotNull(server.store.first("collects", c -> "101".equals(c.getString("recordId")) && "1".equals(c.getString("ownerId"))));

        ((TopBarView) d.findViewById(R.id.topBar)).getRight_ib().performClick();
        tapDialog("举报");
        ReportCircleActivity report = next(d);
        shows(report, "广告", "不实信息");
        tap(report.getWindow().getDecorView(), "不实信息");
        report.findViewById(R.id.submit).performClick();
        idleUntil(report::isFinishing);
        toasts(R.string.tip_submit_success);
        JSONObject rec = server.store.first("travelReportRecords", x -> "101".equals(x.getString("travelId")));
        assertEquals("2", rec.getString("reasonId"));

        d.findViewById(R.id.addShare).performClick();   // the sheet opens once the post's picture is in
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof CircleShareDialog && ShadowDialog.getLatestDialog().isShowing());
        tapDialog("Sina Weibo");
        idleUntil(() -> server.store.byId("posts", "101").getJSONArray("forwards").size() == 1);
        assertEquals("5", server.store.byId("posts", "101").getJSONArray("forwards").getJSONObject(0).getString("repostType"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void postOpenedFromTheFeedShowsAndOwnCommentDeletes() {
        login("13800000001", "123456");
        Host h = host(new CircleFragment());
        idleUntil(() -> texts(h).contains("白云山的日落太美了"));
        fingerTap(find(h.getWindow().getDecorView(), "2024-05-01 18:30"));
        tick(200);
        PostDetailActivity d = next(h);
        shows(d, "白云山的日落太美了", "好美！");
        assertFalse(d.findViewById(R.id.loadLayout).isShown());   // nothing white over the post
        fingerTap(find(d.getWindow().getDecorView(), "好美！"));   // Alice's own comment
        tapDialog("确定");
        toasts(R.string.tip_delete_circle_comment_success);
        assertNull(server.store.byId("comments", "201"));
    }

    @Test
    public void repostToTwoPlatformsButNotOnCancel() {
        login("13800000002", "abcdef");
        Host h = host(new CircleFragment());
        UIHelper.showPostDetail(h, "102");
        PostDetailActivity d = next(h);
        shows(d, "陈家祠旁边的双皮奶", "转发(0)");
        for (String[] p : new String[][]{{"Cancel", null}, {"WeChat friends", "1"}, {"Sina Weibo", "5"}}) {
            d.findViewById(R.id.addShare).performClick();
            tapDialog(p[0]);
            idleFor(300);
            com.alibaba.fastjson.JSONArray f = server.store.byId("posts", "102").getJSONArray("forwards");
            assertEquals(p[1], f == null || f.isEmpty() ? null : f.getJSONObject(f.size() - 1).getString("repostType"));
        }
        assertEquals(2, server.store.byId("posts", "102").getJSONArray("forwards").size());
        assertEquals("2", server.store.byId("posts", "102").getJSONArray("forwards").getJSONObject(0).getString("userId"));
        shows(d, "转发(1)", "Bob");
    }
}
