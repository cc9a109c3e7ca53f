/*
 * Typed view over a shared BaseConfigBuilder: subclasses add named accessors, while every put and
 * get goes to masterConfig. setMasterConfig must be called first, otherwise put and get throw
 * NullPointerException.
 */
package com.t20000.lvji.wrapper.base;

import android.support.annotation.Nullable;

import java.io.Serializable;

public abstract class BaseParamComponent implements Serializable {
    protected BaseConfigBuilder masterConfig;

    protected BaseParamComponent component = this;

    /**
     * Returns this component cast to the caller's subtype, so attaching a master config can start
     * a chain of calls.
     */
    public <T extends BaseParamComponent> T setMasterConfig(BaseConfigBuilder builder) {
        this.masterConfig = builder;
        return (T) component;
    }

    /**
     * Writes into the shared master config, so every component attached to the same builder sees
     * the value.
     */
    public <V extends BaseParamComponent> V put(String key, Object value) {
        masterConfig.put(key, value);
        return (V) this;
    }

    public <T extends Serializable> T get(String key, @Nullable T t) {
        return masterConfig.get(key, t);
    }
}
