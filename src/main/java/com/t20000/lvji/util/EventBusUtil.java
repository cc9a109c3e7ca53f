/*
 * Wraps the greenrobot EventBus default instance: init installs a configured default bus, and the
 * other methods forward to EventBus.getDefault(), with register and unregister guarded by
 * isRegistered so calling them twice does nothing extra.
 */
package com.t20000.lvji.util;

import de.greenrobot.event.EventBus;

import java.util.concurrent.Executors;

public class EventBusUtil {

    /**
     * Must run before anything calls EventBus.getDefault(), since installDefaultEventBus fails
     * once a default bus exists; the cached pool serves background and async delivery.
     */
    public static EventBus init(){
        return EventBus.builder()
                .logNoSubscriberMessages(false)
                .sendNoSubscriberEvent(false)
                .executorService(Executors.newCachedThreadPool())
                .installDefaultEventBus();
    }

    private static EventBus getInstance() {
        return EventBus.getDefault();
    }

    public static void register(Object subscriber) {
        if (!getInstance().isRegistered(subscriber)) {
            getInstance().register(subscriber);
        }
    }

    /**
     * Registering sticky delivers the latest sticky event of each subscribed type right away,
     * which is how screens that register late get the states posted by postSticky.
     */
    public static void registerSticky(Object subscriber) {
        if (!getInstance().isRegistered(subscriber)) {
            getInstance().registerSticky(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (getInstance().isRegistered(subscriber)) {
            getInstance().unregister(subscriber);
        }
    }

    public static void post(Object event) {
        getInstance().post(event);
    }

    public static void postSticky(Object event) {
        getInstance().postSticky(event);
    }

    public static <T> T getStickyEvent(Class<T> paramsClass){
        return getInstance().getStickyEvent(paramsClass);
    }
    /**
     * Removes and returns the sticky event of the given type.
     */
    public static <T> T removeStickyEvent(Class<T> eventType){
        return getInstance().removeStickyEvent(eventType);
    }

    /**
     * Removes the sticky event if it equals to the given event.
     *
     * @return true if the events matched and the sticky event was removed.
     */
    public static boolean removeStickyEvent(Object event){
        return getInstance().removeStickyEvent(event);
    }

    public static void removeAllStickyEvents(){
        getInstance().removeAllStickyEvents();
    }
}
