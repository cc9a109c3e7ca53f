package com.t20000.lvji.auth;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;

import com.t20000.lvji.R;
import com.t20000.lvji.pay.UserTest;
import com.t20000.lvji.ui.frag.MyActiveCardFragment;
import com.t20000.lvji.ui.user.ActiveDetailActivity;
import com.t20000.lvji.ui.user.ActiveMessageActivity;
import com.t20000.lvji.ui.user.MyActiveActivity;
import com.t20000.lvji.ui.user.MyAllActiveActivity;
import com.t20000.lvji.ui.user.MyCardRollActivity;
import com.t20000.lvji.ui.user.MyPastActiveCardActivity;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.wrapper.ActiveDetailDataWrapper;

import org.junit.Test;

import static org.junit.Assert.*;

/** My authorisations: the ones in use, all of them, the expired cards, and each one's detail. */
public class MyActiveTest extends UserTest {

    @Test
    public void authorisationsAreListedByStateAndOpenTheirDetail() {
        login("13800000002", "abcdef");
        Activity host = host();
        UIHelper.showMyActive(host);
        MyActiveActivity mine = expect(MyActiveActivity.class);
        idleUntil(() -> rows(mine.findViewById(android.R.id.content)).contains("陈家祠"));
        assertFalse(rows(mine.findViewById(android.R.id.content)).contains("月度会员卡"));
        MyAllActiveActivity all = open(mine, R.id.showAllActive, MyAllActiveActivity.class);
        idleUntil(() -> rows(all.findViewById(android.R.id.content)).contains("月度会员卡"));
        assertTrue(rows(all.findViewById(android.R.id.content)).contains("陈家祠"));

        clickRow(mine.findViewById(android.R.id.content), "陈家祠");
        ActiveMessageActivity message = expect(ActiveMessageActivity.class);
        idleUntil(() -> texts(message).contains("2024-05-01 10:05:00"));
        assertTrue(texts(message), texts(message).contains("¥ 10.00"));
        assertTrue(texts(message), texts(message).matches("Back \\| 授权信息 \\| .* \\| Customer service: 400-000-0000 \\| Validity \\| 2024-05-01 - 2099-05-01 \\| Problems activating\\?"));
        assertEquals("激活码 | 支付宝支付", texts(message.findViewById(R.id.authCodeLayout)));

        UIHelper.showMyPastActiveCard(host);
        MyPastActiveCardActivity past = expect(MyPastActiveCardActivity.class);
        idleUntil(() -> texts(past).contains("月度会员卡"));
        assertTrue(texts(past).contains("已过期") && !texts(past).contains("陈家祠"));
        clickRow(past.findViewById(android.R.id.content), "月度会员卡");
        ActiveDetailActivity vip = expect(ActiveDetailActivity.class);
        idleUntil(() -> texts(vip).contains("VIP2023000001"));
        assertTrue(texts(vip), texts(vip).contains("Expired | Authorisation code | VIP2023000001 | ") && texts(vip).endsWith("Validity | 30天 | Problems activating?"));
        assertEquals("Authorisation code | VIP2023000001", texts(vip.findViewById(R.id.authCodeLayout)));

        UIHelper.showMyCardRoll(host, "", false);
        MyCardRollActivity cards = expect(MyCardRollActivity.class);
        idleUntil(() -> rows(fragment(cards, MyActiveCardFragment.class)).contains("陈家祠"));
        assertFalse(rows(fragment(cards, MyActiveCardFragment.class)).contains("月度会员卡"));
        clickRow(fragment(cards, MyActiveCardFragment.class), "陈家祠");
        ActiveDetailActivity scenic = expect(ActiveDetailActivity.class);
        idleUntil(() -> texts(scenic).contains("2024-05-01 10:05:00"));
        assertTrue(texts(scenic), texts(scenic).contains("¥ 10.00"));

        // a record with neither code nor pay type shows only the code's label
        server.store.byId("auths", "801").remove("payType");
        try {
            UIHelper.showActiveMessage(host, "801", "2", "");
            ActiveMessageActivity none = expect(ActiveMessageActivity.class);
            idleUntil(() -> texts(none).contains("2024-05-01 10:05:00"));
            assertEquals("激活码", texts(none.findViewById(R.id.authCodeLayout)));
            UIHelper.showActiveDetail(host, "1", ActiveDetailDataWrapper.getBuilder().setAuthId("801").setAuthType("2").build());
            ActiveDetailActivity noneDetail = expect(ActiveDetailActivity.class);
            idleUntil(() -> texts(noneDetail).contains("2024-05-01 10:05:00"));
            assertEquals("激活码", texts(noneDetail.findViewById(R.id.authCodeLayout)));
        } finally {
            server.store.byId("auths", "801").put("payType", "1");
        }
    }

    @Test
    public void aCodeWhoseDetailDidNotComeCopiesNothing() {
        login("13800000002", "abcdef");
        Activity host = host();
        ClipboardManager clipboard = (ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE);
        // an authorisation the server no longer has, in each detail screen
        for (String type : new String[]{"1", "2", "3", "4"}) {
            UIHelper.showActiveDetail(host, type, ActiveDetailDataWrapper.getBuilder().setAuthId("800").setAuthType("2").build());
            ActiveDetailActivity a = expect(ActiveDetailActivity.class);
            idleUntil(() -> a.findViewById(R.id.authCode) != null && a.findViewById(R.id.authCode).isShown());
            a.findViewById(R.id.authCode).performLongClick();
            a.findViewById(R.id.authCodeLayout).performLongClick();
        }
        assertFalse(clipboard.hasPrimaryClip());
    }

    @Test
    public void aLongPressOnTheCodeRowCopiesTheCode() {
        login("13800000002", "abcdef");
        Activity host = host();
        UIHelper.showActiveMessage(host, "802", "1", "");
        ActiveMessageActivity message = expect(ActiveMessageActivity.class);
        idleUntil(() -> texts(message.findViewById(R.id.authCodeLayout)).contains("VIP2023000001"));
        message.findViewById(R.id.authCodeLayout).performLongClick();
        ClipboardManager clipboard = (ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.hasPrimaryClip());
        assertEquals("VIP2023000001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
