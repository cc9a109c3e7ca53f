package com.t20000.lvji.scan;

import android.app.Activity;
import android.widget.EditText;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.AppTest;
import com.t20000.lvji.R;
import com.t20000.lvji.plugin.qrcodescan.ScanActionType;
import com.t20000.lvji.setting.SettingsTest;
import com.t20000.lvji.ui.common.AuthActivateActivity;
import com.t20000.lvji.ui.common.BrowserActivity;
import com.t20000.lvji.ui.common.CaptureHandleActivity;
import com.t20000.lvji.ui.common.CaptureHistoryActivity;
import com.t20000.lvji.ui.common.ScanResultActivity;
import com.t20000.lvji.ui.user.UserDetailActivity;
import com.t20000.lvji.util.UIHelper;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A decoded text, link, authorisation code or group code goes where the scanner sends it; history lists them. */
public class ScanCodeTest extends AppTest {

    private static Activity scan(Activity host, String text) {
        UIHelper.showCaptureHandleActivity(host);
        CaptureHandleActivity capture = next(host);
        capture.onScanResult(ScanActionType.TYPE_NORMAL_SCAN, text);
        idleFor(100);
        assertTrue(capture.isFinishing() || text.matches("\\d+"));
        return next(capture);
    }

    @Test
    public void scannedCodesGoWhereTheCodeSendsThem() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UIHelper.showCaptureHandleActivity(host);
        CaptureHandleActivity capture = next(host);
        capture.onScanResult(ScanActionType.TYPE_NORMAL_SCAN, "  ");
        assertEquals(AppContext.getInstance().getString(R.string.tip_scan_error), SettingsTest.toast());

        Activity link = scan(host, "https://example.org/guide");
        assertEquals(BrowserActivity.class, link.getClass());
        assertEquals("https://example.org/guide", link.getIntent().getStringExtra(BrowserActivity.BUNDLE_KEY_URL));
        Activity text = scan(host, "白云山 北门集合");
        assertTrue(texts(text).contains("白云山 北门集合"));

        Activity auth = scan(host, "12345678");
        assertEquals(AuthActivateActivity.class, auth.getClass());
        assertEquals("12345678", ((EditText) auth.findViewById(R.id.input)).getText().toString());

        Activity group = scan(host, "{\"LvJiGroupChat\":{\"expirationTime\":\"1000\",\"inviterId\":\"2\",\"roomId\":\"r1\",\"type\":\"1\"}}");
        assertEquals(ScanResultActivity.class, group.getClass());
        assertTrue(texts(group).contains("二维码已（失效）过期"));

        for (String[] u : new String[][]{{"2", "Bob"}, {"3", "陈小明"}}) {
            Activity user = scan(host, "{\"LvJiUser\":{\"expirationTime\":\"" + (System.currentTimeMillis() + 60000) + "\",\"userId\":\"" + u[0] + "\"}}");
            assertEquals(UserDetailActivity.class, user.getClass());
            idleUntil(() -> texts(user).contains(u[1]));
        }
        Activity expired = scan(host, "{\"LvJiUser\":{\"expirationTime\":\"1000\",\"userId\":\"2\"}}");
        assertTrue(texts(expired).contains("二维码已（失效）过期"));

        capture.onScanResult(ScanActionType.TYPE_SHOW_HISTORY, null);
        Activity history = next(capture);
        assertEquals(CaptureHistoryActivity.class, history.getClass());
        idleUntil(() -> texts(history).contains("白云山 北门集合"));
        String shown = texts(history);
        assertTrue(shown, shown.indexOf("文本 | 白云山 北门集合") < shown.indexOf("链接 | https://example.org/guide"));
    }
}
