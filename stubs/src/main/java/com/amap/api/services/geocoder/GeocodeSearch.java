// Stand-in for the AMap search SDK: reverse geocoding over the places of the backend stand-in's seed, no server. A
// point's address is the nearest seeded place within the query's radius (its address, then its name) and that place's
// city code; with none near, both are empty. The asynchronous call works on its own thread and answers the listener
// on the main thread.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiSearch;

import java.util.List;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        final OnGeocodeSearchListener to = listener;
        new Thread(() -> {
            PoiSearch.Query nearest = new PoiSearch.Query("", "", "");
            nearest.setPageSize(1);
            PoiSearch search = new PoiSearch(null, nearest);
            search.setBound(new PoiSearch.SearchBound(query.point, (int) query.radius, true));
            List<PoiItem> found = search.searchPOI().getPois();
            PoiItem p = found.isEmpty() ? null : found.get(0);
            RegeocodeResult result = new RegeocodeResult(p == null ? new RegeocodeAddress("", "")
                    : new RegeocodeAddress(p.getSnippet() + p.getTitle(), p.getCityCode()));
            new Handler(Looper.getMainLooper()).post(() -> {
                if (to != null) to.onRegeocodeSearched(result, com.amap.api.services.core.AMapException.CODE_AMAP_SUCCESS);
            });
        }, "regeocode").start();
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int code);

        void onGeocodeSearched(GeocodeResult result, int code);
    }
}
