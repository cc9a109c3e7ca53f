package com.t20000.lvji.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.location.AMapLocation;
import com.t20000.lvji.R;
import com.t20000.lvji.event.ToggleEnableScenicMapGPSStatusEvent;
import com.t20000.lvji.event.UpdateScenicMapLocGPSEvent;
import com.t20000.lvji.event.common.LocationInfoEvent;
import com.t20000.lvji.util.Const;
import com.t20000.lvji.util.EventBusUtil;

// Tracks the GPS signal while the user is inside the map (scenic or area) and publishes its level
// (0 weak, 1 medium, 2 strong, -1 none) for the GPS tip; has no visible view of its own.
public class ScenicMapGPSStatusHolder extends BaseHolder {
    public static int signalLevel = Const.Location.LOC_GPS_ACCURACY_UNKNOWN;

    private String id;
    private boolean enable;

    public ScenicMapGPSStatusHolder(Context context, ViewGroup parent) {
        super(context, parent);
    }

    public void setScenicId(String scenicId) {
        this.id = scenicId;
    }

    public void setAreaId(String areaId) {
        this.id = areaId;
    }

    @Override
    public int onLayoutId() {
        return R.layout.view_hidden_holder;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        super.onViewAttachedToWindow(v);
        EventBusUtil.register(this);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        super.onViewDetachedFromWindow(v);
        EventBusUtil.unregister(this);
        enable = false;
        signalLevel = Const.Location.LOC_GPS_ACCURACY_UNKNOWN;
    }

    public void onEventMainThread(ToggleEnableScenicMapGPSStatusEvent event) {
        if (id == null || !id.equals(event.getScenicId()) || enable == event.isEnable()) {
            return;
        }
        enable = event.isEnable();
        if (enable) {
            LocationInfoEvent last = EventBusUtil.getStickyEvent(LocationInfoEvent.class);
            update(last == null ? null : last.getLocation());
        } else {
            setLevel(Const.Location.LOC_GPS_ACCURACY_UNKNOWN);
        }
    }

    public void onEventMainThread(LocationInfoEvent event) {
        if (enable) {
            update(event.getLocation());
        }
    }

    private void update(AMapLocation location) {
        if (location == null || location.getErrorCode() != 0) {
            setLevel(0);
            return;
        }
        int status = location.getGpsAccuracyStatus();
        setLevel(status == Const.Location.LOC_ACCURACY_GOOD ? 2 : status == Const.Location.LOC_ACCURACY_BAD ? 0 : 1);
    }

    private void setLevel(int level) {
        if (signalLevel != level) {
            signalLevel = level;
            UpdateScenicMapLocGPSEvent.send();
        }
    }
}
