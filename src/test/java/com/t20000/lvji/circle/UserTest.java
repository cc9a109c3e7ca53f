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

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;

/** Base of the j18 tests: logs a seed user in through the app's login call and hosts fragments. */
public abstract class UserTest extends AppTest {

    /** Media files play as on a phone: a real path plays for a second, an empty path cannot be opened. */
    @Before
    public void media() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.addException(DataSource.toDataSource(""), new IOException("no such file"));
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
