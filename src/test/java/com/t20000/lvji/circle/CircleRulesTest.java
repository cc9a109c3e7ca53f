package com.t20000.lvji.circle;

import com.t20000.lvji.R;
import com.t20000.lvji.ui.circle.PostDetailActivity;
import com.t20000.lvji.ui.frag.CircleFragment;
import com.t20000.lvji.util.UIHelper;

import org.junit.Test;

import static org.junit.Assert.assertFalse;

public class CircleRulesTest extends UserTest {

    /** A token the server no longer knows falls back to the public list, so the circle still shows posts. */
    @Test
    public void staleLoginStillListsTheCircle() {
        login("13800000001", "123456");
        server.store.tokens.clear();
        Host h = host(new CircleFragment());
        shows(h, "陈家祠旁边的双皮奶", "白云山的日落太美了");
    }

    /** A like the server refuses (the post is gone meanwhile) is taken back: state and count as before. */
    @Test
    public void refusedLikeIsTakenBack() {
        login("13800000001", "123456");
        Host h = host(new CircleFragment());
        UIHelper.showPostDetail(h, "101");
        PostDetailActivity d = next(h);
        shows(d, "点赞(1)", "已赞");
        server.store.list("posts").remove(server.store.byId("posts", "101"));
        d.findViewById(R.id.addLike).performClick();
        idleFor(500);
        shows(d, "点赞(1)", "已赞");
        assertFalse(texts(d).contains("点赞(0)"));
    }
}
