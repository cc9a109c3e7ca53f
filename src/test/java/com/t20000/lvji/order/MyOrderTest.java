package com.t20000.lvji.order;

import android.app.Activity;
import android.view.View;

import com.t20000.lvji.R;
import com.t20000.lvji.pay.UserTest;
import com.t20000.lvji.ui.pay.PayFailActivity;
import com.t20000.lvji.ui.pay.PrePayInfoActivity;
import com.t20000.lvji.ui.pay.SelectPayTypeActivity;
import com.t20000.lvji.ui.user.MyOrderActivity;
import com.t20000.lvji.ui.user.OrderDetailActivity;
import com.t20000.lvji.ui.user.RefundDetailActivity;
import com.t20000.lvji.ui.user.frag.AllOrderFragment;
import com.t20000.lvji.ui.user.frag.FinishedOrderFragment;
import com.t20000.lvji.ui.user.frag.NeedActiveOrderFragment;
import com.t20000.lvji.ui.user.frag.NeedPayOrderFragment;
import com.t20000.lvji.ui.user.frag.RefundedOrderFragment;
import com.t20000.lvji.util.UIHelper;

import org.junit.Test;

import static org.junit.Assert.*;

/** My orders: an unpaid order is listed, cancelled with a reason and deleted; past orders sit on their tabs. */
public class MyOrderTest extends UserTest {

    @Test
    public void anUnpaidOrderIsListedCancelledWithAReasonAndDeleted() {
        login("13800000001", "123456");
        PrePayInfoActivity checkout = checkout("1");
        click(checkout, R.id.selectScenic);
        ((android.widget.EditText) checkout.findViewById(R.id.userName)).setText("Alice");
        ((android.widget.EditText) checkout.findViewById(R.id.phoneNumber)).setText("13800000001");
        SelectPayTypeActivity select = open(checkout, R.id.payNow, SelectPayTypeActivity.class);
        PayFailActivity fail = open(select, R.id.weixinPay, PayFailActivity.class);
        MyOrderActivity orders = open(fail, R.id.showOrder, MyOrderActivity.class);
        String row = "白云山智能导游服务";
        idleUntil(() -> find(fragment(orders, NeedPayOrderFragment.class), row) != null);
        View all = fragment(orders, AllOrderFragment.class);
        clickRow(all, row);
        OrderDetailActivity detail = expect(OrderDetailActivity.class);
        idleUntil(() -> texts(detail).contains("待付款"));
        assertTrue(texts(detail), texts(detail).contains("¥ 30.00 | 在线支付 | 1张"));
        String id = server.store.where("orders", o -> "1".equals(o.getString("userId")) && "1".equals(o.getString("scenicId")))
                .stream().map(o -> o.getString("id")).max(java.util.Comparator.comparing(Integer::valueOf)).get();   // the newest: this test's

        click(detail, R.id.cancelOrder);
        idleUntil(() -> dialog() != null && find(dialog().getWindow().getDecorView(), "不想去了") != null);
        find(dialog().getWindow().getDecorView(), "不想去了").performClick();
        idleUntil(() -> detail.getString(R.string.tip_cancel_order_success).equals(toast()));
        assertEquals("3", server.store.byId("orders", id).getString("status"));
        idleUntil(() -> texts(detail).contains("已取消"));

        int before = rows(all).split(" \\|\\| ").length;
        click(detail, R.id.delete);
        confirmOk();
        idleUntil(() -> detail.isFinishing());
        assertNull(server.store.byId("orders", id));
        idleUntil(() -> rows(all).split(" \\|\\| ").length == before - 1);   // the row left the list
    }

    @Test
    public void pastOrdersSitOnTheirTabsAndARefundShowsItsDetail() {
        login("13800000002", "abcdef");
        Activity host = host();
        UIHelper.showMyOrder(host, 4);
        MyOrderActivity orders = expect(MyOrderActivity.class);
        idleUntil(() -> rows(fragment(orders, RefundedOrderFragment.class)).contains("广州塔"));
        idleUntil(() -> rows(fragment(orders, NeedActiveOrderFragment.class)).contains("白云山"));
        idleUntil(() -> rows(fragment(orders, FinishedOrderFragment.class)).contains("陈家祠"));
        assertFalse(rows(fragment(orders, FinishedOrderFragment.class)).contains("广州塔"));
        assertFalse(rows(fragment(orders, RefundedOrderFragment.class)).contains("陈家祠"));
        View refundedTab = ((android.view.ViewGroup) orders.findViewById(R.id.titles)).getChildAt(4);
        assertEquals(refundedTab.getLeft(), orders.findViewById(R.id.indicator).getTranslationX(), 0.1);   // the line sits under its tab

        clickRow(fragment(orders, RefundedOrderFragment.class), "广州塔");
        OrderDetailActivity detail = expect(OrderDetailActivity.class);
        idleUntil(() -> texts(detail).contains("已退款"));
        RefundDetailActivity refund = open(detail, R.id.showRefund, RefundDetailActivity.class);
        idleUntil(() -> texts(refund).contains("2024-05-03 12:00:00"));
        System.out.println("REFUND " + texts(refund));
    }

    @Test
    public void aPaidOrderIsRefundedWithAReason() {
        login("13800000002", "abcdef");
        UIHelper.showMyOrder(host(), 2);
        MyOrderActivity orders = expect(MyOrderActivity.class);
        idleUntil(() -> rows(fragment(orders, NeedActiveOrderFragment.class)).contains("白云山"));
        clickRow(fragment(orders, NeedActiveOrderFragment.class), "白云山");
        OrderDetailActivity detail = expect(OrderDetailActivity.class);
        idleUntil(() -> texts(detail).contains("待授权"));
        for (String pick : new String[]{"Cancel", "买多了"}) {
            click(detail, R.id.refund);
            confirmOk();
            idleUntil(() -> dialog() != null && find(dialog().getWindow().getDecorView(), "行程有变") != null);
            assertTrue(texts(dialog().getWindow().getDecorView()), texts(dialog().getWindow().getDecorView()).contains("退款理由 | 行程有变 | 买多了"));
            find(dialog().getWindow().getDecorView(), pick).performClick();
            idleFor(300);
            assertEquals(pick.equals("Cancel") ? "2" : "5", server.store.byId("orders", "903").getString("status"));
        }
        idleUntil(() -> detail.getString(R.string.tip_refund_order_success).equals(toast()));
        server.store.byId("orders", "903").put("status", "2");   // the other tests see the seed
    }
}
