package com.t20000.lvji.wrapper;

import java.io.Serializable;

// A prediction title split over two lines (second may be null), kept in the cache.
public class PredictionTitleWrapper implements Serializable {
    private String firstText;
    private String secondText;

    public PredictionTitleWrapper(String firstText, String secondText) {
        this.firstText = firstText;
        this.secondText = secondText;
    }

    public String getFirstText() {
        return firstText;
    }

    public String getSecondText() {
        return secondText;
    }
}
