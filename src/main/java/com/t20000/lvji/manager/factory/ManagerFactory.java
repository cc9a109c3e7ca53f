/*
 * Process-wide singleton that creates, stores and hands out the app's feature managers by integer
 * key. The expected order is init(application), then dispatchInit(), then onReady().
 * dispatchInit() initialises each manager singleton with this factory and files it in a static
 * SparseArrayCompat under its MConfig key. onReady() then calls clearEnv on the util and cache
 * managers. The typed getters all go through getManager and cast its result, so each returns null
 * until dispatchInit() has stored that manager.
 */
package com.t20000.lvji.manager.factory;

import android.app.Application;
import android.content.Context;
import android.support.v4.util.SparseArrayCompat;

import com.oasisfeng.condom.CondomContext;
import com.oasisfeng.condom.CondomProcess;
import com.t20000.lvji.manager.CacheManager;
import com.t20000.lvji.manager.ChatManager;
import com.t20000.lvji.manager.CircleManager;
import com.t20000.lvji.manager.CommonFunManager;
import com.t20000.lvji.manager.ConfigManager;
import com.t20000.lvji.manager.ContactManager;
import com.t20000.lvji.manager.CrashManager;
import com.t20000.lvji.manager.DownloadManager;
import com.t20000.lvji.manager.LocationManager;
import com.t20000.lvji.manager.MediaManager;
import com.t20000.lvji.manager.NotifyManager;
import com.t20000.lvji.manager.PerfMonManager;
import com.t20000.lvji.manager.PermissionManager;
import com.t20000.lvji.manager.PushManager;
import com.t20000.lvji.manager.RouteManager;
import com.t20000.lvji.manager.SendLogManager;
import com.t20000.lvji.manager.UserInfoManager;
import com.t20000.lvji.manager.UtilManager;
import com.t20000.lvji.manager.base.BaseManagerFactory;
import com.t20000.lvji.manager.config.MConfig;
import com.t20000.lvji.manager.interf.IManager;
import com.t20000.lvji.manager.interf.IManagerFactory;
import com.t20000.lvji.share.utils.ShareManager;

public class ManagerFactory extends BaseManagerFactory {
    /**
     * Static, so every ManagerFactory object reads and fills the same map; a second put under one
     * key replaces the earlier manager.
     */
    private static final SparseArrayCompat<IManager> managers = new SparseArrayCompat<>();

    public static ManagerFactory getInstance() {
        return Singleton.instance;
    }

    @Override
    public IManagerFactory init(Application application) {
        CondomProcess.installExceptDefaultProcess(application);//捕获多进程的异常错误
        // Registers the exception-catching process setup first, then hands the application to the
        // base factory, which getApplication() later serves from.
        super.init(application);
        return this;
    }

    @Override
    public Context getContext() {
        //使用CondomContext包裹一下(主要是用于多进程，拦截一些奇怪的异常)
        return CondomContext.wrap(getApplication(), null);
    }

    @Override
    public IManagerFactory dispatchInit() {
        // The puts run in this order, so during its own init a manager can fetch only those stored
        // above it; for example, UtilManager can reach CrashManager, but CrashManager gets null
        // for every other key.
        managers.put(MConfig.M_CRASH, CrashManager.getInstance().init(this));//管理崩溃日志的

        managers.put(MConfig.M_UTIL, UtilManager.getInstance().init(this));
        managers.put(MConfig.M_CACHE, CacheManager.getInstance().init(this  ));
        managers.put(MConfig.M_LOCATION, LocationManager.getInstance().init(this));
        managers.put(MConfig.M_DOWNLOAD, DownloadManager.getInstance().init(this));
        managers.put(MConfig.M_PUSH, PushManager.getInstance().init(this));

        managers.put(MConfig.M_CHAT, ChatManager.getInstance().init(this));
        managers.put(MConfig.M_CIRCLE, CircleManager.getInstance().init(this));
        managers.put(MConfig.M_CONTACT, ContactManager.getInstance().init(this));
        managers.put(MConfig.M_SHARE, ShareManager.getInstance().init(this));
        managers.put(MConfig.M_USER_INFO, UserInfoManager.getInstance().init(this));
        managers.put(MConfig.M_NOTIFY, NotifyManager.getInstance().init(this));
        managers.put(MConfig.M_MEDIA, MediaManager.getInstance().init(this));
        managers.put(MConfig.M_PERFMON, PerfMonManager.getInstance().init(this));

        managers.put(MConfig.M_COMMON_FUN, CommonFunManager.getInstance().init(this));
        managers.put(MConfig.M_PERMISSION, PermissionManager.getInstance().init(this));
        managers.put(MConfig.M_CONFIG, ConfigManager.getInstance().init(this));

        // RouteManager and SendLogManager come last, so every other manager in this list is
        // already stored when they initialise.
        managers.put(MConfig.M_ROUTE, RouteManager.getInstance().init(this));

        managers.put(MConfig.M_SENDLOG, SendLogManager.getInstance().init(this));
        return this;
    }

