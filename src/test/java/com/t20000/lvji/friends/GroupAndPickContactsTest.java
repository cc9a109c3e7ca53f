package com.t20000.lvji.friends;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.t20000.lvji.R;
import com.t20000.lvji.ui.chat.SelectFriendToChatActivity;
import com.t20000.lvji.ui.chat.event.ChatSendContact;
import com.t20000.lvji.ui.user.GroupContactActivity;
import com.t20000.lvji.ui.user.MyContactListActivity;
import com.t20000.lvji.ui.user.NewGroupContactActivity;
import com.t20000.lvji.ui.user.SelectContactActivity;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.widget.ConfirmDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class GroupAndPickContactsTest extends FriendsTest {

    @Test
    public void myGroupChatsAreListedAndFiltered() {
        String quinn = idOf(user("Quinn")), max = user("Max", quinn);
        JSONArray members = new JSONArray();
        members.add(idOf(max));
        for (String name : new String[]{"春游群", "Hiking Club"}) {
            JSONObject room = server.store.add("rooms", new JSONObject().fluentPut("roomName", name).fluentPut("members", members));
            room.put("roomId", room.getString("id"));
        }
        server.store.add("chatGroups", new JSONObject().fluentPut("groupId", "g" + idOf(max)).fluentPut("name", "徒步群").fluentPut("members", new JSONArray().fluentAdd(idOf(max)).fluentAdd(quinn)));
        login(max);

        Activity contacts = Robolectric.buildActivity(MyContactListActivity.class).setup().get();
        settle(1000);
        click(contacts.getWindow().getDecorView(), "My groups");
        Activity rooms = next(contacts);
        assertEquals(NewGroupContactActivity.class, rooms.getClass());
        settle(1000);
        assertTrue(texts(rooms), texts(rooms).contains("春游群 | Hiking Club"));
        EditText input = rooms.findViewById(R.id.input);
        input.setText("HIK");
        settle(300);
        assertTrue(texts(rooms), texts(rooms).contains("Hiking Club") && !texts(rooms).contains("春游群"));
        input.setText("xyz");
        settle(300);
        assertTrue(texts(rooms), texts(rooms).contains("未找到含“xyz”的群组"));

        Activity groups = Robolectric.buildActivity(GroupContactActivity.class).setup().get();
        settle(1000);
        assertTrue(texts(groups), texts(groups).contains("群聊(1)") && texts(groups).contains("徒步群"));
        // the group's settings list its members with no mention bar (that is for @-picking)
        click(groups.getWindow().getDecorView(), "徒步群");
        Activity chat = next(groups);
        settle(1000);
        // a typed "@" opens the member picker; the picked name lands in the input
        EditText say = chat.findViewById(R.id.input);
        say.setText("@");
        Activity at = next(chat);
        settle(1000);
        assertTrue(at.findViewById(R.id.editBar).isShown());
        fingerTap(find(at.getWindow().getDecorView(), "Quinn"));
        settle(300);
        fingerTap(at.findViewById(R.id.confirm));
        settle(300);
        assertEquals("@Quinn ", say.getText().toString());
        chat.findViewById(R.id.right_ib).performClick();
        Activity settings = next(chat);
        settle(1000);
        settings.findViewById(R.id.memberList).performClick();
        Activity list = next(settings);
        settle(1000);
        assertTrue(texts(list), texts(list).contains("Max") && !list.findViewById(R.id.editBar).isShown());
    }

    @Test
    public void aContactPickedForAChatIsSentAsACard() {
        // a friend who never set a nickname is listed but matches no search
        String pat = user("Pat", idOf(user("Nora")), idOf(user("Oscar")), idOf(user(null)));
        login(pat);
        Activity pick = Robolectric.buildActivity(SelectContactActivity.class).setup().get();
        settle(1000);
        assertTrue(texts(pick), texts(pick).contains("Nora | Oscar"));
        ((EditText) pick.findViewById(R.id.input)).setText("NO");
        settle(300);
        assertTrue(texts(pick), texts(pick).contains("Nora") && !texts(pick).contains("Oscar"));
        Activity group = Robolectric.buildActivity(SelectFriendToChatActivity.class, new Intent()
                .putExtra(SelectFriendToChatActivity.BUNDLE_KEY_SELECT_TYPE, SelectFriendToChatActivity.TYPE_CREATE_GROUP_CHAT)).setup().get();
        settle(1000);
        ((EditText) group.findViewById(R.id.input)).setText("NO");
        settle(300);
        assertTrue(texts(group), texts(group).contains("Nora") && !texts(group).contains("Oscar"));

        ChatScreen chat = new ChatScreen();
        EventBusUtil.register(chat);
        click(pick.getWindow().getDecorView(), "Nora");
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).getOk().performClick();
        settle(300);
        EventBusUtil.unregister(chat);
        assertEquals("Nora", chat.sent.getName());
        assertTrue(pick.isFinishing());
    }

    /** The chat screen's side: it takes the card the picker posts. */
    public static class ChatScreen {
        ChatSendContact sent;

        public void onEventMainThread(ChatSendContact e) {
            sent = e;
        }
    }
}
