package com.t20000.lvji.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.AppTest;
import com.t20000.lvji.R;
import com.t20000.lvji.ui.user.LoginByAuthCodeActivity;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.widget.ConfirmDialog;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertTrue;

/** Helpers for the account tests: typing, tapping, toasts and dialogs, and a fresh phone number per use. */
public abstract class AccountTest extends AppTest {
    private static final AtomicInteger PHONES = new AtomicInteger((int) (System.nanoTime() % 9000000));

    /** Each test starts and ends logged out (the AuthHelper singleton outlives the app of one test). */
    @Before
    @After
    public void loggedOut() {
        AuthHelper.getInstance().clearLoginInfo();
        AuthHelper.getInstance().init();
    }

    /** An 11-digit mobile number no one has used yet. */
    static String newPhone() {
        return "1391" + String.format("%07d", PHONES.incrementAndGet() % 10000000);
    }

    static String spaced(String phone) {
        return phone.substring(0, 3) + " " + phone.substring(3, 7) + " " + phone.substring(7);
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static void tap(Activity a, int id) {
        press(a.findViewById(id));
    }

    /** A click as a user makes it: after pending work ran (ButterKnife drops clicks until then). */
    static void press(View v) {
        idleFor(20);
        assertTrue(v.performClick());
        idleFor(50);
    }

    /** The text of the latest toast, plain or with an icon. */
    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) return null;
        return t.getView() == null ? ShadowToast.getTextOfLatestToast() : texts(t.getView());
    }

    static String string(int id) {
        return AppContext.string(id);
    }

    /** The confirm dialog on screen, or null. */
    static ConfirmDialog confirm() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof ConfirmDialog && d.isShowing()) return (ConfirmDialog) d;
        }
        return null;
    }

    static void confirmOk() {
        press(confirm().findViewById(R.id.ok));
    }

    /** Logs in on the SMS-code screen (an unknown phone registers a new user). */
    static Activity loginByCode(String phone) {
        Activity login = Robolectric.buildActivity(LoginByAuthCodeActivity.class).setup().get();
        type(login, R.id.phone, spaced(phone));
        tap(login, R.id.getAuthCode);
        type(login, R.id.authCode, smsCode(phone));
        tap(login, R.id.submit);
        idleUntil(login::isFinishing);
        return login;
    }

    /** The screen the given one started last, kept as a controller so it can be paused and resumed. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> ActivityController<T> open(Activity from) {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        try {
            return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for the SMS code the stand-in sent to the phone. */
    static String smsCode(String phone) {
        idleUntil(() -> server.store.codes.get(phone) != null);
        return server.store.codes.get(phone);
    }
}
