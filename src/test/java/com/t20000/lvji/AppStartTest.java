package com.t20000.lvji;

import android.app.Activity;

import com.t20000.lvji.ui.common.AppStartActivity;
import com.t20000.lvji.ui.common.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class AppStartTest extends AppTest {

    @Test
    public void firstLaunchShowsTheWelcomeGuide() {
        AppStartActivity start = Robolectric.buildActivity(AppStartActivity.class).setup().get();
        Activity welcome = next(start);
        assertEquals(WelcomeActivity.class, welcome.getClass());
        idleFor(500);
        System.out.println("WELCOME: " + texts(welcome));
    }
}
