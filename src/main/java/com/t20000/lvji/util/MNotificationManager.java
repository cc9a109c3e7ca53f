/*
 * Posts status-bar notifications for chat conversations, push and group push messages,
 * experience-VIP expiry and entering a scenic area, and each one opens a broadcast to
 * RouteReceiver that carries a RouteExtra. One instance, bound to the application context, reads
 * system services and four notice preferences once and, on Android O and later, creates a single
 * channel. The public deal methods check those preferences and whether the screen is on with the
 * app in front, then vibrate, drop the event, or pass it to a builder method. Ids count up from
 * 1000 and are recorded in chatNotifyIds so cancelAllNotification can withdraw them.
 */
package com.t20000.lvji.util;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.api.CachedUserInfoApiClient;
import com.t20000.lvji.base.util.LogUtil;
import com.t20000.lvji.bean.GroupPushMsg;
import com.t20000.lvji.bean.PushMsg;
import com.t20000.lvji.bean.SimpleUserInfo;
import com.t20000.lvji.config.user.ExperienceVipConfig;
import com.t20000.lvji.db.Conversation;
import com.t20000.lvji.manager.config.RouteJumpType;
import com.t20000.lvji.manager.delegate.extra.RouteExtra;
import com.t20000.lvji.receiver.RouteReceiver;

import java.util.Map;

public class MNotificationManager {

    Context context;
    NotificationManager notificationManager;
    ActivityManager activityManager;
    PowerManager powerManager;
    String packageName;
    String appName;

    /**
     * Holds every posted notification except the near-scenic one. Chat entries are keyed by chat
     * id, so one conversation keeps one id and one builder; push entries are keyed "push" plus
     * their id, e.g. "push1001".
     */
    private ArrayMap<String, IdModel> chatNotifyIds = new ArrayMap<>();
    /**
     * Last id handed out. Each new entry pre-increments it, so the first entry after start or
     * after cancelAllNotification gets 1001.
     */
    private int notifyId = 1000;
    /**
     * Set before a notification is built; cancelAllNotification walks chatNotifyIds only while
     * this is true.
     */
    boolean haveNotification;

    /**
     * Holder class: the JVM initializes it, and so creates the instance, on the first getInstance
     * call, and does so once even when calls run concurrently.
     */
    private static class Singleton {
        private static final MNotificationManager instance = new MNotificationManager(AppContext.getInstance());
    }

    private MNotificationManager(Context context) {
        this.context = context;
        initNotificationDeal();
    }

    public static MNotificationManager getInstance() {
        return Singleton.instance;
    }

    /**
     * Preference switches, loaded from app properties with true as the default at construction and
     * changed afterwards only through the setters below.
     */
    boolean showNoticeDetail;
    boolean acceptDynamicNotice;
    boolean acceptMessageNotice;
    boolean acceptOfficialNotice;

