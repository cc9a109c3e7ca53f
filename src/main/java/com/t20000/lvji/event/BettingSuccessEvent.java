package com.t20000.lvji.event;

import com.t20000.lvji.util.EventBusUtil;

// A bet on a prediction succeeded.
public class BettingSuccessEvent {
    private String predictionId;

    private BettingSuccessEvent() {
    }

    public static void send(String predictionId) {
        BettingSuccessEvent event = new BettingSuccessEvent();
        event.predictionId = predictionId;
        EventBusUtil.post(event);
    }

    public String getPredictionId() {
        return predictionId;
    }
}
