/*
 * Builds and posts the app's status-bar notifications: a foreground keep-alive notification for a
 * service, and an ongoing voice-playback notification with a custom layout whose close and
 * play/pause buttons send play states to CoreService. MediaManager calls showMusicNotification and
 * cancelMusicNotification as playback changes. Showing the music notification cancels the
 * keep-alive one, and cancelling it starts the keep-alive service when the app is in the
 * background. On Android 8 and later every builder uses one low-importance channel created in
 * init, so init must run before any notification is built.
 */
package com.t20000.lvji.manager;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.event.MusicEvent;
import com.t20000.lvji.manager.base.BaseManager;
import com.t20000.lvji.manager.config.RouteJumpType;
import com.t20000.lvji.manager.delegate.extra.RouteExtra;
import com.t20000.lvji.manager.factory.ManagerFactory;
import com.t20000.lvji.manager.interf.IManager;
import com.t20000.lvji.manager.interf.IManagerFactory;
import com.t20000.lvji.receiver.RouteReceiver;
import com.t20000.lvji.service.CoreService;
import com.t20000.lvji.util.CheckProgressUtil;
import com.t20000.lvji.util.Const;
import com.t20000.lvji.util.UIHelper;

/**
 * 通知显示类
 */

public class NotifyManager extends BaseManager {
    private NotificationManager mNotificationManager;
    /**
     * Must match the channel created in init; newNotificationBuilder posts every notification on
     * Android 8+ to this id.
     */
    public static final String COMMON_CHANNEL_ID = "foreground"; // 常用渠道ID
    public static final String COMMON_CHANNEL_NAME = "前台服务"; // 常用渠道name

    public static NotifyManager getInstance() {
        return Singleton.instance;
    }

    private NotifyManager() {
    }

