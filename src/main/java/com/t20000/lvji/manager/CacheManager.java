/*
 * Lazily created singleton manager that, once init has run, sets up the app cache utilities and
 * wipes the cache environment whenever an AppActivityBeKilledEvent is posted on the event bus it
 * registers with. init must run before such events arrive, since the registration happens there.
 */
package com.t20000.lvji.manager;

import com.t20000.lvji.event.common.AppActivityBeKilledEvent;
import com.t20000.lvji.manager.base.BaseManager;
import com.t20000.lvji.manager.factory.ManagerFactory;
import com.t20000.lvji.manager.interf.IManager;
import com.t20000.lvji.manager.interf.IManagerFactory;
import com.t20000.lvji.util.AppCacheUtils;
import com.t20000.lvji.util.CacheUtil;
import com.t20000.lvji.util.EventBusUtil;

public class CacheManager extends BaseManager {
    public static CacheManager getInstance() {
        return Singleton.instance;
    }

    private static class Singleton {

        /**
         * Created once, when getInstance first loads this holder class.
         */
        private static final CacheManager instance = new CacheManager();
    }

    @Override
    public IManager init(IManagerFactory factory) {
        super.init(factory);
        CacheManager manager = getInstance();
        AppCacheUtils.init();
        // Without this registration onEventMainThread below never fires.
        EventBusUtil.register(manager);
        return manager;
    }

    @Override
    public ManagerFactory getFactory() {
        return (ManagerFactory) super.getFactory();
    }

    private CacheManager() {

    }

    public void clearEnv() {
        CacheUtil.clearEnvironment();
    }

    public AppCacheUtils getAppCacheUtils() {
        return AppCacheUtils.getInstance();
    }

    /**
     * Called reflectively by the event bus on the main thread rather than by code here, hence the
     * unused-warning suppression.
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(AppActivityBeKilledEvent event) {
        clearEnv();
    }
}
