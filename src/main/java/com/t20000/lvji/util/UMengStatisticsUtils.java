/*
 * Forwards custom analytics events, with or without string attributes, straight to MobclickAgent.
 */
package com.t20000.lvji.util;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.Map;

public class UMengStatisticsUtils {

    public static void submitEvent(Context context, String eventId, Map<String, String> map){
        MobclickAgent.onEvent(context,eventId,map);
    }

    public static void submitEvent(Context context, String eventId){
        MobclickAgent.onEvent(context,eventId);
    }
}
