package com.t20000.lvji.event;

/**
 * Describe:取消登陆界面
 */

public class CancelLoginEvent {
}
