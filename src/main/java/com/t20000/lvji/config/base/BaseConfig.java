/*
 * Base for every config class: each instance fetches the ConfigOperate singleton plus its LRU
 * cache and disk cache once, in field initializers, so subclasses use them directly.
 */
package com.t20000.lvji.config.base;

import android.util.LruCache;

import com.t20000.lvji.config.ConfigOperate;
import com.t20000.lvji.util.AppCacheUtils;

public abstract class BaseConfig implements IConfig {

    protected ConfigOperate operate = getOperate();
    protected LruCache<String, Object> mLruCache = getOperate().getLruCache();
    protected AppCacheUtils mDiskCache = getOperate().getDiskCache();

    @Override
    public ConfigOperate getOperate(){
        return ConfigOperate.getInstance();
    }

}
