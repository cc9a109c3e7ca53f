package com.t20000.lvji.circle;

import com.t20000.lvji.R;
import com.t20000.lvji.ui.circle.PostDetailActivity;
import com.t20000.lvji.ui.user.MyCircleListActivity;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.widget.TopBarView;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class MyPostsTest extends UserTest {

    @Test
    public void myPostsListOnlyMineAndDeleteOne() {
        login("13800000001", "123456");
        Host h = host(new com.t20000.lvji.ui.frag.CircleFragment());
        UIHelper.showMyCircleList(h);
        MyCircleListActivity mine = next(h);
        shows(mine, "陈家祠旁边的双皮奶");
        assertFalse(texts(mine).contains("白云山的日落太美了"));

        tapRow(mine, "陈家祠旁边的双皮奶");
        PostDetailActivity d = next(mine);
        shows(d, "陈家祠旁边的双皮奶", "评论(0)");
        ((TopBarView) d.findViewById(R.id.topBar)).getRight_ib().performClick();
        tapDialog("删除");
        toasts(R.string.tip_delete_circle_success);
        assertTrue(d.isFinishing());
        assertNull(server.store.byId("posts", "102"));
        idleUntil(() -> !texts(mine).contains("陈家祠旁边的双皮奶"));
    }
}
