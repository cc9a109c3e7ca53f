package com.t20000.lvji.cache.params;

import com.t20000.lvji.cache.base.BaseCacheParams;

/**
 * 启动页广告图片信息的缓存键实体类
 */

public class AppBannerCacheParams extends BaseCacheParams {
}
