/*
 * Receives push events from the event bus and keeps the push channel id as the device token. It
 * binds that token to the user on the server or unbinds it, and turns incoming push messages into
 * unread counts, conversation rows and notifications. init must run first, because it registers
 * the singleton so that onEventMainThread receives PushEvents. A type "0" event stores the token,
 * binds the logged-in user or unbinds the stored user id, and on first launch asks the server to
 * push the latest message. A type "2" event is parsed as a single or group message and dispatched
 * by its kind; failed server calls are posted again after 30 seconds.
 */
package com.t20000.lvji.manager;

import android.text.TextUtils;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.adapter.SimpleApiCallback;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.util.LogUtil;
import com.t20000.lvji.bean.GroupPushMsg;
import com.t20000.lvji.bean.PushMsg;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.config.user.ExperienceVipConfig;
import com.t20000.lvji.event.NewLvjiMsgEvent;
import com.t20000.lvji.event.NewOfficialMsgEvent;
import com.t20000.lvji.event.NewOrderMsgEvent;
import com.t20000.lvji.event.NewTravelMsgEvent;
import com.t20000.lvji.event.ToggleExperienceVipExpireTipEvent;
import com.t20000.lvji.manager.base.BaseManager;
import com.t20000.lvji.manager.factory.ManagerFactory;
import com.t20000.lvji.manager.interf.IManager;
import com.t20000.lvji.manager.interf.IManagerFactory;
import com.t20000.lvji.plugin.push.event.PushEvent;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.ChatUtil;
import com.t20000.lvji.util.ConfigHelper;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.FileUtils;
import com.t20000.lvji.util.MNotificationManager;
import com.t20000.lvji.util.OfficialNoticeUnReadRedDotUtil;
import com.t20000.lvji.util.OfficialNoticeUnReadUtil;
import com.t20000.lvji.util.PropertiesConfig;

import java.io.File;

/**
 * 推送消息
 *      1、注册监听推送消息
 *      2、绑定/解绑 用户
 *      3、获取 deviceToken
 *      4、派发推送消息
 *
 */
public class PushManager extends BaseManager {

    /**
     * Stays empty until the first type "0" event. While it is null or empty, bind and unbind do
     * nothing, so calls made earlier are dropped rather than queued.
     */
    private String deviceToken;

    private PushManager(){}

    public static PushManager getInstance(){
        return Singleton.instance;
    }

    private static class Singleton{
        private static final PushManager instance = new PushManager();
    }

    @Override
    public IManager init(IManagerFactory factory) {
        super.init(factory);
        PushManager instance = getInstance();
        // Registration makes the bus call onEventMainThread on the main thread for each posted
        // PushEvent; without it no push is handled.
        EventBusUtil.register(this);
        return instance;
    }

