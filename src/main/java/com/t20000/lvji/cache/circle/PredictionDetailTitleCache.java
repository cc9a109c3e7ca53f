/*
 * Builds the key and keep time for a prediction detail title, with no version prefix.
 */
package com.t20000.lvji.cache.circle;

public class PredictionDetailTitleCache {

    private static final String KEY_PREDICTION_DETAIL_TITLE_PREFIX = "predictionDetailTitle_";
    /**
     * 12 * 60 * 60 = 43200.
     */
    private static final int saveTime = 12 * 60 * 60;

    private PredictionDetailTitleCache() {}

    public static String getKey(String predictionId) {
        return KEY_PREDICTION_DETAIL_TITLE_PREFIX + predictionId;
    }

    public static int getSaveTime() {
        return saveTime;
    }
}
