/*
 * Builds the key and keep time for the current user's own prediction list title; it stores nothing
 * itself.
 */
package com.t20000.lvji.cache.circle;

/**
 * 描述：用来缓存我自己的预言列表页面顶部title内容使用
 */


public class MyPredictionListTitleCache {

    private static final String KEY_MY_PREDICTION_LIST_TITLE_PREFIX = "_myPredictionListTitle_";
    private static final int saveTime = 12 * 60 * 60;

    private MyPredictionListTitleCache() {}

    public static String getKey(String versionCode, String userId) {
        // E.g. ("v_12_", "42") gives "v_12__myPredictionListTitle_42".
        return versionCode + KEY_MY_PREDICTION_LIST_TITLE_PREFIX + userId;
    }


    public static int getSaveTime() {
        return saveTime;
    }
}
