/*
 * Shows a map and a list of nearby stores around the user's position. A cached location, or else
 * the first location event, sets mLocation, places a rotating location marker and triggers a list
 * refresh. The data source then fetches the stores for that position and sorts them by distance.
 * onEndRefresh draws one numbered marker per list row and fits the camera to them. Each marker's
 * snippet holds its row index so a tap can open that store in a map app. Compass events keep the
 * location marker turned to match the device heading.
 */
package com.t20000.lvji.ui.main;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureSupportMapFragment;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseListActivity;
import com.t20000.lvji.base.BaseListDataSource;
import com.t20000.lvji.bean.NearStoreList;
import com.t20000.lvji.bean.ObjectWrapper;
import com.t20000.lvji.event.common.CompassSensorEvent;
import com.t20000.lvji.event.common.LocationInfoEvent;
import com.t20000.lvji.loadview.NearStoreLoadViewFactory;
import com.t20000.lvji.tpl.NearStoreTpl;
import com.t20000.lvji.util.CompassSensorHelper;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.Func;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.widget.DragWrapperLayout;
import com.t20000.lvji.widget.TopBarView;
import com.t20000.lvji.widget.pulltorefresh.helper.IDataAdapter;
import com.t20000.lvji.widget.pulltorefresh.helper.IDataSource;
import com.t20000.lvji.widget.pulltorefresh.helper.ILoadViewFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Handles taps on its own markers, so onListViewReady and onResume must run before markers exist
 * or clicks are not routed here.
 */
public class NearStoreActivity extends BaseListActivity implements AMap.OnMarkerClickListener {

    @BindView(R.id.topBar)
    TopBarView topBar;

    @BindView(R.id.mapLayout)
    View mapLayout;
    @BindView(R.id.dragLayout)
    DragWrapperLayout dragLayout;

    private AMap mMap;
    private Marker locMarker;
    /**
     * True only while waiting for the first location fix; onEventMainThread ignores location
     * events unless this is set.
     */
    private boolean isFirstLoc;

    /**
     * Location the store query is built from; load reads it, so it must be set before
     * listViewHelper.refresh() is called.
     */
    private AMapLocation mLocation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is paired with unregistering in onDestroy so neither the event bus nor the
        // compass helper keeps delivering to a destroyed activity.
        EventBusUtil.register(this);

