package com.t20000.lvji.chat;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.hyphenate.chat.EMClient;
import com.t20000.lvji.R;
import com.t20000.lvji.db.DaoOperate;
import com.t20000.lvji.ui.chat.ChatActivity;
import com.t20000.lvji.ui.main.MainActivity;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.widget.MainFooterView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@Config(qualifiers = "w411dp-h1600dp")
public class ConversationsTest extends ChatAppTest {

    @Test
    public void theMessagesTabListsTheStandingChatsNewestFirst() {
        login("13800000001", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((MainFooterView) main.findViewById(R.id.footer)).setCurIndex(3);
        idleFor(1000);
        View tab = main.findPagerByName("ConversationFragment").getView();
        assertEquals("Customer service | Hello, how can we help you? | 刚刚 || Lvji headlines | 旅记头条 | 2024-05-03 09:00"
                + " || 官方公告 | 旅记服务升级公告 | 2024-04-28 10:00", rows(tab).replace(" || 点击加载更多", ""));
        assertEquals(View.GONE, row(tab, "官方公告").findViewById(R.id.hasNewMsg).getVisibility());
        tapRowIn(tab, "Customer service");
        Activity service = next(main);
        assertEquals(ChatActivity.class, service.getClass());
        idleFor(500);
        assertTrue(texts(service).contains("Customer service | 刚刚 | Hello, how can we help you?"));
    }

    @Test
    public void clearingAChatEmptiesItEverywhere() {
        login("13800000001", "123456");
        Activity start = Robolectric.buildActivity(Activity.class).setup().get();
        UIHelper.showChat(start, "2", "Bob", "", 0);
        ChatActivity chat = next(start);
        idleFor(500);
        ((EditText) chat.findViewById(R.id.input)).setText("明天见");
        click(chat.findViewById(R.id.send));
        click(chat.findViewById(R.id.right_ib));
        Activity settings = next(chat);
        idleFor(1000);
        click(settings.findViewById(R.id.clearChatHistory));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ok));
        idleFor(500);
        assertEquals("Chat history cleared", toast());
        assertEquals(0, EMClient.getInstance().chatManager().getConversation("2").getAllMsgCount());
        assertTrue(DaoOperate.getInstance().getAllChatMessages("1", "2").isEmpty());
        assertEquals("", rows(chat).replace(" || ", ""));
    }
}
