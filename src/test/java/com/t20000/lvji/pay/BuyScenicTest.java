package com.t20000.lvji.pay;


import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.t20000.lvji.R;
import com.t20000.lvji.ui.pay.BuyNoteActivity;
import com.t20000.lvji.ui.pay.PayFailActivity;
import com.t20000.lvji.ui.pay.PrePayInfoActivity;
import com.t20000.lvji.ui.pay.SelectPayTypeActivity;
import com.t20000.lvji.widget.TopBarView;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.*;

/** Buying a scenic guide: checkout, pay type, Ping++ (answers unpaid) and the fail screen; the order stays unpaid. */
public class BuyScenicTest extends UserTest {

    @Test
    public void payingAScenicEndsOnTheFailScreenAndTheOrderStaysUnpaid() {
        login("13800000001", "123456");
        String[][] cases = {{"1", "白云山", "30.00"}, {"3", "广州塔", "150.00"}};
        for (String[] c : cases) {
            PrePayInfoActivity checkout = checkout(c[0]);
            assertTrue(texts(checkout), texts(checkout).contains(c[1]));
            // the auth code option lies under its dim until that is tapped
            android.view.View dim = checkout.findViewById(R.id.dim), code = checkout.findViewById(R.id.authCode);
            int[] d = new int[2], a = new int[2];
            dim.getLocationInWindow(d);
            code.getLocationInWindow(a);
            assertTrue(dim.isShown() && d[1] <= a[1] && d[1] + dim.getHeight() >= a[1] + code.getHeight());
            assertEquals(checkout.getString(R.string.str_pre_pay_use_auth_code), texts(checkout.findViewById(R.id.titleLayout)));   // the option's check has its caption
            assertTrue(texts(checkout), texts(checkout).matches(".* \\| Quantity \\| .* \\| − \\| \\+ \\| .*"));
            idleUntil(() -> texts(checkout.findViewById(R.id.chooseCouponLayout)).matches("Coupon \\| \\d+张可用"));
            checkout.findViewById(R.id.payInfoScroll).scrollTo(0, 10000);   // a finger on the checkbox picks the scenic
            fingerTap(checkout.findViewById(R.id.selectScenic).findViewById(R.id.scenicCheckbox));
            assertEquals(c[2], ((TextView) checkout.findViewById(R.id.price)).getText().toString());
            ((android.widget.EditText) checkout.findViewById(R.id.userName)).setText("Alice");
            ((android.widget.EditText) checkout.findViewById(R.id.phoneNumber)).setText("13800000001");
            SelectPayTypeActivity select = open(checkout, R.id.payNow, SelectPayTypeActivity.class);
            assertTrue(texts(select), texts(select).contains("¥" + c[2]));
            PayFailActivity fail = open(select, R.id.aliPay, PayFailActivity.class);
            List<JSONObject> orders = server.store.where("orders", o -> c[0].equals(o.getString("scenicId")) && "1".equals(o.getString("userId")));
            JSONObject order = orders.get(orders.size() - 1);
            assertTrue(texts(fail), texts(fail).contains("订单编号：" + order.getString("id")));
            assertEquals("1", order.getString("status"));
            ((TopBarView) fail.findViewById(R.id.topBar)).getLeft_tv().performClick();   // 关闭 ends the whole purchase
            assertTrue(fail.isFinishing() && select.isFinishing() && checkout.isFinishing());
        }
    }

    @Test
    public void withNoVipPlanOnOfferTheScenicIsStillBought() {
        login("13800000002", "abcdef");
        List<Object> plans = new java.util.ArrayList<>(server.store.list("vipCombos"));
        server.store.list("vipCombos").clear();
        try {
            android.app.Activity host = host();
            com.t20000.lvji.api.ApiClient.getApi().getPreOrderDetail(new com.t20000.lvji.adapter.SimpleApiCallback() {
                @Override
                public void onApiSuccess(com.t20000.lvji.bean.Result res, String tag) {
                    com.t20000.lvji.util.UIHelper.showPrePayInfo(host, (com.t20000.lvji.bean.PreOrderDetail) res, true);
                }
            }, "1");
            PrePayInfoActivity checkout = expect(PrePayInfoActivity.class);
            idleUntil(() -> checkout.findViewById(R.id.payNow).isShown());
            ((android.widget.EditText) checkout.findViewById(R.id.userName)).setText("Bob");
            ((android.widget.EditText) checkout.findViewById(R.id.phoneNumber)).setText("13800000002");
            SelectPayTypeActivity select = open(checkout, R.id.payNow, SelectPayTypeActivity.class);
            assertTrue(texts(select), texts(select).contains("¥30.00"));
        } finally {
            server.store.list("vipCombos").addAll(plans);
        }
    }

    @Test
    public void buyNoteOpensAndCancellingAsksFirst() {
        login("13800000002", "abcdef");
        PrePayInfoActivity checkout = checkout("2");
        assertTrue(texts(checkout).contains("陈家祠"));
        checkout.findViewById(R.id.topBar);
        ((TopBarView) checkout.findViewById(R.id.topBar)).getRight_tv().performClick();
        BuyNoteActivity note = expect(BuyNoteActivity.class);
        assertFalse(texts(note).isEmpty());
        ((TopBarView) checkout.findViewById(R.id.topBar)).getLeft_tv().performClick();
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("您的支付未完成，是否取消支付?"));
        assertFalse(checkout.isFinishing());
        confirmOk();
        assertFalse(checkout.isFinishing());   // OK is "继续支付"
    }
}
