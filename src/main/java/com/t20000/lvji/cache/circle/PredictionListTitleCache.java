/*
 * Builds the key and keep time for a prediction list title; unlike the per-user variant, the key
 * carries no version prefix.
 */
package com.t20000.lvji.cache.circle;

/**
 * 描述：预言列表页面顶部title内容使用
 */


public class PredictionListTitleCache {

    private static final String KEY_PREDICTION_LIST_TITLE_PREFIX = "predictionListTitle_";
    private static final int saveTime = 12 * 60 * 60;

    private PredictionListTitleCache() {}

    public static String getKey(String predictionId) {
        // E.g. "7" gives "predictionListTitle_7".
        return KEY_PREDICTION_LIST_TITLE_PREFIX + predictionId;
    }


    public static int getSaveTime() {
        return saveTime;
    }
}
