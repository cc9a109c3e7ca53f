package com.t20000.lvji.friends;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.EditText;

import com.t20000.lvji.R;
import com.t20000.lvji.api.CachedUserInfoApiClient;
import com.t20000.lvji.ui.user.MyContactListActivity;
import com.t20000.lvji.ui.user.NewFriendActivity;
import com.t20000.lvji.ui.user.SearchFriendActivity;
import com.t20000.lvji.ui.user.UserReasonDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class FriendRequestTest extends FriendsTest {

    @Test
    public void requestSentFromSearchIsAcceptedFromNewFriends() {
        String zhou = user("周杰"), carol = user("Carol");
        login(zhou);
        Activity search = Robolectric.buildActivity(SearchFriendActivity.class).setup().get();
        EditText input = search.findViewById(R.id.input);
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals(str(R.string.tip_input_search_key), toast());
        input.setText("Carol");
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        settle(1500);
        assertTrue(texts(search), texts(search).contains("Carol | 加为好友"));
        click(search.getWindow().getDecorView(), "加为好友");
        Activity reason = next(search);
        EditText note = reason.findViewById(R.id.content);
        assertEquals("我是周杰", note.getText().toString());

        note.setText("  ");
        click(reason.getWindow().getDecorView(), "发送");
        assertEquals(str(R.string.tip_add_friend_reason), toast());
        assertFalse(reason.isFinishing());
        note.setText("一起去白云山");
        click(reason.getWindow().getDecorView(), "发送");
        settle(1000);
        assertEquals(str(R.string.tip_send_success), toast());
        assertTrue(reason.isFinishing());

        login(carol);
        settle(1500);
        Activity newFriend = Robolectric.buildActivity(NewFriendActivity.class).setup().get();
        settle(1000);
        assertTrue(texts(newFriend), texts(newFriend).contains("周杰 | 请求添加你为好友 | 接受"));
        click(newFriend.getWindow().getDecorView(), "周杰");
        Activity detail = next(newFriend);
        assertEquals(UserReasonDetailActivity.class, detail.getClass());
        settle(1000);
        assertTrue(texts(detail), texts(detail).contains("周杰: 一起去白云山"));
        detail.findViewById(R.id.accept).performClick();
        settle(1500);
        assertEquals(str(R.string.tip_accept_friend_success), toast());
        assertTrue(detail.isFinishing());
        assertTrue(ids(idOf(carol), "friends").contains(idOf(zhou)));
        // a later look-up of 周杰's info (as a chat row makes) leaves the handled request as it is
        CachedUserInfoApiClient.getApi().getSimpleUserInfo(idOf(zhou));
        settle(1000);

        newFriend = Robolectric.buildActivity(NewFriendActivity.class).setup().get();
        settle(1000);
        assertTrue(texts(newFriend), texts(newFriend).contains("周杰 | 请求添加你为好友 | 已添加"));
        Activity contacts = Robolectric.buildActivity(MyContactListActivity.class).setup().get();
        settle(1000);
        assertTrue(texts(contacts), texts(contacts).contains("Z | 周杰"));
    }
}
