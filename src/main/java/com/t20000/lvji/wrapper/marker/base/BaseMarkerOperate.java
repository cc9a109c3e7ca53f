/*
 * Base for marker operations tied to one scenic detail wrapper: it keeps the wrapper and the
 * marker read from the wrapper's config, and subclasses supply the play and detail actions.
 */
package com.t20000.lvji.wrapper.marker.base;

import android.app.Activity;

import com.t20000.lvji.widget.mapview.bean.Marker;
import com.t20000.lvji.wrapper.scenic.ScenicInfoDetailDataWrapper;

/**
 * 包装类中的marker操作
 **/
public abstract class BaseMarkerOperate implements IMarkerOperate {
	protected ScenicInfoDetailDataWrapper dataWrapper;
	protected Marker marker;

	public BaseMarkerOperate(ScenicInfoDetailDataWrapper dataWrapper) {
		this.dataWrapper = dataWrapper;
		// The default is null, so marker stays null when the builder never had putMarker called.
		marker = dataWrapper.getConfig().getMarker(null);
	}

	/**
	 * 点击事件
	 */
	public abstract void clickPlay(Activity activity);

	/**
	 * 点击事件
	 */
	public abstract void showDetail(Activity activity);
}
