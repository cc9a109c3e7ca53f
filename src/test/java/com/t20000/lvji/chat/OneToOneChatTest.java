package com.t20000.lvji.chat;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.t20000.lvji.R;
import com.t20000.lvji.ui.chat.ChatActivity;
import com.t20000.lvji.ui.main.MainActivity;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.wrapper.RequestUserInfoWrapper;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Collections;

public class OneToOneChatTest extends ChatAppTest {

    @Test
    public void sendAndReceive() {
        login("13800000001", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        UIHelper.showUserDetail(main, RequestUserInfoWrapper.getBuilder().setOtherUserId("2").build());
        Activity detail = next(main);
        idleFor(1500);
        System.out.println("DETAIL: " + texts(detail));
        detail.findViewById(R.id.sendGreeting).performClick();
        idleFor(1000);
        ChatActivity chat = next(detail);
        idleFor(500);
        ((EditText) chat.findViewById(R.id.input)).setText("你好 Bob[微笑]");
        chat.findViewById(R.id.send).performClick();
        idleFor(300);
        EMMessage in = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        in.setFrom("2");
        in.setTo("1");
        in.addBody(new EMTextMessageBody("hi Alice"));
        EMClient.getInstance().chatManager().deliverMessages(Collections.singletonList(in));
        idleFor(1000);
        System.out.println("CHATT: " + texts(chat));
        System.out.println("CHAT: " + rows(chat));
    }
}
