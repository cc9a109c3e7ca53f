package com.t20000.lvji.friends;

import android.Manifest;
import android.app.Activity;
import android.provider.ContactsContract;
import android.view.View;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.t20000.lvji.AppContext;
import com.t20000.lvji.ui.user.AddFriendReasonActivity;
import com.t20000.lvji.ui.user.NewFriendActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class RecommendedContactsTest extends FriendsTest {

    @Test
    public void appUsersInTheAddressBookAreRecommendedInNewFriends() {
        String ivy = user("Ivy"), jane = user("Jane");
        AddressBook.ENTRIES.put("138-0000-0002", "老板");
        AddressBook.ENTRIES.put("+86 " + jane, "阿珍");
        AddressBook.ENTRIES.put("021-5555", "物业");
        Robolectric.setupContentProvider(AddressBook.class, ContactsContract.AUTHORITY);
        Shadows.shadowOf(AppContext.getInstance()).grantPermissions(Manifest.permission.READ_CONTACTS);
        login(ivy);

        Robolectric.buildActivity(NewFriendActivity.class).setup();
        settle(2500);
        assertTrue(userByPhone(ivy).getString("contacts").contains("\"phone\":\"" + jane + "\""));
        Activity newFriend = Robolectric.buildActivity(NewFriendActivity.class).setup().get();
        settle(1000);
        String shown = texts(newFriend);
        assertTrue(shown, shown.contains("Bob | 手机联系人:老板 | 添加"));
        assertTrue(shown, shown.contains("Jane | 手机联系人:阿珍 | 添加"));
        assertTrue(shown, !shown.contains("物业"));

        click((View) find(newFriend.getWindow().getDecorView(), "手机联系人:阿珍").getParent(), "添加");
        Activity reason = next(newFriend);
        assertEquals(AddFriendReasonActivity.class, reason.getClass());
        assertEquals(idOf(jane), reason.getIntent().getStringExtra(AddFriendReasonActivity.BUNDLE_TO_USER_ID));
    }

    /** A recommendation that comes in one batch after the echo of the user's own leaving of a group still lands. */
    @Test
    public void aRecommendationAfterTheOwnLeaveEchoInOneBatchIsShown() {
        String kim = user("Kim"), lee = user("Lee");
        login(kim);
        EMMessage leave = EMMessage.createReceiveMessage(EMMessage.Type.CMD), recommend = EMMessage.createReceiveMessage(EMMessage.Type.CMD);
        leave.addBody(new EMCmdMessageBody("{\"type\":\"4\",\"data\":{\"subType\":\"9\",\"userId\":\"" + idOf(kim) + "\"}}"));
        leave.setTo("room9");
        leave.setChatType(EMMessage.ChatType.GroupChat);
        recommend.addBody(new EMCmdMessageBody("{\"type\":\"1\",\"contacts\":[{\"id\":\"" + idOf(lee) + "\",\"nickname\":\"Lee\",\"phone\":\"" + lee + "\"}]}"));
        recommend.setTo(idOf(kim));
        EMClient.getInstance().chatManager().deliverMessages(Arrays.asList(leave, recommend));
        settle(1000);
        Activity newFriend = Robolectric.buildActivity(NewFriendActivity.class).setup().get();
        settle(1000);
        assertTrue(texts(newFriend), texts(newFriend).contains("Lee | 请求添加你为好友 | 添加"));
    }
}
