package com.t20000.lvji.wrapper.marker.base;

/**
 * 包装类中的marker操作
 **/
public interface IMarkerOperate {
	/**
	 * 配置基本参数
	 */
	void configBaseParams();
}
