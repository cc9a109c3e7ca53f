/*
 * Keeps the signed-in user's state in step with the rest of the app. Login and logout hooks write
 * or clear stored credentials, bind or unbind push for the user id and broadcast login or logout
 * events. Server error messages are mapped to localized toast text; an expired token instead
 * forces a logout and a return to the main screen. Once registered on the event bus in init, the
 * manager turns message, visit, request, VIP and count events into stored values, several keyed by
 * the current user id. configEnv seeds defaults on first launch and listens for connectivity
 * changes, and a single timer re-requests user info when the stored VIP end date passes.
 */
package com.t20000.lvji.manager;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.util.NetUtils;
import com.t20000.lvji.AppContext;
import com.t20000.lvji.AppManager;
import com.t20000.lvji.R;
import com.t20000.lvji.ad.AdBuriedPointHelper;
import com.t20000.lvji.base.util.LogUtil;
import com.t20000.lvji.bean.LoginInfo;
import com.t20000.lvji.config.base.ConfigFactory;
import com.t20000.lvji.config.user.UserCountConfig;
import com.t20000.lvji.config.user.VipConfig;
import com.t20000.lvji.config.user.VipModelConfig;
import com.t20000.lvji.emoji.EmojiUtil;
import com.t20000.lvji.event.HasGainGoldenPeasEvent;
import com.t20000.lvji.event.HasVisitMeEvent;
import com.t20000.lvji.event.LoginEvent;
import com.t20000.lvji.event.LoginExpiredEvent;
import com.t20000.lvji.event.LogoutEvent;
import com.t20000.lvji.event.NetChangeEvent;
import com.t20000.lvji.event.NewLvjiMsgEvent;
import com.t20000.lvji.event.NewOfficialMsgEvent;
import com.t20000.lvji.event.NewOrderMsgEvent;
import com.t20000.lvji.event.NewRequestEvent;
import com.t20000.lvji.event.NewTravelMsgEvent;
import com.t20000.lvji.event.ToggleVipModelEvent;
import com.t20000.lvji.event.VipActivateEvent;
import com.t20000.lvji.event.user.RefreshUserInfoEvent;
import com.t20000.lvji.event.user.RequestUserInfoEvent;
import com.t20000.lvji.event.user.UpdateMyCircleCountEvent;
import com.t20000.lvji.event.user.UpdateMyCollectCountEvent;
import com.t20000.lvji.event.user.UpdateMyContactCountEvent;
import com.t20000.lvji.event.user.UpdateMyCouponCountEvent;
import com.t20000.lvji.event.user.UpdateMyPredictionCountEvent;
import com.t20000.lvji.manager.base.BaseManager;
import com.t20000.lvji.manager.factory.ManagerFactory;
import com.t20000.lvji.manager.interf.IManager;
import com.t20000.lvji.manager.interf.IManagerFactory;
import com.t20000.lvji.service.DistributorManagerService;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.BroadCastHelper;
import com.t20000.lvji.util.ChatUtil;
import com.t20000.lvji.util.ConfigHelper;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.FileUtils;
import com.t20000.lvji.util.Func;
import com.t20000.lvji.util.GroupChatHelper;
import com.t20000.lvji.util.PropertiesConfig;
import com.t20000.lvji.util.ResourceUtil;
import com.t20000.lvji.util.SharedLoginUtil;
import com.t20000.lvji.util.UIHelper;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Only one instance exists, created through the Singleton holder; init registers that instance on
 * the event bus so its onEventMainThread methods receive events.
 */
public class UserInfoManager extends BaseManager {
    /**
     * One receiver object is kept so that configEnv registers this same instance for connectivity
     * broadcasts.
     */
    private final BroadcastReceiver netChangeReceiver = new NetChangeReceiver();
    /**
     * Parses the VIP end date in year-month-day form, so the parsed time is midnight at the start
     * of that day in the default time zone, and expiry is reached at the start of the end date.
     */
    private SimpleDateFormat sdf =new SimpleDateFormat("yyyy-MM-dd",Locale.getDefault());
    /**
     * Non-null only while a VIP expiry countdown is pending; startVipRefreshTask checks it so a
     * second countdown is not scheduled, and the task clears it when it fires.
     */
    private Timer timer;

    private UserInfoManager() {

    }

    public static UserInfoManager getInstance() {
        return Singleton.instance;
    }

    /**
     * Returns the singleton whichever object this is called on, after registering it for events.
     */
    public IManager init(IManagerFactory factory) {
        super.init(factory);

        UserInfoManager instance = getInstance();
        EventBusUtil.register(instance);

        return instance;
    }

