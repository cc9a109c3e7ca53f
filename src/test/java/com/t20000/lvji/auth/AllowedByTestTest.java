package com.t20000.lvji.auth;

import android.widget.EditText;

import com.pingplusplus.android.Pingpp;
import com.t20000.lvji.R;
import com.t20000.lvji.config.user.VipConfig;
import com.t20000.lvji.pay.UserTest;
import com.t20000.lvji.ui.common.ActivateVipCardActivity;
import com.t20000.lvji.ui.common.AuthActivateActivity;
import com.t20000.lvji.ui.common.AuthConfirmActivity;
import com.t20000.lvji.ui.common.AuthSuccessActivity;
import com.t20000.lvji.ui.common.VipActivateSuccessActivity;
import com.t20000.lvji.ui.common.VipPlanActivity;
import com.t20000.lvji.ui.pay.PaySuccessActivity;
import com.t20000.lvji.ui.pay.PrePayInfoActivity;
import com.t20000.lvji.ui.pay.SelectPayTypeActivity;

import org.junit.After;
import org.junit.Test;

import standin.backend.BackendServer;

import static org.junit.Assert.*;

/** The success screens, reached only because this test itself lets the stand-ins accept (activation, payment). */
public class AllowedByTestTest extends UserTest {

    @After
    public void refuseAgain() {
        BackendServer.allowActivation(false);
        Pingpp.setNextResultForTest("fail");
    }

    @Test
    public void acceptedCodeAndCardAndPaymentShowTheirSuccessScreens() {
        login("13800000003", "888888");
        BackendServer.allowActivation(true);
        AuthActivateActivity a = open(main(), R.id.showAuthActive, AuthActivateActivity.class);
        ((EditText) a.findViewById(R.id.input)).setText("20240002");
        AuthConfirmActivity confirm = open(a, R.id.verify, AuthConfirmActivity.class);
        AuthSuccessActivity ok = open(confirm, R.id.activateNow, AuthSuccessActivity.class);
        assertTrue(texts(ok), texts(ok).contains("陈家祠 is unlocked until 2099-12-31"));
        assertEquals("1", server.store.first("auths", x -> "3".equals(x.getString("userId"))).getString("type"));

        VipPlanActivity plan = open(main(), R.id.showVipPlan, VipPlanActivity.class);
        ActivateVipCardActivity card = open(plan, R.id.vipCardActivate, ActivateVipCardActivity.class);
        ((EditText) card.findViewById(R.id.input)).setText("VIP2024000002");
        VipActivateSuccessActivity vip = open(card, R.id.activateVipCardLayout, VipActivateSuccessActivity.class);
        assertTrue(texts(vip), texts(vip).contains("有效期至2099-12-31"));
        assertTrue(VipConfig.create().isVip());

        Pingpp.setNextResultForTest("success");
        PrePayInfoActivity checkout = checkout("2");
        click(checkout, R.id.selectScenic);
        ((EditText) checkout.findViewById(R.id.userName)).setText("陈小明");
        ((EditText) checkout.findViewById(R.id.phoneNumber)).setText("13800000003");
        SelectPayTypeActivity select = open(checkout, R.id.payNow, SelectPayTypeActivity.class);
        PaySuccessActivity paid = open(select, R.id.aliPay, PaySuccessActivity.class);
        assertTrue(texts(paid), texts(paid).contains("¥10.0"));
    }
}
