/*
 * Caches AMap BitmapDescriptors in a process-wide singleton so repeated markers reuse one
 * descriptor per drawable resource or per Bitmap object instead of creating a new one on each
 * call. Both caches are created on first use and are emptied only by clear().
 */
package com.t20000.lvji.amap;

import android.graphics.Bitmap;
import android.util.ArrayMap;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;

public class AMapMarkerIconManager {

    private ArrayMap<Bitmap, BitmapDescriptor> bitmapBdMap;
    private ArrayMap<String, BitmapDescriptor> iconResBdMap;

    /**
     * The holder class defers building the instance until getInstance() first touches it, and JVM
     * class initialisation makes that creation happen once.
     */
    private static class SingletonHolder {
        private static final AMapMarkerIconManager INSTANCE = new AMapMarkerIconManager();
    }

    private AMapMarkerIconManager() {
    }

    public static AMapMarkerIconManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public BitmapDescriptor fromResource(int icon_res) {
        if (iconResBdMap == null) {
            iconResBdMap = new ArrayMap<>();
        }
        String key = String.valueOf(icon_res);
        BitmapDescriptor bd = iconResBdMap.get(key);
        if (bd == null) {
            bd = BitmapDescriptorFactory.fromResource(icon_res);
            iconResBdMap.put(key, bd);
        }
        return bd;
    }

    public BitmapDescriptor fromBitmap(Bitmap icon_bitmap) {
        if (bitmapBdMap == null) {
            bitmapBdMap = new ArrayMap<>();
        }
        BitmapDescriptor bd = bitmapBdMap.get(icon_bitmap);
        if (bd == null) {
            bd = BitmapDescriptorFactory.fromBitmap(icon_bitmap);
            bitmapBdMap.put(icon_bitmap, bd);
        }
        return bd;
    }

    /**
     * Empties both caches but keeps the maps allocated; later calls rebuild descriptors on demand.
     */
    public void clear() {
        if (iconResBdMap != null) {
            iconResBdMap.clear();
        }

        if (bitmapBdMap != null) {
            bitmapBdMap.clear();
        }
    }
}
