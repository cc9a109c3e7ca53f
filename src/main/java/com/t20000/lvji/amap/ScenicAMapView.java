/*
 * Draws a scenic area's points of interest on an AMap map view and controls their visibility,
 * clustering, tap handling and overlays. init reads the area's bounds, frames the camera on them
 * and adds markers for sub-scenic spots, spot groups and near services; spots and services each
 * get a drawn label marker paired with a hidden clickable twin that carries the same bean. Each
 * time the camera settles, a 6×6 screen grid merges spot markers that share a cell into one count
 * marker. Info windows, the play indicator and route stops are ordinary markers that are
 * re-projected to fixed pixel offsets on every camera move. EventBus events, received only while
 * the view is attached, drive music state, near-service mode, route selection, programmatic info
 * windows and the user's location.
 */
package com.t20000.lvji.amap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.AMapGestureListener;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.bean.NearService;
import com.t20000.lvji.bean.ScenicDetail;
import com.t20000.lvji.bean.ScenicRoutePoint;
import com.t20000.lvji.bean.SubScenic;
import com.t20000.lvji.bean.SubScenicGroup;
import com.t20000.lvji.event.MusicEvent;
import com.t20000.lvji.event.ToggleClusterSubScenicListEvent;
import com.t20000.lvji.event.ToggleParentScenicDetailEvent;
import com.t20000.lvji.event.ToggleSubScenicGroupListEvent;
import com.t20000.lvji.event.common.LocationInfoEvent;
import com.t20000.lvji.event.indoor.ShowScenicMapScenicInfoWindowEvent;
import com.t20000.lvji.event.scenic.SelectScenicMapRouteEvent;
import com.t20000.lvji.event.scenic.ToggleScenicMapButtonsVisibilityEvent;
import com.t20000.lvji.event.scenic.ToggleScenicMapViewShowNearServiceEvent;
import com.t20000.lvji.util.Func;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.widget.mapview.util.MarkerIconHelper;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * This view is its own camera-change, marker-click and info-window listener, and initMap wires all
 * three from both constructors before any callback can arrive.
 */
public class ScenicAMapView extends MapView implements AMap.OnCameraChangeListener,AMap.OnMarkerClickListener,AMap.InfoWindowAdapter{
    /**
     * The map from getMap, assigned once in initMap; every marker, camera and projection call in
     * this class goes through it.
     */
    private AMap map;

    private ScenicDetail scenicDetail;

    /**
     * Label markers for sub-scenic spots and spot groups, in the order init added them; clustering
     * and the music handler both walk this list.
     */
    private final ArrayList<Marker> scenicMarkers = new ArrayList<>();
    /**
     * Label markers for near services, all added hidden.
     */
    private final ArrayList<Marker> nearServiceMarkers = new ArrayList<>();

    /**
     * Scenic bounds in degrees as mapped in init: the leftTop pair holds the north latitude and
     * the west longitude, the rightBottom pair the south latitude and the east longitude.
     */
    private double leftTopLat;
    private double leftTopLon;
    private double rightBottomLat;
    private double rightBottomLon;

    /**
     * The same corners as LatLng, projected to the screen in onCameraChangeFinish to build
     * scenicRect.
     */
    private LatLng leftTopLatLng;
    private LatLng rightBottomLatLng;

    /**
     * Grid key to the markers now in that cell; lists are created on demand and kept even after
     * they empty, so a key can map to an empty list.
     */
    private final Map<String, ArrayList<Marker>> gridKeyWithMarkerListMap = new ArrayMap<>();
    /**
     * Reverse index from a marker to the grid list holding it, so moving a marker to another cell
     * or out of clustering takes one lookup instead of a scan of every list.
     */
    private final Map<Marker,ArrayList<Marker>> markerWithMarkerListMap = new ArrayMap<>();

    /**
     * Set once init has requested its first camera move; until then onCameraChangeFinish skips the
     * map-button check.
     */
    private boolean isNotFirstCameraChangeFinish;

    /**
     * Scenic bounds in absolute screen pixels, with the view's on-screen offset added, rebuilt on
     * each finished camera move; its left and top edges are the origin of the clustering grid.
     */
    private Rect scenicRect;

    /**
     * Cell counts and pixel sizes of the clustering grid, set in onLayout.
     */
    private int gridXSize;
    private int gridYSize;

    private int gridWidth;
    private int gridHeight;

    /**
     * Z-order ladder: normal markers 100, the playing marker 101, info windows 102 and the play
     * indicator on the spot window 103, so each overlay draws above what it annotates.
     */
    private final static int INFO_WINDOW_Z_INDEX = 102;
    private final static int MARKER_Z_INDEX = 100;
    private final static int PLAYING_MARKER_Z_INDEX = 101;
    private final static int INFO_WINDOW_PLAY_INDICATOR_Z_INDEX = 103;

    /**
     * Location marker and its holder, both created on the first location event; the holder is
     * unregistered in onDetachedFromWindow.
     */
    private Marker locMarker;
    private LocMarkerHolder locMarkerHolder;
    /**
     * Whether the last reported location fell inside the scenic bounds; handed to the near-service
     * info window when it is filled.
     */
    private boolean isLocatedInMapView;
    private Marker compassMarker;
    private Marker playingMarker;

    /**
     * Info window markers are created on first use and then moved and re-iconed for each later
     * click rather than added again.
     */
    private Marker subScenicInfoWindowMarker;
    private Marker nearServiceInfoWindowMarker;
    private Marker infoWindowPlayingIndicatorMarker;
    private NearServiceInfoWindowHolder nearServiceInfoWindowHolder;
    private SubScenicInfoWindowHolder subScenicInfoWindowHolder;

    /**
     * Shared view holders: each draws one marker's look at a time, which is captured as a bitmap,
     * so a single view serves every marker of its kind.
     */
    private MarkerHolder markerHolder;
    private AuditionMarkerHolder auditionMarkerHolder;
    private NearServiceHolder nearServiceHolder;
    private RouteMarkerHolder routeMarkHolder;

    /**
     * Data bean (SubScenic, SubScenicGroup or NearService) to its label marker; used by the
     * show-info-window event and by the near-service toggle.
     */
    private ArrayMap<Object,Marker> dataMarkerMap;
    /**
     * Label marker to its hidden clickable twin, for near services and for spots; group markers
     * have no entry here.
     */
    private ArrayMap<Marker,Marker> nearServiceMarkerRelatedMap;
    private ArrayMap<Marker,Marker> subScenicMarkerRelatedMap;
    /**
     * Marker each open window is anchored to; while non-null, the camera callbacks keep
     * re-positioning that window.
     */
    private Marker nearServiceWindowRelatedMarker;
    private Marker subScenicInfoWindowRelatedMarker;
    private Polyline routeLine;
    private ArrayList<Marker> routeMarkers;
    /**
     * Zoom seen at the end of the last refreshCluster; it starts at 0, below the minimum zoom of
     * 7, so the first finished camera move reclusters unless near-service mode is already on.
     */
    private float lastZoom;
    //聚合的
    private Map<String, Marker> clusterMarkers = new ArrayMap<>();
    //使用"展示"or"隐藏"控制聚合
    private boolean isShowMarker = true;
    /**
     * Accuracy threshold read from the gps_signal_min property in init; a location whose accuracy
     * is at or above it hides the compass marker.
     */
    private float signalMin;

    /**
     * Both constructors run initMap so the listeners and zoom limits are in place before the map
     * can report any camera or marker callback.
     */
    public ScenicAMapView(Context context) {
        super(context);
        initMap();
    }

