package com.t20000.lvji.pay;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.AppTest;
import com.t20000.lvji.adapter.SimpleApiCallback;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.bean.LoginInfo;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.Md5Utils;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.t20000.lvji.ui.main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** Tests that need a signed-in user: signs in with the login screen's own call and AppContext.afterLogin. */
public abstract class UserTest extends AppTest {

    protected static void login(String phone, String pwd) {
        final LoginInfo[] got = new LoginInfo[1];
        ApiClient.getApi().login(new SimpleApiCallback() {
            @Override
            public void onApiSuccess(Result res, String tag) {
                got[0] = (LoginInfo) res;
            }
        }, phone, null, Md5Utils.md5(pwd));
        idleUntil(() -> got[0] != null);
        AppContext.getInstance().afterLogin(got[0]);
        if (!AuthHelper.getInstance().isLogin()) throw new AssertionError("not signed in");
    }

    /** The main screen of a signed-in user, as the start leads to it. */
    protected static MainActivity main() {
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleFor(300);
        return m;
    }

    /** Clicks the view with this id (in the screen or its fragments) and builds the screen of that class it opened. */
    protected static <T extends Activity> T open(Activity from, int id, Class<T> cls) {
        while (Shadows.shadowOf(from).getNextStartedActivity() != null) ;
        click(from, id);
        return expect(cls);
    }

    /** Waits for a started screen of this class (others started meanwhile are skipped) and builds it. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T expect(Class<T> cls) {
        final Intent[] found = new Intent[1];
        idleUntil(() -> {
            Intent i;
            while ((i = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) found[0] = i;
            }
            return found[0] != null;
        });
        return Robolectric.buildActivity(cls, found[0]).setup().get();
    }

    protected static void click(Activity from, int id) {
        View v = from.findViewById(id);
        if (v == null) throw new AssertionError("no view " + from.getResources().getResourceEntryName(id));
        idleFor(0);   // lets ButterKnife's click debouncer re-arm
        v.performClick();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static boolean toastIs(String text) {
        return text.equals(ShadowToast.getTextOfLatestToast());
    }
}
