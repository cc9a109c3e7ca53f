/*
 * Base for serializable data holders, with static helpers that put a holder into an Intent extra
 * under a key and read it back out.
 */
package com.t20000.lvji.wrapper.base;

import android.content.Intent;

import java.io.Serializable;

public class BaseDataWrapper implements Serializable {
    protected BaseDataWrapper dataWrapper = this;

    public static <V extends BaseDataWrapper> Intent setWrapperInIntent(Intent intent, String key, V wrapper) {
        intent.putExtra(key, wrapper);
        return intent;
    }

    /**
     * Casts the extra to the caller's type without checking it; a key that is absent gives null.
     */
    public static <V extends BaseDataWrapper> V getWrapperInIntent(Intent intent, String key) {
        return (V) intent.getSerializableExtra(key);
    }
}
