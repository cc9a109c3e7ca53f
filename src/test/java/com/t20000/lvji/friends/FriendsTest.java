package com.t20000.lvji.friends;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.t20000.lvji.AppContext;
import com.t20000.lvji.AppTest;
import com.t20000.lvji.R;
import com.t20000.lvji.ui.user.SearchFriendActivity;
import com.t20000.lvji.adapter.ApiCallbackAdapter;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.bean.LoginInfo;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.Md5Utils;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertNotNull;

/** Base of the friends and contacts tests: logs in as the login screen does, and finds views by text. */
@Config(qualifiers = "w360dp-h1600dp")
public abstract class FriendsTest extends AppTest {

    /** Leaves no one logged in for the next test (AuthHelper keeps the user id until a logout). */
    @After
    public void logOut() {
        AppContext.getInstance().afterLogout();
    }

    /** A new user in the stand-in (password "pw"), friends with the given ids; gives its phone. */
    public static String user(String nickname, String... friendIds) {
        JSONObject u = server.store.add("users", new JSONObject());
        String phone = "1390000" + u.getString("id");
        u.putAll(new JSONObject().fluentPut("phone", phone).fluentPut("password", "pw").fluentPut("nickname", nickname).fluentPut("picName", "avatar" + u.getString("id") + ".jpg")
                .fluentPut("travelSn", "LJ" + u.getString("id")).fluentPut("completeStatus", "1").fluentPut("able", "1"));
        for (String f : friendIds) {
            befriend(u.getString("id"), f);
        }
        return phone;
    }

    public static JSONObject userByPhone(String phone) {
        return server.store.first("users", u -> phone.equals(u.getString("phone")));
    }

    public static String idOf(String phone) {
        return userByPhone(phone).getString("id");
    }

    static void befriend(String a, String b) {
        ids(a, "friends").add(b);
        ids(b, "friends").add(a);
    }

    /** A list kept on a stand-in user (friends, blacks). */
    public static JSONArray ids(String userId, String key) {
        JSONObject u = server.store.byId("users", userId);
        if (u.getJSONArray(key) == null) {
            u.put(key, new JSONArray());
        }
        return u.getJSONArray(key);
    }

    public static void login(String phone) {
        login(phone, "pw");
    }

    /** The login screen's path: the login call, then AppContext.afterLogin with its reply. */
    public static void login(String phone, String pwd) {
        if (AuthHelper.getInstance().isLogin()) {
            AppContext.getInstance().afterLogout();
        }
        final boolean[] done = {false};
        ApiClient.getApi().login(new ApiCallbackAdapter() {
            @Override
            public void onApiSuccess(Result r, String tag) {
                AppContext.getInstance().afterLogin((LoginInfo) r);
                done[0] = true;
            }
        }, phone, null, Md5Utils.md5(pwd));
        idleUntil(() -> done[0]);
    }

    /** Lets background work run for the given time while the main looper's clock moves with it (delayed posts run). */
    public static void settle(long millis) {
        for (long t = 0; t < millis; t += 20) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** What the latest toast says (plain or with an icon). */
    public static String toast() {
        Toast t = ShadowToast.getLatestToast();
        return t == null ? null : t.getView() != null && ShadowToast.getTextOfLatestToast() == null ? texts(t.getView()) : ShadowToast.getTextOfLatestToast();
    }

    public static String str(int id) {
        return AppContext.getInstance().getString(id);
    }

    /** The first visible text view (not an input) under root whose text is the given one. */
    public static TextView find(View root, String text) {
        TextView v = findOrNull(root, text);
        assertNotNull("no view showing \"" + text + "\"", v);
        return v;
    }

    public static TextView findOrNull(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && !(v instanceof EditText) && text.equals(((TextView) v).getText().toString().trim())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = findOrNull(((ViewGroup) v).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** Opens the friend search, searches the keyword and opens the profile of the row showing the name. */
    public static Activity openProfileFromSearch(String keyword, String name) {
        Activity search = Robolectric.buildActivity(SearchFriendActivity.class).setup().get();
        EditText input = search.findViewById(R.id.input);
        input.setText(keyword);
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        settle(1500);
        click(search.getWindow().getDecorView(), name);
        Activity profile = next(search);
        settle(1500);
        return profile;
    }

    /** Clicks the view showing the text, or the nearest clickable parent (a list row). */
    public static void click(View root, String text) {
        View v = find(root, text);
        while (!v.isClickable() && v.getParent() instanceof View && !(v.getParent() instanceof android.widget.AdapterView)) {
            v = (View) v.getParent();
        }
        if (v.getParent() instanceof android.widget.AdapterView) {
            android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v.getParent();
            int pos = list.getPositionForView(v);
            list.performItemClick(v, pos, list.getItemIdAtPosition(pos));
        } else {
            v.performClick();
        }
        settle(300);
    }
}
