/*
 * Keeps app-wide boolean settings in one lazily created instance. The constructor reads each
 * setting once from AppContext properties, and the setters write it back. Getters return only the
 * cached fields and never re-read the properties. Changing the auto-play flag also sends an
 * AudioPlayOpenStateChangeEvent carrying the new value.
 */
package com.t20000.lvji.util;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.event.AudioPlayOpenStateChangeEvent;

public class ConfigHelper {
    /**
     * Held only in memory, so init forces auto-play on once per instance, which means once per
     * process here.
     */
    private boolean isInited;
    private boolean isAutoPlayOpen;
    private boolean isFreeFlowOpen;
    private boolean isQyServiceAbled;
    private boolean isNotFirstLaunch;
    private boolean isHasShowClusterOperateTip;

    private ConfigHelper() {
        isInited = false;
        isAutoPlayOpen = AppContext.getProperty("scenicVoiceExplain", true);
        isFreeFlowOpen = AppContext.getProperty("freeFlowModelOpen",false);
        // Stored as the string "1" or "2". The default "1" makes this true when nothing was saved,
        // and any other stored text reads as false.
        isQyServiceAbled = "1".equals(AppContext.getProperty("key_qyserviceabled", "1"));
        // The version code is appended to the key, so after a new version code this reads false
        // again until setNotFirstLaunch runs. The cluster-tip key below works the same way.
        isNotFirstLaunch=AppContext.getProperty("isNotFirstLaunch"+ TDevice.getVersionCode(),false);
        isHasShowClusterOperateTip = AppContext.getProperty("is_has_show_cluster_operate_tip" + TDevice.getVersionCode(), false);
    }

    public static ConfigHelper getInstance(){
        return SingletonHolder.instance;
    }

    /**
     * The first call persists auto-play as on and sends the change event, whatever value was
     * loaded. Later calls do nothing.
     */
    public void init(){
        if(!isInited){
            setAutoPlayOpen(true);
            isInited = true;
        }
    }

    public boolean isAutoPlayOpen() {
        return isAutoPlayOpen;
    }

    /**
     * Persists first, then updates the field, then notifies. The event is sent even when the value
     * is unchanged.
     */
    public void setAutoPlayOpen(boolean autoPlayOpen) {
        AppContext.setProperty("scenicVoiceExplain", autoPlayOpen);
        isAutoPlayOpen = autoPlayOpen;
        AudioPlayOpenStateChangeEvent.getEvent().send(autoPlayOpen);
    }

    public boolean isFreeFlowOpen() {
        return isFreeFlowOpen;
    }

    public void setFreeFlowOpen(boolean freeFlowOpen) {
        AppContext.setProperty("freeFlowModelOpen", freeFlowOpen);
        isFreeFlowOpen = freeFlowOpen;
    }

    public boolean isQyServiceAbled() {
        return isQyServiceAbled;
    }

    public void setQyServiceAbled(boolean qyServiceAbled) {
        isQyServiceAbled = qyServiceAbled;
        AppContext.setProperty("key_qyserviceabled", isQyServiceAbled ? "1" : "2");
    }

    public boolean isNotFirstLaunch() {
        return isNotFirstLaunch;
    }

    /**
     * One-way: there is no way to set this back to false for the current version code.
     */
    public void setNotFirstLaunch() {
        isNotFirstLaunch=true;
        AppContext.setProperty("isNotFirstLaunch"+TDevice.getVersionCode(), true);
    }

    public boolean isHasShowClusterOperateTip() {
        return isHasShowClusterOperateTip;
    }

    public void setHasShowClusterOperateTip() {
        isHasShowClusterOperateTip = true;
        AppContext.setProperty("is_has_show_cluster_operate_tip" + TDevice.getVersionCode(), true);
    }

    /**
     * The JVM initializes this holder on the first getInstance call, which gives lazy creation
     * without explicit locking.
     */
    private static class SingletonHolder{
        private static final ConfigHelper instance = new ConfigHelper();
    }
}
