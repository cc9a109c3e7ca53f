/*
 * A data-free signal; send posts a new instance through postSticky.
 */
package com.t20000.lvji.event;

import com.t20000.lvji.util.EventBusUtil;

public class ShowPredictionContentEvent {
    public static void send(){
        EventBusUtil.postSticky(new ShowPredictionContentEvent());
    }
}
