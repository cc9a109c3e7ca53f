package com.t20000.lvji.user;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseListAdapter;
import com.t20000.lvji.bean.CorrectList;
import com.t20000.lvji.bean.GroupChatQrCodeBean;
import com.t20000.lvji.bean.SubScenic;
import com.t20000.lvji.circle.UserTest.Host;
import com.t20000.lvji.friends.FriendsTest;
import com.t20000.lvji.home.TabHostActivity;
import com.t20000.lvji.module.scancode.service.IScanCodeService;
import com.t20000.lvji.module.scancode.service.ScanCodeService;
import com.t20000.lvji.pay.UserTest;
import com.t20000.lvji.tpl.CorrectTpl;
import com.t20000.lvji.ui.chat.GroupQrCodeActivity;
import com.t20000.lvji.ui.chat.NewChatGroupMsgActivity;
import com.t20000.lvji.ui.frag.MyCouponFragment;
import com.t20000.lvji.ui.frag.NewMeFragment;
import com.t20000.lvji.ui.scenic.CorrectScenicsActivity;
import com.t20000.lvji.ui.user.MyCardRollActivity;
import com.t20000.lvji.ui.user.MyPastCouponActivity;
import com.t20000.lvji.ui.user.MyRightsActivity;
import com.t20000.lvji.util.UIHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The screens UIHelper starts by name: my rights, past coupons, the spots to correct, a group's QR code. */
@Config(qualifiers = "w411dp-h1600dp")   // tall enough for every row and the group settings' QR code row to be laid out
public class NamedScreensTest extends UserTest {

    /** Hands bindService the scan module's own service, as the system would. */
    public static void bindScanCodeService() {
        Intent i = new Intent(IScanCodeService.class.getName()).setPackage(AppContext.getInstance().getPackageName());
        Shadows.shadowOf(AppContext.getInstance()).setComponentNameAndServiceForBindServiceForIntent(i,
                new ComponentName(AppContext.getInstance(), ScanCodeService.class), Robolectric.buildService(ScanCodeService.class).create().get().onBind(i));
    }

    /** The text of the QR code the screen's QR holder shows. */
    public static String decodeQr(Activity a) throws Exception {
        Bitmap b = ((BitmapDrawable) ((ImageView) a.findViewById(R.id.image)).getDrawable()).getBitmap();
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
    }

    @Test
    public void myRightsListMyScenicAndMyExpiredVip() {
        login("13800000002", "abcdef");
        TabHostActivity me = TabHostActivity.host(NewMeFragment.class);
        idleFor(300);
        click(me, R.id.showMyRights);
        MyRightsActivity rights = expect(MyRightsActivity.class);
        idleUntil(() -> rows(rights.getWindow().getDecorView()).contains("月度会员卡"));
        assertTrue(texts(rights).contains("我的权益"));
        assertTrue(rows(rights.getWindow().getDecorView()).startsWith(" || 陈家祠 | 有效期至：2099-05-01 ||  || 月度会员卡 | 已于2023-01-31到期 | 再买一次 || "));
    }

    @Test
    public void thePastCouponsRowListsTheExpiredOnes() {
        String phone = FriendsTest.user("Pat");
        JSONArray mine = FriendsTest.ids(FriendsTest.idOf(phone), "coupons");
        mine.add("1");
        for (String[] c : new String[][]{{"旧年券", "2020-01-31"}, {"春节券", "2021-02-28"}}) {
            mine.add(server.store.add("coupons", new JSONObject().fluentPut("title", c[0]).fluentPut("price", "8").fluentPut("fullVal", "50")
                    .fluentPut("description", "满50减8").fluentPut("endDate", c[1])).getString("id"));
        }
        login(phone, "pw");
        UIHelper.showMyCardRoll(host(), "", false);
        MyCardRollActivity cards = expect(MyCardRollActivity.class);
        idleUntil(() -> rows(fragment(cards, MyCouponFragment.class)).contains("新人券"));
        assertFalse(rows(fragment(cards, MyCouponFragment.class)).contains("旧年券"));
        clickRow(fragment(cards, MyCouponFragment.class), "Expired coupons");
        MyPastCouponActivity past = expect(MyPastCouponActivity.class);
        idleUntil(() -> rows(past.getWindow().getDecorView()).contains("春节券"));
        String rows = rows(past.getWindow().getDecorView());
        assertTrue(rows, rows.matches(".*旧年券.*有效期至2020-01-31.*已失效.*春节券.*有效期至2021-02-28.*已失效.*No more coupons.*"));
        assertFalse(rows.contains("新人券"));
    }

    @Test
    public void aReasonForSpotsListsTheSpotsAndReportsThePickedOne() {
        ArrayList<SubScenic> spots = new ArrayList<>();
        for (String[] s : new String[][]{{"10701", "五羊石像"}, {"10702", "镇海楼"}}) {
            SubScenic spot = new SubScenic();
            spot.setId(s[0]);
            spot.setName(s[1]);
            spots.add(spot);
        }
        Host host = build(Host.class, new Intent(AppContext.getInstance(), Host.class).putExtra("scenics", spots));
        CorrectList.Correct reason = new CorrectList.Correct();
        reason.setId("2");
        reason.setType("1");
        reason.setContent("讲解内容有误");
        ArrayList<CorrectList.Correct> reasons = new ArrayList<>();
        reasons.add(reason);
        ListView list = new ListView(host);
        BaseListAdapter<CorrectList.Correct> adapter = new BaseListAdapter<>(list, host, reasons, CorrectTpl.class, null);
        list.performItemClick(adapter.getView(0, null, list), 0, 0);

        CorrectScenicsActivity pick = expect(CorrectScenicsActivity.class);
        idleUntil(() -> rows(pick.getWindow().getDecorView()).contains("镇海楼"));
        assertTrue(rows(pick.getWindow().getDecorView()).startsWith("五羊石像 || 镇海楼 || "));
        assertTrue(texts(pick).contains("讲解内容有误"));
        clickRow(pick.getWindow().getDecorView(), "镇海楼");
        confirmOk();
        idleUntil(pick::isFinishing);
        JSONObject sent = server.store.first("feedbacks", f -> "/sendAdvice".equals(f.getString("path"))).getJSONObject("params");
        assertEquals("2 10702 镇海楼", sent.getString("adviceId") + " " + sent.getString("scenicId") + " " + sent.getString("scenicName"));
    }

    @Test
    public void theGroupsQrCodeRowShowsACodeThatJoinsTheGroup() throws Exception {
        bindScanCodeService();
        login("13800000001", "123456");
        UIHelper.showNewChatGroupMsg(host(), "r1");
        NewChatGroupMsgActivity settings = expect(NewChatGroupMsgActivity.class);
        idleFor(1000);
        click(settings, R.id.groupQrCode);
        GroupQrCodeActivity qr = expect(GroupQrCodeActivity.class);
        idleFor(300);
        assertTrue(texts(qr), texts(qr).contains("群二维码 | 周末出游 | 该二维码7天内有效"));
        GroupChatQrCodeBean code = GroupChatQrCodeBean.parse(decodeQr(qr));
        assertEquals("r1", code.getLvJiGroupChat().getRoomId());
        assertTrue(Long.parseLong(code.getLvJiGroupChat().getExpirationTime()) > System.currentTimeMillis());
    }
}
