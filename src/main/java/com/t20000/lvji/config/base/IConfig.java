/*
 * Contract that every config implements: it exposes the ConfigOperate storage entry point.
 */
package com.t20000.lvji.config.base;

import com.t20000.lvji.config.ConfigOperate;

public interface IConfig {

    /**
     * 获取存储入口
     */
    ConfigOperate getOperate();

}
