package com.t20000.lvji.auth;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.t20000.lvji.R;
import com.t20000.lvji.pay.UserTest;
import com.t20000.lvji.ui.scenic.AreaMapActivity;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.UIHelper;

import org.junit.Test;

import java.lang.ref.WeakReference;

import static org.junit.Assert.*;

/** The area map's unlock panel: it checks the typed code, then the stand-in refuses the activation. */
public class AreaAuthPanelTest extends UserTest {

    @Test
    public void thePanelChecksTheCodeAndActivationIsRefused() {
        login("13800000001", "123456");
        Activity host = host();
        UIHelper.showAreaMap(host, "31");
        AreaMapActivity map = expect(AreaMapActivity.class);
        idleUntil(() -> texts(map).contains("珠江新城"));
        View panel = (View) map.findViewById(R.id.authLayout).getParent().getParent();
        assertEquals(View.GONE, panel.getVisibility());
        boolean[] played = {false};
        // a tap on one of the area's voices runs this check before playing
        AuthHelper.getInstance().checkArea("31", new AuthHelper.Callback(new WeakReference<Activity>(map)) {
            @Override
            public void run() {
                played[0] = true;
            }
        });
        idleUntil(() -> panel.getVisibility() == View.VISIBLE);
        assertFalse(played[0]);
        EditText code = map.findViewById(R.id.authCode);
        click(map, R.id.authNow);
        assertEquals(map.getString(R.string.tip_auth_code_empty), toast());
        code.setText("20240003");
        click(map, R.id.authNow);
        assertEquals(map.getString(R.string.tip_auth_code_not_exist), toast());
        code.setText("QY2024ABC");
        click(map, R.id.authNow);
        idleUntil(() -> map.getString(R.string.activation_refused).equals(toast()));
    }
}
