package com.t20000.lvji.friends;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.t20000.lvji.R;
import com.t20000.lvji.bean.ObjectWrapper;
import com.t20000.lvji.ui.user.AddNewFriendActivity;
import com.t20000.lvji.ui.user.MyContactListActivity;
import com.t20000.lvji.ui.user.NewFriendActivity;
import com.t20000.lvji.util.TDevice;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ContactListTest extends FriendsTest {

    private static String me;

    private Activity openContacts() {
        if (me == null) {
            me = user("我");
            for (String name : new String[]{"张伟", "8哥", "Bob", "欧阳", "陈小明", "alice", "吕布"}) {
                befriend(idOf(me), idOf(user(name)));
            }
        }
        login(me);
        Activity a = Robolectric.buildActivity(MyContactListActivity.class).setup().get();
        settle(1500);
        return a;
    }

    @Test
    public void contactsAreGroupedByThePinyinOfTheirFirstCharacter() {
        Activity a = openContacts();
        assertTrue(texts(a), texts(a).endsWith("A | alice | B | Bob | C | 陈小明 | L | 吕布 | O | 欧阳 | Z | 张伟 | # | 8哥"
                + " | A | B | C | L | O | Z | #"));
    }

    @Test
    @Config(qualifiers = "w360dp-h480dp")
    public void theLetterIndexJumpsToTheLettersHeaderRow() {
        Activity a = openContacts();
        LinearLayout index = a.findViewById(R.id.letterLayout);
        ListView list = (ListView) find(a.getWindow().getDecorView(), "A").getParent().getParent();
        // slot 0 is the search icon, then A B C L O Z #: A is slot 1, its header row the list's first after the list header
        float y = TDevice.dpToPixel(15) + 2;
        index.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, y, 0));
        settle(300);
        Object row = list.getItemAtPosition(list.getFirstVisiblePosition());
        assertEquals("A", ((ObjectWrapper) row).getObject());
    }

    @Test
    public void searchFiltersByNicknameAndNamesAMiss() {
        Activity a = openContacts();
        EditText input = a.findViewById(R.id.input);
        input.setText("BO");
        settle(300);
        assertTrue(texts(a), texts(a).contains("Friend requests | Bob"));
        input.setText("xyz");
        settle(300);
        assertTrue(texts(a), texts(a).contains("未找到含“xyz”的好友"));
    }

    @Test
    public void aUserWithNoFriendsStillHasTheHeaderRowsAboveTheEmptyTip() {
        login("13800000003", "888888");
        Activity a = Robolectric.buildActivity(MyContactListActivity.class).setup().get();
        settle(1500);
        View addNewFriend = a.findViewById(R.id.addNewFriend), newFriend = a.findViewById(R.id.newFriend);
        View tip = find(a.getWindow().getDecorView(), "暂无联系人");
        assertTrue(addNewFriend.isShown() && newFriend.isShown());
        int[] row = new int[2], below = new int[2];
        newFriend.getLocationInWindow(row);
        tip.getLocationInWindow(below);
        assertTrue(below[1] >= row[1] + newFriend.getHeight());
        addNewFriend.performClick();
        assertEquals(AddNewFriendActivity.class, next(a).getClass());
        newFriend.performClick();
        assertEquals(NewFriendActivity.class, next(a).getClass());
    }
}
