/*
 * Reports that an offline pack is being unzipped, giving its name and OfflinePackWrapper. The
 * single static send creates a fresh event on each call and posts it with EventBusUtil.post.
 */
package com.t20000.lvji.event;

import com.t20000.lvji.bean.OfflinePackWrapper;
import com.t20000.lvji.util.EventBusUtil;

public class UnZipingOfflineEvent {
    /**
     * send sets this together with packWrapper. The private constructor leaves both null until
     * then.
     */
    private String name;
    private OfflinePackWrapper packWrapper;

    private UnZipingOfflineEvent() {
    }

    /**
     *
     * @param packWrapper 本地包对象
     */
    public static void send(String name,OfflinePackWrapper packWrapper) {
        UnZipingOfflineEvent unZipingOfflineEvent = new UnZipingOfflineEvent();
        unZipingOfflineEvent.setName(name);
        unZipingOfflineEvent.setPackWrapper(packWrapper);
        EventBusUtil.post(unZipingOfflineEvent);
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
