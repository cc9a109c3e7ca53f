package com.t20000.lvji.manager.base;

import android.app.Application;
import android.content.Context;

import com.t20000.lvji.manager.interf.IManagerFactory;

/**
 * Factory base holding the application the managers are set up with.
 */
public abstract class BaseManagerFactory implements IManagerFactory {
    private Application application;

    @Override
    public IManagerFactory init(Application application) {
        this.application = application;
        return this;
    }

    @Override
    public Application getApplication() {
        return application;
    }

    @Override
    public Context getContext() {
        return application;
    }
}
