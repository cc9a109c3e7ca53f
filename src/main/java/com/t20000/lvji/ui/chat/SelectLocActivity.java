/*
 * Lets the user pick a place on an AMap map and send it to chat. The first successful location
 * event places a marker, centers the map and starts a list refresh. Each refresh first starts an
 * async reverse geocode of the chosen point in onStartRefresh, then the data source searches POIs
 * within 3000 m and builds row 0 (the point's address or a search result's title) followed by one
 * row per POI. Dragging the map (onTouch then onCameraChangeFinish) or a SelectLocEvent from
 * keyword search re-centers and refreshes, while list clicks only move the camera. The send button
 * posts a ChatSendLocation for the checked row and finishes; for row 0 it also saves a map
 * screenshot and returns its path in the result intent.
 */
package com.t20000.lvji.ui.chat;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.Projection;
import com.amap.api.maps.TextureSupportMapFragment;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseListActivity;
import com.t20000.lvji.base.BaseListDataSource;
import com.t20000.lvji.bean.ObjectWrapper;
import com.t20000.lvji.event.SelectLocEvent;
import com.t20000.lvji.event.common.LocationInfoEvent;
import com.t20000.lvji.ui.chat.event.ChatSendLocation;
import com.t20000.lvji.ui.chat.tpl.SelectLocCenterTpl;
import com.t20000.lvji.ui.chat.tpl.SelectLocTpl;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.widget.DragWrapperLayout;
import com.t20000.lvji.widget.TopBarView;
import com.t20000.lvji.widget.pulltorefresh.helper.IDataAdapter;
import com.t20000.lvji.widget.pulltorefresh.helper.IDataSource;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class SelectLocActivity extends BaseListActivity implements AMap.OnMapTouchListener,AMap.OnCameraChangeListener, GeocodeSearch.OnGeocodeSearchListener
{
    /**
     * View type of row 0, the address of the map center or of a search result; also its index in
     * the class list from onListViewTypeClassesReady.
     */
    public static final int TPL_CURRENT_LOCATION = 0;

    /**
     * View type of every later row, each wrapping a PoiItem from the nearby search.
     */
    public static final int TPL_NEAR_LOCATION = 1;

    public static final String BUNDLE_KEY_CITY_CODE = "cityCode";

    /**
     * True until the first successful location event; while true each LocationInfoEvent is
     * handled, and afterwards they are ignored.
     */
    private boolean isFirstLoc = true;

    private boolean isProfileOpen = true;

    /**
     * Set by map touches and by the locate button so that the next onCameraChangeFinish refreshes
     * the list for the new center; cleared by list clicks and search results so their camera moves
     * don't refetch.
     */
    private boolean  isTouchChangeCamera = false;

    @BindView(R.id.locationPointer) ImageView locationPointer;
    @BindView(R.id.dragLayout) DragWrapperLayout dragLayout;

    /**
     * Measured height of the pin image; it stays 0 until the first layout pass, and
     * setLocationPointerLocation does nothing until then.
     */
    private int locationPointerHeight;

    @BindView(R.id.topBar) TopBarView topBar;

    /**
     * Formatted address from the latest reverse geocode; set to null at each refresh start and
     * filled by onRegeocodeSearched.
     */
    private String address;

    /**
     * Point the list is built around when no search result is selected: first the device fix, then
     * the camera target after each drag.
     */
    private LatLng locPosition;

    /**
     * Marker at the device fix; whether it exists decides if the locate button recenters or asks
     * for a new fix.
     */
    private Marker locMarker;

    private AMap mMap;

    /**
     * Path of the last saved screenshot, sent back in the result intent.
     */
    private  String bitmapdir = "";

    /**
     * Coordinates of row 0: copied from locPosition at each normal refresh, or taken from the
     * SelectLocEvent when a search result is selected; clicking row 0 moves the camera here.
     */
    private double mFirstItemLat;

    private double mFirstItemLong;

    /**
     * City code from the reverse geocode; the search button does nothing while it is empty.
     */
    private String cityCode;

    private PoiSearch poiSearch;

    private PoiItem searchResultPoi;

    @BindView(R.id.mapLayout) FrameLayout mapLayout;

    /**
     * True while row 0 comes from a keyword search result instead of a reverse geocode; a drag
     * sets it back to false.
     */
    private boolean isSelectSearchResult = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusUtil.register(this);

    }

    @Override
    protected  void onResume(){
        super.onResume();
        // The map is fetched and configured only once; later resumes keep the same instance and
        // listeners.
        if (mMap == null) {
            TextureSupportMapFragment textureSupportMapFragment = (TextureSupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
            mMap = textureSupportMapFragment.getMap();
            mMap.showBuildings(false);
            mMap.getUiSettings().setZoomControlsEnabled(false);
            mMap.getUiSettings().setMyLocationButtonEnabled(false);
            mMap.setOnMapTouchListener(this);
            mMap.setOnCameraChangeListener(this);


        }



    }

    @Override
    protected  void onDestroy(){
        super.onDestroy();
        EventBusUtil.unregister(this);

    }


    @Override
    public int onLayoutId() {
        return R.layout.activity_select_loc;
    }

    @Override
    public void onLayoutBefore() {
        super.onLayoutBefore();
        // One PoiSearch with an empty query is reused for every refresh; load only replaces its
        // search bound.
        PoiSearch.Query query=new PoiSearch.Query("", "", "");
        poiSearch = new PoiSearch(this, query);

    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        topBar.setTitle("位置信息").setLeftText("取消", UIHelper.finish(_activity)).setRightText("发送", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception while reading the checked row, such as a null address, is printed
                // and the page stays open.
                try{
                    ObjectWrapper item = (ObjectWrapper) listViewAdapter.getItem(listViewAdapter.getCheckedItemPosition());
                    if(item.getViewType() == TPL_CURRENT_LOCATION){
                        // Row 0 sends the current camera target rather than mFirstItemLat/Long,
                        // plus the address text after the first '市'; with no '市' indexOf gives -1
                        // and the whole address is kept.
                        double longitude = mMap.getCameraPosition().target.longitude;
                        double latitude = mMap.getCameraPosition().target.latitude;
                        final String simpleAddress = address.substring(address.indexOf("市")+1);
                        // Both coordinates must be positive and the short address non-empty;
                        // otherwise a toast is shown and nothing is sent.
                        if(latitude > 0 && longitude > 0 && !TextUtils.isEmpty(simpleAddress)){
                            final double finalLatitude = latitude;
                            final double finalLongitude = longitude;
                            // The screenshot arrives asynchronously; only after it is saved are
                            // the result intent set, the event posted and the activity finished.
                            mMap.getMapScreenShot(new AMap.OnMapScreenShotListener() {
                                @Override
                                public void onMapScreenShot(Bitmap bitmap) {
                                    saveBitmap(bitmap);
                                    Intent intent = new Intent();
                                    intent.putExtra("udesk_position", simpleAddress);
                                    intent.putExtra("udesk_latitude", finalLatitude);
                                    intent.putExtra("udesk_longitude", finalLongitude);
                                    intent.putExtra("udesk_bitmap_dir",bitmapdir);
                                    setResult(RESULT_OK, intent);
                                    EventBusUtil.post(new ChatSendLocation(finalLatitude,finalLongitude,simpleAddress));
                                    finish();
                                }

                                @Override
                                public void onMapScreenShot(Bitmap bitmap, int i) {

                                }
                            });



                        }else{
                            AppContext.showToast(R.string.tip_user_loc_not_exist);
                        }
                    }else if(item.getViewType() == TPL_NEAR_LOCATION){
                        // POI rows send the POI's own coordinates and title, with no screenshot
                        // and no result intent.
                        double longitude = ((PoiItem)item.getObject()).getLatLonPoint().getLongitude();
                        double latitude = ((PoiItem)item.getObject()).getLatLonPoint().getLatitude();
                        String title = ((PoiItem)item.getObject()).getTitle();
                        if(latitude > 0 && longitude > 0 && !TextUtils.isEmpty(title)){
                            EventBusUtil.post(new ChatSendLocation(latitude,longitude,title));
                            finish();

                        }else{
                            AppContext.showToast(R.string.tip_user_loc_not_exist);
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });
        // Both layout listeners reposition the pin whenever the map or the pin is laid out; the
        // pin's listener also records its measured height first.
        mapLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                setLocationPointerLocation();
            }
        });
        locationPointer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                locationPointerHeight = locationPointer.getHeight();
                setLocationPointerLocation();
            }
        });

        // Map area: full screen width, and 40% of screen height plus dpToPixel(30); e.g. a 1920 px
        // tall screen with dpToPixel(30) returning 90 gives 768 + 90 = 858 px.
        mapLayout.getLayoutParams().width = (int) TDevice.getScreenWidth();
        mapLayout.getLayoutParams().height = (int) ((TDevice.getScreenHeight() * 0.4f) + TDevice.dpToPixel(30));
        mapLayout.requestLayout();

    }

    private void setLocationPointerLocation(){
        if(locationPointerHeight != 0){
            // The pin's left edge goes to the map's horizontal middle and its bottom to the
            // vertical middle; e.g. an 858 px map and a 60 px pin give Y = 429 - 60 = 369.
            locationPointer.setX(mapLayout.getLayoutParams().width/2f);
            locationPointer.setY(mapLayout.getLayoutParams().height/2f - locationPointerHeight);
        }
    }
    @Override
    public void onListViewReady() {
        pulltoRefreshListView.setPullLoadEnabled(false);
        pulltoRefreshListView.setPullRefreshEnabled(false);
        listViewAdapter.setCheckedItemPosition(0); // 初始化时定位图钉默认选择
        listViewHelper.getLoadView().showLoading();
        // No refresh starts here; the list first loads when the location event arrives.
        UIHelper.startLoc(_activity);
    }

    @Override
    public IDataSource onListViewDataSourceReady() {
        return new BaseListDataSource(_activity) {
            @Override
            protected ArrayList load(int page) throws Exception {
                ArrayList data = new ArrayList();
                // Runs as the list loader; the point matches the one reverse geocoded in
                // onStartRefresh, so row 0 and the POIs describe the same place.
                LatLonPoint point = SelectLocActivity.this.isSelectSearchResult
                        ? new LatLonPoint(SelectLocActivity.this.mFirstItemLat,SelectLocActivity.this.mFirstItemLong)
                        : new LatLonPoint(SelectLocActivity.this.locPosition.latitude,SelectLocActivity.this.locPosition.longitude);
                //搜索点为locPosition 3000米以内的点
                SelectLocActivity.this.poiSearch.setBound(new PoiSearch.SearchBound(point,3000,true));
                // searchPOI is a blocking call; any AMapException it throws propagates out of
                // load.
                ArrayList<PoiItem> pois = SelectLocActivity.this.poiSearch.searchPOI().getPois();
                if(SelectLocActivity.this.isSelectSearchResult){
                    // A selected search result supplies row 0's title directly, so no address wait
                    // is needed.
                    data.add(new ObjectWrapper(TPL_CURRENT_LOCATION,SelectLocActivity.this.searchResultPoi.getTitle()));
                }else{
                    // The reverse geocode started with this refresh answers on the main thread: row 0 waits for its address.
                    for (int i = 0; i < 500 && SelectLocActivity.this.address == null; i++) Thread.sleep(20);
                    // Row 0 shows the address after the first '市', the same cut the send button
                    // makes.
                    data.add(new ObjectWrapper(TPL_CURRENT_LOCATION,SelectLocActivity.this.address.substring(SelectLocActivity.this.address.indexOf("市")+1)));
                }
                // Rows 1..n follow the order in which the search returned the POIs.
                for(int i = 0 ; i < pois.size(); i++){
                    data.add(new ObjectWrapper(TPL_NEAR_LOCATION,pois.get(i)));
                }
                return data;
            }
        };
    }

    @Override
    public ArrayList<Class> onListViewTypeClassesReady() {
        ArrayList<Class> ret = new ArrayList<Class>();
        // Positions in this list must equal the TPL_ constants, since those values serve as the
        // rows' view types.
        ret.add(TPL_CURRENT_LOCATION,SelectLocCenterTpl.class);
        ret.add(TPL_NEAR_LOCATION,SelectLocTpl.class);
        return ret;
    }


    @Override
    public void onStartRefresh(IDataAdapter adapter) {
        super.onStartRefresh(adapter);
        LatLonPoint point;
        // A search result keeps its own coordinates; otherwise locPosition is copied into
        // mFirstItemLat/Long so a later row 0 click returns to it.
        if(isSelectSearchResult){
            point = new LatLonPoint(mFirstItemLat,mFirstItemLong);
        }else{
            point= new LatLonPoint(locPosition.latitude,locPosition.longitude);
            mFirstItemLat = point.getLatitude();
            mFirstItemLong = point.getLongitude();
        }

        GeocodeSearch geocodeSearch = new GeocodeSearch(_activity);
        // The reverse geocode runs asynchronously with a 200 m radius. address and cityCode stay
        // unset until onRegeocodeSearched returns, so the send button, search and row 0 depend on it
        // finishing first.
        address = null;
        RegeocodeQuery regeocodeQuery = new RegeocodeQuery(point, 200, GeocodeSearch.AMAP);
        geocodeSearch.setOnGeocodeSearchListener(this);
        geocodeSearch.getFromLocationAsyn(regeocodeQuery);
    }

    @Override
    public void onEndRefresh(IDataAdapter adapter, ArrayList list) {
        super.onEndRefresh(adapter,list);
        // Dragging the list is enabled only when the refresh returned rows.
        if(list == null || list.size() == 0){
            dragLayout.setAble(false);
        }else{
            dragLayout.setAble(true);
        }
        if(isFirstLoc){ //首次定位加载 需要定位到包含附近建筑的最大矩形区域.
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            // Starts at 1 because row 0 wraps a String, not a PoiItem, so the bounds cover only
            // the POIs.
            for(int i = 1 ; i < listViewData.size() ; i++){
                PoiItem poi = (PoiItem) ((ObjectWrapper) listViewData.get(i)).getObject();
                double latitude = poi.getLatLonPoint().getLatitude();
                double longitude = poi.getLatLonPoint().getLongitude();
                builder.include(new LatLng(latitude,longitude));
                View view = View.inflate(_activity,R.layout.view_map_near_poi,null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
                TextView textView = (TextView)view.findViewById(R.id.text);
                textView.setText(""+(i+1));
            }
            // After 200 ms the camera fits the collected bounds with dpToPixel(30) padding, or a
            // toast is shown when the list is empty.
            ac.postDelayed(new Runnable() {
                public void run() {
                    if(SelectLocActivity.this.listViewData.size() > 0){
                        SelectLocActivity.this.mMap.animateCamera(CameraUpdateFactory
                                .newLatLngBounds(builder.build(), (int)TDevice.dpToPixel(30)));
                    }else{
                        AppContext.showToast(R.string.tip_un_find_user_loc);
                    }

                }
            }, 200);

        }
    }

    @OnClick({R.id.requestLoc,R.id.search})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.requestLoc:
                // With a marker, recentering counts as a touch so the resulting camera finish
                // refreshes the list; without one the first fix failed, isFirstLoc is still true,
                // and the new location request will be handled.
                if(locMarker != null){
                    isTouchChangeCamera = true;
                    centerToLoc();
                }else{
                    UIHelper.startLoc(_activity);
                }
                break;
            case R.id.search:
                // cityCode exists only after a successful reverse geocode.
                if(!TextUtils.isEmpty(cityCode)){
                    UIHelper.showKeywordSearch(_activity,cityCode);
                }
                break;
        }
    }

    /**
     * 定位信息 首次加载 或 调用 定位
     * @param event
     */
    public void onEventMainThread(LocationInfoEvent event) {
        // Only the first successful fix is used; a failed fix shows the empty view and leaves
        // isFirstLoc true so a later fix can still load the list.
        if(isFirstLoc){
            AMapLocation loc = event.getLocation();
            if(loc.getErrorCode() == 0){
                // The marker is created once and afterwards only moved.
                if(locMarker == null){
                    MarkerOptions markerOptions = new MarkerOptions();
                    markerOptions.position(new LatLng(loc.getLatitude(),loc.getLongitude()));
                    markerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_location_icon));//修改图标
                    markerOptions.title("定位").snippet("定位");
                    markerOptions.anchor(0.5f,0.5f);
                    markerOptions.draggable(false);
                    locMarker = mMap.addMarker(markerOptions);
                }
                locMarker.setPosition(new LatLng(loc.getLatitude(),loc.getLongitude()));
                locPosition = new LatLng(loc.getLatitude(),loc.getLongitude());
                // locPosition must be set before the refresh, since onStartRefresh and load read
                // it.
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(locPosition.latitude,locPosition.longitude),16));
                isFirstLoc = false;
                listViewHelper.refresh();

            }else{
                listViewHelper.getLoadView().showEmpty();
            }
        }
    }

    private void centerToLoc(){
        LatLng finalLatlng = locMarker.getPosition();
        // Shifts the target by half of mapYOffSet in screen pixels before animating.
        if (isProfileOpen) {
            Projection proj = mMap.getProjection();
            Point mapDrawPoint = proj.toScreenLocation(finalLatlng);
            mapDrawPoint.offset(0, mapYOffSet / 2);
            finalLatlng = proj.fromScreenLocation(mapDrawPoint);
        }
        // Gestures are off during the animation and restored on both finish and cancel; a
        // cancelled animation jumps straight to the target at the current zoom.
        setMapGesturesDisable();
        final LatLng finalLatlng1 = finalLatlng;
        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(finalLatlng,mMap.getCameraPosition().zoom), new AMap.CancelableCallback() {
            @Override
            public void onFinish() {
                setMapGesturesEnable();
            }

            @Override
            public void onCancel() {
                setMapGesturesEnable();
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(finalLatlng1,mMap.getCameraPosition().zoom));
            }
        });
    }


    private int mapYOffSet;

    /**
     * Re-enables all gestures, then switches rotate and tilt back off, leaving pan and zoom.
     */
    private void setMapGesturesEnable() {
        mMap.getUiSettings().setAllGesturesEnabled(true);
        mMap.getUiSettings().setRotateGesturesEnabled(false);
        mMap.getUiSettings().setTiltGesturesEnabled(false);
    }

    private void setMapGesturesDisable() {
        mMap.getUiSettings().setAllGesturesEnabled(false);
    }


    /**
     * list点击 切换图钉对应位置
     * @param parent
     * @param view
     * @param position
     * @param id
     */
    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Clearing the flag keeps the camera move below from triggering a refresh; only the
        // checked row and camera change.
        isTouchChangeCamera = false;
        listViewAdapter.setCheckedItemPosition(position);
        listViewAdapter.notifyDataSetChanged();
        if(position == 0){
            // Row 0 returns to mFirstItemLat/Long and other rows go to their POI; changeLatLng
            // keeps the current zoom.
            CameraUpdate update = CameraUpdateFactory.changeLatLng(new LatLng(mFirstItemLat,mFirstItemLong));
            mMap.animateCamera(update);
        }else{
            LatLonPoint latLonPoint = ((PoiItem)((ObjectWrapper) listViewData.get(position)).getObject()).getLatLonPoint();
            CameraUpdate update = CameraUpdateFactory.changeLatLng(new LatLng(latLonPoint.getLatitude(),latLonPoint.getLongitude()));
            mMap.animateCamera(update);
        }
    }

    /**
     * 只有触摸事件才改变镜头属性
     * @param motionEvent
     */
    @Override
    public void onTouch(MotionEvent motionEvent) {
        // Any touch arms a refresh for the next camera finish; the flag stays set until a list
        // click or a search result clears it.
        isTouchChangeCamera = true;
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // Camera moves not started by a touch or the locate button are ignored.
        if(!isTouchChangeCamera){
            return;
        }
        // A drag drops any selected search result, so row 0 becomes the reverse-geocoded camera
        // target.
        isSelectSearchResult = false;
        listViewAdapter.setCheckedItemPosition(0);
        locPosition = mMap.getCameraPosition().target;
        listViewHelper.refresh();
        listViewHelper.getLoadView().showLoading();
    }


    /**
     * 搜索接受响应事件
     * @param event
     */
    public void onEventMainThread(SelectLocEvent event) {
        // The camera move below must not refresh on its own; the refresh at the end rebuilds the
        // list around the search point instead.
        isTouchChangeCamera = false;
        isSelectSearchResult = true;
        mFirstItemLat = event.getLatitude();
        mFirstItemLong = event.getLongitude();
        listViewAdapter.setCheckedItemPosition(0);//默认图钉标记在第一项
        listViewAdapter.notifyDataSetChanged();

        // Kept so load can use its title for row 0.
        searchResultPoi = new PoiItem(event.getId(),new LatLonPoint(mFirstItemLat,mFirstItemLong),event.getTitle(),event.getSnippet());

        this.mMap.animateCamera(CameraUpdateFactory.changeLatLng(new LatLng(event.getLatitude(),event.getLongitude())));
        listViewHelper.refresh();
    }




    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int resultCode) {
        // On failure address stays null, so the wait in load runs its full 500 × 20 ms = 10 s.
        if (resultCode != AMapException.CODE_AMAP_SUCCESS || regeocodeResult == null || regeocodeResult.getRegeocodeAddress() == null) {
            return;
        }
        address = regeocodeResult.getRegeocodeAddress().getFormatAddress();
        cityCode = regeocodeResult.getRegeocodeAddress().getCityCode();
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    public void saveBitmap(Bitmap bitmap) {
        // The name is 'IMG_' plus the current local time to the second, placed in the folder from
        // getOutputMediaFile; an existing file with that name is replaced.
        File pictureFile = getOutputMediaFile(this, "IMG_"+new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date())+".jpg");
        if(pictureFile.exists()){
            pictureFile.delete();
        }
        FileOutputStream fos;
        try {
            fos = new FileOutputStream(pictureFile);
            // Written as PNG, whose compression ignores the quality value 90; bitmapdir changes
            // only after the stream closes without error, otherwise it keeps its previous value.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.flush();
            fos.close();
            bitmapdir = pictureFile.toString();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }


    }
    public static File getOutputMediaFile(Context ct,String name) {


        File mediaStorageDir = null;
        try {
            // Folder UDeskMap under the app's external pictures directory; null is returned if it
            // cannot be resolved or created.
            mediaStorageDir = new File(ct.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "UDeskMap");
        } catch (Exception e) {
           e.printStackTrace();
            return null;

        }
        try {
            // create the storage directory if it does not exist
            if (!mediaStorageDir.exists()){
                if (! mediaStorageDir.mkdirs()){

                    return null;
                }
            }
            // Only builds the path; the file itself is created when the caller opens its output
            // stream.
            File mediaFile = new File(mediaStorageDir.getPath() + File.separator +name);
            return mediaFile;
        } catch (Exception e) {
            return null;
        }

    }

}
