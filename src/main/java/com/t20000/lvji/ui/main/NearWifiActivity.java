/*
 * Shows free Wi‑Fi spots near the user on a map that sits above a list. A location comes either
 * from the location manager's cached value in onListViewReady or from the first LocationInfoEvent.
 * It places the position marker, centres the map and starts a list refresh. The data source then
 * queries spots around that location, converts their Baidu coordinates into map coordinates and
 * sorts them by distance. onEndRefresh draws one numbered marker per list row and fits the camera
 * around them. Each marker's snippet holds its row index, which onMarkerClick uses to start
 * navigation, while compass events rotate the position marker.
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
import com.amap.api.maps.CoordinateConverter;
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
import com.t20000.lvji.bean.NearWifiList;
import com.t20000.lvji.bean.ObjectWrapper;
import com.t20000.lvji.event.common.CompassSensorEvent;
import com.t20000.lvji.event.common.LocationInfoEvent;
import com.t20000.lvji.loadview.NearWifiLoadViewFactory;
import com.t20000.lvji.tpl.NearWifiTpl;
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

public class NearWifiActivity extends BaseListActivity implements AMap.OnMarkerClickListener {

    @BindView(R.ViewIds.topBar)
    TopBarView topBar;
    @BindView(R.ViewIds.mapLayout)
    View mapLayout;
    @BindView(R.ViewIds.dragLayout)
    DragWrapperLayout dragLayout;

    /**
     * Must be set before any refresh, because the data source reads it as the centre of the Wi‑Fi
     * query.
     */
    private AMapLocation mLocation;
    private Marker locMarker;
    /**
     * True while waiting for a fresh fix. The LocationInfoEvent handler acts only while this is
     * true and then clears it, so later location updates neither move the marker nor reload the
     * list.
     */
    private boolean isFirstLoc = true;
    private AMap mMap;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered here and released in onDestroy, so the two onEventMainThread handlers receive
        // location and compass events only while the activity exists.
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
        // The same lazy setup also appears in onListViewReady, so whichever method runs first
        // creates the map. The null check keeps the settings and the click listener from being
        // applied twice.
        if (mMap == null) {
            mMap = ((TextureSupportMapFragment) getSupportFragmentManager().findFragmentById(R.ViewIds.map)).getMap();
            mMap.showBuildings(false);
            mMap.getUiSettings().setZoomControlsEnabled(false);
            mMap.getUiSettings().setMyLocationButtonEnabled(false);
            mMap.setOnMarkerClickListener(this);
        }
    }

    @Override
    public int onLayoutId() {
        return R.layout.activity_near_wifi;
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        topBar.setTitle("免费WIFI", true);
        // The map area is 40% of the screen height plus 30dp. For example, a 1920 px screen where
        // dpToPixel(30) returns 90 gives 768 + 90 = 858 px.
        mapLayout.getLayoutParams().height = (int) (TDevice.getScreenHeight() * 0.4f + TDevice.dpToPixel(30));
        mapLayout.requestLayout();
    }

    @Override
    public void onListViewReady() {
        // Both pull gestures are off, so the list loads only through the listViewHelper.refresh()
        // calls made once a location is known.
        pulltoRefreshListView.setPullLoadEnabled(false);
        pulltoRefreshListView.setPullRefreshEnabled(false);

        //请求当前定位 参考本地缓存
        if (ac.getManagerFactory().getLocationManager().getLocation() != null) {
            isFirstLoc = false;
            mLocation = ac.getManagerFactory().getLocationManager().getLocation();

            if (locMarker == null) {
                MarkerOptions option = new MarkerOptions();
                option.position(new LatLng(mLocation.getLatitude(), mLocation.getLongitude()));
                option.icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_location_marker));
                option.title("定位").snippet("定位");
                option.anchor(0.5f, 0.5f);
                option.draggable(false);
                //地图初始化
                if (mMap == null) {
                    mMap = ((TextureSupportMapFragment) getSupportFragmentManager().findFragmentById(R.ViewIds.map)).getMap();
                    mMap.showBuildings(false);
                    mMap.getUiSettings().setZoomControlsEnabled(false);
                    mMap.getUiSettings().setMyLocationButtonEnabled(false);
                    mMap.setOnMarkerClickListener(this);
                }
                locMarker = mMap.addMarker(option);
            }
            // Runs for an existing marker too, so a marker left from an earlier call is moved
            // rather than duplicated.
            locMarker.setPosition(new LatLng(mLocation.getLatitude(), mLocation.getLongitude()));

            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(mLocation.getLatitude(), mLocation.getLongitude()), 16));
            listViewHelper.refresh();

        } else {
            isFirstLoc = true;
            listViewHelper.getLoadView().showLoading();
            //启动定位
            UIHelper.startLoc(_activity);
        }
    }

    @Override
    public IDataSource onListViewDataSourceReady() {
        return new BaseListDataSource(_activity) {
            @Override
            protected ArrayList load(int page) throws Exception {
                ArrayList<ObjectWrapper> list = new ArrayList<>();
                // The query centre is the current longitude and latitude, each shifted by a fixed
                // offset and sent as strings along with the other fixed arguments. Any result code
                // other than "200" returns an empty list.
                NearWifiList res = ApiClient.getApi().getNearWifiList(mLocation.getLongitude() + 0.0065 + "", mLocation.getLatitude() + 0.006 + "", "1", "3000", "json", "YOUR_API_KEY");
                //解析
                if ("200".equals(res.getResultcode())) {
                    for (int i = 0; i < res.getResult().getData().size(); i++) {
                        final NearWifiList.NearWifi wifi = res.getResult().getData().get(i);

                        //百度坐标转换
                        CoordinateConverter converter = new CoordinateConverter(_activity);
                        converter.from(CoordinateConverter.CoordType.BAIDU);
                        converter.coord(new LatLng(Func.toDouble(wifi.getBaidu_lat()), Func.toDouble(wifi.getBaidu_lon())));
                        LatLng desLatLng = converter.convert();

                        wifi.setAmap_lat(desLatLng.latitude);
                        wifi.setAmap_lon(desLatLng.longitude);

                        list.add(new ObjectWrapper(wifi));
                    }

                    //按距离排序
                    Collections.sort(list, new Comparator<ObjectWrapper>() {
                        @Override
                        public int compare(ObjectWrapper obj1, ObjectWrapper obj2) {
                            NearWifiList.NearWifi wifi1 = (NearWifiList.NearWifi) obj1.getObject();
                            NearWifiList.NearWifi wifi2 = (NearWifiList.NearWifi) obj2.getObject();
                            return wifi1.getDistance() - wifi2.getDistance();
                        }
                    });
                }
                return list;
            }
        };
    }

    @Override
    public ArrayList<Class> onListViewTypeClassesReady() {
        ArrayList<Class> typeClasses = new ArrayList<>();
        typeClasses.add(NearWifiTpl.class);
        return typeClasses;
    }

    @Override
    public ILoadViewFactory onLoadViewFactoryReady() {
        return new NearWifiLoadViewFactory();
    }


    @Override
    public void onEndRefresh(IDataAdapter adapter, ArrayList list) {
        // A non-empty result enables dragging of the layout, and an empty one disables it. Markers
        // are built from listViewData rather than from the list argument, and each row index i
        // goes into the title and snippet.
        if (list != null && list.size() != 0) {
            dragLayout.setAble(true);
            final LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (int i = 0; i < listViewData.size(); i++) {
                ObjectWrapper wrapper = (ObjectWrapper) listViewData.get(i);
                NearWifiList.NearWifi wifi = (NearWifiList.NearWifi) wrapper.getObject();

                double lat = wifi.getAmap_lat();
                double lon = wifi.getAmap_lon();

                LatLng latLng = new LatLng(lat, lon);
                //推送marker到地图
                builder.include(latLng);

                MarkerOptions option = new MarkerOptions();
                // The icon is drawn from an inflated view whose text shows the 1-based rank.
                View nearWifiPoi = View.inflate(_activity, R.layout.view_map_near_poi, null);
                nearWifiPoi.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ((TextView) nearWifiPoi.findViewById(R.ViewIds.text)).setText("" + (i + 1));
                BitmapDescriptor icon = BitmapDescriptorFactory.fromView(nearWifiPoi);

                option.position(latLng).icon(icon)
                        .title(i + "")
                        .snippet(i + "")
                        .anchor(0.5f, 0.5f)
                        .draggable(false);
                mMap.addMarker(option);
            }
            // Fitting the camera waits 200 ms and checks again that rows still exist. It then
            // animates to a bounds box around every spot, padded by 30dp.
            ac.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (listViewData.size() > 0) {
                        mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), (int) TDevice.dpToPixel(30)));
                    }
                }
            }, 200);
        } else {
            dragLayout.setAble(false);
        }
    }


    public void onEventMainThread(LocationInfoEvent event) {
        if (isFirstLoc) {
            AMapLocation aMapLocation = event.getLocation();
            // An error code of 0 is a successful fix. Otherwise the user gets a toast, dragging is
            // disabled, and the load view shows empty when the network is available, or fail when
            // it is not.
            if (aMapLocation.getErrorCode() == 0) {
                //如果maker为空，则创建并显示
                if (locMarker == null) {
                    MarkerOptions option = new MarkerOptions();
                    option.position(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()));
                    option.icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_location_marker));
                    option.title("定位").snippet("定位");
                    option.anchor(0.5f, 0.5f);
                    option.draggable(false);
                    locMarker = mMap.addMarker(option);
                }
                locMarker.setPosition(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()));
                mLocation = aMapLocation;

                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()), 16));

                listViewHelper.refresh();

            } else {
                AppContext.showToast(R.string.tip_request_loc_failure);
                dragLayout.setAble(false);
                if (TDevice.hasInternet())
                    listViewHelper.getLoadView().showEmpty();
                else
                    listViewHelper.getLoadView().showFail();
            }
            // Cleared on both success and failure, so only the first location event is ever
            // handled.
            isFirstLoc = false;
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        String snippet = marker.getSnippet();
        // The position marker's snippet "定位" is matched here so that its click is consumed with no
        // action. Any other snippet is parsed back into a row index. For example, snippet "2"
        // selects the third row, whose coordinates, name and address go to Func.goToMap.
        if ("定位".equals(snippet)) return true;
        int index = Func.toInt(snippet);
        NearWifiList.NearWifi wifi = (NearWifiList.NearWifi) ((ObjectWrapper) listViewData.get(index)).getObject();
        Func.goToMap(_activity, wifi.getAmap_lat(), wifi.getAmap_lon(), wifi.getName(), wifi.getAddress());
        return true;
    }

    public void onEventMainThread(CompassSensorEvent event) {
        if (locMarker != null)
            locMarker.setRotateAngle(360f - event.getDegree());
    }
}
