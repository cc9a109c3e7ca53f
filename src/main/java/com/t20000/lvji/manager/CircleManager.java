/*
 * Singleton manager that turns a chosen repost type into a server call: after init registers it on
 * the event bus, each SelectRepostTypeEvent triggers addCircleForward with the event's topic id,
 * id and repost type plus the signed-in user id. A result whose isOK is true fans out two events
 * so listeners can add the repost and refresh the share count; any other status is routed to the
 * app's error-code handling.
 */
package com.t20000.lvji.manager;

import android.app.Activity;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.AppManager;
import com.t20000.lvji.adapter.SimpleApiCallback;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.event.AddCircleRepostEvent;
import com.t20000.lvji.event.SelectRepostTypeEvent;
import com.t20000.lvji.event.UpdateCircleShareCountEvent;
import com.t20000.lvji.manager.base.BaseManager;
import com.t20000.lvji.manager.factory.ManagerFactory;
import com.t20000.lvji.manager.interf.IManager;
import com.t20000.lvji.manager.interf.IManagerFactory;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.EventBusUtil;

public class CircleManager extends BaseManager {
    public static CircleManager getInstance() {
        return Singleton.instance;
    }

    private static class Singleton {

        private static final CircleManager instance = new CircleManager();
    }

    @Override
    public IManager init(IManagerFactory factory) {
        super.init(factory);
        CircleManager manager = getInstance();
        EventBusUtil.register(manager);
        return manager;
    }

    @Override
    public ManagerFactory getFactory() {
        return (ManagerFactory) super.getFactory();
    }

    private CircleManager() {

    }

    /**
     * The event is final so the anonymous callback can still read its id after the request
     * completes.
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(final SelectRepostTypeEvent event) {
        ApiClient.getApi().addCircleForward(new SimpleApiCallback() {
            @Override
            public void onApiSuccess(Result result, String rawData) {
                if (result.isOK()) {
                    AddCircleRepostEvent.send(event.getId());
                    UpdateCircleShareCountEvent.send();
                } else {
                    // Error handling needs an activity; when none is current, the failed status is
                    // not reported anywhere.
                    Activity activity = AppManager.getAppManager().currentActivity();
                    if (activity != null) {
                        AppContext.getInstance().handleErrorCode(activity, result.status, result.msg);
                    }
                }
            }
        }, event.getTopicId(), event.getId(), AuthHelper.getInstance().getUserId(), event.getRepostType());
    }
}
