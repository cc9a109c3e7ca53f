package com.t20000.lvji.vip;

import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.t20000.lvji.R;
import com.t20000.lvji.pay.UserTest;
import com.t20000.lvji.ui.common.ActivateVipCardActivity;
import com.t20000.lvji.ui.common.BrowserActivity;
import com.t20000.lvji.ui.common.VipPlanActivity;

import org.junit.Test;
import org.robolectric.Shadows;

import java.util.List;

import static org.junit.Assert.*;

/** The VIP plan from "me": choosing a plan, joining (web pay, order left unpaid), and the card activation (refused). */
public class VipPlanTest extends UserTest {

    private static VipPlanActivity plan() {
        VipPlanActivity plan = open(main(), R.id.showVipPlan, VipPlanActivity.class);
        idleUntil(() -> ((ViewGroup) plan.findViewById(R.id.comboLayout)).getChildCount() == 2);
        return plan;
    }

    @Test
    public void joiningAPlanOpensTheWebPayForAnUnpaidOrder() {
        login("13800000001", "123456");
        VipPlanActivity plan = plan();
        TextView right = plan.findViewById(R.id.right_tv);   // set to "" by the title bar: no box of its own shows
        assertTrue(right.getText().length() == 0 && right.getBackground() == null);
        click(plan, R.id.joinVip);
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("请先选择VIP产品类型"));
        dialog().dismiss();
        String[][] cases = {{"0", "月度会员", "15.00"}, {"1", "年度会员", "98.00"}};
        for (String[] c : cases) {
            ((ViewGroup) plan.findViewById(R.id.comboLayout)).getChildAt(Integer.parseInt(c[0])).performClick();
            assertEquals(c[2], ((TextView) plan.findViewById(R.id.needPayPrice)).getText().toString());
            BrowserActivity pay = open(plan, R.id.joinVip, BrowserActivity.class);
            List<JSONObject> orders = server.store.where("orders", o -> c[1].equals(o.getString("title")) && "1".equals(o.getString("userId")));
            JSONObject order = orders.get(orders.size() - 1);
            assertEquals("1", order.getString("status"));
            String url = Shadows.shadowOf((WebView) ((ViewGroup) pay.findViewById(R.id.webViewLayout)).getChildAt(0)).getLastLoadedUrl();
            assertTrue(url, url.contains("vipPay") && url.contains(order.getString("id")));
            assertTrue(texts(pay).contains("支付"));
        }
    }

    @Test
    public void cardActivationChecksTheCodeAndIsRefused() {
        login("13800000002", "abcdef");
        ActivateVipCardActivity card = open(plan(), R.id.vipCardActivate, ActivateVipCardActivity.class);
        EditText input = card.findViewById(R.id.input);
        input.setText("");
        input.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        assertEquals(card.getString(R.string.tip_input_activate_code), toast());
        input.setText("VIP12");
        click(card, R.id.activateVipCardLayout);
        assertTrue(texts(card).contains("激活码不存在，请确认后重试！"));
        input.setText("ABC1234567890");
        click(card, R.id.activateVipCardLayout);
        idleUntil(() -> texts(card).contains("激活会员卡"));   // the server's vipcode_not_exit answer
        input.setText("vip2024000001");
        click(card, R.id.activateVipCardLayout);
        idleUntil(() -> card.getString(R.string.activation_refused).equals(toast()));
        assertNotEquals("1", server.store.byId("users", "2").getString("isVip"));
    }
}
