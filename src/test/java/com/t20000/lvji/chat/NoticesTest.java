package com.t20000.lvji.chat;

import android.app.Activity;

import com.t20000.lvji.R;
import com.t20000.lvji.adapter.ApiCallbackAdapter;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.ui.main.MainActivity;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.widget.MainFooterView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

@Config(qualifiers = "w411dp-h1600dp")
public class NoticesTest extends ChatAppTest {

    @Test
    public void noticeScreens() {
        login("13800000001", "123456");
        final Result[] liked = new Result[1];
        ApiClient.getApi().toggleCircleLike(new ApiCallbackAdapter() {
            @Override
            public void onApiSuccess(Result res, String tag) {
                liked[0] = res;
            }
        }, "1", "101", "1", AuthHelper.getInstance().getUserId());
        idleUntil(() -> liked[0] != null);
        logout();
        login("13800000002", "abcdef");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleFor(1000);
        ((MainFooterView) main.findViewById(R.id.footer)).setCurIndex(3);
        idleFor(1000);
        Activity a = main;
        System.out.println("CONV: " + rows(main.findPagerByName("ConversationFragment").getView()));
        tapRowIn(main.findPagerByName("ConversationFragment").getView(), "官方公告");
        Activity notices = next(main);
        idleFor(1000);
        System.out.println("NOTICES: " + rows(notices));
        tapRowIn(main.findPagerByName("ConversationFragment").getView(), "旅记头条");
        Activity headline = next(main);
        idleFor(1000);
        System.out.println("HEAD: " + texts(headline));
        UIHelper.showNotifyMessage(main);
        Activity notify = next(main);
        idleFor(1000);
        System.out.println("NOTIFY: " + texts(notify));
        System.out.println("CONV: " + rows(main.findPagerByName("ConversationFragment").getView()));
    }
}
