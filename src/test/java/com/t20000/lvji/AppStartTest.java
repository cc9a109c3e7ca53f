package com.t20000.lvji;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.t20000.lvji.ui.common.AdWelcomeActivity;
import com.t20000.lvji.ui.common.AppStartActivity;
import com.t20000.lvji.ui.common.WelcomeActivity;
import com.t20000.lvji.ui.main.MainActivity;
import com.t20000.lvji.ui.scenic.ScenicMapActivity;
import com.t20000.lvji.ui.user.LoginByAuthCodeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

/** The start (also the README's start command): prints what each screen shows as the app moves on. */
public class AppStartTest extends AppTest {

    private static Activity show(Activity activity) {
        idleFor(800);
        System.out.println("== " + activity.getClass().getSimpleName() + " ==\n" + texts(activity));
        return activity;
    }

    @Test
    public void firstRunShowsTheWelcomeGuideLaterRunsTheMainScreen() {
        System.out.println("-- first run --");
        Activity welcome = show(next(Robolectric.buildActivity(AppStartActivity.class).setup().get()));
        assertEquals(WelcomeActivity.class, welcome.getClass());
        ViewPager pager = (ViewPager) welcome.findViewById(R.id.pager);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        show(welcome);
        welcome.findViewById(R.id.enter).performClick();
        Activity main = next(welcome);
        assertEquals(MainActivity.class, main.getClass());
        // Started last comes first: the scenic guide of this single-scenic build, then the login
        // that the main screen asks for when no one is logged in.
        assertEquals(ScenicMapActivity.class, show(next(main)).getClass());
        assertEquals(LoginByAuthCodeActivity.class, show(next(main)).getClass());

        System.out.println("-- later run: the banner fetched on the first run shows as the ad screen --");
        main = next(Robolectric.buildActivity(AppStartActivity.class).setup().get());
        assertEquals(MainActivity.class, main.getClass());
        assertEquals(ScenicMapActivity.class, show(next(main)).getClass());
        assertEquals(AdWelcomeActivity.class, show(next(main)).getClass());
    }
}
