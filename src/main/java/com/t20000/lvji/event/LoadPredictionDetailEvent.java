/*
 * Delivers a loaded prediction detail together with a result string. Unlike the shared-instance
 * events, send builds a fresh object on each call and posts it sticky. Each delivery therefore
 * keeps its own values, and late subscribers get the most recent one.
 */
package com.t20000.lvji.event;

import com.t20000.lvji.bean.PredictionDetail;
import com.t20000.lvji.util.EventBusUtil;

public class LoadPredictionDetailEvent {
    private PredictionDetail detail;
    private String result;

    private LoadPredictionDetailEvent() {
    }

    public static void send(PredictionDetail detail, String result) {
        LoadPredictionDetailEvent event = new LoadPredictionDetailEvent();
        event.setDetail(detail);
        event.setResult(result);
        EventBusUtil.postSticky(event);
    }

    public PredictionDetail getDetail() {
        return detail;
    }

    public void setDetail(PredictionDetail detail) {
        this.detail = detail;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
