package com.t20000.lvji.scenic;

import android.view.View;

import com.t20000.lvji.ui.scenic.ScenicMapActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

public class AudioGuideTest extends GuideTest {

    @Test
    public void explore() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60000, 100));
        ScenicMapActivity map = openScenicMap();
        View root = map.getWindow().getDecorView();
        spot(map, "五羊石像");
        System.out.println("T1 " + texts(root));
        View info = (View) find(root, "广州城徽，五羊衔谷的传说。").getParent();
        info.findViewById(com.t20000.lvji.R.id.play).performClick();
        tick(2000);
        System.out.println("T2 " + texts(root));
        System.out.println("NOTIF " + org.robolectric.Shadows.shadowOf((android.app.NotificationManager) map.getSystemService(android.content.Context.NOTIFICATION_SERVICE)).getAllNotifications());
        spot(map, "中山纪念碑");
        find(root, "纪念孙中山先生。");
        ((View) find(root, "纪念孙中山先生。").getParent()).findViewById(com.t20000.lvji.R.id.play).performClick();
        tick(2000);
        System.out.println("T3 " + texts(root));
        spot(map, "明城墙");
        ((View) find(root, "广州现存最长的古城墙。").getParent()).findViewById(com.t20000.lvji.R.id.play).performClick();
        tick(2000);
        System.out.println("T4 " + texts(root));
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
        System.out.println("DIALOG " + org.robolectric.shadows.ShadowDialog.getLatestDialog());
    }
}
