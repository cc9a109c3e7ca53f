/*
 * Base for managers: init stores the factory it is given and returns this manager, and
 * getApplication and getContext both read through that stored factory, so init must run before
 * either accessor is called.
 */
package com.t20000.lvji.manager.base;

import android.app.Application;
import android.content.Context;
import android.support.annotation.CallSuper;

import com.t20000.lvji.manager.interf.IManager;
import com.t20000.lvji.manager.interf.IManagerAction;
import com.t20000.lvji.manager.interf.IManagerFactory;

public abstract class BaseManager implements IManager, IManagerAction {

    private IManagerFactory mFactory;

    /**
     * Overriders must call super, or the factory stays null and the protected accessors throw
     * NullPointerException.
     */
    @CallSuper
    @Override
    public IManager init(IManagerFactory factory) {
        mFactory = factory;
        return this;
    }

    @Override
    public IManagerFactory getFactory() {
        return mFactory;
    }

    protected Application getApplication() {
        return mFactory.getApplication();
    }

    protected Context getContext() {
        return mFactory.getContext();
    }
}
