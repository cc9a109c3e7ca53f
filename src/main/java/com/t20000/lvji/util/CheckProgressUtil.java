/*
 * Tracks whether any activity is started by counting lifecycle callbacks registered in
 * init(Context), and uses that count to start or stop a keep-alive service. Destroying a
 * ScenicMapActivity shuts down the keep-alive service, location, beacon ranging and sticky events.
 * The other static methods query running processes and tasks and test which thread the caller is
 * on. init(Context) must run once before isAppForeground gives meaningful answers; each extra call
 * registers another callback that also changes the shared count.
 */
package com.t20000.lvji.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.t20000.lvji.adapter.LifecycleCallbacksAdapter;
import com.t20000.lvji.event.MusicEvent;
import com.t20000.lvji.event.common.AppActivityBeKilledEvent;
import com.t20000.lvji.ui.group.GroupScenicListActivity;
import com.t20000.lvji.ui.main.MainActivity;
import com.t20000.lvji.ui.scenic.AreaMapActivity;
import com.t20000.lvji.ui.scenic.ScenicMapActivity;

import java.util.ArrayList;
import java.util.List;

public class CheckProgressUtil {
    public static CheckProgressUtil getInstance() {
        return Singleton.instance;
    }

    private static class Singleton {
        private static final CheckProgressUtil instance = new CheckProgressUtil();
    }

    /**
     * Shared by every registered callback: started adds 1, stopped subtracts 1. Going from A to B
     * gives B started (2) then A stopped (1), so the count only reaches 0 when no activity is
     * visible.
     */
    private static int activityCount;

    public static CheckProgressUtil init(){
        return CheckProgressUtil.getInstance();
    }

    public static void init(Context c) {
        ((Application) c.getApplicationContext()).registerActivityLifecycleCallbacks(new LifecycleCallbacksAdapter() {

            @Override
            public void onActivityStarted(Activity activity) {
                activityCount++;
                // Any activity starting means the app is visible, so the keep-alive service is
                // stopped.
                UIHelper.stopKeepLiveService(activity);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                activityCount--;
                // The service starts only when the last started activity stops and
                // MusicEvent.isStop() returns true; otherwise nothing is started.
                if (MusicEvent.isStop() && activityCount == 0) {
                    UIHelper.startKeepLiveService(activity);
                    List<Class<?>> scenicList = new ArrayList<>();
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                boolean isSpecialActivity = false;
                // The switch value is the constant 1, so only case 1 runs and only
                // ScenicMapActivity is treated as special.
                switch (1) {
                    case 0:
                        if (activity.getClass() == MainActivity.class) {
                            isSpecialActivity = true;
                        }
                        break;
                    case 1:
                        if (activity.getClass() == ScenicMapActivity.class) {
                            isSpecialActivity = true;
                        }
                        break;
                    case 2:
                        if (activity.getClass() == GroupScenicListActivity.class) {
                            isSpecialActivity = true;
                        }
                        break;
                    case 3:
                        if (activity.getClass() == AreaMapActivity.class) {
                            isSpecialActivity = true;
                        }
                        break;
                    default:
                        break;
                }

                // Teardown sends AppActivityBeKilledEvent first, then stops the services, location
                // and beacon ranging, and clears sticky events last.
                if (isSpecialActivity) {
                    AppActivityBeKilledEvent.send();
                    UIHelper.stopKeepLiveService(activity.getApplicationContext());
                    UIHelper.stopLoc(activity.getApplicationContext());
                    BeaconScanManager.getInstance().stopBeaconRanging();
                    EventBusUtil.removeAllStickyEvents();
                }

            }
        });
    }

    public static boolean isAppForeground(Context c) {
        // The context is unused; the answer comes only from the counter, which stays 0 until
        // init(Context) has registered the callbacks.
        return activityCount > 0;
    }

    /**
     * 判断App是否存活
     */
    public static boolean isAppAlive(Context c, String packageName) {
        ActivityManager activityManager =
                (ActivityManager) c.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfos
                = activityManager.getRunningAppProcesses();
        // Compares full process names exactly and returns on the first match; an empty process
        // list gives false.
        for (int i = 0; i < processInfos.size(); i++) {
            if (processInfos.get(i).processName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    public static void moveActivityToForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Looks at up to 100 tasks and moves each one whose top activity belongs to this package
        // to the front, bringing the home task along.
        List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(100);
        for (ActivityManager.RunningTaskInfo ti : taskList) {
            if (ti.topActivity.getPackageName().equals(context.getPackageName())) {
                am.moveTaskToFront(ti.id, ActivityManager.MOVE_TASK_WITH_HOME);
            }
        }
    }

    public static boolean isOnMainThread() {
        // The main thread is the one whose Looper is the main Looper; a thread with no Looper
        // gives null and counts as background.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static boolean isOnBackgroundThread() {
        return !isOnMainThread();
    }
}
