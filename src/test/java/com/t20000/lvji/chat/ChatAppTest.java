package com.t20000.lvji.chat;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.AppTest;
import com.t20000.lvji.adapter.ApiCallbackAdapter;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.bean.LoginInfo;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.Md5Utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.After;
import org.robolectric.shadows.ShadowToast;

/** Chat tests run as a logged-in user: the app's login call, then the code the login screen runs with its reply. */
public abstract class ChatAppTest extends AppTest {

    protected static void login(String phone, String password) {
        final LoginInfo[] reply = new LoginInfo[1];
        ApiClient.getApi().login(new ApiCallbackAdapter() {
            @Override
            public void onApiSuccess(Result res, String tag) {
                reply[0] = (LoginInfo) res;
            }
        }, phone, null, Md5Utils.md5(password));
        idleUntil(() -> reply[0] != null);
        AppContext.getInstance().afterLogin(reply[0]);
        idleFor(200);
    }

    /** A tap, then the main looper runs (ButterKnife takes one tap at a time until its re-enable runs). */
    protected static void click(View v) {
        v.performClick();
        idleFor(100);
    }

    /** The text of the last toast, also of one with its own view (a toast with an icon). */
    protected static String toast() {
        Toast t = ShadowToast.getLatestToast();
        String text = ShadowToast.getTextOfLatestToast();
        return text != null ? text : t == null || t.getView() == null ? null : texts(t.getView());
    }

    /** The first visible list view under the root. */
    protected static ListView list(View root) {
        if (root instanceof ListView) {
            return (ListView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                ListView l = list(((ViewGroup) root).getChildAt(i));
                if (l != null) {
                    return l;
                }
            }
        }
        return null;
    }

    protected static String rows(Activity activity) {
        return rows(activity.getWindow().getDecorView());
    }

    protected static String rows(View root) {
        return rows(list(root));
    }

    /** The first visible text view under the root showing exactly the text. */
    protected static TextView textView(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView t = textView(((ViewGroup) root).getChildAt(i), text);
            if (t != null) {
                return t;
            }
        }
        return null;
    }

    /** Taps the first laid-out row of the screen's list whose texts contain the given text. */
    protected static void tapRow(Activity activity, String text) {
        tapRowIn(activity.getWindow().getDecorView(), text);
    }

    protected static void tapRowIn(View root, String text) {
        ListView list = list(root);
        View row = row(root, text);
        list.performItemClick(row, list.getFirstVisiblePosition() + list.indexOfChild(row), 0);
        idleFor(100);
    }

    /** The laid-out row of the list under the root whose texts contain the given text. */
    protected static View row(View root, String text) {
        ListView list = list(root);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text + " in " + rows(list));
    }

    /** The texts of every row of the list, built by its adapter, rows joined by " || ". */
    protected static String rows(ListView list) {
        StringBuilder sb = new StringBuilder();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            sb.append(i > 0 ? " || " : "").append(texts(adapter.getView(i, null, list)));
        }
        return sb.toString();
    }

    @After
    public void logout() {
        if (AuthHelper.getInstance().isLogin()) {
            AppContext.getInstance().afterLogout();
            idleFor(200);
        }
    }
}
