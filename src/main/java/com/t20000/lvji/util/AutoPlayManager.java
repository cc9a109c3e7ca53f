/*
 * Starts and stops beacon-based detection in response to login, logout and auto-play setting
 * events. init registers the singleton through EventBusUtil.registerSticky, so that its
 * onEventMainThread handlers receive these events. The handlers start detection only while
 * auto-play is open, and a setting change also requires a logged-in user. Detection stops on
 * logout or when auto-play is turned off. startDetect begins beacon ranging and registers the
 * three detail types, and stopDetect undoes each of those steps.
 */
package com.t20000.lvji.util;

import com.t20000.lvji.bean.AreaMapDetail;
import com.t20000.lvji.bean.IndoorDetail;
import com.t20000.lvji.bean.ScenicDetail;
import com.t20000.lvji.event.AudioPlayOpenStateChangeEvent;
import com.t20000.lvji.event.LoginEvent;
import com.t20000.lvji.event.LogoutEvent;

/**
 * 自动播放管理类
 */
public class AutoPlayManager {

    private AutoPlayManager() {
    }

    public static AutoPlayManager getInstance() {
        return Singleton.instance;
    }

    /**
     * Must run before any of these events can reach the handlers.
     */
    public static void init(){
        EventBusUtil.registerSticky(getInstance());
    }

    public void onEventMainThread(LoginEvent loginEvent) {
        if (ConfigHelper.getInstance().isAutoPlayOpen()) {
            startDetect();
        }
    }


    public void onEventMainThread(LogoutEvent logoutEvent) {
        stopDetect();
    }

    public void onEventMainThread(AudioPlayOpenStateChangeEvent audioPlayOpenStateChangeEvent) {
        if (ConfigHelper.getInstance().isAutoPlayOpen()) {
            if (AuthHelper.getInstance().isLogin()) {
                startDetect();
            }
        } else {
            stopDetect();

        }

    }


    /**
     * 探测
     */
    public void startDetect() {
        BeaconScanManager.getInstance().startBeaconRanging();
        ScenicDetail.registerAll();
        IndoorDetail.registerAll();
        AreaMapDetail.registerAll();
    }

    /**
     * 停止探测
     */
    public void stopDetect() {
        BeaconScanManager.getInstance().stopBeaconRanging();
        ScenicDetail.unRegisterAll();
        IndoorDetail.unRegisterAll();
        AreaMapDetail.unRegisterAll();
    }

    /**
     * Holder class: the instance is created when getInstance first touches it, and the JVM's class
     * initialization makes that creation thread-safe.
     */
    private static class Singleton {
        private static final AutoPlayManager instance = new AutoPlayManager();
    }

}
