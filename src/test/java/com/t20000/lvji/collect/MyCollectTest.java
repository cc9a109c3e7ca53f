package com.t20000.lvji.collect;

import android.view.KeyEvent;
import android.widget.EditText;

import com.t20000.lvji.R;
import com.t20000.lvji.adapter.ApiCallbackAdapter;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.circle.UserTest;
import com.t20000.lvji.ui.user.ChatCollectDetailActivity;
import com.t20000.lvji.ui.user.ChooseRepostUserActivity;
import com.t20000.lvji.ui.user.CircleCollectDetailActivity;
import com.t20000.lvji.ui.user.MyCollectActivity;
import com.t20000.lvji.ui.user.SearchCollectActivity;
import com.t20000.lvji.util.UIHelper;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class MyCollectTest extends UserTest {

    @Test
    public void listOpenSearchDeleteAndRepostCollections() {
        login("13800000001", "123456");
        ApiClient.getApi().addCircleCollect(new ApiCallbackAdapter(), "2024-05-01 18:30:00", "2", "1", "101", "白云山的日落太美了",
                null, null, "post101.jpg", "", "post101.jpg", "", null, null, null, null);
        idleUntil(() -> server.store.list("collects").size() == 1);
        ApiClient.getApi().addChatCollect(new ApiCallbackAdapter(), "2024-05-03 09:00:00", "2", "1", "Bob", "明天见",
                null, null, null, null, null, null);
        idleUntil(() -> server.store.list("collects").size() == 2);

        Host h = host(new com.t20000.lvji.ui.frag.CircleFragment());
        UIHelper.showMyCollect(h);
        MyCollectActivity mine = next(h);
        shows(mine, "白云山的日落太美了", "明天见");

        tapRow(mine, "白云山的日落太美了");
        CircleCollectDetailActivity circle = next(mine);
        shows(circle, "白云山的日落太美了", "Bob");
        tapRow(mine, "明天见");
        ChatCollectDetailActivity chat = next(mine);
        shows(chat, "明天见");

        tap(mine.getWindow().getDecorView(), "搜索");
        SearchCollectActivity search = next(mine);
        EditText input = search.findViewById(R.id.input);
        input.setText("明天");
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        shows(search, "明天见");
        assertFalse(texts(search).contains("白云山的日落太美了"));
        search.findViewById(R.id.clearInput).performClick();
        search.findViewById(R.id.imageType).performClick();
        shows(search, "白云山的日落太美了");
        assertFalse(texts(search).contains("明天见"));

        tap(mine.getWindow().getDecorView(), "管理");
        tap(mine.getWindow().getDecorView(), "删除");
        toasts(R.string.tip_select_delete_collect);
        tapRow(mine, "白云山的日落太美了");
        tap(mine.getWindow().getDecorView(), "删除");
        tapDialog("确定");
        toasts(R.string.tip_delete_collect_success);
        assertEquals(1, server.store.list("collects").size());

        tapRow(mine, "明天见");
        tap(mine.getWindow().getDecorView(), "转发");
        ChooseRepostUserActivity users = next(mine);
        shows(users, "Bob");
        tapRow(users, "Bob");
        tapDialog("发送");
        assertEquals("发送", toast());
    }
}
