/*
 * Holds one shared payload-free event; send does not post it at once but hands a Runnable to
 * AppContext.postDelayed with a delay of 1000.
 */
package com.t20000.lvji.event.area;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.util.EventBusUtil;

public class RetryGetQyServiceEvent {

    private RetryGetQyServiceEvent() {

    }

    public static RetryGetQyServiceEvent getInstance() {
        return Singleton.event;
    }


    /**
     * Returns right away; the actual EventBusUtil.post happens later, inside the Runnable, so
     * subscribers are not called during send.
     */
    public static void send() {
        AppContext.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBusUtil.post(Singleton.event);
            }
        }, 1000);
    }

    private static class Singleton {
        private static final RetryGetQyServiceEvent event = new RetryGetQyServiceEvent();
    }

}
