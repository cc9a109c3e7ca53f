package com.t20000.lvji.user;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;
import android.widget.Toast;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.AppTest;
import com.t20000.lvji.R;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.widget.ConfirmDialog;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertTrue;

/** Helpers for the account jobs: typing, tapping, toasts and dialogs, and a fresh phone number per use. */
public abstract class AccountTest extends AppTest {
    private static final AtomicInteger PHONES = new AtomicInteger((int) (System.nanoTime() % 9000000));

    @Before
    public void loggedOut() {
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
        assertTrue(a.findViewById(id).performClick());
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
        confirm().findViewById(R.id.ok).performClick();
        idleFor(50);
    }

    /** Waits for the SMS code the stand-in sent to the phone. */
    static String smsCode(String phone) {
        idleUntil(() -> server.store.codes.get(phone) != null);
        return server.store.codes.get(phone);
    }
}