    @Override
    public IManagerFactory onReady() {
        // getInstance() returns the holder singleton, but the static map makes the lookup below
        // the same whichever object runs it; dispatchInit() must have run first, or
        // getUtilManager() returns null and clearEnv throws NullPointerException.
        ManagerFactory instance = ManagerFactory.getInstance();
        instance.getUtilManager().clearEnv();
        instance.getCacheManager().clearEnv();//加载进来后清除缓存
        return this;
    }

    @Override
    public IManager getManager(int key) {
        // The size check is only a shortcut: SparseArrayCompat.get already yields null for a
        // missing key, so both early returns give the same result as returning managers.get(key)
        // directly.
        if (managers.size() == 0)
            return null;
        IManager iManager = managers.get(key);
        if (iManager == null)
            return null;
        return iManager;
    }


    /**
     * If a different class were stored under MConfig.M_CHAT, this cast would throw
     * ClassCastException; a missing entry simply comes back as null.
     */
    public ChatManager getChatManager() {
        return (ChatManager) getManager(MConfig.M_CHAT);
    }

    public CircleManager getCircleManager() {
        return (CircleManager) getManager(MConfig.M_CIRCLE);
    }

    public ContactManager getContactManager() {
        return (ContactManager) getManager(MConfig.M_CONTACT);
    }

    public LocationManager getLocationManager() {
        return (LocationManager) getManager(MConfig.M_LOCATION);
    }

    public PushManager getPushManager() {
        return (PushManager) getManager(MConfig.M_PUSH);
    }

    public ShareManager getShareManager() {
        return (ShareManager) getManager(MConfig.M_SHARE);
    }

    public UserInfoManager getUserInfoManager() {
        return (UserInfoManager) getManager(MConfig.M_USER_INFO);
    }

    public DownloadManager getDownloadManager() {
        return (DownloadManager) getManager(MConfig.M_DOWNLOAD);
    }

    public UtilManager getUtilManager() {
        return (UtilManager) getManager(MConfig.M_UTIL);
    }

    public CrashManager getCrashManager() {//用于管理crash的 功能管理者
        return (CrashManager) getManager(MConfig.M_CRASH);
    }

    public NotifyManager getNotificationManager() {//管理通知相关的 功能管理者
        return (NotifyManager) getManager(MConfig.M_NOTIFY);
    }

    public MediaManager getMediaManager() {//管理音频,视频的 功能管理者
        return (MediaManager) getManager(MConfig.M_MEDIA);
    }

    public PerfMonManager getPerfMonManager() {//性能监控器
        return (PerfMonManager) getManager(MConfig.M_PERFMON);
    }

    public CommonFunManager getCommonFunManager() {//常用功能管理器
        return (CommonFunManager) getManager(MConfig.M_COMMON_FUN);
    }

    public PermissionManager getPermissionManager() {//权限管理器
        return (PermissionManager) getManager(MConfig.M_PERMISSION);
    }

    public ConfigManager getConfigManager() {//配置信息管理器
        return (ConfigManager) getManager(MConfig.M_CONFIG);
    }

    public CacheManager getCacheManager() {//缓存管理器
        return (CacheManager) getManager(MConfig.M_CACHE);
    }

    public RouteManager getRouteManager() {//路由管理器
        return (RouteManager) getManager(MConfig.M_ROUTE);
    }

    public SendLogManager getSendLogManager() {//发送崩溃日志的管理器
        return (SendLogManager) getManager(MConfig.M_SENDLOG);
    }

    //内部类单例模式
    private static class Singleton {
        /**
         * Holder idiom: the JVM builds this instance once, on the first getInstance() call, during
         * class initialisation, which it runs thread-safely without explicit locking.
         */
        private static final ManagerFactory instance = new ManagerFactory();
    }
}