    @Override
    public ManagerFactory getFactory() {
        return (ManagerFactory) super.getFactory();
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void onEventMainThread(PushEvent pushEvent) {
        // Any type other than "0" and "2" is ignored. getType() must not be null, or this throws.
        if (pushEvent.getType().equals("0")) {

            // The event's channel id becomes the token used by every later bind and unbind call.
            setDeviceToken(pushEvent.getChannelId());
            if (AuthHelper.getInstance().isLogin()) {
                bindBaiduPush(AuthHelper.getInstance().getUserId());
            } else {
                // When logged out, the id stored in info.xml under the user directory is the one
                // that gets unbound.
                String userDir = FileUtils.getUserDir(AppContext.getInstance());
                PropertiesConfig infoP = PropertiesConfig.getInstance(userDir + File.separator +
                        "info.xml");
                String id = (String) infoP.get("id");
                unbindBaiduPush(id);
            }

            // The flag is set right after the request starts, not on success. The request is
            // issued on first launch only, while its own retries continue independently.
            if (!ConfigHelper.getInstance().isNotFirstLaunch()) {
                pushLatestLvjiMsg(pushEvent.getChannelId());
                ConfigHelper.getInstance().setNotFirstLaunch();
            }

        } else if (pushEvent.getType().equals("2")) {
            try {
                PushMsg pushMsg = PushMsg.parse(pushEvent.getMessage());
                //有description才是单独推送
                if (pushMsg.getDescription() == null) {
                    try {
                        //多条推送
                        GroupPushMsg groupPushMsg = GroupPushMsg.parse(pushEvent.getMessage());
                        // Any exception from parsing or dispatching a group message is swallowed
                        // here without logging, so such a push is dropped silently.
                        dispatchGroupPushMsg(groupPushMsg);
                    } catch (Exception e) {}

                } else {
                    //单条推送
                    dispatchPushMsg(pushMsg);
                }
            } catch (Throwable e) {
                // Errors from single-message parsing or dispatch are printed but not rethrown, so
                // one bad push does not stop later events.
                e.printStackTrace();
            }
        }
    }

    /**
     * 绑定百度的推送 用户
     *
     * @param userId
     */
    public void bindBaiduPush(final String userId) {
        // Without a token, or with no user logged in, no request is made and no retry is
        // scheduled.
        if (!TextUtils.isEmpty(deviceToken)) {
            if (AuthHelper.getInstance().isLogin()) {
                ApiClient.getApi().saveDevice(new SimpleApiCallback() {
                    @Override
                    public void onApiSuccess(Result result, String requestUrl) {
                        if (result.isOK()) {
                            LogUtil.d("百度推送:绑定用户成功");
                        } else {
                            LogUtil.d("百度推送:绑定用户失败");
                        }
                    }

                    @Override
                    protected void onApiError(String msg) {
                        LogUtil.d("百度推送:绑定用户网络错误");
                        // Only network errors retry; a non-OK result is logged and dropped. The
                        // retry calls bindBaiduPush again, which rechecks the token and the login,
                        // so the chain ends once the user has logged out.
                        AppContext.getInstance().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                LogUtil.d("百度推送:解绑出错重试");
                                bindBaiduPush(userId);
                            }
                        }, 30 * 1000);
                    }
                }, userId, deviceToken);
            }
        }
    }

    /**
     * 解绑百度的推送 用户
     *
     * @param userId
     */
    public void unbindBaiduPush(final String userId) {
        // Mirror of bind: it runs only while logged out, so a retry scheduled before a login stops
        // at this check.
        if (!TextUtils.isEmpty(deviceToken)) {
            if (!AuthHelper.getInstance().isLogin()) {
                ApiClient.getApi().unbindDevice(new SimpleApiCallback() {
                    @Override
                    public void onApiSuccess(Result result, String requestUrl) {
                        if (result.isOK()) {
                            LogUtil.d("百度推送:解绑用户成功");
                        } else {
                            LogUtil.d("百度推送:解绑用户失败");
                        }
                    }

                    @Override
                    protected void onApiError(String msg) {
                        LogUtil.d("百度推送:解绑用户网络错误");
                        AppContext.getInstance().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                unbindBaiduPush(userId);
                            }
                        }, 30 * 1000);
                    }
                }, userId);
            }
        }
    }

    /**
     * 请求 最新 旅迹 消息(站内)
     *
     * @param deviceToken
     */
    private void pushLatestLvjiMsg(final String deviceToken) {
        // Unlike bind and unbind, a non-OK result also schedules a retry. The call repeats every
        // 30 seconds until the server answers OK, always with the channel id captured at the first
        // call.
        ApiClient.getApi().pushLatestLvjiMsg(new SimpleApiCallback() {
            @Override
            public void onApiSuccess(Result result, String requestUrl) {
                if (result.isOK()) {
                    LogUtil.d("推送最新驴迹消息请求成功");
                } else {
                    LogUtil.d("推送最新驴迹消息请求失败" + " " + result.msg);
                    AppContext.getInstance().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            pushLatestLvjiMsg(deviceToken);
                        }
                    }, 30 * 1000);
                }
            }

            @Override
            protected void onApiError(String msg) {
                AppContext.getInstance().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pushLatestLvjiMsg(deviceToken);
                    }
                }, 30 * 1000);
            }
        }, deviceToken);
    }

    /**
     * 派发单推消息
     *
     * @param msg
     */
    private void dispatchPushMsg(PushMsg msg) {
        // Kinds are checked in this order, so a message matching several kinds takes the first
        // branch. A message matching none is ignored.
        if (msg.isLvjiMsg()) {
            onNewLvjiMsg();
            ChatUtil.getInstance().addAndUpdateLvjiHeadLineConversation(msg
                    .getDescription().getT(), System.currentTimeMillis());
            MNotificationManager.getInstance().dealLvjiMsgNotification(msg, null);
        } else if (msg.isCircleMsg()) {
            //圈子消息不处理
        } else if (msg.isOrderMsg()) {
            onNewOrderMsg();
            ChatUtil.getInstance().addAndUpdateOrderNoticeConversation(msg.getDescription().getT(), System.currentTimeMillis());
        } else if (msg.isExperienceVipInvalid()) {
            //体验VIP到期
            ExperienceVipConfig experienceVipConfig = ExperienceVipConfig.create();
            // Updates the stored experience VIP state while keeping the existing experience time.
            // It then shows the expiry notification and posts the event that toggles the expiry
            // tip on.
            experienceVipConfig.updateExperienceVip("1", experienceVipConfig.getExperienceTime(), "2");

            MNotificationManager.getInstance().dealExperienceVipExperienceNotification(msg.getDescription().getT(), msg
                    .getDescription().getC());
            ToggleExperienceVipExpireTipEvent.send(true);
        } else if (msg.isOfficialMsg()) {
            //官方公告
            onNewOfficialMsg(msg.getDescription().getI());
            ChatUtil.getInstance().addAndUpdateOfficialNoticeConversation(msg.getDescription().getT(), System
                    .currentTimeMillis());

            //不静默消息
            if ("1".equals(msg.getDescription().getNb())) {
                // "1".equals keeps a null nb from throwing. Any other value updates the count and
                // the conversation but shows no notification.
                MNotificationManager.getInstance().dealOfficialMsgNotification(msg, null);
            }
        }
    }

    /**
     * 派发群推消息(即多条手动发去)
     *
     * @param msg
     */
    private void dispatchGroupPushMsg(GroupPushMsg msg) {
        // Only two kinds are handled: s "1" goes like a single lvji message and s "5" like an
        // official one, and other values are dropped. A null s throws here, and the caller's inner
        // catch swallows it.
        if (msg.getS().equals("1")) {
            onNewLvjiMsg();
            ChatUtil.getInstance().addAndUpdateLvjiHeadLineConversation(msg.getT(), System.currentTimeMillis());
            // The single-message argument is null here, the reverse of the call in
            // dispatchPushMsg.
            MNotificationManager.getInstance().dealLvjiMsgNotification(null, msg);
        } else if (msg.getS().equals("5")) {
            onNewOfficialMsg(msg.getI());
            ChatUtil.getInstance().addAndUpdateOfficialNoticeConversation(msg.getT(), System.currentTimeMillis());

            //不静默消息
            if ("1".equals(msg.getNb())) {
                MNotificationManager.getInstance().dealOfficialMsgNotification(null, msg);
            }
        }
    }

    private void onNewLvjiMsg() {
        // The event carries the stored count plus one, but the property is not written here. With
        // a stored 3, every new message sends 4 until something else updates the property.
        int msgCount = AppContext.getProperty("hasNewLvjiMsg", 0) + 1;
        NewLvjiMsgEvent.send(msgCount);
    }

    private void onNewCircleMsg() {
        // This key and the order key are prefixed with the user id, so those counts are kept per
        // user; the lvji and official keys are shared by all users.
        int msgCount = AppContext.getProperty(AuthHelper.getInstance().getUserId() + "hasNewTravelMsg", 0) + 1;
        NewTravelMsgEvent.send(msgCount);
    }

    private void onNewOrderMsg() {
        int msgCount = AppContext.getProperty(AuthHelper.getInstance().getUserId() + "hasNewOrderMsg", 0) + 1;
        NewOrderMsgEvent.send(msgCount);
    }

    private void onNewOfficialMsg(String messageId) {
        // Both unread trackers get the same message id: one for the unread list, one for the red
        // dot; the conversation row counts one more, as for a headline.
        OfficialNoticeUnReadUtil.getInstance().addUnRead(messageId);
        OfficialNoticeUnReadRedDotUtil.getInstance().addUnRead(messageId);
        // Same read-plus-one as onNewLvjiMsg, using the global "hasNewOfficialMsg" key.
        NewOfficialMsgEvent.send(AppContext.getProperty("hasNewOfficialMsg", 0) + 1);
    }
}
