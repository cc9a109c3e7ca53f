package com.t20000.lvji.coupon;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.EditText;

import com.t20000.lvji.R;
import com.t20000.lvji.pay.UserTest;
import com.t20000.lvji.ui.common.CashierDeskActivity;
import com.t20000.lvji.ui.frag.MyCouponFragment;
import com.t20000.lvji.ui.pay.PayFailActivity;
import com.t20000.lvji.ui.pay.PrePayInfoActivity;
import com.t20000.lvji.ui.pay.SelectPayTypeActivity;
import com.t20000.lvji.ui.user.ChooseMyCouponListActivity;
import com.t20000.lvji.ui.user.CouponActiveSuccessActivity;
import com.t20000.lvji.ui.user.MyCardRollActivity;
import com.t20000.lvji.ui.user.MyOrderActivity;
import com.t20000.lvji.ui.user.OrderDetailActivity;
import com.t20000.lvji.ui.user.frag.NeedPayOrderFragment;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.widget.TopBarView;

import org.junit.Test;

import static org.junit.Assert.*;

/** Coupons: a code adds its coupons to my cards; the cashier offers those the price allows and takes the chosen one off. */
public class CouponTest extends UserTest {

    @Test
    public void aCodeAddsItsCouponsAndTheCashierTakesTheChosenOne() {
        login("13800000003", "888888");
        Activity host = host();
        UIHelper.showMyCardRoll(host, "", false);
        MyCardRollActivity cards = expect(MyCardRollActivity.class);
        ((TopBarView) cards.findViewById(R.id.topBar)).getRight_tv().performClick();
        EditText input = cards.findViewById(R.id.input);
        click(cards, R.id.ok);
        assertEquals(cards.getString(R.string.tip_input_exchange_code), toast());
        input.setText("nope");
        click(cards, R.id.ok);
        idleUntil(() -> find(cards.findViewById(R.id.tip), "您输入的兑换码有误！") != null);

        input.setText("welcome");
        click(cards, R.id.ok);
        CouponActiveSuccessActivity got = expect(CouponActiveSuccessActivity.class);
        idleUntil(() -> rows(got.findViewById(android.R.id.content)).contains("会员券"));
        assertTrue(rows(got.findViewById(android.R.id.content)).contains("新人券"));
        assertTrue(texts(got).contains("WELCOME"));
        click(got, R.id.accept);
        idleUntil(() -> got.getString(R.string.tip_obtain_coupon_active_success).equals(toast()));
        assertEquals("[\"1\",\"2\"]", server.store.byId("users", "3").getJSONArray("coupons").toJSONString());
        idleUntil(() -> rows(fragment(cards, MyCouponFragment.class)).contains("会员券"));
        assertTrue(rows(fragment(cards, MyCouponFragment.class)).contains("新人券"));

        PrePayInfoActivity checkout = checkout("1");
        ((ViewGroup) ((ViewGroup) checkout.findViewById(R.id.recommendVipLayout)).getChildAt(0)).getChildAt(1).performClick();
        CashierDeskActivity desk = open(checkout, R.id.payNow, CashierDeskActivity.class);
        idleUntil(() -> texts(desk).contains("2张可用"));
        ChooseMyCouponListActivity choose = open(desk, R.id.chooseCouponLayout, ChooseMyCouponListActivity.class);
        idleUntil(() -> rows(choose.findViewById(android.R.id.content)).contains("满90元可用"));
        clickRow(choose.findViewById(android.R.id.content), "满20元可用");
        idleUntil(() -> texts(desk).contains("-¥5"));
        assertTrue(texts(desk), texts(desk).contains("93.0"));
        assertTrue(choose.isFinishing());
        // paying there charges the coupon chosen there
        click(desk, R.id.aliPay);
        click(desk, R.id.payNow);
        idleUntil(() -> desk.getString(R.string.tip_pay_failure).equals(toast()));
        java.util.List<com.alibaba.fastjson.JSONObject> vip = server.store.where("orders", o -> "年度会员".equals(o.getString("title")) && "3".equals(o.getString("userId")));
        assertEquals("93.00", vip.get(vip.size() - 1).getString("totalPrice"));
    }

