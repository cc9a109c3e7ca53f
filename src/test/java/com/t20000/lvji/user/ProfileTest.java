package com.t20000.lvji.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.adapter.SimpleMyFragmentPagerAdapter;
import com.t20000.lvji.base.ProxyFakeFragment;
import com.t20000.lvji.home.TabHostActivity;
import com.t20000.lvji.ui.common.picker.ImageSelectorActivity;
import com.t20000.lvji.ui.frag.NewMeFragment;
import com.t20000.lvji.ui.user.ChooseCityTwoActivity;
import com.t20000.lvji.ui.user.FinishUserInfoActivity;
import com.t20000.lvji.ui.user.UserInfoActivity;
import com.t20000.lvji.widget.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Complete and edit the profile; the changes reach the stand-in and show on the "me" tab. */
public class ProfileTest extends AccountTest {

    /** Hands the finished child's result back to the screen that started it. */
    private static void backTo(Activity parent, Activity child) {
        idleUntil(child::isFinishing);
        ShadowActivity c = Shadows.shadowOf(child);
        Shadows.shadowOf(parent).receiveResult(child.getIntent(), c.getResultCode(), c.getResultIntent());
        idleFor(100);
    }

    /** The list row showing the text, once the list is back in place of its loading view. */
    private static View row(Activity a, String text) {
        PullToRefreshListView pull = a.findViewById(R.id.pullToRefreshListView);
        ListView list = pull == null ? null : pull.getRefreshableView();
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).equals(text)) return list.getChildAt(i);
        }
        return null;
    }

    private static void tapRow(Activity a, String text) {
        idleUntil(() -> row(a, text) != null);
        ListView list = (ListView) row(a, text).getParent();
        list.performItemClick(row(a, text), list.getPositionForView(row(a, text)), 0);
    }

    /** Taps the avatar, picks "from the album" in the action sheet, and the image picker answers with a photo. */
    private static void pickPhoto(Activity a, int avatar, String action) throws Exception {
        tap(a, avatar);
        Dialog sheet = ShadowDialog.getLatestDialog();
        ViewGroup actions = sheet.findViewById(R.id.actions);
        for (int i = 0; i < actions.getChildCount(); i++) {
            if (texts(actions.getChildAt(i)).equals(action)) press(actions.getChildAt(i));
        }
        Intent picker = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(ImageSelectorActivity.class.getName(), picker.getComponent().getClassName());
        File photo = new File(a.getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> list = new ArrayList<>();
        list.add(photo.getPath());
        Shadows.shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("outputList", list));
    }

    private static String meTab() {
        Intent i = new Intent(AppContext.getInstance(), TabHostActivity.class).putExtra("page", NewMeFragment.class.getName());
        TabHostActivity host = Robolectric.buildActivity(TabHostActivity.class, i).setup().get();
        idleFor(300);
        return texts(((ProxyFakeFragment) host.getSupportFragmentManager()
                .findFragmentByTag(SimpleMyFragmentPagerAdapter.getFragmentTag(R.id.pager, 0))).getRealFragment().getView());
    }

    private static JSONObject serverUser(String phone) {
        return server.store.first("users", u -> phone.equals(u.getString("phone")));
    }

    @Test
    public void aNewUserCompletesTheProfile() throws Exception {
        String phone = newPhone();
        Activity finish = next(loginByCode(phone));
        assertEquals(FinishUserInfoActivity.class, finish.getClass());
        tap(finish, R.id.submit);
        assertEquals(string(R.string.tip_choose_avatar), toast());
        pickPhoto(finish, R.id.avatar, "从手机相册选择");
        type(finish, R.id.name, "");
        tap(finish, R.id.submit);
        assertEquals(string(R.string.tip_input_name), toast());
        type(finish, R.id.name, "山行者");
        tap(finish, R.id.submit);
        assertEquals(string(R.string.tip_choose_age), toast());

        tap(finish, R.id.chooseAge);
        Activity age = next(finish);
        tap(age, R.id.right_tv);
        backTo(finish, age);
        tap(finish, R.id.submit);
        assertEquals(string(R.string.tip_choose_city), toast());
        finish.findViewById(R.id.female).performClick();
        tap(finish, R.id.chooseCity);
        Activity one = next(finish);
        tapRow(one, "广东");
        Activity two = next(one);
        assertEquals(ChooseCityTwoActivity.class, two.getClass());
        tapRow(two, "深圳");
        backTo(one, two);
        backTo(finish, one);
        assertTrue(texts(finish).contains("广东 深圳"));
        tap(finish, R.id.submit);
        idleUntil(finish::isFinishing);

        JSONObject u = serverUser(phone);
        assertEquals("山行者", u.getString("nickname"));
        assertEquals("深圳", u.getString("cityName"));
        assertEquals("0", u.getString("sex"));
        assertEquals("1", u.getString("completeStatus"));
        assertTrue(server.store.files.containsKey(u.getString("picName")));
        assertTrue(meTab().contains("山行者"));
    }

    @Test
    public void theProfileScreenEditsNameSexSignAndAvatar() throws Exception {
        String phone = newPhone();
        loginByCode(phone);
        Activity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        idleFor(300);
        assertTrue(texts(info), texts(info).contains("Account | 未设置") && texts(info).endsWith("My QR code"));

        tap(info, R.id.name_ll);
        Activity name = next(info);
        type(name, R.id.input, "");
        assertTrue(!name.findViewById(R.id.right_tv).isEnabled());
        type(name, R.id.input, "阿游");
        tap(name, R.id.right_tv);
        backTo(info, name);
        assertEquals(string(R.string.tip_update_user_name_success), toast());
        tap(info, R.id.sex_ll);
        Activity sex = next(info);
        tap(sex, R.id.female);
        backTo(info, sex);
        tap(info, R.id.sign_ll);
        Activity sign = next(info);
        type(sign, R.id.input, "慢慢走");
        tap(sign, R.id.right_tv);
        backTo(info, sign);
        // each row says what its value is
        assertTrue(texts(info), texts(info).contains("Name | 阿游 | Account") && texts(info).contains("Sex | 女 | Age") && texts(info).contains("Signature | 慢慢走"));

        tap(info, R.id.avatar_ll);
        Activity avatar = next(info);
        pickPhoto(avatar, R.id.right_ib, "Choose from album");
        idleUntil(() -> Shadows.shadowOf(avatar).getResultCode() == Activity.RESULT_OK);
        JSONObject u = serverUser(phone);
        assertEquals("阿游", u.getString("nickname"));
        assertEquals("0", u.getString("sex"));
        assertEquals("慢慢走", u.getString("sign"));
        assertEquals(u.getString("picName"), AppContext.getProperty("User.picName", ""));
        assertTrue(server.store.files.containsKey(u.getString("picName")));
        String me = meTab();
        assertTrue(me, me.contains("阿游") && me.contains("完善个人资料(4/7)"));
    }
}
