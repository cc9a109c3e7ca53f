package com.t20000.lvji.auth;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.t20000.lvji.R;
import com.t20000.lvji.pay.UserTest;
import com.t20000.lvji.ui.common.BrowserActivity;
import com.t20000.lvji.ui.scenic.ScenicMapActivity;
import com.t20000.lvji.util.UIHelper;

import org.junit.Test;
import org.robolectric.Shadows;

import static org.junit.Assert.*;

/** The scenic map's profile shows whether the user still has to buy or activate the scenic, and leads to buying it. */
public class MapAuthStatusTest extends UserTest {

    private static ScenicMapActivity map(String scenicId, String name) {
        Activity host = host();
        UIHelper.showScenic(host, scenicId);
        ScenicMapActivity map = expect(ScenicMapActivity.class);
        idleUntil(() -> find(map.findViewById(R.id.scenicName), name) != null);
        idleFor(500);
        return map;
    }

    @Test
    public void aScenicBehindAuthorisationOffersBuyingAndAFreeOneDoesNot() {
        login("13800000001", "123456");
        ScenicMapActivity paid = map("1", "白云山");
        assertEquals(View.VISIBLE, paid.findViewById(R.id.needActiveLayout).getVisibility());
        BrowserActivity pay = open(paid, R.id.buyOrActivate, BrowserActivity.class);
        String url = Shadows.shadowOf((WebView) ((ViewGroup) pay.findViewById(R.id.webViewLayout)).getChildAt(0)).getLastLoadedUrl();
        assertTrue(url, url.contains("infoConfirm") && url.endsWith("scenicId=1"));

        ScenicMapActivity free = map("2", "陈家祠");
        assertEquals(View.GONE, free.findViewById(R.id.needActiveLayout).getVisibility());
    }
}
