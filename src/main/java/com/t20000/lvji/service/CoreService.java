/*
 * A long-lived Service that turns start intents into calls on the app's managers. It handles
 * keep-alive notifications, music state events, location start and stop, and guide playback.
 * onCreate registers it on EventBus and starts memory sampling. onTrimMemory passes memory
 * pressure on to the performance monitor. onDestroy undoes the registration and releases
 * notifications, the media player, audio focus, the media receiver and unzip state. Bound clients
 * get this instance back through ServiceBinder.getService. Every start returns START_STICKY, so
 * the system may recreate the service after killing it.
 */
package com.t20000.lvji.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.event.MusicEvent;
import com.t20000.lvji.event.UnZipOfflineErrorEvent;
import com.t20000.lvji.manager.MediaManager;
import com.t20000.lvji.util.DownloadProgressHelper;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.UnZipUtil;

/**
 * 描述: 核心服务
 */
public class CoreService extends Service {

    /**
     * Set in onCreate, so onStartCommand, onTrimMemory and onDestroy depend on onCreate having run
     * first.
     */
    private AppContext ac;

    /**
     * One binder per service instance; every bind returns it, giving in-process clients direct
     * access to this object.
     */
    private final IBinder mBinder = new ServiceBinder();

    /**
     * Intent extra holding the play state for ACTION_MUSIC: 0 stop, 1 loading, 2 playing, 3 pause.
     */
    public static final String BUNDLE_KEY_PLAY_STATE = "playState";

    public static final int PLAY_MODE_MEDIA_PLAYER = 0;
    public static final int PLAY_MODE_AUDIO_TRACK = 1;

    /**
     * Start-intent actions dispatched by onStartCommand.
     */
    public static final String ACTION_KEEP_LIVE = "action_keep_live";
    public static final String ACTION_STOP_KEEP_LIVE = "action_stop_keep_live";
    public static final String ACTION_MUSIC = "action_music";
    public static final String ACTION_START_LOC = "action_start_loc";
    public static final String ACTION_STOP_LOC = "action_stop_loc";
    public static final String ACTION_PLAY_GUIDE = "action_play_guide";


    @Override
    public IBinder onBind(Intent intent) {

        return mBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Sticky registration means a UnZipOfflineErrorEvent posted before this service existed is
        // delivered right after registering.
        EventBusUtil.registerSticky(this);
        ac = AppContext.getInstance();
        // 捕获内存消耗
        ac.getManagerFactory().getPerfMonManager().startMemoryTimeTask();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        ac.getManagerFactory().getPerfMonManager().trimMemory(level);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Under START_STICKY the system can restart the service with a null intent; there is
        // nothing to dispatch then, so it stays sticky.
        if (intent == null) {
            return START_STICKY;
        }
        String action = intent.getAction();
        if (ACTION_KEEP_LIVE.equals(action)) {
            ac.getManagerFactory().getNotificationManager().startKeepLiveNotification(this);
        } else if (ACTION_STOP_KEEP_LIVE.equals(action)) {
            // The foreground state and keep-alive notification are removed only once music has
            // stopped, so playback keeps the service in the foreground.
            if (MusicEvent.isStop()) {
                stopForeground(true);
                ac.getManagerFactory().getNotificationManager().stopKeepLiveNotification();
            }
        } else if (ACTION_MUSIC.equals(action)) {
            // A missing extra defaults to 0 and is treated as stop; values outside 0 to 3 match no
            // case and are ignored.
            switch (intent.getIntExtra(BUNDLE_KEY_PLAY_STATE, 0)) {
                case 0:
                    MusicEvent.sendStop();
                    break;
                case 1:
                    MusicEvent.sendLoading();
                    break;
                case 2:
                    MusicEvent.sendPlaying();
                    break;
                case 3:
                    MusicEvent.sendPause();
                    break;
            }
        }else if (ACTION_START_LOC.equals(action)) {
            ac.getManagerFactory().getLocationManager().handleRequestLoc();
        }else if (ACTION_STOP_LOC.equals(action)) {
            ac.getManagerFactory().getLocationManager().stopLoc();
        }else if (ACTION_PLAY_GUIDE.equals(action)) {
            ac.getManagerFactory().getMediaManager().handlePlayGuide();
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Mirrors the registration in onCreate so EventBus stops delivering to a destroyed
        // service.
        EventBusUtil.unregister(this);
        ac.getManagerFactory().getNotificationManager().cancelAllNotification();
        // The player is destroyed before the audio focus listener and receiver are removed.
        MediaManager mediaManager = ac.getManagerFactory().getMediaManager();
        mediaManager.destroyPlayer();
        mediaManager.removeAudioFocusListener();
        mediaManager.unregisterReceiver();
        UnZipUtil.getInstance().clear();
    }


    /**
     * 解压错误
     */
    public void onEventMainThread(UnZipOfflineErrorEvent event) {
        // Delivered on the main thread by EventBus and forwards the name of the failed offline
        // package to the download progress helper.
        DownloadProgressHelper.getInstance().handleUnZipOfflineError(event.getName());
    }

    /**
     * For same-process binding only: getService returns this very object, so callers call its
     * methods directly.
     */
    public class ServiceBinder extends Binder {
        public CoreService getService() {
            return CoreService.this;
        }
    }
}
