/*
 * Sends two kinds of audio-playback failure logs to the server and keeps each one pending until it
 * is delivered. Each kind has a persisted property that is set true on any failure and false on
 * success, and sendHistoryLog resends whichever is true. That resend runs once from init and again
 * on every NetChangeEvent that reports a network. A network error gets one immediate retry if the
 * device has internet, guarded by an in-memory flag for each kind.
 */
package com.t20000.lvji.manager;

import android.os.Build;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.adapter.SimpleApiCallback;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.util.LogUtil;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.event.NetChangeEvent;
import com.t20000.lvji.manager.base.BaseManager;
import com.t20000.lvji.manager.factory.ManagerFactory;
import com.t20000.lvji.manager.interf.IManager;
import com.t20000.lvji.manager.interf.IManagerFactory;
import com.t20000.lvji.util.AppTypeManager;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.TDevice;

public class SendLogManager extends BaseManager {

    /**
     * Persisted keys for the pending state; a stored true means that log still waits to be sent.
     */
    public static final String key_send_log_suspend_five_second ="key_send_log_suspend_five_second";
    public static final String key_send_log_five_second_not_start ="key_send_log_five_second_not_start";

    /**
     * In-memory guards that allow one immediate retry per failure chain. They are reset on success
     * and after the retry fails, so a later call may retry again.
     */
    private boolean fiveSecondNotStartRetried;
    private boolean suspendFiveSecondRetried;

    private SendLogManager(){}

    public static SendLogManager getInstance(){
        return Singleton.instance;
    }

    private static final class Singleton{
        private static final SendLogManager instance = new SendLogManager();
    }

    @Override
    public IManager init(IManagerFactory factory) {
        IManager manager = super.init(factory);
        // Sticky registration also delivers the last posted sticky NetChangeEvent right away, if
        // there is one, besides future events.
        EventBusUtil.registerSticky(this);
        // Runs after registration, so pending logs are tried at startup whether or not a network
        // event arrives.
        sendHistoryLog();
        return manager;
    }

    @Override
    public ManagerFactory getFactory() {
        return (ManagerFactory) super.getFactory();
    }

    /**
     * 发送5秒未能播放声音的日志
     */
    public void sendFiveSecondNotStart(){
        // The same request as sendSuspendFiveSecond; only the last argument differs, "1" here and
        // "2" there.
        ApiClient.getApi().sendLog(new SimpleApiCallback() {
            @Override
            public void onApiSuccess(Result result, String requestUrl) {
                fiveSecondNotStartRetried = false;
                if(result.isOK()){
                    LogUtil.d("发送未能播放语音日志成功");
                    AppContext.setProperty(key_send_log_five_second_not_start,false);
                }else{
                    LogUtil.d("发送未能播放语音日志失败");
                    // A non-OK result is kept pending but is not retried at once.
                    AppContext.setProperty(key_send_log_five_second_not_start,true);
                }
            }

            @Override
            protected void onApiError(String msg) {
                super.onApiError(msg);
                LogUtil.d("发送未能播放语音日志失败");
                AppContext.setProperty(key_send_log_five_second_not_start,true);

                //网络错误 有网络再发送一次
                if(TDevice.hasInternet() && !fiveSecondNotStartRetried) {
                    // Example: a first error with internet sets the flag and resends. A second
                    // error finds the flag set, clears it and stops, leaving the property true for
                    // the next network change or the next init.
                    fiveSecondNotStartRetried = true;
                    sendFiveSecondNotStart();
                } else {
                    fiveSecondNotStartRetried = false;
                }
            }
        }, AuthHelper.getInstance().getUserId(), AppTypeManager.getAppId(),Build.MODEL,
                Build.VERSION.RELEASE, null, "1");
    }

    public void sendSuspendFiveSecond(){
        ApiClient.getApi().sendLog(new SimpleApiCallback() {
            @Override
            public void onApiSuccess(Result result, String requestUrl) {
                suspendFiveSecondRetried = false;
                if(result.isOK()){
                    LogUtil.d("发送未能播放语音日志成功");
                    AppContext.setProperty(key_send_log_suspend_five_second,false);
                }else{
                    LogUtil.d("发送未能播放语音日志失败");
                    AppContext.setProperty(key_send_log_suspend_five_second,true);
                }
            }

            @Override
            protected void onApiError(String msg) {
                super.onApiError(msg);
                LogUtil.d("发送未能播放语音日志失败");
                AppContext.setProperty(key_send_log_suspend_five_second,true);

                //网络错误 有网络再发送一次
                if(TDevice.hasInternet() && !suspendFiveSecondRetried) {
                    suspendFiveSecondRetried = true;
                    sendSuspendFiveSecond();
                } else {
                    suspendFiveSecondRetried = false;
                }
            }
        }, AuthHelper.getInstance().getUserId(), AppTypeManager.getAppId(),Build.MODEL,
                Build.VERSION.RELEASE, null, "2");
    }

    /**
     * 发送历史存储日志
     */
    private void sendHistoryLog(){
        // The two checks are independent, so both kinds may be sent in one call. With the default
        // false, nothing is sent until a failure has been recorded.
        if(AppContext.getProperty(key_send_log_five_second_not_start,false)){
            sendFiveSecondNotStart();
        }
        if(AppContext.getProperty(key_send_log_suspend_five_second,false)){
            sendSuspendFiveSecond();
        }
    }

    public void onEventMainThread(NetChangeEvent event){
        // An event without a network is ignored, and pending logs wait for the next event that has
        // one.
        if(event.isHasNet()){
            sendHistoryLog();
        }
    }
}
