package com.t20000.lvji.share;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.AppTest;
import com.t20000.lvji.R;
import com.t20000.lvji.setting.SettingsTest;
import com.t20000.lvji.share.utils.ShareManager;
import com.t20000.lvji.ui.common.CommonSetActivity;
import com.t20000.lvji.ui.frag.ExperienceVipTipFragment;
import com.t20000.lvji.util.Const;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.widget.CircleShareDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Sharing to WeChat reaches the SDK, which finds no WeChat and says so; other shares use the share sheet. */
public class ShareTest extends AppTest {

    @Before
    @After
    public void loggedOut() {
        AuthHelper.getInstance().clearLoginInfo();
        AuthHelper.getInstance().init();
    }

    @Test
    public void wechatShareSaysWechatIsMissingAndTheTrialIsNotActivated() {
        SettingsTest.login("13800000001");
        FragmentActivity host = Robolectric.buildActivity(CommonSetActivity.class).setup().get();
        ExperienceVipTipFragment tip = new ExperienceVipTipFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tip).commitNow();
        idleFor(100);
        tip.getView().findViewById(R.id.experience).performClick();
        idleFor(300);
        assertEquals(AppContext.getInstance().getString(R.string.tip_wx_not_installed), SettingsTest.toast());
        assertNull(server.store.byId("users", "1").getString("experienceTime"));
    }

    @Test
    public void otherSharesOpenTheShareSheet() {
        Activity a = Robolectric.buildActivity(CommonSetActivity.class).setup().get();
        ShareManager.getInstance().inviteFriend(a);
        Intent chooser = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith(a.getString(R.string.app_name)) && text.endsWith(Const.COMPLETE_APP_DOWNLOAD_URL));

        CircleShareDialog dialog = new CircleShareDialog(a);
        dialog.show();
        idleFor(100);
        dialog.findViewById(R.id.wechat).performClick();
        idleFor(100);
        assertFalse(dialog.isShowing());
    }
}
