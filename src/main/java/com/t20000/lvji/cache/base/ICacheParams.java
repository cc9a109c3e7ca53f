/*
 * Marker type for cache key parameters; it declares no members.
 */
package com.t20000.lvji.cache.base;

public interface ICacheParams {
    //可以多态不同地址的key
}
