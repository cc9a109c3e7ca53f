package com.t20000.lvji.vip;

import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.t20000.lvji.R;
import com.t20000.lvji.pay.UserTest;
import com.t20000.lvji.ui.common.CashierDeskActivity;
import com.t20000.lvji.ui.pay.PrePayInfoActivity;

import org.junit.Test;

import static org.junit.Assert.*;

/** A VIP plan bought at the checkout goes through the cashier desk to Ping++, which answers unpaid. */
public class CashierDeskTest extends UserTest {

    @Test
    public void vipPlansReachTheCashierAndPaymentFails() {
        login("13800000001", "123456");
        String[][] cases = {{"0", "月度会员", "30天", "15.0"}, {"1", "年度会员", "365天", "98.0"}};
        for (String[] c : cases) {
            PrePayInfoActivity checkout = checkout("1");
            ViewGroup plans = (ViewGroup) ((ViewGroup) checkout.findViewById(R.id.recommendVipLayout)).getChildAt(0);
            plans.getChildAt(Integer.parseInt(c[0])).performClick();
            // the plan's count and days show in the count's row, not in the scenic's
            assertEquals(checkout.getString(R.string.str_pre_pay_scenic_only), texts(checkout.findViewById(R.id.selectScenic)));
            assertEquals("Quantity | 1份 | " + c[2], texts((View) checkout.findViewById(R.id.count).getParent()));
            CashierDeskActivity desk = open(checkout, R.id.payNow, CashierDeskActivity.class);
            assertTrue(texts(desk), texts(desk).contains(c[1] + " | " + c[2] + " | ¥" + c[3]));
            assertTrue(texts(desk), texts(desk).endsWith("WeChat Pay | Pay with Alipay | Pay | Coupon"));
            // each pay check sits in its own row
            assertSame(desk.findViewById(R.id.weixinPay), desk.findViewById(R.id.weixinPayCheck).getParent());
            assertSame(desk.findViewById(R.id.aliPay), desk.findViewById(R.id.aliPayCheck).getParent());
            click(desk, R.id.aliPay);
            click(desk, R.id.payNow);
            idleUntil(() -> desk.getString(R.string.tip_pay_failure).equals(toast()));
            JSONObject order = server.store.first("orders", o -> c[1].equals(o.getString("title")) && "1".equals(o.getString("userId")));
            assertEquals("1", order.getString("status"));
            assertFalse(desk.isFinishing());
        }
    }
}
