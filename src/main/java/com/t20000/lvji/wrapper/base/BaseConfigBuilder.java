/*
 * Serializable key-value store for extra config entries, offering a chainable put and a typed get
 * with a fallback. For the holder to serialize, every value put in the HashMap must itself be
 * serializable.
 */
package com.t20000.lvji.wrapper.base;

import android.support.annotation.Nullable;

import java.io.Serializable;
import java.util.HashMap;

public class BaseConfigBuilder implements Serializable {
    protected HashMap<String, Object> extra = new HashMap<>();
    protected BaseConfigBuilder builder = this;


    /**
     * Returns the builder field cast, without a check, to whatever subtype the caller expects, so
     * chained calls keep the subclass type.
     */
    public <V extends BaseConfigBuilder> V put(String key, Object value) {
        extra.put(key, value);
        return (V) builder;
    }

    /**
     * A missing key and a stored null both return the fallback t. A value of another type fails
     * with ClassCastException where the caller assigns it.
     */
    public <T extends Serializable> T get(String key, @Nullable T t) {
        Object object = extra.get(key);
        if (object == null) {
            return t;
        } else {
            return (T) object;
        }
    }
}
