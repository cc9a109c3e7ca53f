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

import org.junit.After;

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
        return rows(list(activity.getWindow().getDecorView()));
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
