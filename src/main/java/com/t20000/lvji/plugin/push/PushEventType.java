/*
 * String codes for push callbacks (bind, unbind, message, tag operations, notification click and
 * arrival), compared by value wherever a push event type is passed along.
 */
package com.t20000.lvji.plugin.push;

/**
 * 描述: 推送事件类型
 */
public class PushEventType {
    /**
     * The values are decimal strings, not ints, so a comparison must use equals against these
     * constants.
     */
    public static final String TYPE_ON_BIND = "0";
    public static final String TYPE_UN_BIND = "1";
    public static final String TYPE_ON_MESSAGE = "2";
    public static final String TYPE_SET_TAGS = "3";
    public static final String TYPE_DEL_TAGS = "4";
    public static final String TYPE_LIST_TAGS = "5";
    public static final String TYPE_NOTIFICATION_CLICK = "6";
    public static final String TYPE_NOTIFICATION_ARRIVE = "7";
}
