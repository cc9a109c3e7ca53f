package com.t20000.lvji.friends;

import android.app.Activity;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.t20000.lvji.R;
import com.t20000.lvji.bean.UserQrCodeBean;
import com.t20000.lvji.manager.LocationManager;
import com.t20000.lvji.ui.user.AddFriendReasonActivity;
import com.t20000.lvji.ui.user.AddNewFriendActivity;
import com.t20000.lvji.ui.user.MyQrCodeActivity;
import com.t20000.lvji.user.NamedScreensTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class NearbyStrangersTest extends FriendsTest {

    private Activity openNearby(String phone) {
        login(phone);
        Activity a = Robolectric.buildActivity(AddNewFriendActivity.class).setup().get();
        // the list loads on the location SDK's next fix
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(23.1291);
        fix.setLongitude(113.2644);
        fix.setTime(System.currentTimeMillis());
        LocationManager.getInstance().onLocationChanged(fix);
        settle(1500);
        return a;
    }

    @Test
    public void strangersNearbyAreListedByDistanceAndCanBeAdded() {
        String kim = user("Kim");
        Activity nearby = openNearby(kim);
        String shown = texts(nearby);
        assertTrue(shown, shown.contains("Alice | 0m | 加好友"));
        assertTrue(shown, shown.matches(".*Alice \\| 0m \\| 加好友 .*Bob \\| 8\\d\\dm \\| 加好友.*"));
        click((View) find(nearby.getWindow().getDecorView(), "Bob").getParent(), "加好友");
        Activity reason = next(nearby);
        assertEquals(AddFriendReasonActivity.class, reason.getClass());
        assertEquals("2", reason.getIntent().getStringExtra(AddFriendReasonActivity.BUNDLE_TO_USER_ID));

        nearby.findViewById(R.id.addAll).performClick();
        settle(1500);
        assertEquals(str(R.string.tip_send_add_request_success), toast());
        assertNotNull(server.store.first("visits", v -> "2".equals(v.getString("userId")) && idOf(kim).equals(v.getString("visitorId"))));
    }

    @Test
    public void myQrCodeCarriesMyUserId() throws Exception {
        String lea = user("Lea");
        NamedScreensTest.bindScanCodeService();
        Activity nearby = openNearby(lea);
        assertTrue(texts(nearby), texts(nearby).contains("LJ" + idOf(lea) + " | " + str(R.string.str_add_friend_search)));
        nearby.findViewById(R.id.myQrCode).performClick();
        Activity qr = next(nearby);
        assertEquals(MyQrCodeActivity.class, qr.getClass());
        settle(300);
        assertTrue(texts(qr), texts(qr).contains("Lea | 驴迹号：LJ" + idOf(lea)));
        assertEquals(idOf(lea), UserQrCodeBean.parse(NamedScreensTest.decodeQr(qr)).getLvJiUser().getUserId());
    }
}
