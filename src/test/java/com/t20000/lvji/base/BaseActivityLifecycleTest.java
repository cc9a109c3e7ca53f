package com.t20000.lvji.base;

import android.app.Dialog;
import android.widget.EditText;

import com.t20000.lvji.AppManager;
import com.t20000.lvji.R;
import com.t20000.lvji.pay.UserTest;
import com.t20000.lvji.ui.common.AuthActivateActivity;
import com.t20000.lvji.ui.common.AuthConfirmActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.*;

/** One screen through BaseActivity: layout, ButterKnife binding, wait dialog and an api reply, then teardown. */
public class BaseActivityLifecycleTest extends UserTest {

    @Test
    public void screenLaysOutBindsAndTakesAnApiReply() {
        login("13800000001", "123456");
        ActivityController<AuthActivateActivity> c = Robolectric.buildActivity(AuthActivateActivity.class).setup();
        AuthActivateActivity a = c.get();
        assertTrue(texts(a).contains("授权激活"));   // onLayoutAfter ran on the bound topBar
        assertSame(a, AppManager.getActivity(AuthActivateActivity.class));

        ((EditText) a.findViewById(R.id.input)).setText("20240001");
        a.findViewById(R.id.verify).performClick();   // @OnClick bound by ButterKnife
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog wait = ShadowDialog.getLatestDialog();
        idleUntil(() -> !wait.isShowing());           // onApiSuccess hid the wait dialog
        AuthConfirmActivity confirm = expect(AuthConfirmActivity.class);
        assertTrue(texts(confirm).contains("白云山"));

        c.pause().stop().destroy();
        assertNotSame(a, AppManager.getActivity(AuthActivateActivity.class));
    }
}
