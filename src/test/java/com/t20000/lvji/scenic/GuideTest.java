package com.t20000.lvji.scenic;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.liulishuo.filedownloader.FileDownloadServiceProxy;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.t20000.lvji.AppContext;
import com.t20000.lvji.AppTest;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.ui.common.AppStartActivity;
import com.t20000.lvji.ui.scenic.ScenicMapActivity;
import com.t20000.lvji.util.ConfigHelper;

import com.t20000.lvji.bean.AreaMapDetail;
import com.t20000.lvji.bean.IndoorDetail;
import com.t20000.lvji.bean.ScenicDetail;
import com.t20000.lvji.event.CurScenicIdEvent;
import com.t20000.lvji.event.MusicEvent;
import com.t20000.lvji.event.RestoreLastMarkerEvent;
import com.t20000.lvji.event.common.ApiOfflineEvent;
import com.t20000.lvji.event.indoor.IndoorMapConfigEvent;
import com.t20000.lvji.event.scenic.AreaMapConfigEvent;
import com.t20000.lvji.event.scenic.ScenicMapConfigEvent;
import com.t20000.lvji.event.scenic.ScenicMapNetStateEvent;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowView;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertNotNull;

/**
 * The device around the scenic guide: a mounted SD card, the download service bound, screens drawn. The screens a
 * test opens are closed after it, and the guide's sticky state of earlier tests (one JVM runs them all) is cleared.
 */
public abstract class GuideTest extends AppTest {
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    @Before
    public void clearGuideState() {
        if (AuthHelper.getInstance().isLogin()) {
            AppContext.getInstance().afterLogout();
        }
        ScenicDetail.unRegisterAll();
        IndoorDetail.unRegisterAll();
        AreaMapDetail.unRegisterAll();
        for (Class<?> c : new Class<?>[]{ScenicMapConfigEvent.class, IndoorMapConfigEvent.class, AreaMapConfigEvent.class,
                ApiOfflineEvent.class, CurScenicIdEvent.class, ScenicMapNetStateEvent.class, RestoreLastMarkerEvent.class}) {
            EventBus.getDefault().removeStickyEvent(c);
        }
        MusicEvent.sendStop();
    }

    @After
    public void closeScreens() {
        for (int i = OPENED.size() - 1; i >= 0; i--) {
            ActivityController<?> c = OPENED.get(i);
            try {
                c.get().finish();
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already gone
            }
        }
        OPENED.clear();
    }