    @Override
    public ManagerFactory getFactory() {
        return (ManagerFactory) super.getFactory();
    }

    public boolean isLogin() {
        return AuthHelper.getInstance().isLogin();
    }

    public boolean isVip() {
        return VipConfig.create().isVip();
    }

    /**
     * Order matters: the user id is written to the per-user info file and the login info is saved
     * before AuthHelper is re-initialized, so push binding and LoginEvent listeners see the new
     * user.
     */
    public void afterLogin(LoginInfo info) {

        PropertiesConfig.getInstance(FileUtils.getUserDir(getContext()) + File.separator + "info.xml").setProperty("id", info.getContent().getId());

        AuthHelper.getInstance().saveLoginInfo(info);

        AuthHelper.getInstance().init();

        getFactory().getPushManager().bindBaiduPush(info.getContent().getId());

        LoginEvent.send();

        // Passes true to the ad tracking helper only when the login response's new-register flag
        // equals "1".
        AdBuriedPointHelper.recordADSuccessRegisterNum(info.getContent().getIsNewRegister().equals("1"));
    }

    /**
     * The user id is read before the login info is cleared, because unbinding push needs the id of
     * the user who is logging out.
     */
    public void afterLogout() {
        String userId = AuthHelper.getInstance().getUserId();

        AuthHelper.getInstance().clearLoginInfo();

        AuthHelper.getInstance().init();

        getFactory().getPushManager().unbindBaiduPush(userId);

        // Drops cached group chat data so it is not carried over to another account.
        GroupChatHelper.getInstance().clearCache();

        LogoutEvent.send();

    }

    /**
     * Opens the auth-code login screen directly, without the shared-login check below.
     */
    public void handleLogin(final Activity activity) {
        UIHelper.showLoginByAuthCode(activity);
    }