        CompassSensorHelper.getInstance().register();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);

        CompassSensorHelper.getInstance().unRegister();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches and configures the map once; later resumes reuse the same instance.
        if(mMap == null){
            mMap = ((TextureSupportMapFragment) (getSupportFragmentManager()).findFragmentById(R.id.map)).getMap();
            mMap.showBuildings(false);
            mMap.getUiSettings().setZoomControlsEnabled(false);
            mMap.getUiSettings().setMyLocationButtonEnabled(false);
            mMap.setOnMarkerClickListener(this);
        }
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();

        topBar.setTitle("欢乐集戳", true);

        mapLayout.getLayoutParams().width = (int) TDevice.getScreenWidth();
        // Map height is 40% of the screen plus 30dp; e.g. a 1920 px screen where 30dp is 90 px
        // gives 768 + 90 = 858 px.
        mapLayout.getLayoutParams().height = (int) (TDevice.getScreenHeight() * 0.4f + TDevice.dpToPixel(30));
        mapLayout.requestLayout();
    }

    @Override
    public int onLayoutId() {
        return R.layout.activity_near_store;
    }

    @Override
    public void onListViewReady() {
        // Paging and pull-to-refresh are off; the list is loaded only by explicit refresh() calls.
        pulltoRefreshListView.setPullLoadEnabled(false);
        pulltoRefreshListView.setPullRefreshEnabled(false);

        // A cached location lets the list load at once; otherwise loading waits for a fresh fix.
        if(ac.getManagerFactory().getLocationManager().getLocation() != null){
            isFirstLoc = false;

            mLocation = ac.getManagerFactory().getLocationManager().getLocation();

            if(locMarker == null){
                MarkerOptions options = new MarkerOptions();
                options.position(new LatLng(mLocation.getLatitude(), mLocation.getLongitude()));
                options.icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_location_marker));
                options.title("定位").snippet("定位");
                options.anchor(0.5f, 0.5f);
                options.draggable(false);

                // The same setup as onResume, repeated here in case this runs before onResume has
                // assigned mMap.
                if(mMap == null){
                    mMap = ((TextureSupportMapFragment)(getSupportFragmentManager()).findFragmentById(R.id.map)).getMap();
                    mMap.showBuildings(false);
                    mMap.getUiSettings().setZoomControlsEnabled(false);
                    mMap.getUiSettings().setMyLocationButtonEnabled(false);
                    mMap.setOnMarkerClickListener(this);
                }

                locMarker = mMap.addMarker(options);
            }
            locMarker.setPosition(new LatLng(mLocation.getLatitude(), mLocation.getLongitude()));
            // Centres on the user at zoom 16 before the store markers arrive; onEndRefresh later
            // refits the camera to the stores.
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(mLocation.getLatitude(), mLocation.getLongitude()), 16));

            listViewHelper.refresh();
        }else{
            // Marks that the next LocationInfoEvent must place the marker and start the refresh.
            isFirstLoc = true;
            listViewHelper.getLoadView().showLoading();
            UIHelper.startLoc(_activity);
        }
    }

    @Override
    public IDataSource onListViewDataSourceReady() {
        return new BaseListDataSource(_activity) {
            @Override
            protected ArrayList load(int page) throws Exception {
                ArrayList<ObjectWrapper> list = new ArrayList<>();
                // The city id is read from stored app properties and is empty when none was saved.
                String cityId = AppContext.getProperty("mainCityid", "");
                NearStoreList nearStoreList = ApiClient.getApi().getNearStoreList(cityId, mLocation.getLatitude() + "", mLocation.getLongitude() + "");
                if(nearStoreList.isOK()){
                    for (int i = 0; i < nearStoreList.getContent().size(); i++) {
                        NearStoreList.NearStore nearStore = nearStoreList.getContent().get(i);
                        // Coordinates are parsed and written back as strings, so onEndRefresh and
                        // onMarkerClick can re-parse them the same way.
                        nearStore.setLat(Func.toDouble(nearStore.getLat()) + "");
                        nearStore.setLon(Func.toDouble(nearStore.getLon()) + "");
                        list.add(new ObjectWrapper(nearStore));
                    }
                    Collections.sort(list, new Comparator<ObjectWrapper>() {
                        @Override
                        public int compare(ObjectWrapper o1, ObjectWrapper o2) {
                            NearStoreList.NearStore store1 = (NearStoreList.NearStore) o1.getObject();
                            NearStoreList.NearStore store2 = (NearStoreList.NearStore) o2.getObject();
                            // Distances are compared as doubles, so even stores less than 1 apart
                            // are ordered nearest first. Example: 2.1 comes before 2.7.
                            return Double.compare(Func.toDouble(store1.getDistance()), Func.toDouble(store2.getDistance()));
                        }
                    });
                }else{
                    // On a failed response the error is reported and an empty list is returned,
                    // which makes onEndRefresh disable dragging.
                    ac.handleErrorCode(_activity, nearStoreList.status, nearStoreList.msg);
                }
                return list;
            }
        };
    }

    @Override
    public ArrayList<Class> onListViewTypeClassesReady() {
        ArrayList<Class> classes = new ArrayList<>();
        classes.add(NearStoreTpl.class);
        return classes;
    }

    @Override
    public ILoadViewFactory onLoadViewFactoryReady() {
        return new NearStoreLoadViewFactory();
    }

    @Override
    public void onEndRefresh(IDataAdapter adapter, final ArrayList data) {
        // Only a non-empty result enables dragging the list over the map; an empty or null result
        // disables it.
        if(data != null && data.size() != 0){
            dragLayout.setAble(true);

            final LatLngBounds.Builder builder = new LatLngBounds.Builder();
            // Markers are built from listViewData, and position i here is the same index that
            // onMarkerClick uses to look the store up.
            for (int i = 0; i < listViewData.size(); i++) {
                NearStoreList.NearStore nearStore = (NearStoreList.NearStore) ((ObjectWrapper)listViewData.get(i)).getObject();
                LatLng latLng = new LatLng(Func.toDouble(nearStore.getLat()), Func.toDouble(nearStore.getLon()));
                builder.include(latLng);

                MarkerOptions options = new MarkerOptions();

                View nearStorePoi = View.inflate(_activity, R.layout.view_map_near_store_poi, null);
                nearStorePoi.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                TextView text = (TextView) nearStorePoi.findViewById(R.id.text);
                // The label shows a 1-based number while title and snippet keep the 0-based index;
                // e.g. the third store shows "3" and stores snippet "2".
                text.setText((i + 1) + "");
                BitmapDescriptor descriptor =
                        BitmapDescriptorFactory.fromView(nearStorePoi);

                options.position(latLng)
                        .icon(descriptor)
                        .title(i + "")
                        .snippet(i + "")
                        .anchor(0.5f, 0.5f)
                        .draggable(false);

                mMap.addMarker(options);
            }
            // The camera move is posted 200 ms later, and the size check runs again then, so an
            // empty list never builds empty bounds.
            ac.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(listViewData.size() > 0){
                        // Bounds cover every store with 30dp of padding; the user's own position
                        // is not included.
                        mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), (int) TDevice.dpToPixel(30)));
                    }
                }
            }, 200l);
        }else{
            dragLayout.setAble(false);
        }
    }

    public void onEventMainThread(LocationInfoEvent event){
        if(isFirstLoc){
            AMapLocation location = event.getLocation();
            // An error code of 0 means the fix succeeded; any other value is treated as a failure.
            if(location.getErrorCode() == 0){
                if(locMarker == null){
                    MarkerOptions options = new MarkerOptions();
                    options.position(new LatLng(location.getLatitude(), location.getLongitude()));
                    options.icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_location_marker));
                    options.title("定位").snippet("定位");
                    options.anchor(0.5f, 0.5f);
                    options.draggable(false);

                    locMarker = mMap.addMarker(options);
                }
                locMarker.setPosition(new LatLng(location.getLatitude(), location.getLongitude()));

                // mLocation is set before refresh() because load builds its query from it.
                mLocation = location;

                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 16));

                listViewHelper.refresh();
            }else{
                AppContext.showToast(R.string.tip_request_loc_failure);
                dragLayout.setAble(false);
                // With network present the failure is shown as an empty list; without it, as a
                // load failure.
                if(TDevice.hasInternet()){
                    listViewHelper.getLoadView().showEmpty();
                }else{
                    listViewHelper.getLoadView().showFail();
                }
            }
            // Cleared after either outcome, so later location events neither move the marker nor
            // reload the list.
            isFirstLoc = false;
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        String snippet = marker.getSnippet();
        // The location marker is recognised by its snippet, and the tap is consumed with no
        // action.
        if("定位".equals(snippet)){
            return true;
        }else{
            // Any other snippet is the 0-based row index set in onEndRefresh; e.g. snippet "4"
            // opens the fifth store.
            int position = Func.toInt(snippet);
            NearStoreList.NearStore nearStore = (NearStoreList.NearStore) ((ObjectWrapper)listViewData.get(position)).getObject();
            Func.goToMap(_activity, Func.toDouble(nearStore.getLat()), Func.toDouble(nearStore.getLon()), nearStore.getName(), nearStore.getAddress());
        }
        // Returning true tells the map the click is handled.
        return true;
    }

    public void onEventMainThread(CompassSensorEvent event){
        if(locMarker != null){
            // Subtracting the heading from 360 turns the marker the opposite way to the device;
            // e.g. a heading of 90 gives a 270-degree marker angle.
            locMarker.setRotateAngle(360 - event.getDegree());
        }
    }
}
