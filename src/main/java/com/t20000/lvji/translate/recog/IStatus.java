package com.t20000.lvji.translate.recog;

/**
 * 状态码回调(EVENTS TYPE)接口
 */

public interface IStatus {

    /**
     * 主线程的消息。
     */
    int WHAT_MESSAGE_STATUS = 9001;

    /**
     * 回调事件调用none
     */
    int STATUS_NONE = 2;

    /**
     * 回调事件调用ready
     */
    int STATUS_READY = 3;

    /**
     * 回调事件调用中
     */
    int STATUS_SPEAKING = 4;
    /**
     * 回调事件辨识中
     */
    int STATUS_RECOGNITION = 5;

    /**
     * 回调事件调用停止
     */
    int STATUS_STOPPED = 10;

    /**
     * 回调事件调用完成
     */
    int STATUS_FINISHED = 6;

    /**
     * 唤醒成功
     */
    int STATUS_WAKEUP_SUCCESS = 7001;

    /**
     * 唤醒退出
     */
    int STATUS_WAKEUP_EXIT = 7003;


    /**
     * 唤醒词确认
     */
    int STATUS_WAITING_READY = 8001;
}
