/*
 * Bundles a marker and a type into a wrapper that carries scenic map detail data and routes user
 * actions. Callers get a ConfigBuilder from createBuilder, put a marker and type, then call build.
 * The constructor passes the type to ScenicMarkerConvertFactory to pick the BaseMarkerOperate that
 * handles showDetail and clickPlay. The wrapper can also be sent through
 * JumpScenicMapInfoDetailEvent and read back later with getJumpDataWrapper.
 */
package com.t20000.lvji.wrapper.scenic;

import android.app.Activity;

import com.t20000.lvji.event.user.JumpScenicMapInfoDetailEvent;
import com.t20000.lvji.widget.mapview.bean.Marker;
import com.t20000.lvji.wrapper.base.BaseConfigBuilder;
import com.t20000.lvji.wrapper.base.BaseDataWrapper;
import com.t20000.lvji.wrapper.component.ScenicInfoDetailParamComponent;
import com.t20000.lvji.wrapper.factory.ScenicMarkerConvertFactory;
import com.t20000.lvji.wrapper.marker.base.BaseMarkerOperate;

/**
 * 景区地图详情marker所需数据包装类 便于传递数据
 *
 */
public class ScenicInfoDetailDataWrapper extends BaseDataWrapper {
	public static final String KEY_BUNDLE_SCENIC_INFO_DETAIL_WRAPPER = "scenicInfoDetailWrapper";
	private ConfigBuilder builder;
	private ScenicMarkerConvertFactory convertFactory;
	private BaseMarkerOperate markerOperate;

	private ScenicInfoDetailDataWrapper() {
	}

	private ScenicInfoDetailDataWrapper(int type,ConfigBuilder builder) {
		// The builder is assigned before convert, so an operate built from this wrapper can read
		// getConfig() in its constructor, as BaseMarkerOperate does.
		this.builder = builder;
		convertFactory = ScenicMarkerConvertFactory.getInstance();
		markerOperate=convertFactory.convert(type,this);
		// Base parameters are set up once, right after the operate is chosen and before any
		// showDetail or clickPlay call.
		markerOperate.configBaseParams();
	}

	private static ScenicInfoDetailDataWrapper create(int type,ConfigBuilder builder) {
		return new ScenicInfoDetailDataWrapper(type,builder);
	}

	public void jumpScenicMapInfoDetail() {
		JumpScenicMapInfoDetailEvent.send(this);
	}

	/**
	 * The wrapper is read back through the same event class that jumpScenicMapInfoDetail sends
	 * through.
	 */
	public static ScenicInfoDetailDataWrapper getJumpDataWrapper() {
		return JumpScenicMapInfoDetailEvent.getEvent()
				.getDataWrapper();
	}

	public static ConfigBuilder createBuilder() {
		return new ConfigBuilder();
	}

	public ConfigBuilder getConfig() {
		return builder;
	}

	public static class ConfigBuilder extends BaseConfigBuilder {
		private final ScenicInfoDetailParamComponent component;
		private static final String KEY_MARKER = "data_marker";
		private static final String KEY_TYPE = "data_type";

		private ConfigBuilder() {
			// The component gets this builder as its master config.
			component = (ScenicInfoDetailParamComponent) ScenicInfoDetailParamComponent
					.createComponent().setMasterConfig(this);
		}

		public ScenicInfoDetailParamComponent getParamComponent() {
			return component;
		}

		public ConfigBuilder putMarker(Marker marker) {
			return (ConfigBuilder) put(KEY_MARKER, marker);
		}

		public Marker getMarker(Marker defaultValue) {
			return get(KEY_MARKER, defaultValue);
		}

		public ConfigBuilder putType(int type) {
			return (ConfigBuilder) put(KEY_TYPE, type);
		}

		public int getType(int defaultValue) {
			// Only types 0 to 4 pass through unchanged; any other stored value, such as 7 or -1,
			// comes back as 0.
			int value = get(KEY_TYPE, defaultValue);
			switch (value) {
				case 0:
					return 0;
				case 1:
					return 1;
				case 2:
					return 2;
				case 3:
					return 3;
				case 4:
					return 4;
				default:
					return 0;
			}
		}

		public ScenicInfoDetailDataWrapper build() {
			// An unset type falls back to 0, so build always passes a type from 0 to 4 to the
			// factory.
			return ScenicInfoDetailDataWrapper.create(getType(0),this);
		}
	}


	/**
	 * 显示景区地图详情
	 */

	public void showDetail(Activity context) {
		// Both actions go to whichever operate the factory chose for the type.
		markerOperate.showDetail(context);
	}

	/**
	 * 点击播放
	 */

	public void clickPlay(Activity context) {
		markerOperate.clickPlay(context);
	}

}
