package com.t20000.lvji.chat;

import com.t20000.lvji.R;
import com.t20000.lvji.ui.main.MainActivity;
import com.t20000.lvji.widget.MainFooterView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ConversationsTest extends ChatAppTest {

    @Test
    public void conversationTabListsTheFixedChats() {
        login("13800000001", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleFor(1000);
        MainFooterView footer = main.findViewById(R.id.footer);
        footer.setCurIndex(3);
        idleFor(1500);
        System.out.println("CONV: " + texts(main));
    }
}