    @Test
    public void theCheckoutOffersTheCouponsThePriceAllowsAndAsksForTheBuyer() {
        login("13800000002", "abcdef");
        final Object[] got = new Object[1];
        com.t20000.lvji.api.ApiClient.getApi().receiveCoupon(new com.t20000.lvji.adapter.SimpleApiCallback() {
            @Override
            public void onApiSuccess(com.t20000.lvji.bean.Result res, String tag) {
                got[0] = res;
            }
        }, "WELCOME", null, "2");
        idleUntil(() -> got[0] != null);
        SelectPayTypeActivity pay = null;
        for (String[] c : new String[][]{{"3", "2张可用", "145.0"}, {"1", "1张可用", "25.0"}}) {
            PrePayInfoActivity checkout = checkout(c[0]);
            click(checkout, R.id.selectScenic);
            idleUntil(() -> texts(checkout).contains(c[1]));
            ChooseMyCouponListActivity choose = open(checkout, R.id.chooseCouponLayout, ChooseMyCouponListActivity.class);
            idleUntil(() -> rows(choose.findViewById(android.R.id.content)).contains("满20元可用"));
            clickRow(choose.findViewById(android.R.id.content), "满20元可用");
            idleUntil(() -> texts(checkout).contains(c[2]));
            click(checkout, R.id.payNow);
            idleUntil(() -> checkout.getString(R.string.tip_input_user).equals(toast()));
            ((EditText) checkout.findViewById(R.id.userName)).setText("陈小明");
            ((EditText) checkout.findViewById(R.id.phoneNumber)).setText("13912345678");
            pay = open(checkout, R.id.payNow, SelectPayTypeActivity.class);
            assertTrue(texts(pay), texts(pay).contains("¥" + c[2]));
        }
        // the last one paid: the unpaid order keeps the price less the coupon and the typed buyer
        MyOrderActivity orders = open(open(pay, R.id.aliPay, PayFailActivity.class), R.id.showOrder, MyOrderActivity.class);
        idleUntil(() -> rows(fragment(orders, NeedPayOrderFragment.class)).contains("25.00"));
        clickRow(fragment(orders, NeedPayOrderFragment.class), "白云山智能导游服务");
        OrderDetailActivity detail = expect(OrderDetailActivity.class);
        idleUntil(() -> texts(detail).contains("¥ 25.00"));
        assertTrue(texts(detail), texts(detail).contains("使用人：  陈小明") && texts(detail).contains("手机号：  13912345678"));

        // a VIP plan with a coupon chosen at the checkout: the unpaid order keeps the price less the coupon
        PrePayInfoActivity vip = checkout("1");
        ((ViewGroup) ((ViewGroup) vip.findViewById(R.id.recommendVipLayout)).getChildAt(0)).getChildAt(1).performClick();
        idleUntil(() -> texts(vip).contains("2张可用"));
        ChooseMyCouponListActivity choose = open(vip, R.id.chooseCouponLayout, ChooseMyCouponListActivity.class);
        idleUntil(() -> rows(choose.findViewById(android.R.id.content)).contains("满20元可用"));
        clickRow(choose.findViewById(android.R.id.content), "满20元可用");
        idleUntil(() -> texts(vip).contains("93.0"));
        CashierDeskActivity desk = open(vip, R.id.payNow, CashierDeskActivity.class);
        click(desk, R.id.aliPay);
        click(desk, R.id.payNow);
        idleUntil(() -> desk.getString(R.string.tip_pay_failure).equals(toast()));
        assertEquals("93.00", server.store.first("orders", o -> "年度会员".equals(o.getString("title")) && "2".equals(o.getString("userId"))).getString("totalPrice"));
    }
}
