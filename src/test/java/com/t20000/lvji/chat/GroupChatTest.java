package com.t20000.lvji.chat;

import android.app.Activity;
import android.view.View;

import com.t20000.lvji.R;
import com.t20000.lvji.ui.user.NewGroupContactActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class GroupChatTest extends ChatAppTest {

    @Test
    public void createGroup() {
        login("13800000001", "123456");
        Activity groups = Robolectric.buildActivity(NewGroupContactActivity.class).setup().get();
        idleFor(1000);
        System.out.println("GROUPS: " + texts(groups));
        groups.findViewById(R.id.right_ib).performClick();
        Activity select = next(groups);
        idleFor(1000);
        System.out.println("SELECT: " + rows(select));
        select.findViewById(R.id.right_tv).performClick();
        System.out.println("TOAST: " + ShadowToast.getTextOfLatestToast());
        android.widget.ListView l = list(select.getWindow().getDecorView());
        for (int i = 0; i < l.getChildCount(); i++) System.out.println("ROW " + i + ": " + texts(l.getChildAt(i)));
        l.getChildAt(2).performClick();
        l.performItemClick(l.getChildAt(2), 2, 0);
        idleFor(300);
        select.findViewById(R.id.right_tv).performClick();
        idleFor(1500);
        System.out.println("TOAST: " + ShadowToast.getTextOfLatestToast());
        Activity chat = next(select);
        idleFor(1500);
        System.out.println("GCHAT: " + texts(chat));
    }
}
