package com.t20000.lvji.chat;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaRecorder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMLocationMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.home.NearbyTest;
import com.t20000.lvji.home.Rows;
import com.t20000.lvji.ui.chat.SearchLocActivity;
import com.t20000.lvji.ui.chat.SelectLocActivity;
import com.t20000.lvji.ui.chat.ChatActivity;
import com.t20000.lvji.ui.user.UserDetailActivity;
import com.t20000.lvji.util.AudioRecordUtil;
import com.t20000.lvji.wrapper.RequestUserInfoWrapper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class OneToOneChatTest extends ChatAppTest {

    private ActivityController<ChatActivity> chatScreen;

    /** A user opens the chat with a friend from the friend's profile. */
    private ChatActivity openChat(String phone, String password, String friendId) {
        login(phone, password);
        Intent profile = new Intent().putExtra("userReason", RequestUserInfoWrapper.getBuilder().setOtherUserId(friendId).build());
        Activity detail = Robolectric.buildActivity(UserDetailActivity.class, profile).setup().get();
        idleFor(1000);
        click(detail.findViewById(R.id.sendGreeting));
        idleFor(500);
        chatScreen = Robolectric.buildActivity(ChatActivity.class, Shadows.shadowOf(detail).getNextStartedActivity()).setup();
        idleFor(500);
        return chatScreen.get();
    }

    @Test
    public void textEmojiHiAndAReply() {
        ChatActivity chat = openChat("13800000001", "123456", "2");
        ((EditText) chat.findViewById(R.id.input)).setText("你好 Bob[微笑]");
        click(chat.findViewById(R.id.send));
        click(chat.findViewById(R.id.sayHi));
        EMMessage in = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        in.setFrom("2");
        in.setTo("1");
        in.addBody(new EMTextMessageBody("hi Alice"));
        EMClient.getInstance().chatManager().deliverMessages(Collections.singletonList(in));
        idleFor(500);
        String rows = rows(chat);
        assertTrue(rows, rows.contains("你好 Bob[微笑] ||  || hi Alice"));
        TextView sent = textView(chat.getWindow().getDecorView(), "你好 Bob[微笑]");
        assertEquals(1, ((Spanned) sent.getText()).getSpans(0, sent.length(), ImageSpan.class).length);

        EMConversation withBob = EMClient.getInstance().chatManager().getConversation("2");
        List<EMMessage> all = withBob.getAllMessages();
        assertEquals("你好 Bob[微笑]", ((EMTextMessageBody) all.get(all.size() - 3).getBody()).getMessage());
        assertEquals(2, all.get(all.size() - 2).getIntAttribute("type", 0));
        assertEquals(1, withBob.getUnreadMsgCount());
        all.get(all.size() - 3).setAcked(true);   // Bob read the text and got the hi
        all.get(all.size() - 2).setDelivered(true);
        assertTrue(rows(chat), rows(chat).contains("Read | 你好 Bob[微笑] || Delivered || hi Alice"));
        chatScreen.pause().stop().destroy();
        assertEquals(0, withBob.getUnreadMsgCount());
    }

    @Test
    public void pictureVoiceAndContactCard() throws Exception {
        ChatActivity chat = openChat("13800000001", "123456", "2");
        File png = new File(chat.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        click(chat.findViewById(R.id.selectPic));
        Intent pick = Shadows.shadowOf(chat).getNextStartedActivityForResult().intent;
        ArrayList<String> picked = new ArrayList<>(Collections.singletonList(png.getPath()));
        Shadows.shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("outputList", picked));
        chat.onAudioRecordEnd(png.getPath().replace(".png", ".amr"), 3);

        click(chat.findViewById(R.id.selectContact));
        Activity contacts = next(chat);
        idleFor(1000);
        tapRow(contacts, "Bob");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ok));

        idleFor(300);
        assertTrue(contacts.isFinishing());
        assertTrue(rows(chat), rows(chat).endsWith(" || 3” || Bob | LJ10002 || "));
        List<EMMessage> sent = EMClient.getInstance().chatManager().getConversation("2").getAllMessages();
        StringBuilder kinds = new StringBuilder();
        for (EMMessage m : sent.subList(sent.size() - 3, sent.size())) {
            kinds.append(m.getType()).append(m.getIntAttribute("type", 0)).append(' ');
        }
        assertEquals("IMAGE0 VOICE0 TXT1 ", kinds.toString());
        // one tap on the voice row's avatar opens the profile once
        while (Shadows.shadowOf(chat).getNextStartedActivity() != null) ;
        click(row(chat.getWindow().getDecorView(), "3”").findViewById(R.id.avatar));
        assertEquals(UserDetailActivity.class.getName(), Shadows.shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
        assertEquals(null, Shadows.shadowOf(chat).getNextStartedActivity());
    }

    /** The microphone: the loudness each sample of a recording reads. */
    @Implements(MediaRecorder.class)
    public static class Mic extends ShadowMediaRecorder {
        static volatile int level;

        @Implementation
        protected int getMaxAmplitude() {
            return level;
        }
    }

    private static void hold(View button, int action) {
        long t = android.os.SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 1, 1, 0));
        idleFor(100);
    }

    /** Held to record: short pauses in speech do not cancel it, a second of silence does (and nothing is sent after), the time limit sends it once. */
    @Test
    @Config(shadows = Mic.class)
    public void aHeldRecordingIsSentOnceOrCancelledBySilence() throws Exception {
        ChatActivity chat = openChat("13800000001", "123456", "2");
        Shadows.shadowOf(chat.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        click(chat.findViewById(R.id.toggleRecordVoice));
        View button = chat.findViewById(R.id.recordVoice);
        int before = withBob();
        hold(button, MotionEvent.ACTION_DOWN);
        for (int i = 0; i < 5; i++) {
            Mic.level = 0;
            idleFor(300);
            Mic.level = 1000;
            idleFor(300);
        }
        assertEquals(View.VISIBLE, chat.findViewById(R.id.voiceRecordTipFlipper).getVisibility());
        Thread.sleep(150);   // the finger lifts while a sample is still queued
        hold(button, MotionEvent.ACTION_UP);
        assertEquals(before + 1, withBob());
        hold(button, MotionEvent.ACTION_DOWN);
        Mic.level = 0;
        idleFor(1500);
        Mic.level = 1000;
        idleFor(300);
        hold(button, MotionEvent.ACTION_UP);
        assertEquals(before + 1, withBob());
        new AudioRecordUtil().setMaxDuration(1);
        try {
            hold(button, MotionEvent.ACTION_DOWN);
            idleFor(1500);
            hold(button, MotionEvent.ACTION_UP);
        } finally {
            new AudioRecordUtil().setMaxDuration(60);
        }
        assertEquals(before + 2, withBob());
        chatScreen.pause().stop().destroy();
    }

    @Test
    public void aPlaceFoundNearbyIsSentAsALocation() {
        ChatActivity chat = openChat("13800000001", "123456", "2");
        click(chat.findViewById(R.id.selectLoc));
        SelectLocActivity select = next(chat);
        NearbyTest.locate(23.1400, 113.2650, 0);
        idleUntil(() -> Rows.texts(select).contains("五羊石像"));
        assertEquals("越秀区解放北路988号越秀公园 || 越秀区解放北路988号 | 越秀公园 || 越秀区越秀公园南门内 | 越秀公园南门公厕 || 越秀区越秀公园北门内 | 越秀公园北门公厕 || 越秀区越秀公园内 | 五羊石像 || 越秀区东风中路中山纪念堂东侧 | 中山纪念堂公厕 || 越秀区东风中路259号 | 中山纪念堂 || 荔湾区中山七路陈家祠广场 | 陈家祠公厕 || 荔湾区中山七路恩龙里34号 | 陈家祠 || ", rows(select));

        click(select.findViewById(R.id.search));
        SearchLocActivity search = next(select);
        EditText keyword = search.findViewById(R.id.keyword);
        // the "not found" row of a search with no result sends nothing
        keyword.setText("无此地");
        keyword.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        idleUntil(() -> Rows.texts(search).contains("无此地"));
        tapRow(search, "无此地");
        assertTrue(!search.isFinishing());
        keyword.setText("纪念堂");
        keyword.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        idleUntil(() -> Rows.texts(search).contains("259号"));
        tapRow(search, "259号");
        idleUntil(() -> Rows.texts(select).startsWith("中山纪念堂\n"));
        // the places listed now are those around the picked one, nearest first
        assertTrue(Rows.texts(select), Rows.texts(select).startsWith("中山纪念堂\n越秀区东风中路259号 | 中山纪念堂\n"));
        click(textView(select.getWindow().getDecorView(), "发送"));
        idleUntil(() -> rows(chat).contains("越秀区东风中路259号中山纪念堂"));
        List<EMMessage> sent = EMClient.getInstance().chatManager().getConversation("2").getAllMessages();
        EMLocationMessageBody body = (EMLocationMessageBody) sent.get(sent.size() - 1).getBody();
        assertEquals("越秀区东风中路259号中山纪念堂 23.133 113.2705", body.getAddress() + " " + body.getLatitude() + " " + body.getLongitude());
        chatScreen.pause().stop().destroy();
    }

    @Test
    public void reportBob() {
        ChatActivity chat = openChat("13800000001", "123456", "2");
        click(chat.findViewById(R.id.right_ib));
        Activity settings = next(chat);
        idleFor(1000);
        assertEquals("Pin this chat", texts((View) settings.findViewById(R.id.chatTopToggle).getParent()));
        assertEquals("Notify me of new messages", texts((View) settings.findViewById(R.id.receivePushToggle).getParent()));
        assertEquals("Translate messages automatically", texts((View) settings.findViewById(R.id.autoTransToggle).getParent()));
        click(settings.findViewById(R.id.Report));
        Activity report = next(settings);
        idleFor(1000);
        assertTrue(texts(report).contains("举报原因 | 骚扰信息 | 欺诈"));
        click(textView(report.getWindow().getDecorView(), "欺诈"));
        ((EditText) report.findViewById(R.id.remark)).setText("  骗我转账 ");
        click(report.findViewById(R.id.submit));
        idleFor(1000);
        assertEquals("Report submitted, thank you", toast());
        assertTrue(report.isFinishing());
        JSONObject stored = server.store.first("reports", r -> "2".equals(r.getString("reportedUserId")));
        assertEquals("1|2|骗我转账", stored.getString("userId") + "|" + stored.getString("reasonId") + "|" + stored.getString("remark"));
    }

    /** With automatic translation on, an unread message just under the 500-character limit is translated when the chat opens. */
    @Test
    public void aLongUnreadMessageIsTranslatedAutomatically() {
        ChatActivity chat = openChat("13800000001", "123456", "2");
        Intent again = chat.getIntent();
        chatScreen.pause().stop().destroy();
        AppContext.setProperty("User.AutoTrans", "0");
        EMMessage in = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        in.setFrom("2");
        in.setTo("1");
        String text = "好".repeat(497);
        in.addBody(new EMTextMessageBody(text));
        EMClient.getInstance().chatManager().deliverMessages(Collections.singletonList(in));
        idleFor(500);
        chatScreen = Robolectric.buildActivity(ChatActivity.class, again).setup();
        idleUntil(() -> rows(chatScreen.get()).contains(text + " | " + text + " | Translate messages"));
        chatScreen.pause().stop().destroy();
    }

    /** A chat with another user opened over the open one lists that chat, and what is sent goes there. */
    @Test
    public void aNewChatOpenedOverTheOpenOneListsItsOwnMessages() {
        ChatActivity chat = openChat("13800000001", "123456", "2");
        ((EditText) chat.findViewById(R.id.input)).setText("给 Bob");
        click(chat.findViewById(R.id.send));
        chatScreen.newIntent(new Intent(chat, ChatActivity.class).putExtra(ChatActivity.BUNDLE_KEY_CHAT_USERNAME, "3")
                .putExtra(ChatActivity.BUNDLE_KEY_CHAT_NICKNAME, "陈小明").putExtra(ChatActivity.BUNDLE_KEY_CHAT_TYPE, 0));
        idleFor(500);
        ((EditText) chat.findViewById(R.id.input)).setText("给小明");
        click(chat.findViewById(R.id.send));
        String rows = rows(chat);
        assertTrue(rows, rows.contains("给小明") && !rows.contains("给 Bob"));
        List<EMMessage> sent = EMClient.getInstance().chatManager().getConversation("3").getAllMessages();
        assertEquals("给小明", ((EMTextMessageBody) sent.get(sent.size() - 1).getBody()).getMessage());
        chatScreen.pause().stop().destroy();
    }

    /** The location screen settles (its pointer no longer asks for a new layout each pass); Send with no place listed sends nothing. */
    @Test
    public void theLocationScreenSettlesAndSendsNothingWithoutAPlace() {
        ChatActivity chat = openChat("13800000001", "123456", "2");
        int before = withBob();
        click(chat.findViewById(R.id.selectLoc));
        Activity loc = Robolectric.buildActivity(com.t20000.lvji.ui.chat.SelectLocActivity.class, Shadows.shadowOf(chat).getNextStartedActivity()).setup().get();
        idleFor(500);
        android.view.View map = loc.findViewById(R.id.mapLayout), pointer = loc.findViewById(R.id.locationPointer);
        assertTrue(!loc.getWindow().getDecorView().isLayoutRequested());
        assertEquals(map.getLayoutParams().height / 2f, pointer.getY() + pointer.getHeight(), 0.5f);
        ((com.t20000.lvji.widget.TopBarView) loc.findViewById(R.id.topBar)).getRight_tv().performClick();
        idleFor(300);
        assertTrue(!loc.isFinishing());
        assertEquals(before, withBob());
    }

    private static int withBob() {
        EMConversation c = EMClient.getInstance().chatManager().getConversation("2");
        return c == null ? 0 : c.getAllMessages().size();
    }
}