    private void initNotificationDeal() {

        // The constructor runs once, so these fields are all null and the branch fills them;
        // notificationManager is assigned here too, though it is not part of the test.
        if (activityManager == null
                || powerManager == null
                || packageName == null
                || appName == null) {
            activityManager = (ActivityManager) context.getSystemService(
                    Context.ACTIVITY_SERVICE);
            powerManager = (PowerManager) context.getSystemService(
                    Context.POWER_SERVICE);
            packageName = context.getPackageName();
            appName = context.getString(R.string.app_name);
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }

        showNoticeDetail = AppContext.getProperty("show_notice_detail", true);
        acceptDynamicNotice = AppContext.getProperty("accept_dynamic_notice", true);
        acceptMessageNotice = AppContext.getProperty("accept_message_notice", true);
        acceptOfficialNotice = AppContext.getProperty("accept_official_notice", true);

        // NotificationChannel exists only from API 26, and every builder here posts on
        // LJ_CHANNEL_ID, so the channel must exist before any notify call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel(LJ_CHANNEL_ID, LJ_CHANNEL_NAME, LJ_CHANNEL_IMPORTANT);
        }
    }

    /**
     * Chat path: suppressed by the message-notice switch. With the screen on and the app in front,
     * it does nothing for the chat that is open and vibrates for other chats; otherwise it posts
     * through handleChatNotification.
     */
    public void dealChatNotification(Conversation conversation) {
        // Events within 5000 ms of the chat login time are dropped without notice or vibration,
        // e.g. a login at t and a message at t+3000 ms ends here.
        if (System.currentTimeMillis() - AppContext.getInstance().getManagerFactory().getChatManager().getEmLoginTime() <= 5000L) {
            return;
        }
        if (!acceptMessageNotice) return;

        String curChatId = AppContext.getInstance().getManagerFactory().getChatManager().getCurChatId();

        if (powerManager.isScreenOn()
                && CheckProgressUtil.isAppForeground(context)) {

            if (conversation.getChatId().equals(curChatId)
                    && powerManager.isScreenOn()) {
                return;
            }

            VibratorManager.getInstance(context).vibrate();

        } else {
            haveNotification = true;
            handleChatNotification(conversation);
        }

    }

    /**
     * Shared by the three filtered push entry points. With the app in front and the screen on it
     * only vibrates; otherwise it posts the single message if one is given, else the group
     * message.
     */
    public void dealMsgNotification(PushMsg msg, GroupPushMsg groupMsg) {
        if (powerManager.isScreenOn() && CheckProgressUtil.isAppForeground(context)) {

            VibratorManager.getInstance(context).vibrate();

        } else {
            haveNotification = true;
            // When both arguments are passed, msg is used; when both are null, nothing is posted,
            // although haveNotification is still set.
            if (msg != null) {
                handleBaiduPushNotification(msg);

            } else if (groupMsg != null) {
                handleGroupBaiduPushNotification(groupMsg);
            }
        }
    }

    /**
     * Headline pushes are gated by the dynamic-notice switch, the same switch used for circle
     * pushes below.
     */
    public void dealLvjiMsgNotification(PushMsg msg, GroupPushMsg groupMsg) {
        if (acceptDynamicNotice) {
            dealMsgNotification(msg, groupMsg);
        }
    }

    public void dealOfficialMsgNotification(PushMsg msg, GroupPushMsg groupMsg) {
        if (acceptOfficialNotice) {
            dealMsgNotification(msg, groupMsg);
        }
    }

    public void dealCircleMsgNotification(PushMsg msg, GroupPushMsg groupMsg) {
        if (acceptDynamicNotice) {
            dealMsgNotification(msg, groupMsg);
        }
    }

    /**
     * Unlike the push paths, nothing happens at all while the screen is on and the app is in
     * front, not even a vibration.
     */
    public void dealExperienceVipExperienceNotification(String title, String content) {

        if (powerManager.isScreenOn()
                && CheckProgressUtil.isAppForeground(context)) {
            return;
        } else {
            haveNotification = true;
            handleExperienceVipExperienceNotification(title, content);
        }

    }

    /**
     * Puts the current experience flag and time, read from ExperienceVipConfig when the notice is
     * posted, into the route extra, then posts under a new push id.
     */
    private void handleExperienceVipExperienceNotification(String title, String content) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, LJ_CHANNEL_ID);
        RouteExtra extra;

        LogUtil.d("跳转-体验Vip过期");
        extra = RouteExtra.newInstance(4);
        extra.put("isExperience", ExperienceVipConfig.create().isExperience());
        extra.put("experienceTime", ExperienceVipConfig.create().getExperienceTime());
        Intent routeIntent = new Intent(AppContext.getInstance(), RouteReceiver.class);
        routeIntent.putExtra("routeExtra", extra);
        // The low 32 bits of the clock give each PendingIntent its own request code. With
        // FLAG_UPDATE_CURRENT, an equal code and intent would overwrite the extras of an earlier
        // notification that is still shown.
        int requestCode = (int) System.currentTimeMillis();
        PendingIntent pendingIntent =
                PendingIntent.getBroadcast(context, requestCode, routeIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntent)
                .setLargeIcon(BitmapFactory.decodeResource(
                        context.getResources(), R.mipmap._play))
                .setTicker(title)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setContentTitle(title)
                .setContentText(content)
                .setDefaults(Notification.DEFAULT_ALL)
                .setPriority(NotificationCompat.PRIORITY_MAX);
        // The status-bar icon resource is used from Lollipop on; older releases get the play image
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            builder.setSmallIcon(R.mipmap.ic_statusbar_icon);
        }else builder.setSmallIcon(R.mipmap._play);
        final Notification notification = builder.build();


        // Each push gets a fresh id, so pushes stack instead of replacing one another; the map
        // entry lets cancelAllNotification find it.
        ++notifyId;
        String mapKey = "push" + notifyId;
        IdModel model = new IdModel(notifyId, IdModel.TYPE_PUSH, IdModel.TYPE_PUSH, "");
        chatNotifyIds.put(mapKey, model);
        notificationManager.notify(model.id, notification);
    }

    /**
     * The route is chosen by the first matching kind, in the order headline, circle, order,
     * official, with the main screen as fallback. Only the circle route gets an id, taken from the
     * description.
     */
    private void handleBaiduPushNotification(PushMsg pushMsg) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, LJ_CHANNEL_ID);
        RouteExtra extra;

        if (pushMsg.isLvjiMsg()) {
            LogUtil.d("跳转通知消息-驴迹消息");
            extra = RouteExtra.newInstance(RouteJumpType.TYPE_LVJI_HEADLINE);
        } else if (pushMsg.isCircleMsg()) {
            LogUtil.d("跳转驴友圈-动态详情");
            extra = RouteExtra.newInstance(RouteJumpType.TYPE_CIRCLE_DETAIL);
            extra.put("circleId", pushMsg.getDescription().getI());
        } else if (pushMsg.isOrderMsg()) {
            LogUtil.d("跳转通知消息-订单消息");
            extra = RouteExtra.newInstance(RouteJumpType.TYPE_ORDER_MSG);
        } else if (pushMsg.isOfficialMsg()) {
            LogUtil.d("跳转通知消息-官方公告");
            extra = RouteExtra.newInstance(RouteJumpType.TYPE_OFFICIAL_MSG);
        } else {
            extra = RouteExtra.newInstance(RouteJumpType.TYPE_FOREGROUND_NOTIFICATION_MAIN);
        }

        Intent routeIntent = new Intent(AppContext.getInstance(), RouteReceiver.class);
        routeIntent.putExtra("routeExtra", extra);
        int requestCode = (int) System.currentTimeMillis();
        PendingIntent pendingIntent =
                PendingIntent.getBroadcast(context, requestCode, routeIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        String content = "";
        // With details hidden the body is empty but the title still shows the message title;
        // unlike the chat path, the notification is still posted.
        if (showNoticeDetail) content = pushMsg.getDescription().getC();
        builder.setContentIntent(pendingIntent)
                .setLargeIcon(BitmapFactory.decodeResource(
                        context.getResources(), R.mipmap._play))
                .setTicker(pushMsg.getDescription().getT())
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setContentTitle(pushMsg.getDescription().getT())
                .setContentText(content)
                .setDefaults(Notification.DEFAULT_ALL)
                .setPriority(NotificationCompat.PRIORITY_MAX);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setSmallIcon(R.mipmap.ic_statusbar_icon);
        }else builder.setSmallIcon(R.mipmap._play);

        final Notification notification = builder.build();


        ++notifyId;
        String mapKey = "push" + notifyId;
        IdModel model = new IdModel(notifyId, IdModel.TYPE_PUSH, IdModel.TYPE_PUSH, "");
        chatNotifyIds.put(mapKey, model);
        notificationManager.notify(model.id, notification);
    }

    /**
     * Group pushes distinguish only the headline and official kinds, and their title and body come
     * straight from the group message.
     */
    private void handleGroupBaiduPushNotification(GroupPushMsg groupPushMsg) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, LJ_CHANNEL_ID);
        RouteExtra extra;

        if (groupPushMsg.isLvjiMsg()) {
            LogUtil.d("跳转通知消息-驴迹消息");
            extra = RouteExtra.newInstance(RouteJumpType.TYPE_LVJI_HEADLINE);
        } else if (groupPushMsg.isOfficialMsg()) {
            LogUtil.d("跳转通知消息-官方公告");
            extra = RouteExtra.newInstance(RouteJumpType.TYPE_OFFICIAL_MSG);
        } else {
            extra = RouteExtra.newInstance(RouteJumpType.TYPE_FOREGROUND_NOTIFICATION_MAIN);
        }

        Intent routeIntent = new Intent(AppContext.getInstance(), RouteReceiver.class);
        routeIntent.putExtra("routeExtra", extra);
        int requestCode = (int) System.currentTimeMillis();
        PendingIntent pendingIntent =
                PendingIntent.getBroadcast(context, requestCode, routeIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        String content = "";
        if (showNoticeDetail)  content = groupPushMsg.getC();
        builder.setContentIntent(pendingIntent)
                .setLargeIcon(BitmapFactory.decodeResource(
                        context.getResources(), R.mipmap._play))
                .setTicker(groupPushMsg.getT())
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setContentTitle(groupPushMsg.getT())
                .setContentText(content)
                .setDefaults(Notification.DEFAULT_ALL)
                .setPriority(NotificationCompat.PRIORITY_MAX);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setSmallIcon(R.mipmap.ic_statusbar_icon);
        }else builder.setSmallIcon(R.mipmap._play);

        final Notification notification = builder.build();


        ++notifyId;
        String mapKey = "push" + notifyId;
        IdModel model = new IdModel(notifyId, IdModel.TYPE_PUSH, IdModel.TYPE_PUSH, "");
        chatNotifyIds.put(mapKey, model);
        notificationManager.notify(model.id, notification);
    }


    /**
     * Withdraws all recorded notifications, then resets the counter and the map. Clearing the map
     * drops the cached chat builders, so the next chat message builds a fresh notification under a
     * new id. The near-scenic notice is cancelled in every case.
     */
    public void cancelAllNotification() {
        if (haveNotification && notificationManager != null) {

            for (Map.Entry<String, IdModel> item : chatNotifyIds.entrySet()) {
                IdModel model = item.getValue();
                if (model != null) {
                    notificationManager.cancel(model.id);

                }
            }

            haveNotification = false;
            notifyId = 1000;
            chatNotifyIds.clear();
        }
        notificationManager.cancel(Const.Notification.IN_NEAR_SCENIC_NOTIFICATION_ID);
    }

    /**
     * Builds the ticker and body for a conversation and hands them to showNotification, reusing
     * the chat's IdModel so that repeated messages from one chat share one id.
     */
    public void handleChatNotification(Conversation conversation) {
        String chatId = conversation.getChatId();
        String nickname = conversation.getNickName();
        String icon = ApiClient.getFileUrl(conversation.getAvatar());
        String ticker = "";
        String content = "";
        String username = "";
        // text shown in the notification body
        String showContent = "";
        IdModel model;
        if (chatNotifyIds.containsKey(conversation.getChatId())) {
            model = chatNotifyIds.get(conversation.getChatId());
        } else {
            ++notifyId;
            model = new IdModel(notifyId, 1, IdModel.TYPE_CHAT, conversation.getChatId());
            chatNotifyIds.put(conversation.getChatId(), model);
        }
        // The stored count is replaced, not added to, so the conversation's unread total drives
        // the "[n条]" prefix.
        model.count = conversation.getUnReadMsgCount();

        // Only group chats look up the last sender's nickname in the user-info cache; a cache miss
        // leaves username empty, and the text then appears alone.
        if (conversation.getType() == Const.Chat.CONVERSATION_TYPE_GROUP_CHAT) {
            String uid = conversation.getLastMsgFrom();
            SimpleUserInfo userInfo = CachedUserInfoApiClient.getApi().getCacheSimpleUserInfo(uid);
            if (userInfo != null)
                username = userInfo.getContent().getNickname();
        }

        // Message types other than these four leave content empty, which makes showNotification
        // post nothing.
        switch (conversation.getLastMsgType()) {
            case Const.Chat.MSG_TYPE_TEXT:
                content = conversation.getLastMsg();
                break;
            case Const.Chat.MSG_TYPE_IMAGE:
                content = "[图片]";
                break;
            case Const.Chat.MSG_TYPE_LOCATION:
                content = "[位置]";
                break;
            case Const.Chat.MSG_TYPE_VOICE:
                content = "[语音]";
                break;
        }

        // The ticker uses an ASCII colon and the body a full-width one: sender Tom writing hi
        // gives the ticker "Tom:hi".
        ticker = TextUtils.isEmpty(username)
                ? content
                : username + ":" + content;

        // With a single unread message the body is the text, led by the sender name in a type 1
        // chat when that name is known.
        if (model.count > 1) {
            // Example: 3 unread messages, sender Tom, text hi gives "[3条]Tom：hi"; without a sender
            // name it gives "[3条]hi".
            showContent = TextUtils.isEmpty(username)
                    ? "[" + model.count + "条]" + content
                    : "[" + model.count + "条]" + username+ "：" + content;
        } else {
            if (conversation.getType() == Const.Chat.CONVERSATION_TYPE_GROUP_CHAT) {
                showContent = TextUtils.isEmpty(username)
                        ? content
                        : username + "：" + content;

            } else if (conversation.getType() == Const.Chat.CONVERSATION_TYPE_CHAT) {
                showContent = content;

            }
        }
        // An emptied body makes showNotification return before posting, so hiding details also
        // stops chat notifications.
        if (!showNoticeDetail) showContent = "";
        showNotification(chatId, conversation.getType(), nickname, showContent, ticker, icon, model);
    }


    /**
     * Posts or refreshes one chat notification; if the ticker, title or body is empty, nothing is
     * posted.
     */
    private void showNotification(String targetChatId, int chatType,
                                  String title, String content, String ticker,
                                  String icon, IdModel model) {
        if (TextUtils.isEmpty(ticker)
                || TextUtils.isEmpty(title)
                || TextUtils.isEmpty(content)) return;

        // The first message of a chat builds the notification with the chat route and stores the
        // builder. Later messages only swap the ticker, title and text, so the tap target keeps
        // the extras of the first message.
        if (model.builder == null) {
            NotificationCompat.Builder builder =
                    new NotificationCompat.Builder(context, LJ_CHANNEL_ID);
            RouteExtra extra = RouteExtra.newInstance(RouteJumpType.TYPE_CHAT);
            extra.put("username", targetChatId);
            extra.put("nickname", title);
            extra.put("avatar", icon);
            extra.put("chatType", chatType);
            Intent routeIntent = new Intent(AppContext.getInstance(), RouteReceiver.class);
            routeIntent.putExtra("routeExtra", extra);

            int requestCode = (int) System.currentTimeMillis();
            PendingIntent pendingIntent =
                    PendingIntent.getBroadcast(context, requestCode, routeIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(pendingIntent)
                    .setLargeIcon(BitmapFactory.decodeResource(
                            context.getResources(), R.mipmap._play))
                    .setTicker(ticker)
                    .setWhen(System.currentTimeMillis())
                    .setAutoCancel(true)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setPriority(NotificationCompat.PRIORITY_MAX);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                builder.setSmallIcon(R.mipmap.ic_statusbar_icon);
            }else builder.setSmallIcon(R.mipmap._play);

            final Notification notification = builder.build();
            model.builder = builder;
            // Local copy of this model's id for the callback, because the field of the same name
            // may move on before the image arrives.
            int notifyId = model.id;
            // With an avatar URL, the notification is posted only from the load callback, with the
            // 200×200 bitmap as large icon; that icon then stays in the stored builder for later
            // updates.
            if (!TextUtils.isEmpty(icon)) {
                ImageDisplayUtil.loadImage(AppContext.getInstance(), icon, 200, 200,
                        new ImageDisplayUtil.LoadCallback() {
                            @Override
                            public void onLoad(Bitmap bitmap) {
                                builder.setLargeIcon(bitmap);
                                notificationManager.notify(notifyId, builder.build());
                            }

                            @Override
                            public void onLoadFailed(Exception e) {

                            }
                        });
            } else {
                notificationManager.notify(model.id, notification);
            }
        } else {
            model.builder.setTicker(ticker);
            model.builder.setContentTitle(title);
            model.builder.setContentText(content);
            notificationManager.notify(model.id, model.builder.build());
        }
    }


    /**
     * Record for one posted notification: the id passed to notify and cancel, the unread count for
     * chat bodies, the cached builder for chat updates, a kind and a chat id.
     */
    public static class IdModel {
        public static final int TYPE_CHAT = 0;
        public static final int TYPE_PUSH = 0;

        public int id;
        /**
         * Unread total for chat entries, set from the conversation before each show.
         */
        public int count;
        /**
         * Null until the first showNotification for this chat; once set, later calls take the
         * update path.
         */
        public NotificationCompat.Builder builder;
        public int type;
        public String chatId;

        public IdModel(int id, int count, int type, String chatId) {
            this.id = id;
            this.count = count;
            this.type = type;
            this.chatId = chatId;
        }

    }

    /**
     * This setter and the three below change only the in-memory switch that the deal methods read;
     * none of them writes the stored property.
     */
    public void setShowNoticeDetail(boolean showNoticeDetail) {
        this.showNoticeDetail = showNoticeDetail;
    }

    public void setAcceptDynamicNotice(boolean acceptDynamicNotice) {
        this.acceptDynamicNotice = acceptDynamicNotice;
    }

    public void setAcceptMessageNotice(boolean acceptMessageNotice) {
        this.acceptMessageNotice = acceptMessageNotice;
    }

    public void setAcceptOfficialNotice(boolean acceptOfficialNotice) {
        this.acceptOfficialNotice = acceptOfficialNotice;
    }

    /**
     * Uses one fixed id, so a newer scenic notice replaces the previous one. It is not recorded in
     * chatNotifyIds, sets no defaults or auto-cancel, and is removed at the end of
     * cancelAllNotification.
     */
    public void showInNearScenicNotification(String scenicId, String scenicName) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context,LJ_CHANNEL_ID);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setSmallIcon(R.mipmap.ic_statusbar_icon);
        }else builder.setSmallIcon(R.mipmap._play);
        builder.setContentTitle("你已进入景区" + scenicName);

        RouteExtra extra = RouteExtra.newInstance(RouteJumpType.TYPE_ENTER_SCENIC);
        extra.put("scenicId",scenicId);
        Intent routeIntent = new Intent(context, RouteReceiver.class);
        routeIntent.putExtra("routeExtra", extra);

        builder.setContentIntent(PendingIntent.getBroadcast(context,
                (int) System.currentTimeMillis(),routeIntent,PendingIntent.FLAG_UPDATE_CURRENT));
        final Notification notification = builder.build();

        notificationManager.notify(Const.Notification.IN_NEAR_SCENIC_NOTIFICATION_ID, notification);

    }

    private static final String LJ_CHANNEL_ID = "lvji";
    private static final String LJ_CHANNEL_NAME = "驴迹导游";
    /**
     * Channel importance applies only on Android O and later; on older releases the builders'
     * PRIORITY_MAX governs instead.
     */
    private static final int LJ_CHANNEL_IMPORTANT = NotificationManager.IMPORTANCE_DEFAULT;

    /**
     * Called once from initNotificationDeal; the system keeps one channel per id, so creating the
     * same id again does not add a duplicate.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private void createNotificationChannel(String channelId, String channelName, int importance) {
        NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(channel);
    }

}
