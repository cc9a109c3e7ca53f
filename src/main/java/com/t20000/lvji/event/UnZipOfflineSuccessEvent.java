/*
 * Reports that an offline pack finished unzipping, by name and optionally with its
 * OfflinePackWrapper. Each send builds a new event and posts it through EventBusUtil.post, so
 * posts share no state.
 */
package com.t20000.lvji.event;

import com.t20000.lvji.bean.OfflinePackWrapper;
import com.t20000.lvji.util.EventBusUtil;

public class UnZipOfflineSuccessEvent {

    private String name;
    private OfflinePackWrapper packWrapper;

    private UnZipOfflineSuccessEvent() {
    }

    /**
     * Leaves packWrapper null, so subscribers must handle that case.
     */
    public static void send(String name) {
        UnZipOfflineSuccessEvent unZipOfflineSuccessEvent = new UnZipOfflineSuccessEvent();
        unZipOfflineSuccessEvent.setName(name);
        EventBusUtil.post(unZipOfflineSuccessEvent);
    }

    /**
     * Same as the one-argument form, but also attaches the wrapper.
     */
    public static void send(String name,OfflinePackWrapper packWrapper) {
        UnZipOfflineSuccessEvent unZipOfflineSuccessEvent = new UnZipOfflineSuccessEvent();
        unZipOfflineSuccessEvent.setName(name);
        unZipOfflineSuccessEvent.setPackWrapper(packWrapper);
        EventBusUtil.post(unZipOfflineSuccessEvent);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public OfflinePackWrapper getPackWrapper() {
        return packWrapper;
    }

    public void setPackWrapper(OfflinePackWrapper packWrapper) {
        this.packWrapper = packWrapper;
    }   
}
