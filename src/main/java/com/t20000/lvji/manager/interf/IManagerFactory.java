package com.t20000.lvji.manager.interf;

import android.app.Application;
import android.content.Context;

/**
 * 工厂类
 * 封装了过程
 */

public interface IManagerFactory {
    /**
     * Sets up the factory; dispatchInit and then onReady are expected to follow it.
     */
    IManagerFactory init(Application application);//init the factory by this application

    Application getApplication();

    Context getContext();

    IManagerFactory dispatchInit();//分发初始化所有业务工厂

    IManager getManager(int key);

    IManagerFactory onReady();//当加载完毕后将通过这里去实现一些操作
}
