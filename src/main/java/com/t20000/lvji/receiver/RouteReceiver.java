/*
 * Lets any broadcast sender trigger page navigation. On receipt it takes the RouteExtra from the
 * intent and passes it to the app's RouteManager, which performs the jump.
 */
package com.t20000.lvji.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.manager.RouteManager;
import com.t20000.lvji.manager.delegate.extra.RouteExtra;

/**
 * description : 用于接收广播来触发新的页面跳转
 */

public class RouteReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        RouteManager routeManager = AppContext.getInstance().getManagerFactory().getRouteManager();
        // Drops the broadcast when the manager factory has no RouteManager instead of failing.
        if (routeManager == null) {
            return;
        }
        // The sender must put a Serializable RouteExtra under the key "routeExtra"; this cast
        // expects that type.
        RouteExtra routeExtra = (RouteExtra) intent.getSerializableExtra("routeExtra");
        routeManager.jump(routeExtra);
    }
}
