package com.t20000.lvji.user;

import android.app.Activity;
import android.widget.EditText;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.AppTest;
import com.t20000.lvji.R;
import com.t20000.lvji.ui.frag.NewMeFragment;
import com.t20000.lvji.ui.main.MainActivity;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.ConfigHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ExploreTest extends AppTest {
    @Test
    public void explore() {
        AuthHelper.getInstance().init();
        ConfigHelper.getInstance().setNotFirstLaunch();
        Activity main = next(Robolectric.buildActivity(com.t20000.lvji.ui.common.AppStartActivity.class).setup().get());
        org.robolectric.shadows.ShadowActivity sa = org.robolectric.Shadows.shadowOf(main);
        android.content.Intent scenic = sa.getNextStartedActivity();
        System.out.println("SCENIC " + scenic);
        Activity login = next(main);
        System.out.println("LOGIN: " + login.getClass() + " " + texts(login));
        ((EditText) login.findViewById(R.id.phone)).setText("138 0000 0001");
        login.findViewById(R.id.getAuthCode).performClick();
        idleUntil(() -> server.store.codes.get("13800000001") != null);
        idleFor(300);
        System.out.println("TOAST: " + ShadowToast.getTextOfLatestToast() + " | " + texts(login));
        ((EditText) login.findViewById(R.id.authCode)).setText(server.store.codes.get("13800000001"));
        login.findViewById(R.id.submit).performClick();
        idleUntil(() -> AuthHelper.getInstance().isLogin());
        idleFor(500);
        System.out.println("TOAST: " + ShadowToast.getTextOfLatestToast() + " finishing=" + login.isFinishing());
        System.out.println("NICK " + AppContext.getProperty("User.nickname", "?"));
        MainActivity m2 = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleFor(1000);
        NewMeFragment me = (NewMeFragment) m2.findPagerByName("NewMeFragment");
        System.out.println("ME: " + (me == null ? null : me.getView() == null ? "noview" : texts(me.getView())));
    }
}
