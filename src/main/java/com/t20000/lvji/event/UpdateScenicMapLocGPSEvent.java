/*
 * Publishes one shared, payload-free event object: getEvent and send both read the same holder
 * field, so every post delivers that single instance.
 */
package com.t20000.lvji.event;

import com.t20000.lvji.util.EventBusUtil;

public class UpdateScenicMapLocGPSEvent {

    public static UpdateScenicMapLocGPSEvent getEvent() {
        return Singleton.event;
    }

    public static void send() {
        EventBusUtil.post(Singleton.event);
    }

    /**
     * The holder class is initialised by the JVM on its first access, so the instance is created
     * lazily and only once.
     */
    private static class Singleton {
        private static final UpdateScenicMapLocGPSEvent event = new UpdateScenicMapLocGPSEvent();
    }

}
