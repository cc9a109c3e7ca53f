/*
 * Shows the nearby services of one category in a list on the scenic map, ordered by straight-line
 * distance from the user. The holder subscribes to sticky events while its view is attached. A map
 * config event rebuilds the rows from the category, and showing the bottom list or changing its
 * page re-sorts them against the latest location. Each service stores its distance as a display
 * string, such as "850m" or "1.2km", which is parsed back to meters for ordering; services without
 * a distance are placed last.
 */
package com.t20000.lvji.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.t20000.lvji.R;
import com.t20000.lvji.R.ViewIds;
import com.t20000.lvji.base.BaseListAdapter;
import com.t20000.lvji.bean.NearService;
import com.t20000.lvji.bean.NearServiceCategory;
import com.t20000.lvji.bean.ObjectWrapper;
import com.t20000.lvji.event.scenic.ScenicMapBottomPageChangeEvent;
import com.t20000.lvji.event.scenic.ScenicMapConfigEvent;
import com.t20000.lvji.event.scenic.ShowOrHideScenicMapBottomListEvent;
import com.t20000.lvji.ui.scenic.ScenicMapActivity;
import com.t20000.lvji.ui.scenic.tpl.ScenicMapNearServiceTpl;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.Func;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class ScenicMapNearServiceListHolder extends BaseHolder {
    @BindView(ViewIds.list)
    ListView list;


    /**
     * Set only by the first constructor; the config event handler reads it, so a holder built with
     * the second constructor has none.
     */
    private NearServiceCategory category;

    private BaseListAdapter listAdapter;


    public ScenicMapNearServiceListHolder(Context context, NearServiceCategory category) {
        super(context);

        this.category = category;
    }

    public ScenicMapNearServiceListHolder(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public int onLayoutId() {
        return R.layout.view_scenic_map_near_service_list;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        super.onViewAttachedToWindow(v);

        // Sticky registration delivers the last posted config event as soon as the view attaches,
        // so the list fills even if the map was configured first.
        EventBusUtil.registerSticky(this);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        super.onViewDetachedFromWindow(v);

        EventBusUtil.unregister(this);
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();

        // The adapter keeps its own list, and models is copied into it after each sort.
        listAdapter = new BaseListAdapter(list, _activity, new ArrayList(), ScenicMapNearServiceTpl.class, null);

        list.setAdapter(listAdapter);
    }


    private void sort() {
        // Requires the hosting activity to be a ScenicMapActivity. When the user is not inside the
        // scenic area, the order set by the config event is left as it is.
        if(!((ScenicMapActivity)_activity).userIsInScenic()){
            return;
        }
        if (models != null) {

            LatLng userLatLng = null;
            // Refreshes the cached lat and lng strings and recomputes every row's distance.
            // Without a fix that has positive coordinates, all distances become empty and every
            // row compares equal, so the stable sort keeps the current order.
            AMapLocation location = ac.getManagerFactory().getLocationManager().getLocation();
            if (location != null && location.getLatitude() > 0 && location.getLongitude() > 0) {

                lat = location.getLatitude() + "";
                lng = location.getLongitude() + "";

                userLatLng = new LatLng(Func.toDouble(lat), Func.toDouble(lng));
            }

            for (int i = 0; i < models.size(); i++) {
                ObjectWrapper wrapper = models.get(i);

                setNearServiceDistanceDesc(userLatLng, (NearService) wrapper.getObject());
            }

            // models is a separate list from the one the adapter holds, so after sorting in place
            // the adapter's list is refilled to reorder the shown rows.
            Collections.sort(models, new Comparator<ObjectWrapper>() {
                @Override
                public int compare(ObjectWrapper o1, ObjectWrapper o2) {
                    NearService nearService1 = (NearService) o1.getObject();
                    NearService nearService2 = (NearService) o2.getObject();

                    Double distance1 = parseDistance(nearService1);
                    Double distance2 = parseDistance(nearService2);

                    return distance1.compareTo(distance2);
                }
            });

            listAdapter.getListViewData().clear();
            listAdapter.getListViewData().addAll(models);
            listAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Converts a distance string back to meters, testing "km" first because "km" also contains
     * "m". Empty strings map to Double.MAX_VALUE, so those services sort after all others; for
     * example "1.2km" gives 1200.0 and "850m" gives 850.0.
     */
    private Double parseDistance(NearService nearService) {
        String distanceDesc = nearService.getDistanceDesc();

        Double distance;
        if (TextUtils.isEmpty(distanceDesc)) {
            distance = Double.MAX_VALUE;
        } else if (distanceDesc.contains("km")) {
            distance = Func.toDouble(distanceDesc.replace("km", "")) * 1000;
        } else {
            distance = Func.toDouble(distanceDesc.replace("m", ""));
        }
        return distance;
    }


    /**
     * Writes an empty string when the service has no lat or lon or the user has no location.
     * Otherwise distances of 1000 m or more are shown in km with one decimal, so 1234 m becomes
     * "1.2km" and sorts as 1200; services beyond 1 km therefore compare in 100 m steps, while
     * nearer ones keep whole meters.
     */
    private void setNearServiceDistanceDesc(LatLng userLatLng, NearService nearService) {
        LatLng nearServiceLatLng = new LatLng(Func.toDouble(nearService.getLat()), Func.toDouble(nearService.getLon()));

        if (TextUtils.isEmpty(nearService.getLat()) || TextUtils.isEmpty(nearService.getLon())) {
            nearService.setDistanceDesc("");
        } else {
            if (userLatLng != null) {
                int distance = ((int) AMapUtils.calculateLineDistance(userLatLng, nearServiceLatLng));

                String distanceDesc;
                if (distance >= 1000) {
                    DecimalFormat format = new DecimalFormat("0.0");
                    distanceDesc = format.format(distance * 1.0 / 1000) + "km";
                } else {
                    distanceDesc = distance + "m";
                }

                nearService.setDistanceDesc(distanceDesc);
            } else {
                nearService.setDistanceDesc("");
            }
        }
    }


    /**
     * Last location as strings, refreshed by both the config handler and sort.
     */
    private String lat;
    private String lng;

    /**
     * Null until the first config event, which is why sort checks it.
     */
    private ArrayList<ObjectWrapper> models;

    /**
     * Each config event starts a new models list and empties the adapter's list before refilling
     * both, so repeated events do not duplicate rows. A null event leaves the list untouched.
     */
    public void onEventMainThread(ScenicMapConfigEvent event) {
        LatLng userLatLng = null;
        AMapLocation location = ac.getManagerFactory().getLocationManager().getLocation();
        if (location != null && location.getLatitude() > 0 && location.getLongitude() > 0) {

            lat = location.getLatitude() + "";
            lng = location.getLongitude() + "";

            userLatLng = new LatLng(Func.toDouble(lat), Func.toDouble(lng));
        }

        if (event != null) {

            this.models = new ArrayList<>();

            listAdapter.getListViewData().clear();

            ArrayList<NearService> data = category.getList();
            if (data != null && !data.isEmpty()) {
                for (int i = 0; i < data.size(); i++) {
                    NearService nearService = data.get(i);

                    setNearServiceDistanceDesc(userLatLng, nearService);

                    ObjectWrapper wrapper = new ObjectWrapper(nearService);

                    models.add(wrapper);
                }
            }

            // Unlike sort, this ordering runs whether or not the user is inside the scenic area.
            Collections.sort(models, new Comparator<ObjectWrapper>() {
                @Override
                public int compare(ObjectWrapper o1, ObjectWrapper o2) {
                    NearService nearService1 = (NearService) o1.getObject();
                    NearService nearService2 = (NearService) o2.getObject();

                    Double distance1 = parseDistance(nearService1);

                    Double distance2 = parseDistance(nearService2);

                    return distance1.compareTo(distance2);
                }
            });

            listAdapter.getListViewData().addAll(models);
            listAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Re-sorts only when the list is being shown; hiding it changes nothing.
     */
    public void onEventMainThread(ShowOrHideScenicMapBottomListEvent event) {
        if (event.isShow()) {
            sort();
        }
    }

    public void onEventMainThread(ScenicMapBottomPageChangeEvent event) {
        sort();
    }
}
