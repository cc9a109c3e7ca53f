package com.t20000.lvji.util;

import android.app.Activity;
import android.content.Intent;

import com.t20000.lvji.ui.main.MainActivity;
import com.t20000.lvji.ui.user.ChangePwdActivity;
import com.t20000.lvji.ui.user.ChooseAgeActivity;
import com.t20000.lvji.ui.user.ChooseCityOneActivity;
import com.t20000.lvji.ui.user.ChooseSexActivity;
import com.t20000.lvji.ui.user.FindPwdResetActivity;
import com.t20000.lvji.ui.user.ModifyAccountActivity;
import com.t20000.lvji.ui.user.ModifyNameActivity;
import com.t20000.lvji.ui.user.ModifySignActivity;
import com.t20000.lvji.ui.user.UserAvatarActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;

/** The rules util/ holds: time formats, MD5, and the router's intents with the extras their screens read. */
@RunWith(RobolectricTestRunner.class)
public class UtilRulesTest {

    private static long at(String time) throws Exception {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time).getTime();
    }

    @Test
    public void timesReadRelativeToNow() throws Exception {
        TimeUtil t = TimeUtil.getInstance();
        long now = System.currentTimeMillis();
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        assertEquals("刚刚", t.getTime(now - 30 * 1000));
        assertEquals("5分钟前", t.getTime(String.valueOf(now - 301 * 1000)));
        c.add(Calendar.DAY_OF_YEAR, -1);
        String yesterday = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(c.getTime());
        assertEquals("昨天 12:00", t.getTime(yesterday + " 12:00:00"));
        if (c.get(Calendar.DAY_OF_YEAR) > 1 && c.get(Calendar.YEAR) == year) {
            assertEquals("01-01 08:05", t.getTime(at(year + "-01-01 08:05:00")));
        }
        assertEquals((year - 2) + "-06-01 08:05", t.getTime((year - 2) + "-06-01 08:05:00"));
        assertEquals("明天见", t.getTime("明天见"));
        assertEquals("2024年03月05日", t.getTimeChina("2024-03-05 10:00:00"));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(now)), t.getToday());
    }

    @Test
    public void md5IsLowerHexOfTheUtf8Bytes() {
        assertEquals("e10adc3949ba59abbe56e057f20f883e", Md5Utils.md5("123456"));
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", Md5Utils.md5(""));
        assertEquals("a560e962460c2c26069dfa125e254f3b", Md5Utils.md5("驴迹"));
    }

    @Test
    public void theRouterPassesTheExtrasAndRequestCodesItsScreensRead() {
        Activity from = Robolectric.buildActivity(Activity.class).create().get();
        ShadowActivity s = Shadows.shadowOf(from);
        UIHelper.showFindPwdReset(from, "13800000001", "123456");
        Intent i = s.getNextStartedActivity();
        assertEquals(FindPwdResetActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("13800000001", i.getStringExtra("phone"));
        assertEquals("123456", i.getStringExtra("authCode"));
        UIHelper.showChangePwd(from, "old123");
        assertEquals("old123", s.getNextStartedActivity().getStringExtra(ChangePwdActivity.BUNDLE_KEY_OLD_PWD));
        UIHelper.showMainWithClearTask(from);
        i = s.getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, i.getFlags());

        // The profile screen tells its editors' answers apart by these request codes.
        UIHelper.showChooseSex(from);
        assertEquals(ChooseSexActivity.REQUEST_CODE, s.getNextStartedActivityForResult().requestCode);
        UIHelper.showModifyName(from);
        assertEquals(ModifyNameActivity.REQUEST_CODE, s.getNextStartedActivityForResult().requestCode);
        UIHelper.showModifyAccount(from);
        assertEquals(ModifyAccountActivity.REQUEST_CODE, s.getNextStartedActivityForResult().requestCode);
        UIHelper.showChooseAge(from);
        assertEquals(ChooseAgeActivity.REQUEST_CODE, s.getNextStartedActivityForResult().requestCode);
        UIHelper.showChooseCityOne(from);
        assertEquals(ChooseCityOneActivity.REQUEST_CODE, s.getNextStartedActivityForResult().requestCode);
        UIHelper.showModifySign(from);
        assertEquals(ModifySignActivity.REQUEST_CODE, s.getNextStartedActivityForResult().requestCode);
        UIHelper.showUserAvatar(from);
        assertEquals(UserAvatarActivity.REQUEST_CODE, s.getNextStartedActivityForResult().requestCode);
    }
}
