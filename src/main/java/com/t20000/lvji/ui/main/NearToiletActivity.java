/*
 * Shows a map and a list of toilets within 3000 metres of the user. A cached location, or else the
 * first location event, sets mLocation, places a rotating location marker and triggers a list
 * refresh. The refresh runs a place search built before layout, centred on that location.
 * onEndRefresh draws one numbered marker per result and fits the camera around them. Each marker's
 * snippet holds its row index, so a tap opens that place in a map app. Compass events keep the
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
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseListActivity;
import com.t20000.lvji.base.BaseListDataSource;
import com.t20000.lvji.bean.ObjectWrapper;
import com.t20000.lvji.event.common.CompassSensorEvent;
import com.t20000.lvji.event.common.LocationInfoEvent;
import com.t20000.lvji.loadview.NearToiletLoadViewFactory;
import com.t20000.lvji.tpl.NearToiletTpl;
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

public class NearToiletActivity extends BaseListActivity implements AMap.OnMarkerClickListener{

    @BindView(R.id.topBar)
    TopBarView topBar;

    @BindView(R.id.mapLayout)
    View mapLayout;
    @BindView(R.id.dragLayout)
    DragWrapperLayout dragLayout;

    private AMap mMap;
    private Marker locMarker;
    /**
     * True only while waiting for the first location fix; location events are ignored once it is
     * cleared.
     */
    private boolean isFirstLoc;

    /**
     * Centre of the place search; it must be set before listViewHelper.refresh() because load
     * reads it.
     */
    private AMapLocation mLocation;

    /**
     * Created once in onLayoutBefore and reused by every load; only its bound changes per call.
     */
    private PoiSearch poiSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister calls in onDestroy so no events reach a destroyed activity.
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
        if(mMap == null){
            mMap = ((TextureSupportMapFragment) (getSupportFragmentManager()).findFragmentById(R.id.map)).getMap();
            mMap.showBuildings(false);
            mMap.getUiSettings().setZoomControlsEnabled(false);
            mMap.getUiSettings().setMyLocationButtonEnabled(false);
            mMap.setOnMarkerClickListener(this);
        }
    }

    @Override
    public void onLayoutBefore() {
        super.onLayoutBefore();

        PoiSearch.Query query = new PoiSearch.Query("厕所", "", "");
        // Asks for up to 100 results on page 0, and load never requests a later page.
        query.setPageSize(100);
        query.setPageNum(0);
        poiSearch = new PoiSearch(this, query);
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();

        topBar.setTitle("附近厕所", true);

        mapLayout.getLayoutParams().width = (int) TDevice.getScreenWidth();
        // Map height is 40% of the screen plus 30dp; e.g. a 1920 px screen where 30dp is 90 px
        // gives 768 + 90 = 858 px.
        mapLayout.getLayoutParams().height = (int) (TDevice.getScreenHeight() * 0.4f + TDevice.dpToPixel(30));
        mapLayout.requestLayout();
    }

    @Override
    public int onLayoutId() {
        return R.layout.activity_near_toilet;
    }

    @Override
    public void onListViewReady() {
        // Pull gestures are off; the list loads only through explicit refresh() calls.
        pulltoRefreshListView.setPullLoadEnabled(false);
        pulltoRefreshListView.setPullRefreshEnabled(false);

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

                // The map setup from onResume is repeated here in case this runs before onResume
                // has assigned mMap.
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
            // Centres on the user at zoom 16 until onEndRefresh refits the camera to the results.
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(mLocation.getLatitude(), mLocation.getLongitude()), 16));

            listViewHelper.refresh();
        }else{
            // The next LocationInfoEvent will then place the marker and start the refresh.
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

                // 设置搜索区域为以centerPoint为圆心，其周围3000米范围
                LatLonPoint centerPoint = new LatLonPoint(mLocation.getLatitude(), mLocation.getLongitude());
                PoiSearch.SearchBound bound = new PoiSearch.SearchBound(centerPoint, 3000, true);
                // The bound is reset on every load, so each refresh searches around the current
                // mLocation.
                poiSearch.setBound(bound);

                // searchPOI returns its result directly, and the rows keep the service's order
                // with no sorting applied.
                PoiResult poiResult = poiSearch.searchPOI();
                for (int i = 0; i < poiResult.getPois().size(); i++) {
                    PoiItem poiItem = poiResult.getPois().get(i);
                    list.add(new ObjectWrapper(poiItem));
                }
                return list;
            }
        };
    }

    @Override
    public ArrayList<Class> onListViewTypeClassesReady() {
        ArrayList<Class> classes = new ArrayList<>();
        classes.add(NearToiletTpl.class);
        return classes;
    }

    @Override
    public ILoadViewFactory onLoadViewFactoryReady() {
        return new NearToiletLoadViewFactory();
    }

    @Override
    public void onEndRefresh(IDataAdapter adapter, final ArrayList data) {
        // Only a non-empty result enables dragging the list over the map.
        if(data != null && data.size() != 0){
            dragLayout.setAble(true);

            final LatLngBounds.Builder builder = new LatLngBounds.Builder();
            // Row index i is reused as the marker snippet, so onMarkerClick can find the same
            // PoiItem in listViewData.
            for (int i = 0; i < listViewData.size(); i++) {
                PoiItem poiItem = (PoiItem) ((ObjectWrapper)listViewData.get(i)).getObject();
                double latitude = poiItem.getLatLonPoint().getLatitude();
                double longitude = poiItem.getLatLonPoint().getLongitude();
                LatLng latLng = new LatLng(latitude, longitude);
                builder.include(latLng);

                MarkerOptions options = new MarkerOptions();

                View nearToiletPoi = View.inflate(_activity, R.layout.view_map_near_poi, null);
                nearToiletPoi.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                TextView text = (TextView) nearToiletPoi.findViewById(R.id.text);
                // The label shows a 1-based number while the snippet keeps the 0-based index; e.g.
                // the first toilet shows "1" and stores "0".
                text.setText((i + 1) + "");
                BitmapDescriptor descriptor =
                        BitmapDescriptorFactory.fromView(nearToiletPoi);

                options.position(latLng)
                        .icon(descriptor)
                        .title(i + "")
                        .snippet(i + "")
                        .anchor(0.5f, 0.5f)
                        .draggable(false);

                mMap.addMarker(options);
            }
            // The camera move waits 200 ms and checks the list size again before building the
            // bounds.
            ac.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(listViewData.size() > 0){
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
            // An error code of 0 means the fix succeeded; anything else takes the failure branch.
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

                // mLocation is set before refresh() because load centres the search on it.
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
            // Cleared after either outcome, so only the first location event is acted on.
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
            int position = Func.toInt(snippet);
            PoiItem poiItem = (PoiItem) ((ObjectWrapper)listViewData.get(position)).getObject();
            double latitude = poiItem.getLatLonPoint().getLatitude();
            double longitude = poiItem.getLatLonPoint().getLongitude();

            // The place's title and snippet are passed as the name and address shown by the map
            // app.
            Func.goToMap(_activity, latitude, longitude, poiItem.getTitle(), poiItem.getSnippet());
        }
        return true;
    }

    public void onEventMainThread(CompassSensorEvent event){
        if(locMarker != null){
            // The marker angle is 360 minus the heading; e.g. a heading of 30 gives 330.
            locMarker.setRotateAngle(360 - event.getDegree());
        }
    }
}
