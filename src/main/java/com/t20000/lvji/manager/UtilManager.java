/*
 * Sets up the app's shared utilities and hands out their singletons. init runs each setup against
 * the factory's Application: leak detection, the event bus, logging, toasts, click handling,
 * contacts, image loading, auto play and pinyin lookup with a city dictionary. The getters then
 * return the process-wide helper instances.
 */
package com.t20000.lvji.manager;

import android.app.Application;

import com.bumptech.glide.MemoryCategory;
import com.github.promeg.pinyinhelper.Pinyin;
import com.github.promeg.tinypinyin.lexicons.android.cncity.CnCityDict;
import com.squareup.leakcanary.LeakCanary;
import com.t20000.imageloader.loader.ImageLoader;
import com.t20000.lvji.base.util.LogUtil;
import com.t20000.lvji.manager.base.BaseManager;
import com.t20000.lvji.manager.factory.ManagerFactory;
import com.t20000.lvji.manager.interf.IManager;
import com.t20000.lvji.manager.interf.IManagerFactory;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.AutoPlayManager;
import com.t20000.lvji.util.CheckProgressUtil;
import com.t20000.lvji.util.ClickUtil;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.LocalContactHelper;
import com.t20000.lvji.util.SharedPreferenceUtil;
import com.t20000.lvji.util.ToastUtil;
import com.t20000.lvji.util.Utils;

public class UtilManager extends BaseManager {
    private UtilManager() {

    }

    public static UtilManager getInstance() {
        return Singleton.instance;
    }

    /**
     * super.init must run first, because getFactory then supplies the Application that every later
     * setup uses.
     */
    public IManager init(IManagerFactory factory) {
        super.init(factory);

        UtilManager instance = getInstance();

        Application application = getFactory().getApplication();

        LeakCanary.install(application);

        EventBusUtil.init();

        LogUtil.init(application, false);

        CheckProgressUtil.init();

        ToastUtil.init();

        ClickUtil.init();

        LocalContactHelper.init();

        Utils.init(application);

        // MemoryCategory.LOW is Glide's setting for a smaller memory cache.
        ImageLoader.init(application, 250, MemoryCategory.LOW,true);

        CheckProgressUtil.init(application);

        AutoPlayManager.init();

        // Pinyin conversion is given the city dictionary so place names get their usual readings.
        Pinyin.init(Pinyin.newConfig().with(CnCityDict.getInstance(application)));


        return instance;
    }

    @Override
    public ManagerFactory getFactory() {
        return (ManagerFactory) super.getFactory();
    }

    public void configEnv() {

    }

    /**
     * Re-initializes only AuthHelper; the other utilities keep their state.
     */
    public void clearEnv() {
        AuthHelper.getInstance().init();
    }

    /**
     * Each getter returns the helper's own singleton, the same object its getInstance gives.
     */
    public ToastUtil getToastUtil() {
        return ToastUtil.getInstance();
    }

    public ClickUtil getClickUtil() {
        return ClickUtil.getInstance();
    }

    public LocalContactHelper getLocalContactHelper() {
        return LocalContactHelper.getInstance();
    }

    public AuthHelper getAuthHelper() {
        return AuthHelper.getInstance();
    }
    public SharedPreferenceUtil getSharedPreferenceUtil() {
        return SharedPreferenceUtil.getInstance();
    }

    public LogUtil getLogUtil() {
        return LogUtil.getInstance();
    }
  public CheckProgressUtil getCheckProgressUtil(){
        return CheckProgressUtil.getInstance();
  }

    /**
     * Holder class: the instance is created once, when getInstance first touches this class.
     */
    private static class Singleton {
        private static final UtilManager instance = new UtilManager();
    }

}
