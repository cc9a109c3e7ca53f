package com.t20000.lvji.friends;

import android.app.Activity;
import android.view.View;

import com.t20000.lvji.R;
import com.t20000.lvji.ui.common.BlackManagerActivity;
import com.t20000.lvji.widget.ConfirmDialog;
import com.t20000.lvji.widget.TopBarView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class BlackListTest extends FriendsTest {

    private void blackFromTheirPage(String name) {
        Activity page = openProfileFromSearch(name, name);
        ((TopBarView) page.findViewById(R.id.topBar)).getRight_ib().performClick();
        settle(300);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "加入黑名单");
        settle(1000);
        assertEquals(str(R.string.tip_add_black_list_success), toast());
        assertEquals(View.GONE, page.findViewById(R.id.travelLayout).getVisibility());
    }

    @Test
    public void usersBlackedFromTheirPageAreListedAndRemovedInTheManager() {
        String gus = user("Gus"), hank = user("Hank");
        login(gus);
        blackFromTheirPage("Bob");
        blackFromTheirPage("Hank");
        assertEquals(Arrays.asList("2", idOf(hank)), ids(idOf(gus), "blacks"));

        Activity manager = Robolectric.buildActivity(BlackManagerActivity.class).setup().get();
        settle(1000);
        assertTrue(texts(manager), texts(manager).contains("Bob | Hank"));
        assertEquals(View.GONE, manager.findViewById(R.id.editBar).getVisibility());
        click(manager.getWindow().getDecorView(), "编辑");
        assertTrue(manager.findViewById(R.id.editBar).isShown());
        manager.findViewById(R.id.delete).performClick();
        assertEquals(str(R.string.tip_select_delete_blacks), toast());

        click(manager.getWindow().getDecorView(), "Bob");
        manager.findViewById(R.id.delete).performClick();
        settle(100);
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).getOk().performClick();
        settle(1000);
        assertEquals(str(R.string.tip_delete_blacks_success), toast());
        assertEquals(Arrays.asList(idOf(hank)), ids(idOf(gus), "blacks"));
        assertTrue(texts(manager), texts(manager).contains("黑名单管理 | 取消 | Hank"));
        assertTrue(texts(manager), !texts(manager).contains("Bob"));
    }
}
