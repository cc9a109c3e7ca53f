package com.t20000.lvji.chat;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.t20000.lvji.R;
import com.t20000.lvji.adapter.ApiCallbackAdapter;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.db.DaoOperate;
import com.t20000.lvji.home.TabHostActivity;
import com.t20000.lvji.ui.chat.LvjiHeadLineActivity;
import com.t20000.lvji.ui.chat.NotifyMessageActivity;
import com.t20000.lvji.ui.chat.frag.OrderMessageFragment;
import com.t20000.lvji.ui.common.OfficialNoticeActivity;
import com.t20000.lvji.ui.main.MainActivity;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.ChatUtil;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.widget.MainFooterView;
import com.t20000.lvji.widget.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@Config(qualifiers = "w411dp-h1600dp")
public class NoticesTest extends ChatAppTest {

    @Test
    public void officialNoticesHeadlinesAndCircleMessages() {
        // Alice likes Bob's post; Bob then reads his notices.
        login("13800000001", "123456");
        final Result[] liked = new Result[1];
        ApiClient.getApi().toggleCircleLike(new ApiCallbackAdapter() {
            @Override
            public void onApiSuccess(Result res, String tag) {
                liked[0] = res;
            }
        }, "1", "101", "1", AuthHelper.getInstance().getUserId());
        idleUntil(() -> liked[0] != null);
        logout();
        login("13800000002", "abcdef");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((MainFooterView) main.findViewById(R.id.footer)).setCurIndex(3);
        idleFor(1000);
        View tab = main.findPagerByName("ConversationFragment").getView();

        tapRowIn(tab, "官方公告");
        Activity notices = next(main);
        assertEquals(OfficialNoticeActivity.class, notices.getClass());
        idleFor(1000);
        assertTrue(rows(notices).startsWith("旅记服务升级公告 | 旅记讲解新增粤语。 | 04月28日"));

        tapRowIn(tab, "旅记头条");
        Activity headline = next(main);
        assertEquals(LvjiHeadLineActivity.class, headline.getClass());
        idleFor(1000);
        assertTrue(texts(headline).contains("2024年05月03日 | 旅记头条 | 五一广州游玩攻略"));

        UIHelper.showNotifyMessage(main);
        Activity circle = next(main);
        assertEquals(NotifyMessageActivity.class, circle.getClass());
        idleFor(1000);
        assertTrue(texts(circle).contains("动态消息 | Alice 赞了我 | "));
        assertTrue(texts(circle).contains("Bob: 白云山的日落太美了"));
        assertEquals("Alice在驴友圈赞了我", DaoOperate.getInstance().getCircleNoticeConversation().getLastMsg());
    }

    /** The order notices' preview is the newest notice's, also after an older page is loaded. */
    @Test
    public void aLaterPageOfOrderNoticesLeavesThePreviewOnTheNewest() {
        login("13800000002", "abcdef");
        ChatUtil.getInstance().initConversation();
        idleUntil(() -> DaoOperate.getInstance().getCircleNoticeConversation() != null);
        java.util.List<Object> added = new java.util.ArrayList<>();
        for (int i = 0; i < 15; i++) {
            added.add(server.store.add("orderMsgs", new com.alibaba.fastjson.JSONObject().fluentPut("userId", "2").fluentPut("type", i == 0 ? "2" : "1")
                    .fluentPut("orderId", "9" + i).fluentPut("scenicId", "1070").fluentPut("scenicName", "订单" + i)
                    .fluentPut("createTime", String.format("2024-05-%02d 10:00:00", 20 - i)).fluentPut("expireTime", "").fluentPut("totalPrice", "10.00")));
        }
        try {
            TabHostActivity host = TabHostActivity.host(OrderMessageFragment.class);
            ListView list = com.t20000.lvji.home.Rows.list(host.page());
            idleUntil(() -> DaoOperate.getInstance().getOrderNoticeConversation() != null
                    && "您有一笔订单尚未支付".equals(DaoOperate.getInstance().getOrderNoticeConversation().getLastMsg()));
            // a tap on the list's "load more" footer loads the next, older page
            ((PullToRefreshListView) host.page().getView().findViewById(R.id.pullToRefreshListView)).getFooterLoadingLayout().performClick();
            idleUntil(() -> rows(list).contains("2024-05-06 10:00:00"));
            idleFor(500);
            assertEquals("您有一笔订单尚未支付", DaoOperate.getInstance().getOrderNoticeConversation().getLastMsg());
        } finally {
            server.store.list("orderMsgs").removeAll(added);
        }
    }
}
