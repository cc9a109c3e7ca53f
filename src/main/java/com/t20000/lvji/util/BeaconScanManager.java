/*
 * Starts and stops BrightBeacon ranging for the app and forwards each ranging result as an event.
 * initBrightBeacon creates the shared BRTBeaconManager once and makes sure Bluetooth is on.
 * startBeaconService then connects to the beacon service, and its ready callback marks the service
 * ready, registers for sticky events and begins ranging. Ranging runs only while auto-play is on
 * and the user is logged in, and music events pause it while audio plays or loads.
 */
package com.t20000.lvji.util;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.os.Build;

import com.brtbeacon.sdk.BRTBeacon;
import com.brtbeacon.sdk.BRTBeaconManager;
import com.brtbeacon.sdk.BRTRegion;
import com.brtbeacon.sdk.RangingListener;
import com.brtbeacon.sdk.ServiceReadyCallback;
import com.brtbeacon.sdk.service.RangingResult;
import com.t20000.lvji.AppContext;
import com.t20000.lvji.AppManager;
import com.t20000.lvji.base.util.LogUtil;
import com.t20000.lvji.event.IBeaconUpdateEvent;
import com.t20000.lvji.event.MusicEvent;

import java.util.List;

public class BeaconScanManager {

	/**
	 * Region passed to both startRanging and stopRanging, so a stop matches what was started; only
	 * its first argument is set.
	 */
	private static final BRTRegion ALL_BRIGHT_BEACONS_REGION = new BRTRegion("rid", null, null, null, null);

	/**
	 * isServiceReady keeps connect from running again once the service is up; isStartBeaconRanging
	 * keeps ranging from being started or stopped twice.
	 */
	private boolean isServiceReady , isStartBeaconRanging;

	private BRTBeaconManager beaconManager;

	private BeaconScanManager() {}

	public static BeaconScanManager getInstance() {
		return BeaconScanManager.Singleton.instance;
	}

	public void initBrightBeacon() {
		// Below Android 4.3 (API 18) the method returns without any setup.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
			return;
		}
		try {
			if(beaconManager == null) {
				beaconManager = new BRTBeaconManager(AppContext.getInstance());
				beaconManager.setRangingListener(rangingListener);
			}
			//如果有硬件
			if (beaconManager.hasBluetooth()) {
				//如果蓝牙没打开
				if (!beaconManager.isBluetoothEnabled()) {
					//如果不允许强制打开蓝牙
						if(!BluetoothDebugUtil.getInstance().isForeOpen()) {
							return;
						}
					//蓝牙测试是否打开成功
					if(BluetoothAdapter.getDefaultAdapter().enable()) {
						// A true result from enable() leads straight to connecting; a false one
						// shows a tip on the current activity, if there is one.
						startBeaconService();
					}else {
						Activity activity = AppManager.getAppManager().currentActivity();
						if(activity != null) {
							UIHelper.showOpenWifiBlueToothTip(activity);
						}
					}
				}else {
					startBeaconService();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public synchronized void startBeaconService() {
		if(isServiceReady) {
			return;
		}
		beaconManager.connect(new ServiceReadyCallback() {
			@Override
			public void onServiceReady() {
				// Registration happens only once the service is ready, so a sticky MusicEvent
				// delivered on registering can already stop or start ranging.
				isServiceReady = true;
				EventBusUtil.registerSticky(BeaconScanManager.this);
				startBeaconRanging();
			}
		});
	}

	public void startBeaconRanging(){
		// Both settings are read on every call, so a later MusicEvent can start ranging once they
		// allow it.
		if(!ConfigHelper.getInstance().isAutoPlayOpen() || !AuthHelper.getInstance().isLogin()) {
			return;
		}
		//避免重复扫描
		if(beaconManager != null && !isStartBeaconRanging) {
			try {
				beaconManager.startRanging(ALL_BRIGHT_BEACONS_REGION);
				isStartBeaconRanging = true;
				LogUtil.d("开始IBeacon扫描");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void stopBeaconRanging() {
		if(beaconManager != null && isStartBeaconRanging) {
			try {
				beaconManager.stopRanging(ALL_BRIGHT_BEACONS_REGION);
				isStartBeaconRanging = false;
				LogUtil.d("停止IBeacon扫描");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private RangingListener rangingListener = new RangingListener() {
		@Override
		public void onBeaconsDiscovered(RangingResult rangingResult) {
			List<BRTBeacon> beacons = rangingResult.beacons;
			// The same IBeaconUpdateEvent object is reused for every result; its beacon list is
			// replaced before each post.
			IBeaconUpdateEvent.getEvent().setBeacons(beacons);
			EventBusUtil.post(IBeaconUpdateEvent.getEvent());
		}
	};

	/**
	 * Runs on the main thread for each MusicEvent; the check reads MusicEvent's static state, not
	 * the event passed in.
	 */
	public void onEventMainThread(MusicEvent event) {
		if(MusicEvent.isPlaying() || MusicEvent.isLoading()) {
			stopBeaconRanging();
		}else {
			startBeaconRanging();
		}
	}

	private static class Singleton {
		private static final BeaconScanManager instance = new BeaconScanManager();
	}
}