    @Override
    public IManager init(IManagerFactory factory) {
        super.init(factory);
        NotifyManager instance = getInstance();
        mNotificationManager = (NotificationManager) getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // android 8
            // IMPORTANCE_LOW shows the notification without sound.
            createNotificationChannel(COMMON_CHANNEL_ID, COMMON_CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW);
        }
        return instance;
    }

    @Override
    public ManagerFactory getFactory() {
        return (ManagerFactory) super.getFactory();
    }

    //--------------------------------------------------------------process--------------------------------------------------------------//

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void createNotificationChannel(String channelId, String channelName, int importance) {
        // Creating a channel whose id already exists does not add a duplicate, so running init
        // again is harmless.
        NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
        channel.enableVibration(false); // 禁用震动
        NotificationManager notificationManager = (NotificationManager) AppContext.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(channel);
    }

    /**
     * 启动保活的通知栏显示
     *
     * @param service 当前保活服务
     */
    public void startKeepLiveNotification(Service service) {
        NotificationCompat.Builder builder = newNotificationBuilder();
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setSmallIcon(R.mipmap.ic_statusbar_icon);
        } else {
            builder.setSmallIcon(R.mipmap._play);
        }
        builder.setContentTitle(getContext().getResources().getString(R.string.app_name));
        builder.setContentText(AppContext.getInstance().getString(R.string.str_notification_content_text));

        Intent intent = new Intent(getContext(), RouteReceiver.class);
        // A tap broadcasts to RouteReceiver, which gets the routing target from the "routeExtra"
        // extra.
        intent.putExtra("routeExtra", RouteExtra.newInstance(RouteJumpType.TYPE_FOREGROUND_NOTIFICATION_MAIN));

        builder.setContentIntent(PendingIntent.getBroadcast(getContext(),
                (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT));
        // Turns the given service into a foreground service tied to this notification id.
        service.startForeground(Const.Notification.KEEP_LIVE_NOTIFICATION_ID, builder.build());
    }

    /**
     * 实例化Builder，兼容Android 8
     */
    private NotificationCompat.Builder newNotificationBuilder() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return new NotificationCompat.Builder(getContext(), COMMON_CHANNEL_ID);
        }
        return new NotificationCompat.Builder(getContext());
    }

    /**
     * 停止保活的通知栏显示
     */
    public void stopKeepLiveNotification() {
        cancelNotification(Const.Notification.KEEP_LIVE_NOTIFICATION_ID);
    }

    /**
     * 音乐播放通知栏显示
     */
    public void showMusicNotification() {
        // Nothing is posted while the state is STOP.
        if (!MusicEvent.isStop()) {
            NotificationCompat.Builder builder = newNotificationBuilder();
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder.setSmallIcon(R.mipmap.ic_statusbar_icon);
            } else {
                builder.setSmallIcon(R.mipmap._play);
            }
            builder.setContentTitle(getContext().getResources().getString(R.string.app_name));
            builder.setContentText(AppContext.getInstance().getString(R.string.str_notification_content_text));

            RemoteViews remoteViews = new RemoteViews(getContext().getPackageName(), R.layout.view_music_notification);
            builder.setCustomContentView(remoteViews);
            builder.setOngoing(true);

            // 设置ViewId与view对应的点击事件


            Intent intent = new Intent(getContext(), RouteReceiver.class);
            intent.putExtra("routeExtra", RouteExtra.newInstance(RouteJumpType.TYPE_SCENIC_VOICE_PLAY));

            builder.setContentIntent(PendingIntent.getBroadcast(getContext(),
                    (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT));
            remoteViews.setTextViewText(R.id.name, MusicEvent.getInstance().getPlayName() + "语音讲解");
            Intent closeIntent = new Intent(getContext(), CoreService.class);
            closeIntent.setAction("action_music");
            closeIntent.putExtra("playState", Const.PLayer.STOP);
            // Extras are ignored when PendingIntents are matched, so the fixed codes 1000 and 2000
            // keep the close and state intents apart. FLAG_UPDATE_CURRENT replaces the extras on
            // each refresh, so each button always carries the current target state.
            remoteViews.setOnClickPendingIntent(R.id.close, PendingIntent.getService(getContext(),
                    1000, closeIntent, PendingIntent.FLAG_UPDATE_CURRENT));
            Intent stateIntent = new Intent(getContext(), CoreService.class);
            stateIntent.setAction("action_music");
            // While playing or loading, the button sends PAUSE; otherwise it sends LOADING, which
            // MediaManager handles as resuming the same voice.
            if (MusicEvent.getInstance().getPlayState() == Const.PLayer.PLAYING || MusicEvent.getInstance().getPlayState() == Const.PLayer.LOADING) {
                remoteViews.setImageViewResource(R.id.state, R.mipmap.ic_notification_play);
                stateIntent.putExtra("playState", Const.PLayer.PAUSE);
            } else {
                remoteViews.setImageViewResource(R.id.state, R.mipmap.ic_notification_pause);
                stateIntent.putExtra("playState", Const.PLayer.LOADING);
            }

            remoteViews.setOnClickPendingIntent(R.id.state, PendingIntent.getService(getContext(),
                    2000, stateIntent, PendingIntent.FLAG_UPDATE_CURRENT));


            mNotificationManager.cancel(Const.Notification.KEEP_LIVE_NOTIFICATION_ID); // 先取消保活通知
            // The same id each time, so each refresh replaces the previous music notification.
            mNotificationManager.notify(Const.Notification.MUSIC_NOTIFICATION_ID, builder.build());
        }
    }

    /**
     * 取消某一个Id的通知
     */
    public void cancelNotification(int notifyId) {
        mNotificationManager.cancel(notifyId);
    }

    /**
     * 取消某一个Id的通知，并判断取消该通知后是否开启保活服务
     *
     * @param notifyId 通知的Id
     */
    public void cancelNotificationWithForeground(int notifyId) {
        cancelNotification(notifyId);
        // The keep-alive service is started only when the app is not in the foreground.
        if (!CheckProgressUtil.isAppForeground(getContext())) {
            UIHelper.startKeepLiveService(AppContext.getInstance());
        }
    }

    /**
     * 取消音乐通知栏
     */
    public void cancelMusicNotification() {
        cancelNotificationWithForeground(Const.Notification.MUSIC_NOTIFICATION_ID);
    }

    /**
     * 取消所有通知栏
     */
    public void cancelAllNotification() {
        // Removes every notification this app has posted, including the keep-alive and music ones.
        mNotificationManager.cancelAll();
    }

    /**
     * 单例
     */
    private static class Singleton {
        private static final NotifyManager instance = new NotifyManager();
    }
}
