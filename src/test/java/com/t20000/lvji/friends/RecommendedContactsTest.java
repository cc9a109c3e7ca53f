package com.t20000.lvji.friends;

import android.Manifest;
import android.app.Activity;
import android.provider.ContactsContract;
import android.view.View;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.ui.user.AddFriendReasonActivity;
import com.t20000.lvji.ui.user.NewFriendActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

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
}