    /** Builds and shows a screen (closed after the test). */
    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent);
        OPENED.add(c);
        return c.setup().get();
    }

    /** Builds and shows the screen the given one started last (closed after the test). */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started from " + from.getClass().getSimpleName(), intent);
        try {
            return open((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static void device() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Application app = RuntimeEnvironment.getApplication();
        // A service made in-process takes over the downloader's message flow; the app's side keeps it.
        MessageSnapshotFlow.MessageReceiver gate = ReflectionHelpers.getField(MessageSnapshotFlow.getImpl(), "receiver");
        FileDownloadService svc = Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create().get();
        if (gate != null) {
            MessageSnapshotFlow.getImpl().setReceiver(gate);
        }
        ComponentName name = new ComponentName(app, FileDownloadService.SeparateProcessService.class);
        Shadows.shadowOf(app).setComponentNameAndServiceForBindService(name, svc.onBind(new Intent()));
        // The service an earlier test's app bound went with that app: the downloader is told so and binds this one.
        if (FileDownloader.getImpl().isServiceConnected()) {
            ((ServiceConnection) ReflectionHelpers.getField(FileDownloadServiceProxy.getImpl(), "handler")).onServiceDisconnected(name);
        }
    }

    /** App start (not the first launch) to the scenic map of the single-scenic build, drawn once its map is in. */
    static ScenicMapActivity openScenicMap() {
        device();
        ConfigHelper.getInstance().setNotFirstLaunch();
        Activity start = open(AppStartActivity.class, new Intent(RuntimeEnvironment.getApplication(), AppStartActivity.class));
        ScenicMapActivity map = next(next(start));
        com.t20000.lvji.widget.mapview.ScenicMapView view = map.findViewById(com.t20000.lvji.R.id.mapView);
        until(() -> {
            draw(map);
            return view.isReady();
        });
        tick(500);
        return map;
    }

    /** Types into the spot list's search field; gives the list. */
    static View search(ScenicMapActivity map, String keyword) {
        View list = map.findViewById(com.t20000.lvji.R.id.list);
        ((android.widget.EditText) ((View) list.getParent()).findViewById(com.t20000.lvji.R.id.keyword)).setText(keyword);
        tick(300);
        return list;
    }

    /** Finds the spot through the spot list's search field and taps its row; the map opens its info window. */
    static void spot(ScenicMapActivity map, String name) {
        tap(search(map, name), name);
        tick(1000);
        draw(map);
    }

    /** A finger takes the first run's hints off the map and closes the scenic card over it, which otherwise take the taps meant for the info window. */
    static void uncover(ScenicMapActivity map) {
        View hints = (View) map.findViewById(com.t20000.lvji.R.id.offlineHint).getParent();
        fingerTap(hints);
        tick(500);
        fingerTap(hints);
        tick(500);
        ScenicMapTest.tapTriangle(map);
    }

    /** A finger taps the play row of the open info window (the one showing this intro) on its label, clear of the map's centred 回到景区 above the window. */
    static void play(View root, String intro) {
        View w = find(root, intro);
        while (w.getId() != com.t20000.lvji.R.id.infoWindow) {
            w = (View) w.getParent();
        }
        fingerTap(w.findViewById(com.t20000.lvji.R.id.playText));
        tick(1500);
    }

    /** Signs in with the login screen's own call and the code that stores the user. */
    static void login(String phone, String pwd) {
        final com.t20000.lvji.bean.LoginInfo[] got = new com.t20000.lvji.bean.LoginInfo[1];
        com.t20000.lvji.api.ApiClient.getApi().login(new com.t20000.lvji.adapter.SimpleApiCallback() {
            @Override
            public void onApiSuccess(com.t20000.lvji.bean.Result res, String tag) {
                got[0] = (com.t20000.lvji.bean.LoginInfo) res;
            }
        }, phone, null, com.t20000.lvji.util.Md5Utils.md5(pwd));
        idleUntil(() -> got[0] != null);
        com.t20000.lvji.AppContext.getInstance().afterLogin(got[0]);
    }

    /**
     * Alice signs in and activates scenic 1070 with the code the stand-in accepts under this test's own leave; the
     * steps run, then the stand-in takes the grant back (other tests need her without it).
     */
    static void asAliceHolding1070(Runnable steps) {
        login("13800000001", "123456");
        final com.t20000.lvji.bean.Result[] got = new com.t20000.lvji.bean.Result[1];
        standin.backend.BackendServer.allowActivation(true);
        try {
            com.t20000.lvji.api.ApiClient.getApi().authScenic(new com.t20000.lvji.adapter.SimpleApiCallback() {
                @Override
                public void onApiSuccess(com.t20000.lvji.bean.Result res, String tag) {
                    got[0] = res;
                }
            }, "SCENIC2024", "1070", standin.backend.Store.today(), AuthHelper.getInstance().getUserId());
            idleUntil(() -> got[0] != null);
        } finally {
            standin.backend.BackendServer.allowActivation(false);
        }
        try {
            steps.run();
        } finally {
            com.alibaba.fastjson.JSONObject alice = server.store.first("users", u -> "1".equals(u.getString("id")));
            alice.getJSONArray("authScenics").remove("1070");
            server.store.list("auths").removeIf(a -> "1".equals(((com.alibaba.fastjson.JSONObject) a).getString("userId"))
                    && "1070".equals(((com.alibaba.fastjson.JSONObject) a).getString("targetId")));
        }
    }

    /** Like idleUntil, but simulated time passes too (the downloader's messages to the main thread are delayed ones). */
    static void until(java.util.concurrent.Callable<Boolean> condition) {
        try {
            for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end; ) {
                if (condition.call()) {
                    return;
                }
                tick(50);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("condition not reached");
    }

    /** Waits until the screen (drawn as time passes) shows the text. */
    static void see(Activity a, String text) {
        until(() -> {
            draw(a);
            return texts(a).contains(text);
        });
    }

    /** The display draws the window (Robolectric does not); real graphics draw onto a surface of its size, outside which nothing draws. */
    static void draw(Activity a) {
        View d = a.getWindow().getDecorView();
        d.draw(ShadowView.useRealGraphics() ? new Canvas(Bitmap.createBitmap(Math.max(1, d.getWidth()), Math.max(1, d.getHeight()), Bitmap.Config.ARGB_8888)) : new Canvas());
    }

    /** Lets simulated time pass (animations, delayed posts) while background work runs. */
    static void tick(long ms) {
        for (long t = 0; t < ms; t += 50) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    static TextView find(View root, String text) {
        if (root.getVisibility() == View.VISIBLE && root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup && root.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = find(((ViewGroup) root).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** Taps the visible text: a list row, else its nearest clickable view. */
    static void tap(View root, String text) {
        View v = find(root, text);
        assertNotNull("no visible \"" + text + "\"", v);
        View child = v;
        for (View p = v; p.getParent() instanceof View; p = (View) p.getParent()) {
            View parent = (View) p.getParent();
            if (parent instanceof AbsListView) {
                AbsListView list = (AbsListView) parent;
                int pos = list.getPositionForView(p);
                list.performItemClick(p, pos, list.getItemIdAtPosition(pos));
                tick(100);
                return;
            }
            if (p.isClickable()) {
                p.performClick();
                tick(100);
                return;
            }
            child = parent;
        }
        child.performClick();
        tick(100);
    }
}
