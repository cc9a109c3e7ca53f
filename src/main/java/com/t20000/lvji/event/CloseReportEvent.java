/*
 * Empty event kept as one shared instance created on first use of getEvent; send posts that same
 * object each time.
 */
package com.t20000.lvji.event;

import com.t20000.lvji.util.EventBusUtil;

/**
 * Describe:关闭报告界面
 */

public class CloseReportEvent {

    private CloseReportEvent(){

    }

    public static CloseReportEvent getEvent(){
        return Singleton.event;
    }

    public void send(){
        EventBusUtil.post(this);
    }

    public static class Singleton{
        private static final CloseReportEvent event = new CloseReportEvent();
    }

}
