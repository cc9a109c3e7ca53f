package com.t20000.lvji.auth;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.t20000.lvji.R;
import com.t20000.lvji.pay.UserTest;
import com.t20000.lvji.plugin.qrcodescan.ScanActionType;
import com.t20000.lvji.ui.common.AuthActivateActivity;
import com.t20000.lvji.ui.common.AuthConfirmActivity;
import com.t20000.lvji.ui.common.CaptureHandleActivity;
import com.t20000.lvji.ui.common.VipConfirmActivity;

import org.junit.Test;

import static org.junit.Assert.*;

/** Activating a code from "me": scenic, area, city and VIP codes reach their confirm screen; the stand-in refuses. */
public class AuthActivateTest extends UserTest {

    private static <T extends Activity> T verify(AuthActivateActivity a, String code, Class<T> confirm) {
        ((EditText) a.findViewById(R.id.input)).setText(code);
        return open(a, R.id.verify, confirm);
    }

    private static void activateRefused(Activity confirm) {
        click(confirm, R.id.activateNow);
        idleUntil(() -> confirm.getString(R.string.activation_refused).equals(toast()));
        assertFalse(confirm.isFinishing());
    }

    @Test
    public void codesReachTheirConfirmScreenAndActivationIsRefused() {
        login("13800000001", "123456");
        AuthActivateActivity a = open(main(), R.id.showAuthActive, AuthActivateActivity.class);
        String[][] cases = {{"20240003", "广州塔", "2099-06-30"}, {"qy2024abc", "珠江新城", "2099-12-31"}, {"CS2024GZ", "广州", "2099-12-31"}};
        for (String[] c : cases) {
            AuthConfirmActivity confirm = verify(a, c[0], AuthConfirmActivity.class);
            assertTrue(texts(confirm), texts(confirm).contains(c[1] + " | 请在" + c[2] + "前激活"));
            activateRefused(confirm);
        }
        VipConfirmActivity vip = verify(a, "VIP2024000001", VipConfirmActivity.class);
        assertTrue(texts(vip).contains("年度会员卡"));
        activateRefused(vip);
        assertEquals("0", server.store.byId("users", "1").getString("isVip"));
    }

    @Test
    public void wrongFormatEmptyAndUnknownCodesGetTheCodesMessages() {
        login("13800000002", "abcdef");
        AuthActivateActivity a = open(main(), R.id.showAuthActive, AuthActivateActivity.class);
        // before a code is typed the button is disabled, white on its own disabled background
        assertTrue(!a.findViewById(R.id.verify).isEnabled() && a.findViewById(R.id.verify).getBackground() != null);
        EditText input = a.findViewById(R.id.input);
        input.setText("12AB");
        click(a, R.id.verify);
        assertEquals("您输入的授权码不正确，请确认后重试", toast());
        input.setText("   ");
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(a.getString(R.string.tip_input_authorization_code), toast());
        input.setText("99999999");
        click(a, R.id.verify);
        idleUntil(() -> a.getString(R.string.code_not_exist).equals(toast()));
    }

    @Test
    public void aScannedCodeOpensTheActivationPrefilled() {
        login("13800000001", "123456");
        AuthActivateActivity a = open(main(), R.id.showAuthActive, AuthActivateActivity.class);
        CaptureHandleActivity scan = open(a, R.id.scanAuth, CaptureHandleActivity.class);
        scan.onScanResult(ScanActionType.TYPE_NORMAL_SCAN, "CS2024GZ");   // what the camera decoder hands on
        AuthActivateActivity scanned = expect(AuthActivateActivity.class);
        assertEquals("CS2024GZ", ((EditText) scanned.findViewById(R.id.input)).getText().toString());
        AuthConfirmActivity confirm = verify(scanned, "CS2024GZ", AuthConfirmActivity.class);
        assertTrue(texts(confirm).contains("广州"));
        activateRefused(confirm);
    }
}
