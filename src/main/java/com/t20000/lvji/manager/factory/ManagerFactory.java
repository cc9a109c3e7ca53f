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
import com.t20000.lvji.manager.interf.IManager;
import com.t20000.lvji.manager.interf.IManagerFactory;
import com.t20000.lvji.share.utils.ShareManager;

public class ManagerFactory extends BaseManagerFactory {
    /**
     * Keyed by the fixed integer ids used in dispatchInit and the typed getters below; each getter
     * casts to a concrete manager, so an id must always map to the same manager type.
     */
    private static final SparseArrayCompat<IManager> managers = new SparseArrayCompat<>();

    public static ManagerFactory getInstance() {
        return Singleton.instance;
    }

    @Override
    public IManagerFactory init(Application application) {
        // Runs before super.init so that processes other than the default one are already wrapped
        // when the managers start up.
        CondomProcess.installExceptDefaultProcess(application);//捕获多进程的异常错误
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
        managers.put(10, CrashManager.getInstance().init(this));//管理崩溃日志的

        managers.put(9, UtilManager.getInstance().init(this));
        managers.put(17, CacheManager.getInstance().init(this  ));
        managers.put(4, LocationManager.getInstance().init(this));
        managers.put(8, DownloadManager.getInstance().init(this));
        managers.put(5, PushManager.getInstance().init(this));

        managers.put(1, ChatManager.getInstance().init(this));
        managers.put(2, CircleManager.getInstance().init(this));
        managers.put(3, ContactManager.getInstance().init(this));
        managers.put(6, ShareManager.getInstance().init(this));
        managers.put(7, UserInfoManager.getInstance().init(this));
        managers.put(11, NotifyManager.getInstance().init(this));
        managers.put(12, MediaManager.getInstance().init(this));
        managers.put(13, PerfMonManager.getInstance().init(this));

        managers.put(14, CommonFunManager.getInstance().init(this));
        managers.put(15, PermissionManager.getInstance().init(this));
        managers.put(16, ConfigManager.getInstance().init(this));

        managers.put(18, RouteManager.getInstance().init(this));

        managers.put(19, SendLogManager.getInstance().init(this));
        return this;
    }

    @Override
    public IManagerFactory onReady() {
        // Both managers are read from the registry, so this must run after dispatchInit; before
        // that the getters return null and the calls below throw.
        ManagerFactory instance = ManagerFactory.getInstance();
        instance.getUtilManager().clearEnv();
        instance.getCacheManager().clearEnv();//加载进来后清除缓存
        return this;
    }

    @Override
    public IManager getManager(int key) {
        // Returns null both before dispatchInit and for an id that was never registered, so every
        // typed getter can return null.
        if (managers.size() == 0)
            return null;
        IManager iManager = managers.get(key);
        if (iManager == null)
            return null;
        return iManager;
    }


    public ChatManager getChatManager() {
        // Ids 1 to 19 here must stay in line with the put calls in dispatchInit; a mismatch causes
        // a ClassCastException at the cast.
        return (ChatManager) getManager(1);
    }

    public CircleManager getCircleManager() {
        return (CircleManager) getManager(2);
    }

    public ContactManager getContactManager() {
        return (ContactManager) getManager(3);
    }

    public LocationManager getLocationManager() {
        return (LocationManager) getManager(4);
    }

    public PushManager getPushManager() {
        return (PushManager) getManager(5);
    }

    public ShareManager getShareManager() {
        return (ShareManager) getManager(6);
    }

    public UserInfoManager getUserInfoManager() {
        return (UserInfoManager) getManager(7);
    }

    public DownloadManager getDownloadManager() {
        return (DownloadManager) getManager(8);
    }

    public UtilManager getUtilManager() {
        return (UtilManager) getManager(9);
    }

    public CrashManager getCrashManager() {//用于管理crash的 功能管理者
        return (CrashManager) getManager(10);
    }

    public NotifyManager getNotificationManager() {//管理通知相关的 功能管理者
        return (NotifyManager) getManager(11);
    }

    public MediaManager getMediaManager() {//管理音频,视频的 功能管理者
        return (MediaManager) getManager(12);
    }

    public PerfMonManager getPerfMonManager() {//性能监控器
        return (PerfMonManager) getManager(13);
    }

    public CommonFunManager getCommonFunManager() {//常用功能管理器
        return (CommonFunManager) getManager(14);
    }

    public PermissionManager getPermissionManager() {//权限管理器
        return (PermissionManager) getManager(15);
    }

    public ConfigManager getConfigManager() {//配置信息管理器
        return (ConfigManager) getManager(16);
    }

    public CacheManager getCacheManager() {//缓存管理器
        return (CacheManager) getManager(17);
    }

    public RouteManager getRouteManager() {//路由管理器
        return (RouteManager) getManager(18);
    }

    public SendLogManager getSendLogManager() {//发送崩溃日志的管理器
        return (SendLogManager) getManager(19);
    }

    //内部类单例模式
    private static class Singleton {
        /**
         * The holder class is loaded only on the first getInstance call, and class loading makes
         * the creation thread-safe without locking.
         */
        private static final ManagerFactory instance = new ManagerFactory();
    }
}
