/*
 * Singleton manager with no behaviour beyond the base: init passes the factory to super.init and
 * returns the shared instance, and getFactory narrows the base factory to ManagerFactory, throwing
 * ClassCastException if it is another type.
 */
package com.t20000.lvji.manager;

import com.t20000.lvji.manager.base.BaseManager;
import com.t20000.lvji.manager.factory.ManagerFactory;
import com.t20000.lvji.manager.interf.IManager;
import com.t20000.lvji.manager.interf.IManagerFactory;

public class ConfigManager extends BaseManager {
    public static ConfigManager getInstance() {
        return Singleton.instance;
    }

    private static class Singleton {

        private static final ConfigManager instance = new ConfigManager();
    }

    @Override
    public IManager init(IManagerFactory factory) {
        super.init(factory);
        return getInstance();
    }

    @Override
    public ManagerFactory getFactory() {
        return (ManagerFactory) super.getFactory();
    }
}
