package com.t20000.lvji.circle;

import android.support.v4.app.Fragment;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.AppTest;
import com.t20000.lvji.R;
import com.t20000.lvji.adapter.ApiCallbackAdapter;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseActivity;
import com.t20000.lvji.bean.LoginInfo;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.Md5Utils;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;

/** Base of the j18 tests (on a tall phone, so lists under a post's header show): logs a seed user in through the app's login call and hosts fragments. */
@Config(qualifiers = "w360dp-h1280dp")
public abstract class UserTest extends AppTest {

    /** Each test starts on the seed data. Media files play as on a phone: a real path plays for a second, an empty path cannot be opened. */
    @Before
    public void media() throws IOException {
        server.stop();
        server = standin.backend.BackendServer.start(0);
        System.setProperty(com.t20000.lvji.api.ApiClient.DOMAIN_PROPERTY, server.url());
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.addException(DataSource.toDataSource(""), new IOException("no such file"));
    }

    /** Closes the screens a test left open (their event subscribers would answer the next test's events) and signs out. */
    @After
    public void closeScreensAndSignOut() throws Exception {
        java.lang.reflect.Method destroy = android.app.Activity.class.getDeclaredMethod("performDestroy");
        destroy.setAccessible(true);
        android.app.Activity a;
        while ((a = com.t20000.lvji.AppManager.getAppManager().currentActivity()) != null) {
            com.t20000.lvji.AppManager.getAppManager().removeActivity(a);
            try {
                a.getWindowManager().removeViewImmediate(a.getWindow().getDecorView());
                destroy.invoke(a);
            } catch (Exception e) {
                // a screen that never got a window, or one already gone
            }
        }
        if (AuthHelper.getInstance().isLogin()) AppContext.getInstance().afterLogout();
        idleFor(0);
    }

    /** Logs in with the password, as the password login screen does, and applies it with AppContext.afterLogin. */
    protected static void login(String phone, String pwd) {
        final LoginInfo[] info = new LoginInfo[1];
        ApiClient.getApi().login(new ApiCallbackAdapter() {
            @Override
            public void onApiSuccess(Result res, String tag) {
                info[0] = (LoginInfo) res;
            }
        }, phone, null, Md5Utils.md5(pwd));
        idleUntil(() -> info[0] != null);
        AppContext.getInstance().afterLogin(info[0]);
        idleFor(100);
        if (!AuthHelper.getInstance().isLogin()) throw new AssertionError("login failed: " + info[0].msg);
    }

    /** Lets the main looper's clock move on by ms (delayed posts run), with background work running meanwhile. */
    protected static void tick(long ms) {
        for (long t = 0; t < ms; t += 50) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** Runs the looper until the screen shows all the texts; fails with what it shows. */
    protected static void shows(android.app.Activity a, String... wanted) {
        try {
            idleUntil(() -> {
                String t = texts(a);
                for (String w : wanted) if (!t.contains(w)) return false;
                return true;
            });
        } catch (AssertionError e) {
            throw new AssertionError("screen " + a.getClass().getSimpleName() + " shows: " + texts(a)
                    + "\nlast toast: " + toast());
        }
    }

    /** The text of the latest toast, plain or with an icon. */
    protected static String toast() {
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (t == null) return null;
        return t.getView() != null ? texts(t.getView()) : org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /** Runs the looper until the latest toast says the string resource. */
    protected static void toasts(int res) {
        String want = AppContext.getInstance().getString(res);
        try {
            idleUntil(() -> want.equals(toast()));
        } catch (AssertionError e) {
            throw new AssertionError("expected toast \"" + want + "\", last: " + toast());
        }
    }

    /** Clicks the visible text view under root whose text is exactly the given one (or its clickable parent). */
    protected static void tap(android.view.View root, String text) {
        android.view.View v = find(root, text);
        if (v == null) throw new AssertionError("no \"" + text + "\" in: " + texts(root));
        while (!v.isClickable() && v.getParent() instanceof android.view.View) v = (android.view.View) v.getParent();
        v.performClick();
        idleFor(100);
    }

    /** Taps the list row that shows the text, as a tap on a list item does. */
    protected static void tapRow(android.app.Activity a, String text) {
        android.view.View v = find(a.getWindow().getDecorView(), text);
        if (v == null) throw new AssertionError("no \"" + text + "\" in: " + texts(a));
        while (!(v.getParent() instanceof android.widget.AbsListView)) v = (android.view.View) v.getParent();
        android.widget.AbsListView list = (android.widget.AbsListView) v.getParent();
        int pos = list.getPositionForView(v);
        list.performItemClick(v, pos, list.getItemIdAtPosition(pos));
        idleFor(100);
    }

    /** Clicks the view with the id inside the list row that shows the text. */
    protected static void tapRowChild(android.app.Activity a, String text, int id) {
        android.view.View v = find(a.getWindow().getDecorView(), text);
        if (v == null) throw new AssertionError("no \"" + text + "\" in: " + texts(a));
        while (!(v.getParent() instanceof android.widget.AbsListView)) v = (android.view.View) v.getParent();
        v.findViewById(id).performClick();
        idleFor(100);
    }

    /** Clicks an entry of the dialog on top. */
    protected static void tapDialog(String text) {
        idleFor(300);
        tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    protected static android.view.View find(android.view.View v, String text) {
        if (v.getVisibility() != android.view.View.VISIBLE) return null;
        if (v instanceof android.widget.TextView && text.equals(String.valueOf(((android.widget.TextView) v).getText()).trim())) return v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                android.view.View f = find(g.getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** A plain screen of the app's kind that shows one fragment, as the main screen shows its tabs. */
    public static class Host extends BaseActivity {
        @Override
        public int onLayoutId() {
            return R.layout.activity_experience_vip;
        }
    }

    protected static Host host(Fragment f) {
        Host h = Robolectric.buildActivity(Host.class).setup().get();
        h.getSupportFragmentManager().beginTransaction().add(R.id.container, f).commitNow();
        idleFor(200);
        return h;
    }
}
