package com.t20000.lvji.chat;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.t20000.lvji.R;
import com.t20000.lvji.base.widget.HorizontalListView;
import com.t20000.lvji.db.DaoOperate;
import com.t20000.lvji.ui.chat.GroupChatActivity;
import com.t20000.lvji.ui.chat.NewChatGroupMsgActivity;
import com.t20000.lvji.ui.chat.RemoveChatMemberListActivity;
import com.t20000.lvji.ui.user.NewGroupContactActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

// A phone-sized screen, so the group settings below the member list are laid out (and take taps).
@Config(qualifiers = "w411dp-h1600dp")
public class GroupChatTest extends ChatAppTest {

    @Test
    public void createChatRenameAndQuitAGroup() {
        login("13800000001", "123456");
        Activity groups = Robolectric.buildActivity(NewGroupContactActivity.class).setup().get();
        idleFor(1000);
        click(groups.findViewById(R.id.right_ib));
        Activity select = next(groups);
        idleFor(1000);
        click(select.findViewById(R.id.right_tv));
        assertEquals("Please select the friends to start a group chat with", toast());
        ListView friends = list(select.getWindow().getDecorView());
        assertTrue(texts(friends.getChildAt(2)).contains("Bob"));
        friends.performItemClick(friends.getChildAt(2), 2, 0);
        click(select.findViewById(R.id.right_tv));
        idleFor(1000);
        assertEquals("Group chat created", toast());

        GroupChatActivity chat = next(select);
        idleFor(1000);
        String roomId = chat.getIntent().getStringExtra(GroupChatActivity.BUNDLE_KEY_GROUP_CHAT_ID);
        JSONObject room = server.store.first("rooms", x -> roomId.equals(x.getString("roomId")));
        assertEquals("[\"1\",\"2\"]", room.getJSONArray("members").toJSONString());
        ((EditText) chat.findViewById(R.id.input)).setText("大家好");
        click(chat.findViewById(R.id.send));
        EMMessage in = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        in.setFrom("2");
        in.setTo(roomId);
        in.setChatType(EMMessage.ChatType.GroupChat);
        in.addBody(new EMTextMessageBody("你好 Alice"));
        EMClient.getInstance().chatManager().deliverMessages(Collections.singletonList(in));
        idleFor(1000);
        assertTrue(texts(chat), texts(chat).contains("群聊(2) | 刚刚 | Alice | 大家好 | Bob | 你好 Alice"));
        // a typed "@" opens the member list to pick from; the picked name lands in the input
        ((EditText) chat.findViewById(R.id.input)).setText("@");
        Activity at = next(chat);
        idleFor(1000);
        assertTrue(at.findViewById(R.id.editBar).isShown());
        tapRow(at, "Bob");
        click(at.findViewById(R.id.confirm));
        assertEquals("@Bob ", ((EditText) chat.findViewById(R.id.input)).getText().toString());
        // again: "all" over a search that finds no one picks no one; "all" after one ticked names each once
        ((EditText) chat.findViewById(R.id.input)).append("@");
        at = next(chat);
        idleFor(1000);
        ((EditText) at.findViewById(R.id.input)).setText("zz");
        idleFor(300);
        click(at.findViewById(R.id.atAllMember));
        click(at.findViewById(R.id.confirm));
        assertEquals("Please select at least one member to mention", toast());
        ((EditText) at.findViewById(R.id.input)).setText("");
        idleFor(300);
        tapRow(at, "Bob");
        click(at.findViewById(R.id.atAllMember));
        click(at.findViewById(R.id.confirm));
        assertEquals("@Bob @Alice @Bob ", ((EditText) chat.findViewById(R.id.input)).getText().toString());

        click(chat.findViewById(R.id.right_ib));
        Activity settings = next(chat);
        idleFor(1000);
        assertTrue(texts(settings).contains("聊天信息(2) | 群成员：2人 | Alice | Bob"));
        assertTrue(textView(settings.getWindow().getDecorView(), "Bob").getWidth() > 0);
        click(settings.findViewById(R.id.chatTopToggle));
        idleUntil(() -> DaoOperate.getInstance().getConversation(roomId, "1").getIsTop());
        click(settings.findViewById(R.id.groupChatNameContent));
        Activity rename = next(settings);
        ((EditText) rename.findViewById(R.id.input)).setText("  ");
        click(rename.findViewById(R.id.right_tv));
        assertEquals("Please enter a group name", toast());
        ((EditText) rename.findViewById(R.id.input)).setText("周末出游");
        click(rename.findViewById(R.id.right_tv));
        idleFor(1000);
        assertEquals("周末出游", room.getString("roomName"));
        assertEquals("周末出游", ((TextView) settings.findViewById(R.id.groupChatName)).getText().toString());
        assertEquals("Group name | 周末出游", texts(settings.findViewById(R.id.groupChatNameContent)));
        assertEquals("Pin this chat", texts((View) settings.findViewById(R.id.chatTopToggle).getParent()));
        assertEquals("Translate messages automatically", texts((View) settings.findViewById(R.id.autoTransToggle).getParent()));

        click(settings.findViewById(R.id.quitGroup));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ok));
        idleFor(1000);
        assertFalse(room.getJSONArray("members").contains("1"));
        assertTrue(settings.isFinishing() && chat.isFinishing());
    }

    /**
     * The settings of a group of 60 show its first members and the way to see them all; its removal list's header
     * shows the members ticked while it was scrolled away.
     */
    @Test
    public void aBigGroupShowsItsFirstMembers() {
        login("13800000001", "123456");
        JSONArray members = new JSONArray();
        for (int i = 1; i <= 60; i++) {
            members.add(String.valueOf(i));
        }
        server.store.add("rooms", new JSONObject().fluentPut("roomId", "r60").fluentPut("roomName", "大群").fluentPut("creatorId", "2").fluentPut("members", members));
        Activity settings = Robolectric.buildActivity(NewChatGroupMsgActivity.class, new Intent().putExtra(NewChatGroupMsgActivity.BUNDLE_CHAT_ID, "r60")).setup().get();
        idleFor(1000);
        assertTrue(texts(settings), texts(settings).contains("聊天信息(60) | 群成员：60人 | Alice | Bob"));
        assertTrue(settings.findViewById(R.id.showMoreNumbers).isShown());

        RemoveChatMemberListActivity remove = Robolectric.buildActivity(RemoveChatMemberListActivity.class, new Intent().putExtra(RemoveChatMemberListActivity.BUNDLE_KEY_CHAT_ID, "r60")).setup().get();
        idleFor(1000);
        ListView rows = list(remove.getWindow().getDecorView());
        HorizontalListView strip = remove.findViewById(R.id.horizontalListView);
        rows.setSelection(40);
        idleFor(100);
        assertFalse(strip.isAttachedToWindow());
        rows.performItemClick(rows.getChildAt(1), rows.getFirstVisiblePosition() + 1, 0);
        idleFor(100);
        rows.setSelection(0);
        idleFor(100);
        assertTrue(strip.isAttachedToWindow());
        assertEquals(1, remove.getCheckedItems().size());
        assertEquals(1, strip.getAdapter().getCount());
        assertTrue(strip.getLayoutParams().width > 0);
    }
}
