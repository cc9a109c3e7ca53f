/*
 * Singleton holding an in-memory debug flag, false at start and not saved, and exposing the
 * force-open Bluetooth setting, which is read from BluetoothDebugSettingConfig on each call.
 */
package com.t20000.lvji.util;

import com.t20000.lvji.config.common.BluetoothDebugSettingConfig;

/**
 * 用来存储蓝牙调试标志
 */
public class BluetoothDebugUtil {

	private boolean debugEnable = false;

	private BluetoothDebugUtil() {}

	public static BluetoothDebugUtil getInstance() {
		return Singleton.instance;
	}

	public boolean isDebugEnable() {
		return debugEnable;
	}

	public void setDebugEnable(boolean debugEnable) {
		this.debugEnable = debugEnable;
	}

	public boolean isForeOpen() {
		return BluetoothDebugSettingConfig.getInstance().isAgreeForeOpenBluetooth();
	}

	private static class Singleton {
		private static final BluetoothDebugUtil instance = new BluetoothDebugUtil();
	}
}
