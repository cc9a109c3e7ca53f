/*
 * Lets a cache expose the CacheOperate that its storage comes from.
 */
package com.t20000.lvji.cache.base;

/**
 * 描述：缓存接口
 */

public interface ICache {
  CacheOperate getOperate();
}
