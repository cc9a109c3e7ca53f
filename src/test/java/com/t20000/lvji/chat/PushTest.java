package com.t20000.lvji.chat;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.view.View;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.db.Conversation;
import com.t20000.lvji.plugin.push.PushEventType;
import com.t20000.lvji.plugin.push.event.PushEvent;
import com.t20000.lvji.manager.config.RouteJumpType;
import com.t20000.lvji.manager.delegate.extra.RouteExtra;
import com.t20000.lvji.ui.common.AppStartActivity;
import com.t20000.lvji.ui.common.OfficialNoticeActivity;
import com.t20000.lvji.ui.main.MainActivity;
import com.t20000.lvji.ui.user.NewGroupContactActivity;
import com.t20000.lvji.util.MNotificationManager;
import com.t20000.lvji.widget.MainFooterView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@Config(qualifiers = "w411dp-h1600dp")
public class PushTest extends ChatAppTest {

    @Test
    public void aHeadlinePushNotifiesMarksUnreadAndRoutesToTheHeadlines() throws Exception {
        login("13800000001", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((MainFooterView) main.findViewById(R.id.footer)).setCurIndex(3);
        idleFor(1000);
        View tab = main.findPagerByName("ConversationFragment").getView();
        assertEquals(View.GONE, row(tab, "旅记头条").findViewById(R.id.hasNewMsg).getVisibility());
        // The phone is locked and the app runs in the background when the push comes.
        Shadows.shadowOf((PowerManager) main.getSystemService(Context.POWER_SERVICE)).setIsInteractive(false);
        ActivityManager.RunningAppProcessInfo self = new ActivityManager.RunningAppProcessInfo();
        self.processName = main.getPackageName();
        Shadows.shadowOf((ActivityManager) main.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(self));
        ShadowNotificationManager bar = Shadows.shadowOf((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE));

        PushEvent.send(PushEventType.TYPE_ON_MESSAGE, null, "not a push body");
        idleFor(300);
        assertEquals(0, bar.size());

        String push = "{\"title\":\"旅记\",\"description\":{\"s\":\"1\",\"t\":\"端午出游指南\",\"c\":\"龙舟赛看点\",\"i\":\"7\"}}";
        PushEvent.send(PushEventType.TYPE_ON_MESSAGE, null, push);
        idleFor(1000);
        assertEquals(1, bar.size());
        Notification n = bar.getAllNotifications().get(0);
        assertEquals("端午出游指南 / 龙舟赛看点", n.extras.getCharSequence(Notification.EXTRA_TITLE) + " / " + n.extras.getCharSequence(Notification.EXTRA_TEXT));
        assertEquals(1, AppContext.getProperty("hasNewLvjiMsg", 0));
        assertEquals(View.VISIBLE, row(tab, "旅记头条").findViewById(R.id.hasNewMsg).getVisibility());

        Shadows.shadowOf(main).getNextStartedActivity();
        n.contentIntent.send();
        idleFor(500);
        // This single-scenic build's main screen hands over to the scenic guide and closes, so the
        // route goes to a fresh start of the app, carrying the headline jump.
        Intent start = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(AppStartActivity.class.getName(), start.getComponent().getClassName());
        RouteExtra route = (RouteExtra) start.getSerializableExtra(AppStartActivity.BUNDLE_KEY_ROUTE_EXTRA);
        assertEquals(RouteJumpType.TYPE_LVJI_HEADLINE, route.getType());
    }

    @Test
    public void officialPushesMarkTheOfficialRowUntilTheNoticesAreRead() {
        login("13800000001", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((MainFooterView) main.findViewById(R.id.footer)).setCurIndex(3);
        idleFor(1000);
        View tab = main.findPagerByName("ConversationFragment").getView();
        assertEquals(View.GONE, row(tab, "官方公告").findViewById(R.id.hasNewMsg).getVisibility());
        for (String id : new String[]{"8", "9"}) {
            PushEvent.send(PushEventType.TYPE_ON_MESSAGE, null, "{\"title\":\"旅记\",\"description\":{\"s\":\"5\",\"t\":\"公告" + id + "\",\"c\":\"\",\"i\":\"" + id + "\",\"nb\":\"1\"}}");
            idleFor(500);
        }
        assertEquals(2, AppContext.getProperty("hasNewOfficialMsg", 0));
        assertEquals(View.VISIBLE, row(tab, "官方公告").findViewById(R.id.hasNewMsg).getVisibility());
        tapRowIn(tab, "官方公告");
        android.app.Activity notices = next(main);
        idleFor(1000);
        notices.finish();
        idleFor(500);
        assertEquals(View.GONE, row(tab, "官方公告").findViewById(R.id.hasNewMsg).getVisibility());
    }

    @Test
    public void theFirstMessageOfAGroupChatIsNotified() {
        login("13800000001", "123456");
        ShadowNotificationManager bar = Shadows.shadowOf((NotificationManager) AppContext.getInstance().getSystemService(Context.NOTIFICATION_SERVICE));
        int before = bar.size();
        Conversation group = new Conversation();
        group.setChatId("room" + System.nanoTime());
        group.setType(1);
        group.setNickName("周末出游");
        group.setUnReadMsgCount(1);
        group.setLastMsg("你好 Alice");
        group.setLastMsgType(0);
        group.setLastMsgFrom("2");
        MNotificationManager.getInstance().handleChatNotification(group);
        idleFor(300);
        assertEquals(before + 1, bar.size());
        CharSequence text = bar.getAllNotifications().get(before).extras.getCharSequence(Notification.EXTRA_TEXT);
        assertTrue(String.valueOf(text), String.valueOf(text).endsWith("你好 Alice"));
    }

    /** Each jump routed through a screen's delegate opens its page, the second as well as the first. */
    @Test
    public void everyJumpThroughAScreensDelegateOpensItsPage() {
        login("13800000001", "123456");
        NewGroupContactActivity screen = Robolectric.buildActivity(NewGroupContactActivity.class).setup().get();
        idleFor(500);
        for (int i = 0; i < 2; i++) {
            AppContext.getInstance().getManagerFactory().getRouteManager().inject(screen).startJump(RouteExtra.newInstance(RouteJumpType.TYPE_OFFICIAL_MSG));
            idleFor(300);
            Intent open = Shadows.shadowOf(screen).getNextStartedActivity();
            assertEquals("jump " + i, OfficialNoticeActivity.class.getName(), open == null ? null : open.getComponent().getClassName());
        }
    }
}