    public ScenicAMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initMap();
    }

    /**
     * registerSticky delivers at once the latest sticky event already posted for each handled
     * type, then later events; methods named onEventMainThread are run on the main thread.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().registerSticky(this);
    }

    /**
     * Unregistering here pairs with the attach step, so a detached view receives no more events;
     * the location marker holder is released too.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);

        if(locMarkerHolder != null){
            locMarkerHolder.unRegister();
        }
    }

    /**
     * Zoom is limited to 7–19; refreshCluster and the click handlers compare the camera zoom with
     * the 19 maximum to decide when to stop zooming in and list spots instead.
     */
    private void initMap(){
        if(map == null){
            map = this.getMap();
        }
        map.getUiSettings().setZoomControlsEnabled(false);
        map.getUiSettings().setCompassEnabled(false);
        map.getUiSettings().setRotateGesturesEnabled(false);
        map.getUiSettings().setRotateGesturesEnabled(false);
        map.getUiSettings().setTiltGesturesEnabled(false);
        map.setMinZoomLevel(7.0f);
        map.setMaxZoomLevel(19.0f);

        //隐藏高德地图本身地名等信息
        map.showMapText(false);
        // Single taps go to the gesture listener below, which hit-tests the custom info windows,
        // while marker taps come back through onMarkerClick.
        map.setOnCameraChangeListener(this);
        map.setOnMarkerClickListener(this);
        map.setInfoWindowAdapter(this);
        map.setAMapGestureListener(aMapGestureListener);
    }

    /**
     * Must run before camera callbacks need the bounds. It clears the three lookup maps, frames
     * the camera on the scenic bounds with zero padding and then adds markers in a fixed order:
     * spots, spot groups, then the two near-service lists.
     */
    public void init(ScenicDetail scenicDetail){
        signalMin = Func.toFloat(AppContext.getProperty("gps_signal_min", ""));

        this.scenicDetail = scenicDetail;
        if(dataMarkerMap == null){
            dataMarkerMap = new ArrayMap<>();
        }
        dataMarkerMap.clear();
        if(nearServiceMarkerRelatedMap == null){
            nearServiceMarkerRelatedMap = new ArrayMap<>();
        }
        nearServiceMarkerRelatedMap.clear();
        if(subScenicMarkerRelatedMap == null){
            subScenicMarkerRelatedMap = new ArrayMap<>();
        }
        subScenicMarkerRelatedMap.clear();
        // Only the first scenic map supplies the bounds, so the list must hold at least one entry;
        // an empty list throws IndexOutOfBoundsException from get(0).
        ScenicDetail.ScenicMap scenicMap = scenicDetail.getContent().getScenicMaps().get(0);
        // Corner mapping example: a map with left-bottom (30.10, 120.00) and right-top (30.20,
        // 120.15) gives leftTop (30.20, 120.00) and rightBottom (30.10, 120.15).
        leftTopLat = Func.toDouble(scenicMap.getRightTopLat());
        leftTopLon = Func.toDouble(scenicMap.getLeftBottomLon());
        rightBottomLat = Func.toDouble(scenicMap.getLeftBottomLat());
        rightBottomLon = Func.toDouble(scenicMap.getRightTopLon());

        leftTopLatLng = new LatLng(leftTopLat,leftTopLon);
        rightBottomLatLng = new LatLng(rightBottomLat,rightBottomLon);
        // LatLngBounds takes the south-west corner then the north-east one, both rebuilt here from
        // the same four values.
        LatLngBounds latLngBounds = new LatLngBounds(new LatLng(rightBottomLat,leftTopLon),new LatLng(leftTopLat,rightBottomLon));

        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(latLngBounds,0);

        map.moveCamera(cameraUpdate);
        // Set after the move is requested, so the map-button check in onCameraChangeFinish runs
        // only once bounds exist.
        isNotFirstCameraChangeFinish = true;

        addSubScenic(scenicDetail.getContent().getSubScenics());

        addSubScenicGroup(scenicDetail.getContent().getSubScenicGroups());

        addNearService(scenicDetail.getContent().getAliNearServices());

        addNearService(scenicDetail.getContent().getNearServices());

    }

    /**
     * 地点点位
     * @param subScenics
     * */
    private void addSubScenic(ArrayList<SubScenic> subScenics){
        // A null list adds nothing, and a spot missing either coordinate string is skipped with no
        // marker and no map entry.
        if(subScenics == null){
            return;
        }

        for(SubScenic subScenic : subScenics){
            if(!TextUtils.isEmpty(subScenic.getLat()) && !TextUtils.isEmpty(subScenic.getLon())){
                double lat = Func.toDouble(subScenic.getLat());
                double lon = Func.toDouble(subScenic.getLon());
                LatLng latLng = new LatLng(lat,lon);
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.position(latLng);
                BitmapDescriptor icon;
                // markerResId starts as the has-voice icon and is only reassigned in the
                // non-audition branch, so an audition spot's clickable twin shows the has-voice
                // icon.
                int markerResId = R.mipmap.ic_map_marker_has_voice;
                if(subScenic.isAudition()){//试听点
                    if(auditionMarkerHolder == null){
                        auditionMarkerHolder = new AuditionMarkerHolder(getContext());
                    }
                    // fromView captures the holder's current look; the view is then detached from
                    // any ViewGroup parent so the same view can be updated and captured again for
                    // the next marker.
                    icon = BitmapDescriptorFactory.fromView(auditionMarkerHolder.getMarkerView());
                    ViewParent viewParent = auditionMarkerHolder.getMarkerView().getParent();
                    if(viewParent instanceof ViewGroup && viewParent != null){
                        ((ViewGroup) viewParent).removeView(auditionMarkerHolder.getMarkerView());
                    }
                }else {
                    if(markerHolder == null){
                        markerHolder = new MarkerHolder(getContext());
                    }
                    // Only the parent-scenic case shows the icon layout at alpha 1; the others
                    // hide it. Each of the five cases sets the resource later reused as the twin's
                    // icon.
                    if(subScenic.isActivity()){//活动
                        markerHolder.getIconLayout().setAlpha(0.0f);
                        markerResId = R.mipmap.ic_map_marker_activity;
                    }else if(subScenic.isIndoor()){//室内
                        markerHolder.getIconLayout().setAlpha(0.0f);
                        markerResId = R.mipmap.ic_map_marker_isindoor;
                    }else if(subScenic.isParentScenic()){//父景区
                        markerHolder.getIconLayout().setAlpha(1.0f);
                        markerResId = R.mipmap.ic_map_marker_parent_scenic;
                    }else if(subScenic.isVoice()){//有语音的子景点
                        markerHolder.getIconLayout().setAlpha(0.0f);
                        markerResId = R.mipmap.ic_map_marker_has_voice;
                    }else {//普通子景点
                        markerHolder.getIconLayout().setAlpha(0.0f);
                        markerResId = R.mipmap.ic_map_marker_normal;
                    }
                    markerHolder.update(subScenic.getName(),markerResId);
                    icon = BitmapDescriptorFactory.fromView(markerHolder.getMarkerView());
                    ViewParent viewParent = markerHolder.getMarkerView().getParent();
                    if(viewParent instanceof ViewGroup && viewParent != null){
                        ((ViewGroup) viewParent).removeView(markerHolder.getMarkerView());
                    }
                }
                markerOptions.icon(icon);
                markerOptions.zIndex(MARKER_Z_INDEX);
                markerOptions.title(subScenic.getName());
                // Anchor (0.5, 1.0) puts the icon's bottom centre on the coordinate; the
                // info-window offsets computed later are measured up from this point.
                markerOptions.anchor(0.5f, 1.0f);
                markerOptions.draggable(false);
                Marker marker = map.addMarker(markerOptions);
                marker.setObject(subScenic);
                // The label ignores taps; its twin at the same spot takes them and carries the
                // same SubScenic, so onMarkerClick treats it the same way.
                marker.setClickable(false);
                // Keyed by the bean, so two beans equal under equals share one entry and the later
                // label marker replaces the earlier one.
                dataMarkerMap.put(subScenic, marker);
                scenicMarkers.add(marker);
                
                MarkerOptions relatedMarkerOptions = new MarkerOptions();
                relatedMarkerOptions.zIndex(MARKER_Z_INDEX);
                relatedMarkerOptions.position(new LatLng(lat,lon));
                relatedMarkerOptions.title(subScenic.getName());
                relatedMarkerOptions.anchor(0.5f, 1.0f);
                relatedMarkerOptions.draggable(false);
                // The twin starts hidden; showScenicMarker reveals it along with its label, which
                // happens when refreshCluster leaves the spot unclustered or near-service mode is
                // turned off.
                relatedMarkerOptions.visible(false);
                relatedMarkerOptions.icon(BitmapDescriptorFactory.fromResource(markerResId));
                Marker subScenicRelatedMarker = map.addMarker(relatedMarkerOptions);
                subScenicRelatedMarker.setClickable(true);
                subScenicRelatedMarker.setObject(subScenic);
                subScenicMarkerRelatedMap.put(marker,subScenicRelatedMarker);
            }
        }
    }

    /**
     * 地点簇
     * @param subScenicGroups
     * */
    private void addSubScenicGroup(ArrayList<SubScenicGroup> subScenicGroups){
        // A null list adds nothing. Each group's getSubScenics() must be non-null because its size
        // becomes the drawn count. Group markers keep the default clickable state and have no
        // twin.
        if(subScenicGroups == null){
            return;
        }

        for(SubScenicGroup subScenicGroup : subScenicGroups){
            if(!TextUtils.isEmpty(subScenicGroup.getLat()) && !TextUtils.isEmpty(subScenicGroup.getLon())){
                double lat = Func.toDouble(subScenicGroup.getLat());
                double lon = Func.toDouble(subScenicGroup.getLon());
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.position(new LatLng(lat,lon));
                if(markerHolder == null){
                    markerHolder = new MarkerHolder(getContext());
                }
                // This count colour stays on the shared holder afterwards; refreshCluster sets its
                // own colour before it draws cluster markers.
                markerHolder.getCountTv().setTextColor(Color.parseColor("#52BE80"));
                markerHolder.getIconLayout().setAlpha(1.0f);
                markerHolder.update(subScenicGroup.getTitle(),R.mipmap.ic_map_marker_scenic_group,subScenicGroup.getSubScenics().size() + "");
                BitmapDescriptor icon = BitmapDescriptorFactory.fromView(markerHolder.getMarkerView());
                ViewParent viewParent = markerHolder.getMarkerView().getParent();
                if(viewParent instanceof ViewGroup && viewParent != null){
                    ((ViewGroup) viewParent).removeView(markerHolder.getMarkerView());
                }
                markerOptions.icon(icon);
                markerOptions.zIndex(MARKER_Z_INDEX);
                markerOptions.title(subScenicGroup.getTitle());
                markerOptions.anchor(0.5f, 1.0f);
                markerOptions.draggable(false);
                Marker marker = map.addMarker(markerOptions);
                marker.setObject(subScenicGroup);

                dataMarkerMap.put(subScenicGroup,marker);
                scenicMarkers.add(marker);
            }
        }
    }

    /**
     * 添加周边服务设施的marker,默认不显示
     * @param nearServices
     * */
    private void addNearService(ArrayList<NearService> nearServices){
        // Services are added hidden, label and twin alike; the near-service toggle event later
        // shows only those whose priority matches the chosen category.
        if(nearServices == null){
            return;
        }

        for(NearService nearService : nearServices){
            if(!TextUtils.isEmpty(nearService.getLat()) && !TextUtils.isEmpty(nearService.getLon())){
                double lat = Func.toDouble(nearService.getLat());
                double lon = Func.toDouble(nearService.getLon());

                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.position(new LatLng(lat,lon));
                if(nearServiceHolder == null){
                    nearServiceHolder = new NearServiceHolder(getContext());
                }
                nearServiceHolder.update(nearService.getTitle());
                BitmapDescriptor icon = BitmapDescriptorFactory.fromView(nearServiceHolder.getMarkerView());
                ViewParent viewParent = nearServiceHolder.getMarkerView().getParent();
                if(viewParent instanceof ViewGroup && viewParent != null){
                    ((ViewGroup) viewParent).removeView(nearServiceHolder.getMarkerView());
                }

                markerOptions.icon(icon);
                markerOptions.zIndex(MARKER_Z_INDEX);
                markerOptions.title(nearService.getTitle());
                markerOptions.anchor(0.5f, 1.0f);
                markerOptions.draggable(false);
                markerOptions.visible(false);
                Marker marker = map.addMarker(markerOptions);
                // The label ignores taps; the twin added below takes them and carries the same
                // NearService.
                marker.setClickable(false);
                marker.setObject(nearService);

                dataMarkerMap.put(nearService,marker);
                nearServiceMarkers.add(marker);

                MarkerOptions nearServiceFakeMarkerOptions = new MarkerOptions();
                nearServiceFakeMarkerOptions.zIndex(MARKER_Z_INDEX);
                nearServiceFakeMarkerOptions.position(new LatLng(lat,lon));
                nearServiceFakeMarkerOptions.title(nearService.getTitle());
                nearServiceFakeMarkerOptions.anchor(0.5f, 1.0f);
                nearServiceFakeMarkerOptions.draggable(false);
                nearServiceFakeMarkerOptions.visible(false);
                Marker nearServiceRelatedMarker = map.addMarker(nearServiceFakeMarkerOptions);
                nearServiceRelatedMarker.setClickable(true);
                nearServiceRelatedMarker.setObject(nearService);
                nearServiceMarkerRelatedMap.put(marker,nearServiceRelatedMarker);
                // The twin's icon comes from MarkerIconHelper: a bitmap already available is set
                // right away; otherwise the twin is passed to the helper with the picture name and
                // setting its icon is left to that call.
                Bitmap iconBitmap = MarkerIconHelper.getInstance().getNearServiceIconBitmap(nearService.getMarkerPicName());
                if(iconBitmap == null){
                    MarkerIconHelper.getInstance().getNearServiceIconBitmap(nearServiceRelatedMarker,nearService.getMarkerPicName());
                }else {
                    BitmapDescriptor bitmapDescriptor = AMapMarkerIconManager.getInstance().fromBitmap(iconBitmap);
                    nearServiceRelatedMarker.setIcon(bitmapDescriptor);
                }
            }
        }
    }

    /**
     * Label and twin are hidden together; a label with no twin entry still hides.
     */
    private void hideNearServiceMarker(Marker marker){
        Marker relatedMarker = nearServiceMarkerRelatedMap.get(marker);
        marker.setVisible(false);
        if(relatedMarker != null){
            relatedMarker.setVisible(false);
        }
    }

    /**
     * Label and twin are shown together; a label with no twin entry still shows.
     */
    private void showNearServiceMarker(Marker marker){
        Marker relatedMarker = nearServiceMarkerRelatedMap.get(marker);
        marker.setVisible(true);
        if(relatedMarker != null){
            relatedMarker.setVisible(true);
        }
    }

    // Takes a marker shown on its own out of the grid list it was clustered in.
    private void leaveCluster(Marker marker){
        ArrayList<Marker> staleList = markerWithMarkerListMap.remove(marker);
        if(staleList != null){
            staleList.remove(marker);
        }
    }

    /**
     * For a group marker the twin lookup returns null, so only the label changes.
     */
    private void showScenicMarker(Marker marker){
        marker.setVisible(true);
        Marker relatedMarker = subScenicMarkerRelatedMap.get(marker);
        if(relatedMarker != null){
            relatedMarker.setVisible(true);
        }
    }

    /**
     * Hides the label and, when present, its clickable twin, so a clustered spot takes no taps.
     */
    private void hideScenicMarker(Marker marker){
        marker.setVisible(false);
        Marker relatedMarker = subScenicMarkerRelatedMap.get(marker);
        if(relatedMarker != null){
            relatedMarker.setVisible(false);
        }
    }

    /**
     * Clearing the anchor marker stops the camera callbacks from moving the spot window and its
     * indicator; both are hidden if visible.
     */
    private void hideSubScenicInfoWindow(){
        if(subScenicInfoWindowMarker != null && subScenicInfoWindowMarker.isVisible()){
            subScenicInfoWindowMarker.setVisible(false);
        }
        subScenicInfoWindowRelatedMarker = null;
        if(infoWindowPlayingIndicatorMarker != null && infoWindowPlayingIndicatorMarker.isVisible()){
            infoWindowPlayingIndicatorMarker.setVisible(false);
        }
    }

    /**
     * Only the window is hidden; nearServiceWindowRelatedMarker keeps its value, so later camera
     * moves still re-project the hidden window.
     */
    private void hideNearServiceInfoWindow(){
        if(nearServiceInfoWindowMarker != null && nearServiceInfoWindowMarker.isVisible()){
            nearServiceInfoWindowMarker.setVisible(false);
        }
    }

    /**
     * 点击游线,添加停留点
     **/
    private void addRoute(int position){
        // position indexes getScenicRoutes(); the route event handler removes any earlier route
        // first. Coordinates go through Double.valueOf, so a non-numeric string throws
        // NumberFormatException.
        if(routeMarkers == null){
            routeMarkers = new ArrayList<>();
        }

        if(routeMarkHolder == null){
            routeMarkHolder = new RouteMarkerHolder(getContext());
        }
        ArrayList<ScenicRoutePoint> scenicRoutePoints = scenicDetail.getContent().getScenicRoutes().get(position).getPoints();
        List<LatLng> latLngList = new ArrayList<>();
        // Only marked points get a stop marker, numbered in order from 1; e.g. marks at points 0,
        // 3 and 5 are labelled 1, 2 and 3.
        int serialNumber = 0;
        for(int i = 0; i < scenicRoutePoints.size(); i++){
            ScenicRoutePoint scenicRoutePoint = scenicRoutePoints.get(i);
            double lat = Double.valueOf(scenicRoutePoint.getLat());
            double lon = Double.valueOf(scenicRoutePoint.getLon());
            LatLng latLng = new LatLng(lat,lon);
            latLngList.add(latLng);
            if(scenicRoutePoint.isNeedMark()){
                serialNumber++;
                routeMarkHolder.update(String.valueOf(serialNumber));
                BitmapDescriptor icon = BitmapDescriptorFactory.fromView(routeMarkHolder.getMarkerView());
                ViewParent viewParent = routeMarkHolder.getMarkerView().getParent();
                if(viewParent instanceof ViewGroup && viewParent != null){
                    ((ViewGroup) viewParent).removeView(routeMarkHolder.getMarkerView());
                }

                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.position(latLng);
                markerOptions.anchor(0.5f, 0.5f);
                markerOptions.draggable(false);
                markerOptions.title(scenicRoutePoint.getMark());
                markerOptions.icon(icon);
                Marker marker = map.addMarker(markerOptions);
                routeMarkers.add(marker);
            }
        }

        // The line runs through every point, marked or not, 10 px wide.
        PolylineOptions polylineOptions = new PolylineOptions();
        polylineOptions.addAll(latLngList).width(10).color(Color.parseColor("#EC5548"));
        routeLine = map.addPolyline(polylineOptions);
    }

    /**
     * Removes the line and every stop marker and empties the list; with no route ever added it
     * does nothing.
     */
    private void removeRoute(){
        if(routeLine != null){
            routeLine.remove();
        }
        if(routeMarkers != null){
            Iterator<Marker> markerIterator = routeMarkers.iterator();
            while (markerIterator.hasNext()){
                Marker marker = markerIterator.next();
                marker.remove();
            }
            routeMarkers.clear();
        }
    }

    /**
     * Called while the camera moves: each overlay sits a fixed number of pixels above its anchor,
     * and that gap maps to a different LatLng at every zoom, so all three are re-projected each
     * time.
     */
    @Override
    public void onCameraChange(CameraPosition position) {
        updateNearServiceInfoWindowPosition();
        updateSubScenicInfoWindowPosition();
        updateInfoWindowPlayingIndicatorPosition();
    }

    /**
     * Runs after each camera move settles: it rebuilds the on-screen scenic rect, sets map text
     * and map-button visibility from how the area fills the view, reclusters when the zoom changed
     * and closes a spot window whose anchor got hidden.
     */
    @Override
    public void onCameraChangeFinish(CameraPosition position) {
        int viewWindowLoc[] = new int[2];
        // getLocationOnScreen gives the view's absolute origin, added to both rects so they share
        // one coordinate space.
        getLocationOnScreen(viewWindowLoc);
        Point leftPoint = map.getProjection().toScreenLocation(leftTopLatLng);
        Point rightPoint = map.getProjection().toScreenLocation(rightBottomLatLng);
        if(scenicRect == null){
            scenicRect = new Rect();
        }
        scenicRect.set(leftPoint.x + viewWindowLoc[0],leftPoint.y + viewWindowLoc[1],rightPoint.x + viewWindowLoc[0],rightPoint.y + viewWindowLoc[1]);
        Rect viewRect = new Rect(viewWindowLoc[0],viewWindowLoc[1],viewWindowLoc[0] + this.getWidth(),viewWindowLoc[1] + this.getHeight());
        Rect intersectRect = AMapViewUtils.intersection(scenicRect,viewRect);
        // Integer ratio of view area to the visible part of the scenic area; e.g. a 1000×2000 view
        // with a 1000×600 overlap gives 2000000 / 600000 = 3.
        int ratio = (viewRect.width() * viewRect.height()) / (intersectRect.width() * intersectRect.height());
        checkShowOrHideMapText(position.zoom,ratio);

        // Skipped before init, when the bounds have not been set.
        if(isNotFirstCameraChangeFinish){
            //根据景区与可视区域的关系,控制景区地图按钮的显示
            checkShowOrHideScenicMapButtons(viewRect);
        }

        // Not forced, so only a zoom change regroups markers; a pan alone keeps the cells as they
        // were.
        refreshCluster(false);
        // If clustering hid the spot whose window is open, the window and its indicator go too.
        if(subScenicInfoWindowRelatedMarker != null && !subScenicInfoWindowRelatedMarker.isVisible()){
            hideSubScenicInfoWindow();
        }
    }

    /**
     * Dispatches by the object attached to the marker: beans set in init, a marker list set on
     * cluster markers, or a tag string set on info window markers. Returning true marks the click
     * as handled here.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        Object object = marker.getObject();
        if(object instanceof NearService){
            clickNearServiceMarker(marker,(NearService) object);
        }else if(object instanceof SubScenic){
            clickSubScenicMarker(marker,(SubScenic) object);
        }else if(object instanceof SubScenicGroup){
            clickSubScenicGroupMarker(marker,(SubScenicGroup) object);
        }else if(object instanceof ArrayList){
            clickClusterMarker(marker, (ArrayList<Marker>) object);
        }else if(object instanceof String){
            // Only the spot window reacts, by moving to the info-window z-index; the near-service
            // window's tag falls through.
            if(((String) object).equals("subScenicInfoWindowMarker")){
                marker.setZIndex(INFO_WINDOW_Z_INDEX);
            }
        }

        return true;
    }

    /**
     * Splits the view into a 6×6 grid; e.g. a 1080×1920 view gives cells 180 px wide and 320 px
     * high, with integer division dropping any remainder.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        gridXSize = 6;
        gridYSize = 6;

        gridWidth = this.getWidth() / gridXSize;
        gridHeight= this.getHeight() / gridYSize;
    }

    public boolean isLocatedInMapView(){
        return isLocatedInMapView;
    }

    public Marker getLocMarker(){
        return locMarker;
    }

    /**
     * Animates to the same bounds init moves to; does nothing while map is null.
     */
    public void centerToScenic(){
        if(map == null){
            return;
        }
        LatLngBounds latLngBounds = new LatLngBounds(new LatLng(rightBottomLat, leftTopLon), new LatLng(leftTopLat, rightBottomLon));
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(latLngBounds, 0);
        map.animateCamera(cameraUpdate);
    }

    /**
     * 根据缩放等级及可视区域与景区的面积比,控制地图地名是否可见
     * @param zoom
     * @param ratio*/
    private void checkShowOrHideMapText(float zoom,int ratio){
        // Below zoom 15 map text is always shown. From 15 up it is hidden only for ratio 1 to 4,
        // e.g. ratio 3 hides the text and ratio 5 shows it.
        if(zoom < 15.0f){
            map.showMapText(true);
        }else {
            if(ratio <= 4 && ratio > 0){
                map.showMapText(false);
            }else {
                map.showMapText(true);
            }
        }
    }

    /**
     * 若x,y方向上viewRect/scenicRect均 < 5,并且scenicRect与viewRect相交,
     * 则显示景区地图按钮,否则隐藏
     * @param viewRect
     * */
    private void checkShowOrHideScenicMapButtons(Rect viewRect){
        // Uses integer division per axis; e.g. a 1920 px high view and a 400 px high scenic rect
        // give 4, which passes, while a 380 px rect gives 5, which fails. Both axes must pass and
        // the rects must meet.
        if (viewRect.height() / scenicRect.height() < 5 && viewRect.width() / scenicRect.width() < 5 && scenicRect.intersect(viewRect)){
            ToggleScenicMapButtonsVisibilityEvent.send(true);
        }else {
            ToggleScenicMapButtonsVisibilityEvent.send(false);
        }
    }

    /**
     * 按屏幕网格对景点marker分块,同一网格内有多个marker时显示聚合marker(景点总个数),
     * 否则还是使用原来的Marker显示
     * */
    private void refreshCluster(boolean forced){
        // Runs only outside near-service mode and only when forced or the zoom moved since the
        // last call; both loops below then run over every scenic marker and every grid.
        if(isShowMarker && (forced || lastZoom != map.getCameraPosition().zoom)){
            for(Marker marker : scenicMarkers){
                // At maximum zoom, groups and indoor, parent and audition spots leave any grid
                // list and are shown directly, so they stop counting toward a cluster.
                if (map.getCameraPosition().zoom == map.getMaxZoomLevel()) {//最大缩放等级下,分组及不参与聚合的景点直接显示
                    Object object = marker.getObject();
                    if(object instanceof SubScenicGroup){//景点分组显示
                        leaveCluster(marker);
                        showScenicMarker(marker);
                        continue;
                    }else if(object instanceof SubScenic){//不参与聚合(室内/父景区/试听/)
                        SubScenic subScenic = (SubScenic) object;
                        if (subScenic.isIndoor() || subScenic.isParentScenic() || subScenic.isAudition()) {
                            leaveCluster(marker);
                            showScenicMarker(marker);
                            continue;
                        }
                    }
                }

                Object object = marker.getObject();
                // Audition spots are shown at every zoom and are never put in a grid list.
                if(object instanceof SubScenic){//试听点不参与聚合
                    if(((SubScenic)object).isAudition()){//试听点
                        showScenicMarker(marker);
                        continue;
                    }
                }

                /**
                 * 对marker进行分块
                 * */
                Point point = map.getProjection().toScreenLocation(marker.getPosition());
                // Cell column and row from the grid origin; e.g. with the origin at (40, 100) and
                // 180×320 cells, a marker at (400, 700) gets 360/180 and 600/320, key "2_1".
                // Division truncates toward zero, so offsets from -179 to 179 share index 0.
                String gridKey = (point.x - scenicRect.left) / gridWidth + "_" + (point.y - scenicRect.top) / gridHeight;
                ArrayList<Marker> markerList = gridKeyWithMarkerListMap.get(gridKey);
                if(markerList == null){
                    markerList = new ArrayList<>();
                    gridKeyWithMarkerListMap.put(gridKey,markerList);
                }

                // A marker already in this cell stays put; otherwise it leaves its old list
                // through the reverse index and joins this one, so each marker sits in at most one
                // list.
                if (!markerList.contains(marker)) {
                    ArrayList<Marker> oldMarkerList = markerWithMarkerListMap.get(marker);
                    if (oldMarkerList != null) {
                        oldMarkerList.remove(marker);
                    }
                    markerList.add(marker);
                    markerWithMarkerListMap.put(marker, markerList);
                }
            }

            // Second pass: each cell with two or more members shows one cluster marker and hides
            // them, a single member is shown on its own, and an empty cell hides its cluster.
            for(Map.Entry<String, ArrayList<Marker>> entry : gridKeyWithMarkerListMap.entrySet()){
                String gridKey = entry.getKey();
                ArrayList<Marker> markerList = entry.getValue();
                Marker clusterMarker = clusterMarkers.get(gridKey);
                if (markerList.size() > 0) {
                    if (clusterMarker == null) {
                        MarkerOptions markerOptions = new MarkerOptions();
                        markerOptions.visible(false);
                        markerOptions.draggable(false);
                        markerOptions.title(gridKey);

                        // One cluster marker per grid key, added hidden and titled with the key,
                        // then reused on every later pass.
                        clusterMarker = map.addMarker(markerOptions);
                        clusterMarkers.put(gridKey, clusterMarker);
                    }

                    // e.g. a cell holding three spots hides all three and shows one marker with
                    // the count 3 at their mean pixel position.
                    if (markerList.size() > 1) {
                        if(markerHolder == null){
                            markerHolder = new MarkerHolder(getContext());
                        }
                        markerHolder.getCountTv().setTextColor(Color.parseColor("#FF9802"));
                        markerHolder.getIconLayout().setAlpha(1.0f);
                        // The label is the first member's title with a fixed suffix, and the count
                        // is the number of members.
                        markerHolder.update(markerList.get(0).getTitle() + "...等景点",R.mipmap.ic_map_marker_cluster,String.valueOf(markerList.size()));
                        BitmapDescriptor icon = BitmapDescriptorFactory.fromView(markerHolder.getMarkerView());
                        clusterMarker.setIcon(icon);
                        ViewParent viewParent = markerHolder.getMarkerView().getParent();
                        if(viewParent instanceof ViewGroup && viewParent != null){
                            ((ViewGroup) viewParent).removeView(markerHolder.getMarkerView());
                        }
                        // These sums hold screen x and y. The cluster sits at
                        // the mean pixel position of its members. For example, points at (100,200)
                        // and (140,260) give (120,230).
                        int xSum = 0;
                        int ySum = 0;
                        for (Marker itemMarker : markerList) {
                            hideScenicMarker(itemMarker);
                            Point point = map.getProjection().toScreenLocation(itemMarker.getPosition());
                            xSum = xSum + point.x;
                            ySum = ySum + point.y;
                        }

                        int meanX = xSum / markerList.size();
                        int meanY = ySum / markerList.size();

                        // The mean pixel is turned back into a LatLng so the cluster sits among
                        // its members at the current zoom.
                        clusterMarker.setPosition(map.getProjection().fromScreenLocation(new Point(meanX,meanY)));
                        // The cluster carries the cell's live list, so a later click sees the
                        // members as they stand after any later pass.
                        clusterMarker.setObject(markerList);
                        clusterMarker.setVisible(true);
                    } else {
                        // A lone member replaces the cluster, which also reveals that spot's
                        // clickable twin.
                        clusterMarker.setVisible(false);
                        showScenicMarker(markerList.get(0));
                    }
                } else if (clusterMarker != null) {
                    clusterMarker.setVisible(false);
                }
            }
        }
        // Recorded even when the gate skipped the work, so a zoom change made in near-service mode
        // does not by itself cause a later recluster; leaving that mode forces one.
        lastZoom = map.getCameraPosition().zoom;
    }

    /**
     * Inclusive box test against the scenic bounds; e.g. with latitudes 30.10–30.20 and longitudes
     * 120.00–120.15, (30.15, 120.05) is inside and (30.25, 120.05) is not.
     */
    private void updateIsLocatedInMapView(double lat,double lon){
        if(lat <= leftTopLat && lat >= rightBottomLat && lon >= leftTopLon && lon <= rightBottomLon){
            isLocatedInMapView = true;
        }else {
            isLocatedInMapView = false;
        }
    }

    /**
     * Closes any open service window, centres the camera on the tapped service and builds the
     * window only once the animation finishes, so the pixel offset is computed against the final
     * camera.
     */
    private void clickNearServiceMarker(final Marker marker, final NearService nearService){
        hideNearServiceInfoWindow();
        LatLng scenicMapViewTarget = marker.getPosition();
        map.animateCamera(CameraUpdateFactory.newLatLng(scenicMapViewTarget), new AMapCancelableCallbackAdapter() {

            @Override
            public void onFinish() {
                if(nearServiceInfoWindowHolder == null){
                    nearServiceInfoWindowHolder = new NearServiceInfoWindowHolder(getContext());
                }
                // The window marker is created on the first click and reused; the holder fills its
                // view, which is then captured as the window's icon.
                addNearServiceInfoWindowMarker(marker,nearService);
                nearServiceInfoWindowHolder.update(nearServiceInfoWindowMarker,nearService,isLocatedInMapView);
                nearServiceWindowRelatedMarker = marker;

                nearServiceInfoWindowMarker.setIcon(BitmapDescriptorFactory.fromView(nearServiceInfoWindowHolder.getInfoWindow()));
                ViewParent viewParent = nearServiceInfoWindowHolder.getInfoWindow().getParent();
                if(viewParent instanceof ViewGroup && viewParent != null){
                    ((ViewGroup) viewParent).removeView(nearServiceInfoWindowHolder.getInfoWindow());
                }
                nearServiceInfoWindowMarker.setVisible(true);
                nearServiceInfoWindowMarker.setToTop();
                Point clickPoint = map.getProjection().toScreenLocation(marker.getPosition());
                // Moves 24 dp up in screen pixels and converts back, matching the offset
                // updateNearServiceInfoWindowPosition keeps during later camera moves.
                clickPoint.y = (int) (clickPoint.y - TDevice.dpToPixel(24));
                LatLng overlapNearServiceLatLng = map.getProjection().fromScreenLocation(clickPoint);
                nearServiceInfoWindowMarker.setPosition(overlapNearServiceLatLng);
            }
        });
    }

    /**
     * Closes any open spot window and centres on the spot. Once the camera stops, a parent scenic
     * posts its detail event, a visible spot opens its window, and a hidden spot triggers a search
     * at maximum zoom.
     */
    private void clickSubScenicMarker(final Marker marker, final SubScenic subScenic){
        hideSubScenicInfoWindow();
        LatLng scenicMapViewTarget = marker.getPosition();
        map.animateCamera(CameraUpdateFactory.newLatLng(scenicMapViewTarget), new AMapCancelableCallbackAdapter() {
            @Override
            public void onFinish() {
                // Checked first, so a parent scenic never opens the info window even when visible.
                if(subScenic.isParentScenic()) {//父景区,通知展示父景区详情
                    ToggleParentScenicDetailEvent.getInstance().show(subScenic);
                } else if(marker.isVisible()){//可见,弹出infoWindow
                    if(subScenicInfoWindowHolder == null){
                        subScenicInfoWindowHolder = new SubScenicInfoWindowHolder(getContext());
                    }
                    // Window and indicator markers are created on first use; the anchor is
                    // recorded before the indicator is placed, so camera callbacks can already
                    // move both.
                    addSubScenicInfoWindowMarker(marker,subScenic);
                    subScenicInfoWindowHolder.update(subScenicInfoWindowMarker,subScenic);
                    subScenicInfoWindowRelatedMarker = marker;

                    subScenicInfoWindowMarker.setIcon(BitmapDescriptorFactory.fromView(subScenicInfoWindowHolder.getInfoWindow()));
                    ViewParent viewParent = subScenicInfoWindowHolder.getInfoWindow().getParent();
                    if(viewParent instanceof ViewGroup && viewParent != null){
                        ((ViewGroup) viewParent).removeView(subScenicInfoWindowHolder.getInfoWindow());
                    }
                    subScenicInfoWindowMarker.setVisible(true);
                    Point clickPoint = map.getProjection().toScreenLocation(marker.getPosition());
                    // Same offset as updateSubScenicInfoWindowPosition, and the indicator below
                    // uses the same offsets as updateInfoWindowPlayingIndicatorPosition; changing
                    // one side without the other makes the overlays jump when the camera moves.
                    clickPoint.y = (int) (clickPoint.y - TDevice.dpToPixel(29.51f));
                    LatLng overlapSubScenicLatLng = map.getProjection().fromScreenLocation(clickPoint);
                    subScenicInfoWindowMarker.setPosition(overlapSubScenicLatLng);

                    addInfoWindowPlayIndicatorMarker();
                    Point indicatorPoint = map.getProjection().toScreenLocation(marker.getPosition());
                    indicatorPoint.x = (int) (indicatorPoint.x - TDevice.dpToPixel(5.5f));
                    indicatorPoint.y = (int) (indicatorPoint.y - TDevice.dpToPixel(72));
                    LatLng overlapIndicatorLatLng = map.getProjection().fromScreenLocation(indicatorPoint);
                    infoWindowPlayingIndicatorMarker.setPosition(overlapIndicatorLatLng);
                    // The indicator icon reflects whether this spot is playing, loading, paused or
                    // idle.
                    changeInfoWindowPlayingIndicatorIcon(subScenic);
                    infoWindowPlayingIndicatorMarker.setVisible(true);
                }else {//不可见,拉近地图,寻找marker
                    // A hidden spot is inside a cluster: zoom to maximum on it, force a recluster,
                    // then either re-enter onMarkerClick on the now-visible spot, which opens its
                    // window, or click the cluster in the spot's cell, which at maximum zoom lists
                    // its spots.
                    map.animateCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), map.getMaxZoomLevel()), new AMapCancelableCallbackAdapter() {

                        @Override
                        public void onFinish() {
                            refreshCluster(true);

                            if (marker.isVisible()) {
                                onMarkerClick(marker);
                            } else {
                                Point point = map.getProjection().toScreenLocation(marker.getPosition());
                                // Same key formula as refreshCluster, so the lookup finds the
                                // cluster that holds this spot at the new zoom.
                                String gridKey = (point.x - scenicRect.left) / gridWidth + "_" + (point.y - scenicRect.top) / gridHeight;
                                Marker clusterMarker = clusterMarkers.get(gridKey);
                                if (clusterMarker != null) {
                                    onMarkerClick(clusterMarker);
                                }
                            }
                        }

                    });
                }
            }
        });
    }

    /**
     * Centres on the group, then posts the event carrying the group so its spot list can be shown.
     */
    private void clickSubScenicGroupMarker(final Marker marker, final SubScenicGroup object){
        LatLng scenicMapViewTarget = marker.getPosition();
        map.animateCamera(CameraUpdateFactory.newLatLng(scenicMapViewTarget),new AMapCancelableCallbackAdapter() {
            @Override
            public void onFinish() {
                SubScenicGroup subScenicGroup = object;//如果选择的点为分组，则弹出bottomsheet通知展示景点列表
                ToggleSubScenicGroupListEvent.getInstance().show(subScenicGroup);
            }
        });
    }

    /**
     * Centres on the cluster. At maximum zoom it posts the member spots as a list; below it, zooms
     * in one level around the cluster, e.g. 16 to 17, and the resulting camera finish regroups the
     * cells.
     */
    private void clickClusterMarker(final Marker marker, final ArrayList<Marker> markerList){
        LatLng scenicMapViewTarget = marker.getPosition();
        map.animateCamera(CameraUpdateFactory.newLatLng(scenicMapViewTarget),new AMapCancelableCallbackAdapter() {
            @Override
            public void onFinish() {
                if (map.getCameraPosition().zoom == map.getMaxZoomLevel()) {//多个点在同一网格中，并且已经是最高缩放等级，则弹出bottomsheet通知展示景点列表
                    ArrayList<SubScenic> subScenicList = new ArrayList<SubScenic>();
                    for (int i = 0; i < markerList.size(); i++) {
                        Marker tempMarker = markerList.get(i);
                        // Group markers in the list are skipped, so only spots reach the posted
                        // list.
                        if(tempMarker.getObject() instanceof SubScenic) {
                            subScenicList.add((SubScenic) tempMarker.getObject());
                        }
                    }
                    ToggleClusterSubScenicListEvent.getInstance().show(subScenicList);
                } else {//多个点在同一网格中，但还没到最高缩放等级，则点击该网格后放大缩放等级
                    map.animateCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), map.getCameraPosition().zoom + 1));
                }
            }
        });
    }
    /*信息窗口被点击*/
    private void handleClickSubScenicInfoWindow(float pointX, float pointY){
        // Hit-tests a tap against fixed dp rectangles measured from the spot window's
        // bottom-centre anchor; does nothing when no spot window is showing.
        if(subScenicInfoWindowMarker != null && subScenicInfoWindowMarker.isVisible()){//游览地
            Point point = map.getProjection().toScreenLocation(subScenicInfoWindowMarker.getPosition());
            // Tests run in order: a tap outside the outer rectangle hides the window; then the
            // close area; then two button areas sharing one band above the anchor. A tap inside
            // the window that hits none of them does nothing.
            if(pointX < point.x - TDevice.dpToPixel(257)/2 || pointX > point.x + TDevice.dpToPixel(128) || pointY < point.y - TDevice.dpToPixel(153) || pointY > point.y){
                //隐藏信息窗口
                hideSubScenicInfoWindow();
            }else if(pointX >= point.x + TDevice.dpToPixel(217)/2 && pointX <= point.x + TDevice.dpToPixel(128) && pointY >= point.y - TDevice.dpToPixel(153) && pointY <= point.y - TDevice.dpToPixel(123)){
                //关闭按钮被点击,隐藏信息窗口
                hideSubScenicInfoWindow();
            }else if(pointX >= point.x - TDevice.dpToPixel(257)/2 + TDevice.dpToPixel(102) && pointX <= point.x - TDevice.dpToPixel(257)/2 + TDevice.dpToPixel(170) && pointY >= point.y - TDevice.dpToPixel(55) && pointY <= point.y - TDevice.dpToPixel(30)){
                // The first button's action follows the spot: indoor spots open the indoor map,
                // voice spots play, all others open the detail page.
                SubScenic subScenic = (SubScenic) subScenicInfoWindowRelatedMarker.getObject();
                if(subScenic.isIndoor()){//室内地图按钮被点击
                    InfoWindowActionHandler.showIndoorMap(getContext(), subScenic);
                }else if(subScenic.isVoice()){//播放按钮被点击
                    InfoWindowActionHandler.handleSubScenicPlay(getContext(),subScenic);
                }else {//景点详情按钮被点击
                    InfoWindowActionHandler.showSubScenicDetail(getContext(),subScenic);
                }
            }else if(pointX >= point.x - TDevice.dpToPixel(257)/2 + TDevice.dpToPixel(178) && pointX <= point.x - TDevice.dpToPixel(257)/2 + TDevice.dpToPixel(246) && pointY >= point.y - TDevice.dpToPixel(55) && pointY <= point.y - TDevice.dpToPixel(30)){
                // The second button acts only for indoor or voice spots, opening the detail page.
                SubScenic subScenic = (SubScenic) subScenicInfoWindowRelatedMarker.getObject();
                if(subScenic.isIndoor() || subScenic.isVoice()){//景点详情按钮被点击
                    InfoWindowActionHandler.showSubScenicDetail(getContext(), subScenic);
                }
            }
        }
    }
    /*信息窗口被点击*/
    private void handleClickNearServiceInfoWindow(float pointX, float pointY){
        // Hit-tests a tap against the visible service window; does nothing when none is showing.
        if(nearServiceInfoWindowMarker != null && nearServiceInfoWindowMarker.isVisible()){//周边服务设施
            Point point = map.getProjection().toScreenLocation(nearServiceInfoWindowMarker.getPosition());
            // The hit box is the window icon's own size around its bottom-centre anchor; e.g. a
            // 300×150 px icon anchored at (500, 800) accepts x 350–650 and y 650–800. Any tap
            // outside hides the window.
            if(pointX >= point.x - nearServiceInfoWindowMarker.getIcons().get(0).getWidth()/2 && pointX <= point.x + nearServiceInfoWindowMarker.getIcons().get(0).getWidth()/2 && pointY >= point.y - nearServiceInfoWindowMarker.getIcons().get(0).getHeight() && pointY <= point.y){
                NearService nearService = (NearService) nearServiceWindowRelatedMarker.getObject();
                //进入周边服务设施详情页，需要通知进入详情页
                InfoWindowActionHandler.showNearServiceDetail(getContext(),nearService);
            }else {
                hideNearServiceInfoWindow();
            }
        }
    }

    /**
     * Keeps the indicator 5.5 dp left and 72 dp above the anchor spot while the camera moves.
     */
    private void updateInfoWindowPlayingIndicatorPosition(){
        if(subScenicInfoWindowRelatedMarker != null){
            Point clickPoint = map.getProjection().toScreenLocation(subScenicInfoWindowRelatedMarker.getPosition());
            clickPoint.x = (int) (clickPoint.x - TDevice.dpToPixel(5.5f));
            clickPoint.y = (int) (clickPoint.y - TDevice.dpToPixel(72));
            LatLng overlapIndicatorLatLng = map.getProjection().fromScreenLocation(clickPoint);
            infoWindowPlayingIndicatorMarker.setPosition(overlapIndicatorLatLng);
        }
    }

    /**
     * Keeps the spot window's anchor 29.51 dp above the spot while the camera moves.
     */
    private void updateSubScenicInfoWindowPosition(){
        if(subScenicInfoWindowRelatedMarker != null){
            Point clickPoint = map.getProjection().toScreenLocation(subScenicInfoWindowRelatedMarker.getPosition());
            clickPoint.y = (int) (clickPoint.y - TDevice.dpToPixel(29.51f));
            LatLng overlapSubScenicLatLng = map.getProjection().fromScreenLocation(clickPoint);
            subScenicInfoWindowMarker.setPosition(overlapSubScenicLatLng);
        }
    }

    /**
     * Keeps the service window's anchor 24 dp above the service while the camera moves; runs even
     * when the window is hidden.
     */
    private void updateNearServiceInfoWindowPosition(){
        if(nearServiceWindowRelatedMarker != null){
            Point clickPoint = map.getProjection().toScreenLocation(nearServiceWindowRelatedMarker.getPosition());
            clickPoint.y = (int) (clickPoint.y - TDevice.dpToPixel(24));
            LatLng overlapNearServiceLatLng = map.getProjection().fromScreenLocation(clickPoint);
            nearServiceInfoWindowMarker.setPosition(overlapNearServiceLatLng);
        }
    }

    /**
     * Created once, centred on the fix and not clickable.
     */
    private void addCompassMarker(){
        if(compassMarker == null){
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.draggable(false);
            markerOptions.anchor(0.5f, 0.5f);
            markerOptions.title("定位");
            BitmapDescriptor icon = AMapMarkerIconManager.getInstance().fromResource(R.mipmap.bg_scenic_map_avatar_loc_compass);
            markerOptions.icon(icon);
            compassMarker = map.addMarker(markerOptions);
            compassMarker.setClickable(false);
        }
    }

    /**
     * Creates the compass if needed, moves it to the fix and rotates it from the bearing.
     */
    private void updateCompassMarker(AMapLocation aMapLocation){
        addCompassMarker();
        float accuracy = aMapLocation.getAccuracy();
        float bearing = aMapLocation.getBearing();
        compassMarker.setPosition(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()));
        // The bearing is shifted by 135 degrees before it is passed as the
        // rotate angle.
        compassMarker.setRotateAngle(bearing - 135);
        // e.g. with signalMin 30, a fix reporting accuracy 45 hides the compass while 20 leaves it
        // as it was.
        if(accuracy >= signalMin){
            compassMarker.setVisible(false);
        }
    }

    /**
     * Added without an icon, centred and not clickable.
     */
    private void addLocMarker(){
        if(locMarker == null){
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.draggable(false);
            markerOptions.anchor(0.5f, 0.5f);
            markerOptions.title("定位");
            locMarker = map.addMarker(markerOptions);
            locMarker.setClickable(false);
        }
    }

    /**
     * Creates the marker and its holder on the first fix, then moves the marker on each fix.
     */
    private void updateLocMarker(double lat,double lon){
        addLocMarker();
        if(locMarkerHolder == null){
            locMarkerHolder = new LocMarkerHolder(locMarker,getContext());
        }
        locMarker.setPosition(new LatLng(lat,lon));
    }

    /**
     * Built once with two resource icons at z-index 101, so it draws over the spot it covers and
     * below info windows.
     */
    private void addPlayingMarker(){
        if(playingMarker == null){
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.draggable(false);
            ArrayList<BitmapDescriptor> icons = new ArrayList<BitmapDescriptor>();
            icons.add(AMapMarkerIconManager.getInstance().fromResource(R.mipmap.ic_map_marker_has_voice));
            icons.add(AMapMarkerIconManager.getInstance().fromResource(R.mipmap.ic_map_marker_has_voice_dark));
            markerOptions.icons(icons);
            markerOptions.anchor(0.5f,1.0f);
            markerOptions.zIndex(PLAYING_MARKER_Z_INDEX);
            playingMarker = map.addMarker(markerOptions);
            playingMarker.setClickable(false);
        }
    }

    /**
     * Nulling the field lets addPlayingMarker build a fresh marker the next time playback starts.
     */
    private void removePlayMarker(){
        if(playingMarker != null){
            playingMarker.remove();
            playingMarker = null;
        }
    }

    /**
     * Created once at z-index 103, above the spot window it sits on.
     */
    private void addInfoWindowPlayIndicatorMarker(){
        if(infoWindowPlayingIndicatorMarker == null){
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.draggable(false);
            markerOptions.icon(AMapMarkerIconManager.getInstance().fromResource(R.mipmap.ic_map_overlay_earphone));
            markerOptions.anchor(0.5f,0.5f);
            markerOptions.zIndex(INFO_WINDOW_PLAY_INDICATOR_Z_INDEX);
            infoWindowPlayingIndicatorMarker = map.addMarker(markerOptions);
            infoWindowPlayingIndicatorMarker.setClickable(false);
        }
    }

    /**
     * Created on the first click at that service's position with its name as title; later clicks
     * reuse it, and the tag string lets onMarkerClick recognise it.
     */
    private void addNearServiceInfoWindowMarker(Marker relatedMarker,NearService nearService){
        if(nearServiceInfoWindowMarker == null){
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.zIndex(INFO_WINDOW_Z_INDEX);
            markerOptions.position(relatedMarker.getPosition());
            markerOptions.draggable(false);
            markerOptions.anchor(0.5f,1.0f);
            markerOptions.title(nearService.getName());
            nearServiceInfoWindowMarker = map.addMarker(markerOptions);
            nearServiceInfoWindowMarker.setObject("nearServiceInfoWindowMarker");
        }
    }

    /**
     * Created on the first click at that spot's position with its name as title; its tag string
     * makes onMarkerClick raise it to the info-window z-index when tapped.
     */
    private void addSubScenicInfoWindowMarker(Marker relatedMarker,SubScenic subScenic){
        if(subScenicInfoWindowMarker == null){
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.zIndex(INFO_WINDOW_Z_INDEX);
            markerOptions.position(relatedMarker.getPosition());
            markerOptions.draggable(false);
            markerOptions.anchor(0.5f,1.0f);
            markerOptions.title(subScenic.getName());
            subScenicInfoWindowMarker = map.addMarker(markerOptions);
            subScenicInfoWindowMarker.setObject("subScenicInfoWindowMarker");
        }
    }

    /**
     * Checked in priority order: a playing spot gets a four-frame icon set, then loading, then
     * paused when it is the current item, and anything else the earphone icon.
     */
    private void changeInfoWindowPlayingIndicatorIcon(SubScenic subScenic){
        if(MusicEvent.isCurrentPlaying(subScenic.getPlayId())){
            ArrayList<BitmapDescriptor> icons = new ArrayList<BitmapDescriptor>();
            icons.add(AMapMarkerIconManager.getInstance().fromResource(R.mipmap.ic_overlay_voice_indicator_one));
            icons.add(AMapMarkerIconManager.getInstance().fromResource(R.mipmap.ic_overlay_voice_indicator_two));
            icons.add(AMapMarkerIconManager.getInstance().fromResource(R.mipmap.ic_overlay_voice_indicator_three));
            icons.add(AMapMarkerIconManager.getInstance().fromResource(R.mipmap.ic_overlay_voice_indicator_four));
            infoWindowPlayingIndicatorMarker.setIcons(icons);
        }else if(MusicEvent.isCurrentLoading(subScenic.getPlayId())){
            BitmapDescriptor icon = AMapMarkerIconManager.getInstance().fromResource(R.mipmap.ic_map_overlay_loading);
            infoWindowPlayingIndicatorMarker.setIcon(icon);
        }else if(MusicEvent.isCurrent(subScenic.getPlayId()) && MusicEvent.isPaused()){
            BitmapDescriptor icon = AMapMarkerIconManager.getInstance().fromResource(R.mipmap.ic_map_overlay_pause);
            infoWindowPlayingIndicatorMarker.setIcon(icon);
        }else {
            BitmapDescriptor icon = AMapMarkerIconManager.getInstance().fromResource(R.mipmap.ic_map_overlay_earphone);
            infoWindowPlayingIndicatorMarker.setIcon(icon);
        }
    }

    /**
     * Finds the spot that the music event refers to, places or removes the playing marker over it
     * and refreshes the open window's indicator when that window belongs to the same spot.
     */
    public void onEventMainThread(MusicEvent musicEvent){
        Iterator<Marker> markerIterator = scenicMarkers.iterator();
        Marker targetMarker = null;
        SubScenic targetSubScenic = null;
        // The first spot whose play id equals the event's wins; group markers are skipped.
        while (markerIterator.hasNext()){
            Marker itemMarker = markerIterator.next();
            Object tempObject = itemMarker.getObject();
            if(tempObject instanceof SubScenic){
                SubScenic subScenic = (SubScenic) tempObject;
                if(subScenic.getPlayId().equals(musicEvent.getPlayId())){
                    targetMarker = itemMarker;
                    targetSubScenic = subScenic;
                    break;
                }
            }
        }

        // With no matching spot, the playing marker goes away and the indicator, if it exists,
        // returns to the earphone icon.
        if(targetMarker == null || targetSubScenic == null){
            removePlayMarker();
            if(infoWindowPlayingIndicatorMarker != null){
                infoWindowPlayingIndicatorMarker.setIcon(AMapMarkerIconManager.getInstance().fromResource(R.mipmap.ic_map_overlay_earphone));
            }
            return;
        }

        // The playing marker follows the target only while music plays; pausing or stopping
        // removes it.
        if(MusicEvent.isPlaying()){
            addPlayingMarker();
            playingMarker.setPosition(targetMarker.getPosition());
        }else {
            removePlayMarker();
        }

        // Compared with equals against the window's spot, so only the open window for this spot
        // changes icon.
        if(subScenicInfoWindowRelatedMarker != null && subScenicInfoWindowRelatedMarker.getObject().equals(targetSubScenic)){
            changeInfoWindowPlayingIndicatorIcon(targetSubScenic);
        }

    }

    /**
     * Switches between near-service mode and normal mode: one mode shows services of a chosen
     * category and hides all scenic and cluster markers, the other shows scenic markers, hides
     * services and regroups. Either way the camera re-centres and orphaned windows close.
     */
    public void onEventMainThread(ToggleScenicMapViewShowNearServiceEvent toggleScenicMapViewShowNearServiceEvent){
        // Near-service mode turns clustering off: refreshCluster skips its work while isShowMarker
        // is false.
        isShowMarker = !toggleScenicMapViewShowNearServiceEvent.isShow();
        String categoryId = toggleScenicMapViewShowNearServiceEvent.getCategoryId();
        for (Map.Entry<Object, Marker> entry : dataMarkerMap.entrySet()) {
            Object key = entry.getKey();
            Marker tempMarker = entry.getValue();
            if(toggleScenicMapViewShowNearServiceEvent.isShow()){
                if(key instanceof SubScenicGroup || key instanceof  SubScenic){//地点分组
                    hideScenicMarker(tempMarker);
                }
                if(key instanceof NearService){//周边设施(通过分类选择展示)
                    NearService nearService = (NearService) key;
                    // The service's priority is compared by equals with the event's category id; a
                    // null priority throws before any comparison.
                    if(nearService.getPriority().equals(categoryId)){
                        showNearServiceMarker(tempMarker);
                    }else {
                        hideNearServiceMarker(tempMarker);
                    }
                }
            }else {
                if(key instanceof SubScenicGroup || key instanceof  SubScenic){
                    showScenicMarker(tempMarker);
                }
                if(key instanceof NearService){
                    hideNearServiceMarker(tempMarker);
                }
            }
        }

        // Cluster markers are only hidden here; leaving the mode brings them back through the
        // forced recluster below.
        for (Map.Entry<String, Marker> entry : clusterMarkers.entrySet()) {
            Marker tempMarker = entry.getValue();
            if (toggleScenicMapViewShowNearServiceEvent.isShow()) {
                tempMarker.setVisible(false);
            }
        }

        // The forced recluster re-hides the clustered spots that the loop above has just shown.
        if (!toggleScenicMapViewShowNearServiceEvent.isShow()) {
            refreshCluster(true);
        }

        // Re-centres on the scenic area on each toggle, in both directions.
        centerToScenic();

        // A window anchored to a marker that this toggle hid is closed.
        if(nearServiceWindowRelatedMarker != null && !nearServiceWindowRelatedMarker.isVisible()){//没有可见
            hideNearServiceInfoWindow();
        }

        if(subScenicInfoWindowRelatedMarker != null && !subScenicInfoWindowRelatedMarker.isVisible()){//没有可见的
            hideSubScenicInfoWindow();
        }

        // The playing marker follows the mode: hidden with the services shown, visible again in
        // normal mode.
        if(toggleScenicMapViewShowNearServiceEvent.isShow()){
            if(playingMarker != null){
                playingMarker.setVisible(false);
            }
        }else {
            if(playingMarker != null){
                playingMarker.setVisible(true);
            }
        }
    }

    /**
     * A negative position clears the route; any other position replaces the current route with the
     * chosen one.
     */
    public void onEventMainThread(SelectScenicMapRouteEvent selectScenicMapRouteEvent){
        int selectPosition = selectScenicMapRouteEvent.getPos();//选择游线
        if(selectPosition < 0){
            removeRoute();
        }else {
            removeRoute();
            addRoute(selectPosition);
        }
    }

    /**
     * The bean maps to its label marker, which goes through onMarkerClick as if tapped; for a
     * spot, a hidden label leads to the zoom-to-find path.
     */
    public void onEventMainThread(ShowScenicMapScenicInfoWindowEvent showScenicMapScenicInfoWindowEventRes){
        Object object = showScenicMapScenicInfoWindowEventRes.getData();
        if(dataMarkerMap != null){
            onMarkerClick(dataMarkerMap.get(object));
        }
    }

    /**
     * Updates the inside-bounds flag before the markers, so a service window opened afterwards
     * gets the current value.
     */
    public void onEventMainThread(LocationInfoEvent locationInfoEvent){
        AMapLocation aMapLocation = locationInfoEvent.getLocation();
        double lat = aMapLocation.getLatitude();
        double lon = aMapLocation.getLongitude();
        updateIsLocatedInMapView(lat,lon);
        updateLocMarker(lat,lon);
        updateCompassMarker(aMapLocation);
    }

    /**
     * Info windows here are separate markers placed by this class, so the adapter supplies no
     * view.
     */
    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    /**
     * Every single tap goes to both window hit tests, the service window first and then the spot
     * window.
     */
    private AMapGestureListener aMapGestureListener = new AMapGestureAdapter(){

        @Override
        public void onSingleTap(float x, float y) {
            handleClickNearServiceInfoWindow(x,y);
            handleClickSubScenicInfoWindow(x,y);
        }

    };
}
