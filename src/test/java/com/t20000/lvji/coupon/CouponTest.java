package com.t20000.lvji.coupon;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.EditText;

import com.t20000.lvji.R;
import com.t20000.lvji.pay.UserTest;
import com.t20000.lvji.ui.common.CashierDeskActivity;
import com.t20000.lvji.ui.frag.MyCouponFragment;
import com.t20000.lvji.ui.pay.PrePayInfoActivity;
import com.t20000.lvji.ui.user.ChooseMyCouponListActivity;
import com.t20000.lvji.ui.user.CouponActiveSuccessActivity;
import com.t20000.lvji.ui.user.MyCardRollActivity;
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
    }
}
