/*
 * Base for API events, carrying a public state of start, success or error that the constructor
 * sets.
 */
package com.t20000.lvji.event.common;

/**
 * 接口事件状态基类
 */
public class BaseApiEvent {
    public static final int STATE_START = 0;
    public static final int STATE_SUCCESS = 1;
    public static final int STATE_ERROR = 2;

    public int state = STATE_START;

    public BaseApiEvent(int state) {
        this.state = state;
    }
}