    /**
     * Builds the list of apps available for shared login on a background thread, then posts to the
     * main thread to pick a screen: shared login when any app is found, auth-code login when the
     * list is empty.
     */
    private void checkShareLogin(final Activity activity) {
        new Thread(new Runnable() {
            @Override
            public void run() {

                final ArrayList applist = SharedLoginUtil.getAppList(AppContext.getInstance());
                AppContext.getInstance().post(new Runnable() {
                    @Override
                    public void run() {

                        // The list lookup may take a while, so by the time this runs the activity
                        // may be finishing or no longer tracked by AppManager; in either case no
                        // screen is opened.
                        if(activity.isFinishing()) return;

                        if(AppManager.getActivity(activity.getClass())==null) return;

                        if (applist.size() == 0) {
                            UIHelper.showLoginByAuthCode(activity);
                        } else {
                            UIHelper.showSharedLogin(activity,applist);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Posts to the main thread because it shows toasts and may start an activity. A "token_error"
     * message logs the user out and restarts at the main screen with the task cleared. Any other
     * message is looked up as a string resource name and shown, falling back to the raw message
     * when the lookup gives nothing or throws.
     */
    public void handleErrorCode(final Context context, final String code, final String msg) {
        AppContext.getInstance().post(new Runnable() {
            public void run() {
                if ("token_error".equals(msg)) {
                    // The expired event carries the user id, read here before afterLogout clears
                    // it.
                    LoginExpiredEvent.send(AuthHelper.getInstance().getUserId());
                    afterLogout();

                    LogoutEvent.send();

                    UIHelper.showMainWithClearTask(context);

                } else {
                    try {
                        String codeMsg = getErrorCodeMsg(context, code, msg);
                        if(!TextUtils.isEmpty(codeMsg)) {
                            // Messages with the prefix tested here get a toast with a failure
                            // icon; all others get a plain toast.
                            if (msg.startsWith("baidu")) {
                                AppContext.showToastWithIcon(codeMsg, R.mipmap.ic_toast_trans_failure);
                            } else {
                                AppContext.showToast(codeMsg);
                            }
                        } else {
                            AppContext.showToast(msg);
                        }
                    } catch (Exception e) {
                        AppContext.showToast(msg);
                    }
                }
            }
        });
    }

    /**
     * Treats msg, not code, as the name of a string resource and returns its text, or null when
     * the lookup throws. For "token_error" no text is looked up; the logout handling is started
     * instead and null comes back.
     */
    public String getErrorCodeMsg(Context context,String code, String msg) {
        String value = null;

        if ("token_error".equals(msg)) {
            handleErrorCode(context, code, msg);
        } else {
            try {
                value = ResourceUtil.getString(context, msg);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return value;
    }

    public void configEnv() {

        if (isLogin()) {
            PropertiesConfig.getInstance(FileUtils.getUserDir(getContext()) + File.separator + "info.xml").setProperty("id", AuthHelper.getInstance().getUserId());
        }

        // Defaults are written only when ConfigHelper reports a first launch, so settings the user
        // changes later are not overwritten.
        if (!ConfigHelper.getInstance().isNotFirstLaunch()) {
            ConfigHelper.getInstance().init();

            // An anonymous ArrayMap subclass filled in its initializer: display and notice
            // switches on, receiver_open off, and a default main city id and name.
            AppContext.setProperty(new ArrayMap<String, Object>(){{
                put("scenicShowPaintMap", true);
                put("scenicPlayBackground", true);
                put("show_notice_detail", true);
                put("accept_dynamic_notice", true);
                put("accept_message_notice", true);
                put("receiver_open", false);

                put("mainCityid", "76");
                put("mainCityName", "广州");
            }});
        }

        EmojiUtil.init();

        BroadCastHelper.registerNetChange(AppContext.getInstance(),netChangeReceiver);


        ChatUtil.getInstance().initConversation();

    }

    public void onEventMainThread(NewLvjiMsgEvent event) {
        AppContext.setProperty("hasNewLvjiMsg", event.getCount());
    }

    public void onEventMainThread(NewOfficialMsgEvent event) {
        AppContext.setProperty("hasNewOfficialMsg", event.getCount());
    }

    /**
     * Travel, order, visit, golden-pea and request counts are stored under keys prefixed with the
     * current user id, so each account keeps its own counters; the two message counts above are
     * not per user.
     */
    public void onEventMainThread(NewTravelMsgEvent event) {

        AppContext.setProperty(AuthHelper.getInstance().getUserId() + "hasNewTravelMsg", event
                .getCount());
    }

    public void onEventMainThread(NewOrderMsgEvent event) {

        AppContext.setProperty(AuthHelper.getInstance().getUserId() + "hasNewOrderMsg", event
                .getCount());
    }

    public void onEventMainThread(HasVisitMeEvent event) {
        AppContext.setProperty(AuthHelper.getInstance().getUserId() + "hasNewVisite", event
                .getCount());
    }

    public void onEventMainThread(HasGainGoldenPeasEvent event) {
        AppContext.setProperty(AuthHelper.getInstance().getUserId() + "gainGoldenPeas", event.getCount());
    }

    public void onEventMainThread(NewRequestEvent event) {
        AppContext.setProperty(AuthHelper.getInstance().getUserId() + "hasNewRequest", event
                .getCount());
    }

    /**
     * Persists the chosen VIP model through its config.
     */
    public void onEventMainThread(ToggleVipModelEvent event) {
        ConfigFactory.create(VipModelConfig.class).updateVipModel(event.getModel());
    }

    /**
     * Turns each connectivity broadcast into a NetChangeEvent: false when there is no active
     * network or it is not available, true otherwise. Broadcasts with other actions are ignored.
     */
    private static class NetChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)){
                ConnectivityManager connectivityManager = (ConnectivityManager) AppContext.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
                if(activeNetInfo == null || !activeNetInfo.isAvailable()){
                    //当前网络不可用
                    NetChangeEvent.send(false);
                }else{
                    //当前网络可用
                    NetChangeEvent.send(true);
                }

            }
        }
    }

    /**
     * Chat connection listener. Only a login from another device does more than log: it posts
     * "token_error" to AppContext's error handler on the main thread. Every other disconnect
     * reason is only logged, with different text depending on whether the device has a network.
     */
    private static class MyEMListener implements EMConnectionListener {

        public void onConnected() {
            LogUtil.d("聊天服务器网络连接成功");
        }

        @Override
        public void onDisconnected(int error) {
            if (error == EMError.USER_REMOVED) {
                // 显示帐号已经被移除
                LogUtil.d("显示帐号已经被移除");
            } else if (error == EMError.USER_LOGIN_ANOTHER_DEVICE) {
                // 显示帐号在其他设备登录
                LogUtil.d("显示帐号在其他设备登录");

                AppContext.getInstance().post(new Runnable() {
                    public void run() {
                        AppContext.getInstance().handleErrorCode(AppContext.getInstance(), "", "token_error");
                    }
                });

            } else {
                if (NetUtils.hasNetwork(AppContext.getInstance())) {
                    LogUtil.d("连接不到聊天服务器");
                } else {
                    LogUtil.d("当前网络不可用，请检查网络置");
                }
            }
        }
    }




    public void onEventMainThread(LogoutEvent event) {
    }

    /**
     * Stores the VIP state through AuthHelper first, then announces activation with the same time
     * and type, so listeners can read the new state.
     */
    public void becomeVip(String time,String type){
        getFactory().getUtilManager().getAuthHelper().becomeVip(time, type);
        VipActivateEvent.send(time, type);
    }

    /**
     * Adds the signed change to the stored travel count: a stored 3 and a change of -1 saves "2".
     * Unlike the collect count below, the result is not clamped at zero.
     */
    public void onEventMainThread(UpdateMyCircleCountEvent event){
        UserCountConfig config = UserCountConfig.create();
        String travelCount = config.getMyTravelCount();
        int count = Func.toInt(travelCount);
        count += event.getChangeCount();
        config.saveMyTravelCount(String.valueOf(count));
    }
    public void onEventMainThread(UpdateMyPredictionCountEvent event){
        UserCountConfig config = UserCountConfig.create();
        config.saveMyPredictionCount(String.valueOf(Func.toInt(config.getMyPredictionCount()) + event.getChangeCount()));
    }
    public void onEventMainThread(UpdateMyCouponCountEvent event){
        UserCountConfig config = UserCountConfig.create();
        config.saveMyCouponCount(String.valueOf(Func.toInt(config.getMyCouponCount()) + event.getChangeCount()));
    }
    /**
     * Stores the whole friend count carried by the event instead of applying a change.
     */
    public void onEventMainThread(UpdateMyContactCountEvent event){
        UserCountConfig config = UserCountConfig.create();
        config.saveMyFriendCount(String.valueOf(event.getWholeCount()));
    }

    public void onEventMainThread(UpdateMyCollectCountEvent event){
        UserCountConfig config = UserCountConfig.create();
        // Clamped at zero: a stored 1 with a change of -3 gives -2, which is saved as "0".
        int total =  Func.toInt(config.getMyCollectCount()) + event.getChangeCount();
        config.saveMyCollectCount(String.valueOf(total < 0 ? 0 : total));
    }

    /**
     * Saves the refreshed user info and updates the VIP state before starting the refresh task,
     * because startVipRefreshTask reads the VIP flag and end date from VipConfig.
     */
    public void onEventMainThread(RefreshUserInfoEvent event) {
        AuthHelper.getInstance().saveUserInfo(event.getUserInfo());

        VipConfig.create().updateVipState(event.getUserInfo().isVip(),event.getUserInfo().getVipDays(),event.getUserInfo().getVipEndDate());

        AppContext.getInstance().getManagerFactory().getUserInfoManager().startVipRefreshTask();

        if(VipConfig.create().isVip() && !event.getUserInfo().isVip()) {
            VipModelConfig.create().updateVipModel(1);
            ToggleVipModelEvent.send(1, false);
        }

        // Hands the user's distributors and id to the service to update distributor data.
        DistributorManagerService.executeUpdate(AppContext.getInstance(), event.getUserInfo().getContent().getDistributors(), event.getUserInfo().getContent().getId());
    }

    /**
     * Does nothing for users who are not VIP. For a VIP it parses the end date; if that date is
     * still ahead, one user-info request is scheduled for that moment, otherwise one is sent right
     * away. Example: an end date 3,600,000 ms after now gives a one-hour timer. A pending timer
     * causes an early return, so repeated calls do not stack timers. A date that cannot be parsed
     * is only printed.
     */
    public void startVipRefreshTask(){
        try {
            if(VipConfig.create().isVip()){
                long end = sdf.parse(VipConfig.create().getVipEndDate()).getTime();
                long delayed = end - System.currentTimeMillis();

                if(delayed > 0) {
                    if(timer != null) {
                        LogUtil.d("startVipRefreshTask 任务已启动，未到期，return");
                        return;
                    }
                    timer = new Timer();
                    LogUtil.d("startVipRefreshTask 开启Vip到期刷新倒计时 ::: delayed ::: " + delayed);
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // After asking for fresh user info, the timer is cancelled and cleared
                            // so a later call can schedule a new countdown.
                            RequestUserInfoEvent.send();
                            if(timer!=null) {
                                timer.cancel();
                                timer = null;
                            }
                        }
                    },delayed);

                } else {
                    RequestUserInfoEvent.send();
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Holder class: the instance is created once, when getInstance first touches this class.
     */
    private static class Singleton {
        private static final UserInfoManager instance = new UserInfoManager();
    }

}
