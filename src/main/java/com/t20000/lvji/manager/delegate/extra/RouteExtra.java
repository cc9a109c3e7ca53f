/*
 * Serializable jump request: an int type from RouteJumpType plus a string-keyed argument map,
 * created only through newInstance.
 */
package com.t20000.lvji.manager.delegate.extra;

import java.io.Serializable;
import java.util.HashMap;

public class RouteExtra implements Serializable {
    private int type;
    /**
     * Stored values must themselves be serializable, or serializing the whole extra fails.
     */
    private final HashMap<String, Object> map = new HashMap<>();

    private RouteExtra() {

    }

    public static RouteExtra newInstance(int type) {
        RouteExtra extra = new RouteExtra();
        extra.type = type;
        return extra;
    }

    public int getType() {
        return type;
    }

    public void put(String key, Object val) {
        map.put(key, val);
    }

    public Object get(String key) {
        return map.get(key);
    }

    /**
     * A key stored with a null value also yields def, the same as an absent key.
     */
    public Object get(String key, Object def) {
        Object val = get(key);
        if (val == null) {
            return def;
        } else {
            return val;
        }
    }
}
