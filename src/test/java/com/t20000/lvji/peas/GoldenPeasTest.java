package com.t20000.lvji.peas;

import android.view.View;

import com.t20000.lvji.R;
import com.t20000.lvji.circle.UserTest;
import com.t20000.lvji.ui.user.peas.EarnGoldenPeaActivity;
import com.t20000.lvji.ui.user.peas.GoldenPeaExchangeRecordActivity;
import com.t20000.lvji.ui.user.peas.GoldenPeaShopActivity;
import com.t20000.lvji.ui.user.peas.MyGoldenPeasActivity;
import com.t20000.lvji.util.UIHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

public class GoldenPeasTest extends UserTest {

    @Test
    public void signInThenShopAndRecords() {
        login("13800000001", "123456");
        Host h = host(new com.t20000.lvji.ui.frag.CircleFragment());
        UIHelper.showMyGoldenPeas(h);
        MyGoldenPeasActivity peas = next(h);
        shows(peas, "120", "完善资料", "+120");

        peas.findViewById(R.id.earnGoldenPea).performClick();
        EarnGoldenPeaActivity earn = next(peas);
        shows(earn, "今日签到+5", "0/1");
        earn.findViewById(R.id.signInLayout).performClick();
        shows(earn, "明日签到+5", "1/1");
        assertEquals(125, server.store.byId("users", "1").getIntValue("beans"));

        peas.findViewById(R.id.goldenPeaShop).performClick();
        GoldenPeaShopActivity shop = next(peas);
        shows(shop, "我的金豆：125", "1天VIP", "1个月VIP", "年度会员", "新人券", "会员券", "限时兑换：2024-05-01-2099-05-07");
        tapAfter(shop, "800金豆兑换30天VIP");
        shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "您当前拥有125颗金豆，不足兑换1个月VIP，是否去购买？");
        ShadowDialog.getLatestDialog().dismiss();

        tapAfter(shop, "50金豆兑换1天VIP");
        View panel = (View) shop.findViewById(R.id.plus).getParent();
        shows(panel, "兑换后，您剩余75颗金豆");
        shop.findViewById(R.id.plus).performClick();
        shows(panel, "兑换后，您剩余25颗金豆");
        shop.findViewById(R.id.plus).performClick();
        toasts(R.string.tip_bean_not_enough);
        ((View) shop.findViewById(R.id.plus).getParent()).findViewById(R.id.exchange).performClick();
        toasts(R.string.exchange_refused);
        assertEquals(125, server.store.byId("users", "1").getIntValue("beans"));

        peas.findViewById(R.id.goldenPeaExchangeHistory).performClick();
        GoldenPeaExchangeRecordActivity records = next(peas);
        shows(records, "兑换记录", "暂无兑换记录");
    }

    @Test
    public void enoughPeasOpenTheCouponExchange() {
        login("13800000001", "123456");
        Host h = host(new com.t20000.lvji.ui.frag.CircleFragment());
        UIHelper.showGoldenPeaShop(h);
        GoldenPeaShopActivity shop = next(h);
        shows(shop, "我的金豆：120", "新人券", "会员券", "五一券");
        android.view.ViewGroup content = shop.findViewById(android.R.id.content);
        View panel = content.getChildAt(content.getChildCount() - 1);   // the coupon exchange popup, added last
        tapRowChild(shop, "会员券", R.id.exchangeTwo);
        shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "您当前拥有120颗金豆，不足兑换，¥10会员券");
        ShadowDialog.getLatestDialog().dismiss();
        assertEquals(View.GONE, panel.getVisibility());
        tapRowChild(shop, "新人券", R.id.exchangeOne);
        shows(panel, "兑换后，您剩余20颗金豆");
        panel.findViewById(R.id.close).performClick();
        idleUntil(() -> panel.getVisibility() == View.GONE);
        tapRowChild(shop, "五一券", R.id.exchange);
        shows(panel, "兑换后，您剩余60颗金豆");
        panel.findViewById(R.id.exchange).performClick();
        toasts(R.string.tip_exchange_coupon_success);
        assertEquals(60, server.store.byId("users", "1").getIntValue("beans"));
        idleUntil(() -> panel.getVisibility() == View.GONE);
        UIHelper.showMyCardRoll(shop, "", false);
        shows(next(shop), "五一券", "满50元可用");   // in My coupons
    }

    /** Clicks the "Exchange" button of the shop row that shows the text. */
    private static void tapAfter(GoldenPeaShopActivity shop, String text) {
        tapRowChild(shop, text, R.id.exchange);
    }

    private static void shows(View v, String text) {
        idleUntil(() -> texts(v).contains(text));
    }
}
