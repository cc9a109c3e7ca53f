/*
 * Reports a failure while unzipping an offline pack, identified by name and optionally by its
 * OfflinePackWrapper. The static send builds a new event with only the name and posts it through
 * EventBusUtil.post. The public two-argument constructor lets callers build one with the wrapper
 * and post it themselves.
 */
package com.t20000.lvji.event;

import com.t20000.lvji.bean.OfflinePackWrapper;
import com.t20000.lvji.util.EventBusUtil;

public class UnZipOfflineErrorEvent {

    private String name;
    private OfflinePackWrapper packWrapper;

    private UnZipOfflineErrorEvent() {
    }

    public static void send(String name) {
        UnZipOfflineErrorEvent unZipOfflineEvent = new UnZipOfflineErrorEvent();
        unZipOfflineEvent.setName(name);
        EventBusUtil.post(unZipOfflineEvent);
    }

    public UnZipOfflineErrorEvent(String name, OfflinePackWrapper packWrapper) {
        this.name = name;
        this.packWrapper = packWrapper;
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
