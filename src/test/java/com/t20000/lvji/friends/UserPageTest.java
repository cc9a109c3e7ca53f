package com.t20000.lvji.friends;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.t20000.lvji.R;
import com.t20000.lvji.ui.user.UserDetailActivity;
import com.t20000.lvji.ui.user.UserTravelListActivity;
import com.t20000.lvji.ui.user.VisitMeActivity;
import com.t20000.lvji.wrapper.RequestUserInfoWrapper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class UserPageTest extends FriendsTest {

    @Test
    public void aUsersPageShowsTheirProfileAndTravelsAndTheyCanSeeTheVisit() {
        login(user("Dora"));
        Activity page = openProfileFromSearch("Bob", "Bob");
        assertEquals(UserDetailActivity.class, page.getClass());
        String shown = texts(page);
        for (String s : new String[]{"Bob", "广东 广州", "31", "男", "在路上"}) {
            assertTrue(shown, shown.contains(s));
        }
        ((View) page.findViewById(R.id.travelPicLayout).getParent()).performClick();
        Activity travels = next(page);
        assertEquals(UserTravelListActivity.class, travels.getClass());
        settle(1000);
        assertTrue(texts(travels), texts(travels).contains("白云山的日落太美了"));

        login("13800000002", "abcdef");
        Activity visits = Robolectric.buildActivity(VisitMeActivity.class).setup().get();
        settle(1000);
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertTrue(texts(visits), texts(visits).matches(".*谁看过我 \\| \\*总浏览量：\\d+  今日浏览量: [1-9]\\d* \\| " + today + " \\| Dora \\| .*"));
    }

    @Test
    public void anUnknownUsersPageSaysItCouldNotLoad() {
        login(user("Finn"));
        Intent intent = new Intent().putExtra("userReason", RequestUserInfoWrapper.getBuilder().setOtherUserId("999999").build());
        Activity page = Robolectric.buildActivity(UserDetailActivity.class, intent).setup().get();
        settle(1000);
        assertTrue(ShadowToast.showedToast(str(R.string.tip_load_user_info_failure)));
        assertFalse(texts(page), texts(page).contains(str(R.string.str_user_detail_say_hello)));
    }
}
