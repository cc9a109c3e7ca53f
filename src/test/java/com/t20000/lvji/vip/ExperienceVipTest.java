package com.t20000.lvji.vip;

import android.view.View;

import com.t20000.lvji.R;
import com.t20000.lvji.config.user.ExperienceVipConfig;
import com.t20000.lvji.pay.UserTest;
import com.t20000.lvji.plugin.thirdshare.event.ShareStateEvent;
import com.t20000.lvji.ui.common.ExperienceVipActivity;
import com.t20000.lvji.ui.frag.ExperienceVipSuccessTipFragment;
import com.t20000.lvji.ui.frag.ExperienceVipTipFragment;
import com.t20000.lvji.ui.main.MainActivity;

import org.junit.Test;

import standin.backend.BackendServer;

import static org.junit.Assert.*;

/** The VIP trial: offered from "me", taken by sharing, and refused by the stand-in. */
public class ExperienceVipTest extends UserTest {

    @Test
    public void theTrialIsOfferedAndItsActivationRefused() {
        login("13800000001", "123456");
        MainActivity main = main();
        assertTrue(texts(main.findViewById(R.id.showExperienceVip)).endsWith("Free for new users"));
        click(main, R.id.showExperienceVip);   // "me" asks for the offer: not in a trial yet
        idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag(ExperienceVipTipFragment.class.getName()) != null);
        View offer = fragment(main, ExperienceVipTipFragment.class);
        idleUntil(() -> texts(offer).contains("新用户免费领取30分钟VIP体验时长。"));
        assertFalse(ExperienceVipConfig.create().isShowExperienceVipDialog());

        click(main, R.id.experience);   // shares through the system sheet; the share platform then reports success
        ShareStateEvent.send("12", 2, 0);   // another channel: ignored
        idleFor(300);
        assertNull(server.store.byId("users", "1").getString("experienceTime"));
        ShareStateEvent.send("12", 1, 0);
        idleUntil(() -> main.getString(R.string.activation_refused).equals(toast()));
        assertFalse(ExperienceVipConfig.create().isExperience());
        assertNull(server.store.byId("users", "1").getString("experienceTime"));
    }

    @Test
    public void aTrialThisTestAllowsShowsItsEndAndTheTrialPage() {
        login("13800000002", "abcdef");
        MainActivity main = main();
        click(main, R.id.showExperienceVip);
        idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag(ExperienceVipTipFragment.class.getName()) != null);
        BackendServer.allowActivation(true);
        try {
            ShareStateEvent.send("12", 1, 0);
            idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag(ExperienceVipSuccessTipFragment.class.getName()) != null);
        } finally {
            BackendServer.allowActivation(false);
        }
        String end = server.store.byId("users", "2").getString("experienceTime");
        idleUntil(() -> texts(fragment(main, ExperienceVipSuccessTipFragment.class)).contains("到期时间：" + end));
        assertNull(main.getSupportFragmentManager().findFragmentByTag(ExperienceVipTipFragment.class.getName()));
        assertTrue(ExperienceVipConfig.create().isExperience());
        ExperienceVipActivity page = open(main, R.id.showExperienceVip, ExperienceVipActivity.class);
        assertTrue(texts(page).contains("体验VIP"));
    }
}
