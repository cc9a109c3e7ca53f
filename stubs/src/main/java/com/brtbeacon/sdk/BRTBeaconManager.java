// Stand-in for the BRT beacon SDK: the ranging service. No radio is used: the beacons in range are the ones a test
// adds with addBeacon, and each ranged region hears them when ranging starts and whenever one is added.
package com.brtbeacon.sdk;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;

import com.brtbeacon.sdk.service.RangingResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class BRTBeaconManager {
    private static final List<BRTBeacon> inRange = new CopyOnWriteArrayList<>();
    private static final Map<BRTRegion, BRTBeaconManager> ranging = new ConcurrentHashMap<>();

    private final Context context;
    private RangingListener rangingListener;

    public BRTBeaconManager(Context context) {
        this.context = context;
    }

    public static void addBeacon(BRTBeacon beacon) {
        inRange.add(beacon);
        for (Map.Entry<BRTRegion, BRTBeaconManager> e : ranging.entrySet()) {
            e.getValue().report(e.getKey());
        }
    }

    private void report(BRTRegion region) {
        List<BRTBeacon> heard = new ArrayList<>();
        for (BRTBeacon b : inRange) {
            if (region.matches(b)) {
                heard.add(b);
            }
        }
        if (rangingListener != null) {
            rangingListener.onBeaconsDiscovered(new RangingResult(region, heard));
        }
    }

    public boolean hasBluetooth() {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    public boolean isBluetoothEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public void connect(ServiceReadyCallback callback) {
        callback.onServiceReady();
    }

    public void setRangingListener(RangingListener listener) {
        rangingListener = listener;
    }

    public void startRanging(BRTRegion region) {
        ranging.put(region, this);
        report(region);
    }

    public void stopRanging(BRTRegion region) {
        ranging.remove(region);
    }
}
