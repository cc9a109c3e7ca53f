package com.t20000.lvji.pay;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.AppTest;
import com.t20000.lvji.adapter.SimpleApiCallback;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.bean.LoginInfo;
import com.t20000.lvji.bean.PreOrderDetail;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.ui.pay.PrePayInfoActivity;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.Md5Utils;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.t20000.lvji.ui.main.MainActivity;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** Tests that need a signed-in user: signs in with the login screen's own call and AppContext.afterLogin. */
public abstract class UserTest extends AppTest {

    private static final java.util.List<org.robolectric.android.controller.ActivityController<?>> built = new java.util.ArrayList<>();

    /**
     * Tests share a JVM: runs what a test left queued (ButterKnife's click debouncer is a static flag), closes the
     * screens it opened (or they answer later tests' events) and signs out.
     */
    @After
    public void closeScreensAndSignOut() {
        idleFor(0);
        for (int i = built.size() - 1; i >= 0; i--) {
            try {
                built.get(i).pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // finished and destroyed by the app itself
            }
        }
        built.clear();
        if (AuthHelper.getInstance().isLogin()) AppContext.getInstance().afterLogout();
        idleFor(0);
    }

    /** Builds and shows a screen (closed again after the test). */
    protected static <T extends Activity> T build(Class<T> cls, Intent intent) {
        org.robolectric.android.controller.ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        built.add(c);
        return c.get();
    }

    /** A plain screen to start others from (the entry UIHelper gives them). */
    protected static Activity host() {
        return build(Activity.class, null);
    }

    /** Signs in (signing out first whoever an earlier test left signed in, as the app needs). */
    protected static void login(String phone, String pwd) {
        if (AuthHelper.getInstance().isLogin()) AppContext.getInstance().afterLogout();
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
        MainActivity m = build(MainActivity.class, null);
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
        return build(cls, found[0]);
    }

    /** The checkout as the scenic's buy button opens it (getPreOrderDetail, then showPrePayInfo). */
    protected static PrePayInfoActivity checkout(String scenicId) {
        Activity host = host();
        ApiClient.getApi().getPreOrderDetail(new SimpleApiCallback() {
            @Override
            public void onApiSuccess(Result res, String tag) {
                UIHelper.showPrePayInfo(host, (PreOrderDetail) res, true);
            }
        }, scenicId);
        PrePayInfoActivity checkout = expect(PrePayInfoActivity.class);
        // the recommended VIP plans have loaded, and the coupons of the first, chosen at once (or its late reply overwrites a later choice's)
        idleUntil(() -> texts(checkout).contains("年度会员") && ((android.widget.TextView) checkout.findViewById(com.t20000.lvji.R.id.couponTip)).length() > 0);
        return checkout;
    }

    protected static void click(Activity from, int id) {
        View v = from.findViewById(id);
        if (v == null) throw new AssertionError("no view " + from.getResources().getResourceEntryName(id));
        idleFor(0);   // lets ButterKnife's click debouncer re-arm
        v.performClick();
    }

    /** The dialog on top (a ConfirmDialog or another), after the looper ran. */
    protected static android.app.Dialog dialog() {
        idleFor(0);
        return org.robolectric.shadows.ShadowDialog.getLatestDialog();
    }

    /** Presses OK on the confirm dialog on top. */
    protected static void confirmOk() {
        ((com.t20000.lvji.widget.ConfirmDialog) dialog()).getOk().performClick();
    }

    /** The first visible text view under root whose text contains the given text, or null. */
    protected static android.widget.TextView find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof android.widget.TextView && ((android.widget.TextView) root).getText().toString().contains(text)) {
            return (android.widget.TextView) root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                android.widget.TextView t = find(g.getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Taps the list row showing this text, as a finger on the row does (the list's item click). */
    protected static void clickRow(View root, String text) {
        View row = find(root, text);
        if (row == null) throw new AssertionError("no row with " + text + " in " + texts(root));
        while (!(row.getParent() instanceof android.widget.AdapterView)) row = (View) row.getParent();
        android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) row.getParent();
        int pos = list.getPositionForView(row);
        idleFor(0);
        list.performItemClick(row, pos, list.getItemIdAtPosition(pos));
    }

    /** The texts of every row of the first list under root (as scrolling through it shows them). */
    protected static String rows(View root) {
        android.widget.ListView list = firstList(root);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; list != null && i < list.getAdapter().getCount(); i++) {
            sb.append(texts(list.getAdapter().getView(i, null, list))).append(" || ");
        }
        return sb.toString();
    }

    private static android.widget.ListView firstList(View v) {
        if (v instanceof android.widget.ListView) return (android.widget.ListView) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.widget.ListView l = firstList(((android.view.ViewGroup) v).getChildAt(i));
                if (l != null) return l;
            }
        }
        return null;
    }

    /** The view of the fragment of this class shown in the screen. */
    protected static View fragment(android.support.v4.app.FragmentActivity a, Class<?> cls) {
        for (android.support.v4.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** The latest toast's text; for a toast with an icon (a custom view), the text in its view. */
    protected static String toast() {
        android.widget.Toast t = ShadowToast.getLatestToast();
        if (t == null) return null;
        String text = ShadowToast.getTextOfLatestToast();
        return text != null ? text : t.getView() == null ? null : texts(t.getView());
    }

    protected static boolean toastIs(String text) {
        return text.equals(ShadowToast.getTextOfLatestToast());
    }
}
