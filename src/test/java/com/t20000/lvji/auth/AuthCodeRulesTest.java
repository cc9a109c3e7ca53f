package com.t20000.lvji.auth;

import android.widget.EditText;

import com.t20000.lvji.R;
import com.t20000.lvji.pay.UserTest;
import com.t20000.lvji.ui.common.AuthActivateActivity;
import com.t20000.lvji.ui.common.AuthConfirmActivity;
import com.t20000.lvji.util.Func;

import org.junit.Test;

import static org.junit.Assert.*;

/** The code formats that route a typed code to its lookup, and a code pasted inside an SMS. */
public class AuthCodeRulesTest extends UserTest {

    @Test
    public void formatsDecideTheKindOfCode() {
        assertTrue(Func.isScenicAuthCode("20240003") && !Func.isScenicAuthCode("2024003"));
        assertTrue(Func.isAreaAuthCode("QY5ABC") && !Func.isAreaAuthCode("QYABCD") && !Func.isAreaAuthCode("QY5AB1"));
        assertTrue(Func.isVipActivateCode("VIP2024000001") && !Func.isVipActivateCode("VIP202400000"));
        assertTrue(Func.isCityActivateCode("CS2024GZ") && !Func.isCityActivateCode("C2024GZ"));
        assertEquals("QY2024ABC", Func.getAuthCodeFromSms("【旅迹】您的激活码是QY2024ABC，请尽快使用"));
        assertNull(Func.getAuthCodeFromSms("验证码 123456"));
    }

    @Test
    public void aCodeInsidePastedSmsTextIsTheOneLookedUp() {
        login("13800000001", "123456");
        AuthActivateActivity a = open(main(), R.id.showAuthActive, AuthActivateActivity.class);
        ((EditText) a.findViewById(R.id.input)).setText("您购买的广州塔导游，授权码：20240003，请在App中激活");
        AuthConfirmActivity confirm = open(a, R.id.verify, AuthConfirmActivity.class);
        assertTrue(texts(confirm).contains("广州塔"));
    }
}
