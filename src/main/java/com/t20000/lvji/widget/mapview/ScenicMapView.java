/*
 * Shows a zoomable, tiled map image for scenic, indoor and area guides, and draws markers, marker
 * clusters, tappable regions, routes, nearby-service points and a location pin on top of it. Data
 * arrives through event-bus handlers. onReady reads the sticky config event for the current type
 * and posts a ShowOrHideScenicMapMarkerEvent. That event's handler here projects
 * latitude/longitude into image (source) pixels and rebuilds the marker lists, and refreshCluster
 * then groups markers into screen-sized grid cells whenever the image goes idle. onDraw paints the
 * overlays and moves the floating holder views, which sit in the parent layout, to the markers'
 * current screen positions. The type and id setters must run before load() and before the image is
 * ready, because every handler matches incoming events against those values.
 */
package com.t20000.lvji.widget.mapview;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.util.LogUtil;
import com.t20000.lvji.bean.AreaMapDetail;
import com.t20000.lvji.bean.IndoorDetail;
import com.t20000.lvji.bean.IndoorScenic;
import com.t20000.lvji.bean.IndoorScenicGroup;
import com.t20000.lvji.bean.NearService;
import com.t20000.lvji.bean.ScenicDetail;
import com.t20000.lvji.bean.ScenicRoute;
import com.t20000.lvji.bean.ScenicRoutePoint;
import com.t20000.lvji.bean.SubScenic;
import com.t20000.lvji.bean.SubScenicGroup;
import com.t20000.lvji.event.AreaMapInnerOpenStateEvent;
import com.t20000.lvji.event.DownloadCompleteEvent;
import com.t20000.lvji.event.DownloadErrorEvent;
import com.t20000.lvji.event.DownloadProcessEvent;
import com.t20000.lvji.event.DownloadStartEvent;
import com.t20000.lvji.event.MusicEvent;
import com.t20000.lvji.event.RestoreLastMarkerEvent;
import com.t20000.lvji.event.ToggleClusterSubScenicListEvent;
import com.t20000.lvji.event.ToggleEnableScenicMapGPSStatusEvent;
import com.t20000.lvji.event.ToggleIndoorParentScenicDetailEvent;
import com.t20000.lvji.event.ToggleIndoorScenicGroupListEvent;
import com.t20000.lvji.event.ToggleMarkersGroupListEvent;
import com.t20000.lvji.event.ToggleParentScenicDetailEvent;
import com.t20000.lvji.event.ToggleScenicAuthEvent;
import com.t20000.lvji.event.ToggleScenicMapOfflineEvent;
import com.t20000.lvji.event.ToggleSubScenicGroupListEvent;
import com.t20000.lvji.event.area.ToggleAreaMapRouteListEvent;
import com.t20000.lvji.event.area.ToggleAreaMapSubScenicListEvent;
import com.t20000.lvji.event.area.ToggleAreaMapVoiceTypeListEvent;
import com.t20000.lvji.event.common.LocationInfoEvent;
import com.t20000.lvji.event.indoor.IndoorMapConfigEvent;
import com.t20000.lvji.event.indoor.ShowScenicMapScenicInfoWindowEvent;
import com.t20000.lvji.event.scenic.AreaMapConfigEvent;
import com.t20000.lvji.event.scenic.ScenicMapConfigEvent;
import com.t20000.lvji.event.scenic.ShowOrHideScenicMapBottomListEvent;
import com.t20000.lvji.event.scenic.ShowOrHideScenicMapRouteEvent;
import com.t20000.lvji.event.scenic.ToggleScenicMapProfileEvent;
import com.t20000.lvji.event.scenic.ToggleScenicMapViewShowNearServiceEvent;
import com.t20000.lvji.holder.ScenicMapInfoWindowHolder;
import com.t20000.lvji.holder.ScenicMapLocHolder;
import com.t20000.lvji.holder.ScenicMapNearServiceInfoWindowHolder;
import com.t20000.lvji.holder.ScenicMapPlayingMarkerHolder;
import com.t20000.lvji.util.DebugGPSUtil;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.FileUtils;
import com.t20000.lvji.util.Func;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.widget.mapview.annotation.Type;
import com.t20000.lvji.widget.mapview.bean.Cluster;
import com.t20000.lvji.widget.mapview.bean.Marker;
import com.t20000.lvji.widget.mapview.bean.Region;
import com.t20000.lvji.widget.mapview.bean.Route;
import com.t20000.lvji.widget.mapview.event.InvalidateScenicMapViewEvent;
import com.t20000.lvji.widget.mapview.event.ScenicMapViewAutoFitEvent;
import com.t20000.lvji.widget.mapview.event.ShowOrHideScenicMapMarkerEvent;
import com.t20000.lvji.widget.subsamplingscaleimage.ImageSource;
import com.t20000.lvji.widget.subsamplingscaleimage.SubsamplingScaleImageView;
import com.t20000.lvji.widget.subsamplingscaleimage.listener.DefaultOnAnimationEventListener;
import com.t20000.lvji.widget.subsamplingscaleimage.listener.OnStateChangedListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

/**
 * Builds on the subsampling image view, which decodes tiles and handles pan and zoom; this
 * subclass adds the map data on top. It registers itself as the state listener, but both callbacks
 * are empty, so re-clustering depends on onImageIdle instead.
 */
public class ScenicMapView extends SubsamplingScaleImageView implements OnStateChangedListener {

    public ScenicMapView(Context context, AttributeSet attr) {
        // init runs after the base constructor, so base-class setters such as
        // setDoubleTapZoomDuration already have an object to act on.
        super(context, attr);
        init(context);
    }

    public ScenicMapView(Context context) {
        this(context, null);
    }

    @Override
    protected void onAttachedToWindow() {
        // Registering here and unregistering in onDetachedFromWindow means the event handlers
        // below only run while the view is attached to a window.
        super.onAttachedToWindow();
        EventBusUtil.registerSticky(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The order matters: handlers are unregistered first so no event can act on the view while
        // the image is being recycled. Then the endless light animator is stopped so it no longer
        // posts redraws, and the decoded image is recycled before a collection is requested.
        EventBusUtil.unregister(this);
        stopLightAnimation();
        recycle();
        Func.gc();
    }

    /**
     * Lets a host free memory while the map is hidden. save=true drops the decoded tiles and
     * pauses the light animation. save=false makes the base view decode the tiles for the current
     * viewport again, redraws, and resumes the animation. The call does nothing until the image is
     * ready, because there are no tiles to drop or restore before then.
     */
    public void onSwitchRecycleTile(boolean save) {
        if (!isReady()) {
            return;
        }
        if (save) {
            recycleTiles();
            pauseLightAnimation();
        } else {
            refreshRequiredTiles(true);
            invalidate();
            resumeLightAnimation();
        }
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        // Returning false before the image is ready lets touches reach whatever lies behind the
        // map.
        if (!isReady()) {
            return false;
        }
        // isTouching stays true from down until up or cancel. onImageIdle reads it so that it does
        // not move windows while a finger is still on the map.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isTouching = true;
                break;
            case MotionEvent.ACTION_UP:
                isTouching = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                isTouching = false;
                break;
        }

        // The gesture detector sees every event first. Only events it does not consume reach the
        // base class's pan and zoom handling.
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }

        return super.onTouchEvent(event);
    }

    /**
     * Maps each source data object (sub-scenic, group, service, area item) to the Marker built
     * from it, so an event that carries only the data can find its marker. It is cleared and
     * refilled by each ShowOrHideScenicMapMarkerEvent that matches this view.
     */
    private ArrayMap<Object, Marker> dataMarkerMap;
    private GestureDetector gestureDetector;
    /**
     * Set by the overlay-list toggle handlers near the end of the class; a redraw follows whenever
     * the overlay closes.
     */
    private boolean isCovered;
    /**
     * One of the Type constants. It selects which sticky config event onReady reads, whether the
     * inner-panel clip applies, and which offline directories load() searches.
     */
    private int type;
    /**
     * INNER_CLIP_TOP (85dp in pixels) and SCREEN_WIDTH form the clip rectangle that onDraw uses
     * while the inner area panel is open.
     */
    private float INNER_CLIP_TOP, SCREEN_WIDTH;
    /**
     * The latest inner-panel state. It is only stored while type is TYPE_AREA and is read by
     * onDraw.
     */
    private AreaMapInnerOpenStateEvent innerOpenStateEvent;

    private void init(Context context) {
        isYueXiuAreaSingle = false;

        // Grid cells are one sixth of the screen in each direction, so markers whose screen
        // positions fall in the same cell are merged into one cluster. For example, a 1080x1920
        // screen gives 180x320 px cells. These are static fields, so all instances share the
        // values computed by the most recently created one.
        gridWidth = (int) (TDevice.getScreenWidth() / 6f);
        gridHeight = (int) (TDevice.getScreenHeight() / 6f);
        // Height of the strip left visible at the top of the map when the inner area panel is
        // open.
        INNER_CLIP_TOP = TDevice.dpToPixel(85);
        SCREEN_WIDTH = TDevice.getScreenWidth();
        dataMarkerMap = new ArrayMap<>();
        setDoubleTapZoomDuration(200);
        // Taps are resolved here in view (screen) coordinates against the vPoint values that
        // clustering and drawing keep up to date.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(final MotionEvent event) {
                // In scenic modes any single tap first closes the profile panel and the bottom
                // list, even when the tap then hits nothing.
                if (type == Type.TYPE_SCENIC || type == Type.TYPE_SCENIC_INDOOR) {
                    ToggleScenicMapProfileEvent.send(false, false);
                    ShowOrHideScenicMapBottomListEvent.send(false);
                }

                boolean isClickMarker = false;
                boolean isClickNearServiceMarker = false;
                boolean isClickRegion = false;
                if (isReady()) {
                    float x = event.getX();
                    float y = event.getY();

                    // While near services are shown, only service markers can be tapped. Cluster
                    // and special markers are skipped entirely.
                    final boolean isShowNearService = ToggleScenicMapViewShowNearServiceEvent.getEvent().isShow();

                    if (!isShowNearService) {
                        for (Map.Entry<String, Cluster> entry : clusters.entrySet()) {
                            final Cluster cluster = entry.getValue();
                            // Cells emptied by a re-cluster keep their Cluster object with an
                            // empty list, so those entries are skipped here.
                            if (cluster.markers == null || cluster.markers.size() == 0) continue;
                            if (cluster.markers.size() == 1) {//如果该簇只有一个marker，判断这一个marker点击
                                Marker marker = cluster.markers.get(0);
                                PointF vPoint = marker.vPoint;

                                // Markers are anchored at their bottom centre. A hit needs the tap
                                // within half the bitmap width on either side and above the anchor
                                // by no more than the bitmap height. Example: a 60x80 bitmap at
                                // (300,500) and a tap at (320,450) give dx=20≤30 and dy=50 in
                                // (0,80], so it counts as a hit.
                                float distanceX = Math.abs(x - vPoint.x);
                                float distanceY = vPoint.y - y;

                                if (distanceX <= marker.bitmap.getWidth() / 2f && distanceY <= marker.bitmap.getHeight() && distanceY > 0) {
                                    isClickMarker = true;
                                    handleClickMarker(marker);
                                    break;
                                }
                            } else {//如果不止一个，判断簇的点击
                                PointF vPoint = cluster.vPoint;
                                float distanceX = Math.abs(x - vPoint.x);
                                float distanceY = vPoint.y - y;

                                // A cluster tap returns at once. This skips special markers,
                                // regions and the window hiding at the end, so an open info window
                                // stays up while the map zooms.
                                if (distanceX <= cluster.bitmap.getWidth() / 2f && distanceY <= cluster.bitmap.getHeight() && distanceY > 0) {
                                    handleClickCluster(cluster);
                                    return true;
                                }
                            }
                        }

                        // Special markers are the ones refreshCluster kept out of the grid. They
                        // use the same bottom-centred hit box as single markers.
                        for (Marker marker : specialMarkers) {
                            PointF vPoint = marker.vPoint;
                            float distanceX = Math.abs(x - vPoint.x);
                            float distanceY = vPoint.y - y;

                            if (distanceX <= marker.bitmap.getWidth() / 2 && distanceY <= marker.bitmap.getHeight() && distanceY > 0) {
                                isClickMarker = true;
                                handleClickMarker(marker);
                                break;
                            }
                        }
                    }

                    if (isShowNearService) {
                        for (Marker marker : nearServiceMarkers) {
                            // Only markers whose priority equals the selected category can be hit,
                            // matching what onDraw paints. The hit area is a square of ±9dp
                            // centred on the point, not the bitmap.
                            if (!TextUtils.isEmpty(nearServiceCategoryId) && nearServiceCategoryId.equals(marker.nearService.getPriority())) {
                                PointF vPoint = marker.vPoint;
                                float distanceX = Math.abs(x - vPoint.x);
                                float distanceY = Math.abs(y - vPoint.y);

                                if (distanceX <= TDevice.dpToPixel(9) && distanceY <= TDevice.dpToPixel(9)) {
                                    isClickNearServiceMarker = true;
                                    handleClickNearService(marker);
                                    break;
                                }
                            }
                        }
                    }

                    // Regions are only tested when no marker was hit, so a marker drawn over a
                    // region always wins.
                    if (!isClickMarker && !isClickNearServiceMarker) {
                        if (regions != null) {
                            for (Region region : regions) {
                                PointF vLeftTop = region.vLeftTop;
                                PointF vRightBottom = region.vRightBottom;
                                if (x >= vLeftTop.x && x <= vRightBottom.x && y >= vLeftTop.y && y <= vRightBottom.y) {//点击在区域内
                                    // The tap is mapped proportionally into the region bitmap so
                                    // that transparent pixels can be ignored. Example: a region
                                    // spanning x 100..300 and y 200..400 with a 50x50 bitmap,
                                    // tapped at (200,300), samples pixel (25,25).
                                    int px = (int) ((x - vLeftTop.x) / (vRightBottom.x - vLeftTop.x) * region.bitmap.getWidth());
                                    int py = (int) ((y - vLeftTop.y) / (vRightBottom.y - vLeftTop.y) * region.bitmap.getHeight());

                                    int color = region.bitmap.getPixel(px, py);

                                    if (Color.alpha(color) != 0) {//点击在有色区域内
                                        isClickRegion = true;

                                        //跳转区域详情
                                        if (region.sub != null && region.voiceScale != null) {
                                            // Regions built from a city sub pass the sub id;
                                            // regions built from a district scenic pass the scenic
                                            // id. Both pass the voice scale's large picture name
                                            // and a display name.
                                            UIHelper.showAreaMapInner((Activity) getContext(), region.sub.getId(), null, region.voiceScale.getBigPicName(), region.sub.getName());
                                        } else if (region.scenic != null) {
                                            UIHelper.showAreaMapInner((Activity) getContext(), null, region.scenic.getId(), region.voiceScale.getBigPicName(), region.scenic.getName());
                                        }
                                        // The first region with an opaque pixel under the tap
                                        // wins, even when regions overlap.
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }

                // A tap on empty map closes both kinds of info window.
                if (!isClickMarker && !isClickNearServiceMarker && !isClickRegion) {
                    hideInfoWindow();
                    hideNearServiceInfoWindow();
                }

                // The return value only reports whether a marker, service or region was handled;
                // cluster hits have already returned true above.
                return isClickMarker || isClickRegion || isClickNearServiceMarker;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Double taps close the same scenic panels. Returning the default (false) result
                // lets the event continue to the base class, which performs its double-tap zoom.
                if (type == Type.TYPE_SCENIC || type == Type.TYPE_SCENIC_INDOOR) {
                    ToggleScenicMapProfileEvent.send(false, false);
                    ShowOrHideScenicMapBottomListEvent.send(false);
                }
                return super.onDoubleTap(e);
            }
        });
        // Both listener callbacks below are empty; clustering reacts to onImageIdle rather than to
        // each scale or centre change.
        setOnStateChangedListener(this);
    }

    @Override
    public void onCenterChanged(PointF newCenter, int origin) {

    }

    @Override
    public void onScaleChanged(float newScale, int origin) {

    }

    /**
     * Clusterable markers for the current mode. They are rebuilt by the marker event and
     * partitioned into grid and specialMarkers by refreshCluster.
     */
    private ArrayList<Marker> markers = new ArrayList<>();
    /**
     * Service markers are never clustered. They are drawn and hit-tested only while service mode
     * is on and their priority matches nearServiceCategoryId.
     */
    private ArrayList<Marker> nearServiceMarkers = new ArrayList<>();
    /**
     * Tappable image regions. They are only built in TYPE_AREA, and onReady resets them to null
     * for every other mode.
     */
    private ArrayList<Region> regions;
    private ScenicMapInfoWindowHolder infoWindow;
    private ScenicMapNearServiceInfoWindowHolder nearServiceInfoWindow;
    private ScenicMapLocHolder locHolder;
    private ScenicMapPlayingMarkerHolder playingMarkerHolder;
    /**
     * Markers the two info windows are anchored to; onDraw reprojects them on every frame while
     * the matching window is shown.
     */
    private Marker infoWindowMarker;
    private Marker nearServiceInfoWindowMarker;
    /**
     * Geographic bounds of the current map: top latitude, left longitude, bottom latitude, right
     * longitude. onReady sets them for scenic and area types only; indoor types leave the previous
     * values, which matches LocationInfoEvent ignoring indoor types.
     */
    private double leftTopLat, leftTopLon, rightBottomLat, rightBottomLon;
    private String scenicId;
    private String indoorId;
    private String areaId;
    private String areaInnerId;
    /**
     * The image's top-left and bottom-right corners in source and view coordinates.
     * refreshMapViewVPoint fills these, and they serve as the origin for grid cells and the edge
     * distances given to the info-window arrows.
     */
    private PointF leftTopSPoint, leftTopVPoint;
    private PointF rightBottomSPoint, rightBottomVPoint;
    private Marker playingMarker;
    /**
     * The location pin in source pixels and its current screen position. Both stay null until the
     * first location event arrives.
     */
    private PointF locMarkerVPoint;
    private PointF locMarkerSPoint;
    /**
     * True when the playing marker shares its grid cell with other markers, in which case the
     * floating playing holder is hidden.
     */
    private boolean isPlayingMarkerInCluster;
    private Route route;
    /**
     * Selected service category. It is compared against each service marker's priority string, and
     * an empty value shows no service markers.
     */
    private String nearServiceCategoryId;
    /**
     * Whether the last location fell inside the image bounds; it is also passed to the service
     * info window.
     */
    private boolean isLocatedInMapView;
    /**
     * Set false in init and not changed in this class. When true in TYPE_AREA with a route shown,
     * clusters are hidden and only routeRelatedMarkers are drawn.
     */
    private boolean isYueXiuAreaSingle;


    private void hideNearServiceInfoWindow() {
        // The show check makes this a no-op for a window that was never created or is already
        // hidden.
        if (nearServiceInfoWindow != null && nearServiceInfoWindow.isShow()) {
            nearServiceInfoWindow.hide();
        }
    }

    private void hideInfoWindow() {
        if (infoWindow != null && infoWindow.isShow()) {
            infoWindow.hide();
        }
    }

    /**
     * Tapping a cluster either lists it or zooms toward it. The list opens once the scale is at
     * least 90% of half the max scale; otherwise the scale is multiplied by 1.8, capped at half
     * the max scale. Example: with max 4 the cap is 2 and the threshold 1.8, so 0.5 zooms to 0.9,
     * 1.5 zooms to 2 (capped), and 1.9 opens the list.
     */
    private void handleClickCluster(Cluster cluster) {
        float limitScale = getScale();
        float autoFitScale = getMaxScale() / 2f;

        if (limitScale >= autoFitScale * 0.9) {
            ToggleClusterSubScenicListEvent.getInstance().show(cluster);
        } else {
            float scale = getScale() * 1.8f;
            if (scale > autoFitScale) {
                scale = autoFitScale;
            }
            animateScaleAndCenter(scale, cluster.sPoint).withDuration(200).start();
        }
    }

    /**
     * The window is created lazily and the arrow is computed from the marker's last drawn vPoint.
     * The 200 ms centring animation is only started, not awaited, so the window is laid out
     * against the position before the move.
     */
    private void handleClickNearService(Marker marker) {
        nearServiceInfoWindowMarker = marker;
        createNearServiceInfoWindow();
        //先移动再计算位移
        animateCenter(marker.sPoint).withDuration(200).start();
        refreshNearServiceInfoWindowArrow(marker);
        nearServiceInfoWindow.showInfoWindow(marker, isLocatedInMapView);
    }

    private void handleClickMarker(final Marker marker) {
        // Parent scenics open a detail panel and groups open a list; these do not move the map.
        // The scenic variants pass their data, while the indoor and marker-group variants pass the
        // whole Marker.
        switch (marker.type) {
            case Marker.TYPE_IS_PARENT_SCENIC:
                if (marker.scenic != null) {
                    ToggleParentScenicDetailEvent.getInstance().show(marker.scenic);
                } else if (marker.indoorScenic != null) {
                    ToggleIndoorParentScenicDetailEvent.getInstance().show(marker);
                }
                break;
            case Marker.TYPE_IS_SCENIC_GROUP:
                if (marker.subScenicGroup != null) {
                    ToggleSubScenicGroupListEvent.getInstance().show(marker.subScenicGroup);
                } else if (marker.indoorScenicGroup != null) {
                    ToggleIndoorScenicGroupListEvent.getInstance().show(marker);
                }else if (marker.markersGroup != null) {
                    ToggleMarkersGroupListEvent.getInstance().show(marker);
                }
                break;
            default:
                // Other markers zoom to the limit max scale centred on the marker first. Whether a
                // single window or a cluster list appears is decided only when the animation
                // completes, because clustering at the new scale may still group this marker with
                // others.
                animateScaleAndCenter(getLimitMaxScale(), marker.sPoint).withDuration(200).withOnAnimationEventListener(new DefaultOnAnimationEventListener() {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // gridKey is whatever the most recent refreshCluster assigned. A marker
                        // that has never been gridded, or sits alone in its cell, gets the single
                        // info window.
                        final Cluster cluster = clusters.get(marker.gridKey);
                        if (cluster == null || cluster.markers == null || cluster.markers.size() <= 1) {
                            //显示单个Marker信息窗口
                            infoWindowMarker = marker;
                            createInfoWindow();
                            refreshInfoWindowArrow(marker);
                            infoWindow.showInfoWindow(marker);
                        } else {
                            //显示点击某个簇列表事件
                            ToggleClusterSubScenicListEvent.getInstance().show(cluster);
                        }
                    }
                }).start();
                break;
        }
    }

    /**
     * Created once and reused; onReady removes and nulls it so each newly loaded image gets a
     * fresh one. The holder receives the parent layout and a back reference to this view.
     */
    private void createInfoWindow() {
        if (infoWindow == null) {
            ViewGroup parent = (ViewGroup) getParent();
            infoWindow = new ScenicMapInfoWindowHolder(getContext(), parent);
            infoWindow.bindMapView(this);
        }
    }

    /**
     * The holder's root is inserted into this view's parent at child index 1. The parent must
     * therefore be a ViewGroup that already has at least one child.
     */
    private void createNearServiceInfoWindow() {
        if (nearServiceInfoWindow == null) {
            ViewGroup parent = (ViewGroup) getParent();
            nearServiceInfoWindow = new ScenicMapNearServiceInfoWindowHolder(getContext());
            parent.addView(nearServiceInfoWindow.getRoot(), 1);
        }
    }

    /**
     * The insertion index depends on whether the playing holder was already added. Each holder's
     * position is updated by onDraw, not by layout.
     */
    private void createLocHolder() {
        if (locHolder == null) {
            ViewGroup parent = (ViewGroup) getParent();
            locHolder = new ScenicMapLocHolder(getContext());
            if (playingMarkerHolder == null) {
                parent.addView(locHolder.getRoot(), 1);
            } else {//放在Playing Marker的下面
                parent.addView(locHolder.getRoot(), 2);
            }
        }
    }

    /**
     * Created on demand by the music handler; the holder's root is inserted at child index 1 of
     * the parent.
     */
    private void createPlayingMarker() {
        if (playingMarkerHolder == null) {
            ViewGroup parent = (ViewGroup) getParent();
            playingMarkerHolder = new ScenicMapPlayingMarkerHolder(getContext());
            parent.addView(playingMarkerHolder.getRoot(), 1);
        }
    }

    @Override
    protected void onReady() {
        super.onReady();

        //RESET
        route = null;
        regions = null;

        // Readiness means the map file is present, so any download progress overlay is removed.
        hideWait();

        if (infoWindow != null) {
            infoWindow.removeSelf();
            infoWindow = null;
        }
        if (nearServiceInfoWindow != null) {
            nearServiceInfoWindow.removeSelf();
            nearServiceInfoWindow = null;
        }
        if (locHolder != null) {
            locHolder.removeSelf();
            locHolder = null;
        }
        if (playingMarkerHolder != null) {
            playingMarkerHolder.removeSelf();
            playingMarkerHolder = null;
        }

        // Each type reads its sticky config event and posts a marker event. That event comes back
        // to onEventMainThread(ShowOrHideScenicMapMarkerEvent) below, which builds the markers
        // once getSWidth and getSHeight are valid.
        switch (type) {
            case Type.TYPE_SCENIC:
                ScenicMapConfigEvent scenicMapConfigEvent = EventBusUtil.getStickyEvent(ScenicMapConfigEvent.class);
                if (scenicMapConfigEvent != null) {
                    // Only the first scenic map is used. The server supplies right-top and
                    // left-bottom corners, so the top latitude comes from the right-top point and
                    // the left longitude from the left-bottom point, and the reverse for the other
                    // two.
                    ScenicDetail.ScenicMap scenicMap = scenicMapConfigEvent.getDetail().getContent().getScenicMaps().get(0);
                    leftTopLat = Func.toDouble(scenicMap.getRightTopLat());
                    leftTopLon = Func.toDouble(scenicMap.getLeftBottomLon());
                    rightBottomLat = Func.toDouble(scenicMap.getLeftBottomLat());
                    rightBottomLon = Func.toDouble(scenicMap.getRightTopLon());

                    EventBusUtil.post(new ShowOrHideScenicMapMarkerEvent.Builder()
                            .setType(Type.TYPE_SCENIC)
                            .setScenicId(scenicMapConfigEvent.getScenicId())
                            .setScenics(scenicMapConfigEvent.getDetail().getContent().getSubScenics())
                            .setSubScenicGroups(scenicMapConfigEvent.getDetail().getContent().getSubScenicGroups())
                            .setAliNearServices(scenicMapConfigEvent.getDetail().getContent().getAliNearServices())
                            .setNearServices(scenicMapConfigEvent.getDetail().getContent().getNearServices())
                            .create());
                }
                break;
            case Type.TYPE_SCENIC_INDOOR:
                // Scenic-indoor only posts when the config is indoor. No geographic bounds are
                // set, because indoor points carry image-axis coordinates.
                ScenicMapConfigEvent scenicIndoorConfigEvent = EventBusUtil.getStickyEvent(ScenicMapConfigEvent.class);
                if (scenicIndoorConfigEvent != null) {
                    if (scenicIndoorConfigEvent.isIndoor()) {
                        EventBusUtil.post(new ShowOrHideScenicMapMarkerEvent.Builder()
                                .setType(Type.TYPE_INDOOR)
                                .setScenicId(scenicIndoorConfigEvent.getScenicId())
                                .setIndoorId(scenicIndoorConfigEvent.getIndoorId())
                                .setIndoorScenics(scenicIndoorConfigEvent.getIndoorDetail().getContent().getAreas().get(scenicIndoorConfigEvent.getAreaIndex()).getIndoorScenics())
                                .setNearServices(scenicIndoorConfigEvent.getIndoorDetail().getContent().getAreas().get(scenicIndoorConfigEvent.getAreaIndex()).getNearServices())
                                .create());
                    }
                }
                break;
            case Type.TYPE_INDOOR:
                // Plain indoor mode posts indoor scenics for the selected area index and no
                // services.
                IndoorMapConfigEvent indoorMapConfigEvent = EventBusUtil.getStickyEvent(IndoorMapConfigEvent.class);
                if (indoorMapConfigEvent != null) {
                    EventBusUtil.post(new ShowOrHideScenicMapMarkerEvent.Builder()
                            .setType(Type.TYPE_INDOOR)
                            .setScenicId(indoorMapConfigEvent.getScenicId())
                            .setIndoorId(indoorMapConfigEvent.getIndoorId())
                            .setIndoorScenics(indoorMapConfigEvent.getDetail().getContent().getAreas().get(indoorMapConfigEvent.getAreaIndex()).getIndoorScenics())
                            .create());
                }
                break;
            case Type.TYPE_AREA:
                // Area mode sets bounds from the first area map, then rebuilds the tappable
                // regions from scratch on every ready image.
                AreaMapConfigEvent event = EventBusUtil.getStickyEvent(AreaMapConfigEvent.class);
                if (event != null) {
                    AreaMapDetail.AreaMap areaMap = event.getAreaMapDetail().getContent().getAreaMaps().get(0);
                    leftTopLat = Func.toDouble(areaMap.getRightTopLat());
                    leftTopLon = Func.toDouble(areaMap.getLeftBottomLon());
                    rightBottomLat = Func.toDouble(areaMap.getLeftBottomLat());
                    rightBottomLon = Func.toDouble(areaMap.getRightTopLon());

                    regions = new ArrayList<>();
                    if (event.getAreaMapDetail().isCity()) {
                        ArrayList<AreaMapDetail.Sub> subs = event.getAreaMapDetail().getContent().getSubs();
                        for (AreaMapDetail.Sub sub : subs) {
                            ArrayList<AreaMapDetail.VoiceScale> voiceScales = sub.getVoiceScales();
                            for (AreaMapDetail.VoiceScale voiceScale : voiceScales) {
                                // A voice scale becomes a region only when all four corner strings
                                // are present.
                                if (!TextUtils.isEmpty(voiceScale.getRightTopLat()) && !TextUtils.isEmpty(voiceScale.getLeftBottomLon())
                                        && !TextUtils.isEmpty(voiceScale.getLeftBottomLat()) && !TextUtils.isEmpty(voiceScale.getRightTopLon())) {
                                    double sTopLat = Func.toDouble(voiceScale.getRightTopLat());
                                    double sLeftLon = Func.toDouble(voiceScale.getLeftBottomLon());
                                    double sBottomLat = Func.toDouble(voiceScale.getLeftBottomLat());
                                    double sRightLon = Func.toDouble(voiceScale.getRightTopLon());

                                    // Corners are projected with the same linear mapping as
                                    // markers. Example: a map spanning longitude 113.0–113.2 on a
                                    // 2000 px wide image puts a left longitude of 113.05 at x =
                                    // 0.05/0.2·2000 = 500.
                                    double sVoiceScaleLeftTopX = ((sLeftLon - leftTopLon) / (rightBottomLon - leftTopLon) * getSWidth());
                                    double sVoiceScaleLeftTopY = ((sTopLat - leftTopLat) / (rightBottomLat - leftTopLat) * getSHeight());
                                    double sVoiceScaleRightBottomX = ((sRightLon - leftTopLon) / (rightBottomLon - leftTopLon) * getSWidth());
                                    double sVoiceScaleRightBottomY = ((sBottomLat - leftTopLat) / (rightBottomLat - leftTopLat) * getSHeight());

                                    // The view-space corner objects start empty; the tap test
                                    // reads them, while the source-space corners are the fixed
                                    // data.
                                    Region region = new Region(getContext(), this);
                                    region.fileName = voiceScale.getSmallPicName();
                                    region.sLeftTop = new PointF((float) sVoiceScaleLeftTopX, (float) sVoiceScaleLeftTopY);
                                    region.sRightBottom = new PointF((float) sVoiceScaleRightBottomX, (float) sVoiceScaleRightBottomY);
                                    region.vLeftTop = new PointF();
                                    region.vRightBottom = new PointF();
                                    region.vRect = new RectF();
                                    region.sub = sub;
                                    region.voiceScale = voiceScale;
                                    region.load();

                                    regions.add(region);
                                }
                            }
                        }

                        EventBusUtil.post(new ShowOrHideScenicMapMarkerEvent.Builder()
                                .setType(Type.TYPE_AREA)
                                .setAreaId(event.getAreaId())
                                .setAreaMarkers(event.getAreaMapDetail().getContent().getMarkers())
                                .setAreaSubs(event.getAreaMapDetail().getContent().getSubs())
                                .create());
                    } else if (event.getAreaMapDetail().isDistrict()) {
                        // A district builds regions from the scenics of its first sub only, and
                        // its later marker event also passes those scenics.
                        ArrayList<AreaMapDetail.Scenic> scenics = event.getAreaMapDetail().getContent().getSubs().get(0).getScenics();
                        for (AreaMapDetail.Scenic scenic : scenics) {
                            ArrayList<AreaMapDetail.VoiceScale> voiceScales = scenic.getVoiceScales();
                            for (AreaMapDetail.VoiceScale voiceScale : voiceScales) {
                                if (!TextUtils.isEmpty(voiceScale.getRightTopLat()) && !TextUtils.isEmpty(voiceScale.getLeftBottomLon())
                                        && !TextUtils.isEmpty(voiceScale.getLeftBottomLat()) && !TextUtils.isEmpty(voiceScale.getRightTopLon())) {
                                    double sTopLat = Func.toDouble(voiceScale.getRightTopLat());
                                    double sLeftLon = Func.toDouble(voiceScale.getLeftBottomLon());
                                    double sBottomLat = Func.toDouble(voiceScale.getLeftBottomLat());
                                    double sRightLon = Func.toDouble(voiceScale.getRightTopLon());

                                    double sVoiceScaleLeftTopX = ((sLeftLon - leftTopLon) / (rightBottomLon - leftTopLon) * getSWidth());
                                    double sVoiceScaleLeftTopY = ((sTopLat - leftTopLat) / (rightBottomLat - leftTopLat) * getSHeight());
                                    double sVoiceScaleRightBottomX = ((sRightLon - leftTopLon) / (rightBottomLon - leftTopLon) * getSWidth());
                                    double sVoiceScaleRightBottomY = ((sBottomLat - leftTopLat) / (rightBottomLat - leftTopLat) * getSHeight());

                                    Region region = new Region(getContext(), this);
                                    region.fileName = voiceScale.getSmallPicName();
                                    region.sLeftTop = new PointF((float) sVoiceScaleLeftTopX, (float) sVoiceScaleLeftTopY);
                                    region.sRightBottom = new PointF((float) sVoiceScaleRightBottomX, (float) sVoiceScaleRightBottomY);
                                    region.vLeftTop = new PointF();
                                    region.vRightBottom = new PointF();
                                    region.vRect = new RectF();
                                    region.scenic = scenic;
                                    region.voiceScale = voiceScale;
                                    region.load();

                                    regions.add(region);
                                }
                            }
                        }

                        EventBusUtil.post(new ShowOrHideScenicMapMarkerEvent.Builder()
                                .setType(Type.TYPE_AREA)
                                .setAreaId(event.getAreaId())
                                .setAreaMarkers(event.getAreaMapDetail().getContent().getMarkers())
                                .setAreaScenics(event.getAreaMapDetail().getContent().getSubs().get(0).getScenics())
                                .create());
                    }
                }
                break;
            case Type.TYPE_AREA_INNER:
                // Inner mode takes bounds from the inner detail. The city/district choice,
                // however, comes from the outer area detail, which decides whether subs or the
                // first sub's scenics are sent.
                AreaMapConfigEvent areaMapConfigEvent = EventBusUtil.getStickyEvent(AreaMapConfigEvent.class);
                if (areaMapConfigEvent != null) {
                    if (areaMapConfigEvent.isInnerArea()) {
                        AreaMapDetail.AreaMap areaMap = areaMapConfigEvent.getInnerAreaDetail().getContent().getAreaMaps().get(0);
                        leftTopLat = Func.toDouble(areaMap.getRightTopLat());
                        leftTopLon = Func.toDouble(areaMap.getLeftBottomLon());
                        rightBottomLat = Func.toDouble(areaMap.getLeftBottomLat());
                        rightBottomLon = Func.toDouble(areaMap.getRightTopLon());

                        if (areaMapConfigEvent.getAreaMapDetail().isCity()) {
                            EventBusUtil.post(new ShowOrHideScenicMapMarkerEvent.Builder()
                                    .setType(Type.TYPE_AREA_INNER)
                                    .setAreaId(areaMapConfigEvent.getAreaId())
                                    .setAreaInnerId(areaMapConfigEvent.getInnerId())
                                    .setAreaMarkers(areaMapConfigEvent.getInnerAreaDetail().getContent().getMarkers())
                                    .setAreaSubs(areaMapConfigEvent.getInnerAreaDetail().getContent().getSubs())
                                    .create());
                        } else if (areaMapConfigEvent.getAreaMapDetail().isDistrict()) {
                            EventBusUtil.post(new ShowOrHideScenicMapMarkerEvent.Builder()
                                    .setType(Type.TYPE_AREA_INNER)
                                    .setAreaId(areaMapConfigEvent.getAreaId())
                                    .setAreaInnerId(areaMapConfigEvent.getInnerId())
                                    .setAreaMarkers(areaMapConfigEvent.getInnerAreaDetail().getContent().getMarkers())
                                    .setAreaScenics(areaMapConfigEvent.getInnerAreaDetail().getContent().getSubs().get(0).getScenics())
                                    .create());
                        }
                    } else if (areaMapConfigEvent.isInnerScenic()) {
                        // An inner scenic uses a scenic map's corners and sends only its
                        // sub-scenics as markers.
                        ScenicDetail.ScenicMap scenicMap = areaMapConfigEvent.getInnerScenicDetail().getContent().getScenicMaps().get(0);
                        leftTopLat = Func.toDouble(scenicMap.getRightTopLat());
                        leftTopLon = Func.toDouble(scenicMap.getLeftBottomLon());
                        rightBottomLat = Func.toDouble(scenicMap.getLeftBottomLat());
                        rightBottomLon = Func.toDouble(scenicMap.getRightTopLon());

                        EventBusUtil.post(new ShowOrHideScenicMapMarkerEvent.Builder()
                                .setType(Type.TYPE_AREA_INNER)
                                .setAreaId(areaMapConfigEvent.getAreaId())
                                .setAreaInnerId(areaMapConfigEvent.getInnerId())
                                .setScenics(areaMapConfigEvent.getInnerScenicDetail().getContent().getSubScenics())
                                .create());
                    }
                }
                break;
        }

        // Re-evaluates the playing marker. Any holder was removed above, so the currently playing
        // item gets a fresh holder.
        onEventMainThread(MusicEvent.getInstance());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // While the inner panel is open in base area mode, drawing is clipped to a strip as wide
        // as the screen and 85dp tall at the top. Clipping before super.onDraw restricts even the
        // tiles to that strip.
        if (innerOpenStateEvent != null && innerOpenStateEvent.isShow() && type == Type.TYPE_AREA) {
            canvas.clipRect(0, 0, SCREEN_WIDTH, INNER_CLIP_TOP);
        }

        super.onDraw(canvas);

        // The overlays below need source dimensions and a valid transform, so nothing is added
        // before the image is ready.
        if (!isReady()) {
            return;
        }

        // Drawing order sets the stacking: regions lie under the markers, and the route is painted
        // after every marker so it sits on top of them.
        if (regions != null) {
            for (Region region : regions) {
                region.draw(this, canvas);
            }
        }

        // Clusters are skipped only when area mode, the isYueXiuAreaSingle flag and an active
        // route all hold; the route's related markers are drawn instead.
        if (!(type == Type.TYPE_AREA && isYueXiuAreaSingle && route != null)) {
            for (Map.Entry<String, Cluster> entry : clusters.entrySet()) {
                entry.getValue().draw(this, canvas);
            }
        }

        if (isYueXiuAreaSingle && route != null && routeRelatedMarkers != null && routeRelatedMarkers.size() > 0) {
            for (Marker marker : routeRelatedMarkers) {
                marker.draw(this, canvas);
            }
        }

        // Special markers are never merged, so each is drawn on its own after the clusters.
        for (Marker marker : specialMarkers) {
            marker.draw(this, canvas);
        }

        //附近服务
        for (Marker marker : nearServiceMarkers) {
            // The same category filter as the tap test, so every drawn service marker can be
            // tapped and no hidden one can.
            if (!TextUtils.isEmpty(nearServiceCategoryId) && nearServiceCategoryId.equals(marker.nearService.getPriority())) {
                marker.draw(this, canvas);
            }
        }

        if (route != null) {
            route.draw(this, canvas);
        }

        // Reprojecting on every frame keeps the shown info windows attached to their markers
        // during pan and zoom animations.
        if (infoWindow != null && infoWindow.isShow()) {
            sourceToViewCoord(infoWindowMarker.sPoint, infoWindowMarker.vPoint);
            infoWindow.updateLocation();
        }

        if (nearServiceInfoWindow != null && nearServiceInfoWindow.isShow()) {
            sourceToViewCoord(nearServiceInfoWindowMarker.sPoint, nearServiceInfoWindowMarker.vPoint);
            nearServiceInfoWindow.updateLocation();
        }

        if (playingMarkerHolder != null) {
            // The floating playing marker is hidden while it shares a crowded cell or while
            // service mode is on; otherwise it is reprojected and shown.
            boolean isShowNearService = ToggleScenicMapViewShowNearServiceEvent.getEvent().isShow();
            if (!isPlayingMarkerInCluster && !isShowNearService) {
                sourceToViewCoord(playingMarker.sPoint, playingMarker.vPoint);
                if (playingMarker != null) {
                    playingMarkerHolder.show(playingMarker);
                    playingMarkerHolder.updateLocation();
                }
            } else {
                playingMarkerHolder.hide();
            }
        }

        if (locHolder != null) {
            // The location pin is reprojected on every frame; locMarkerSPoint exists whenever
            // locHolder does, because both are set by the location handler.
            sourceToViewCoord(locMarkerSPoint, locMarkerVPoint);
            locHolder.updateLocation();
        }
    }

    /**
     * Passes the marker's distances to the four edges of the image, in view pixels, so the window
     * can choose its arrow side. Example: marker at (400,300) with image corners at (-100,-50) and
     * (900,1200) gives left 500, top 350, right 500, bottom 900.
     */
    private void refreshInfoWindowArrow(Marker marker) {
        if (infoWindow != null && marker != null) {
            refreshMapViewVPoint();
            sourceToViewCoord(marker.sPoint, marker.vPoint);
            infoWindow.updateArrow(marker.vPoint.x - leftTopVPoint.x,
                    marker.vPoint.y - leftTopVPoint.y,
                    rightBottomVPoint.x - marker.vPoint.x,
                    rightBottomVPoint.y - marker.vPoint.y);
        }
    }

    private void refreshNearServiceInfoWindowArrow(Marker marker) {
        // Unlike the scenic variant, this uses the marker's stored vPoint without reprojecting it,
        // so the value from the last draw applies.
        if (nearServiceInfoWindow != null && marker != null) {
            refreshMapViewVPoint();
            nearServiceInfoWindow.updateArrow(marker.vPoint.x - leftTopVPoint.x,
                    marker.vPoint.y - leftTopVPoint.y,
                    rightBottomVPoint.x - marker.vPoint.x,
                    rightBottomVPoint.y - marker.vPoint.y);
        }
    }

    /**
     * One Cluster per grid key "gridX_gridY". Entries are added and reused but never removed here,
     * so cells that empty out keep a Cluster bound to an empty list.
     */
    private Map<String, Cluster> clusters = new ArrayMap<>();
    /**
     * Lists of markers per grid key. refreshCluster clears the lists but keeps the keys, which is
     * why empty lists are bound to clusters.
     */
    private Map<String, ArrayList<Marker>> grid = new ArrayMap<>();
    /**
     * Markers drawn and hit-tested on their own instead of going through the grid; refreshCluster
     * rebuilds this list on every run.
     */
    private ArrayList<Marker> specialMarkers = new ArrayList<>();
    private ArrayList<Marker> routeRelatedMarkers;
    /**
     * Cell size in pixels, shared by all instances because the fields are static.
     */
    private static int gridWidth;//像素为单位
    private static int gridHeight;

    public void onEventMainThread(ShowOrHideScenicMapMarkerEvent event) {
        // Only the first branch whose mode matches this view's ids rebuilds markers, service
        // markers and dataMarkerMap. An event for another map leaves them untouched, but the
        // redraw, the cluster refresh and the playing and restore checks at the end still run.
        if (event.isCurScenic(scenicId)) {//景区模式
            markers.clear();
            nearServiceMarkers.clear();
            dataMarkerMap.clear();
            // Bounds are read again from the sticky config rather than from the fields set in
            // onReady, so markers line up with the config that is current now.
            ScenicMapConfigEvent scenicMapConfigEvent = EventBusUtil.getStickyEvent(ScenicMapConfigEvent.class);
            if (scenicMapConfigEvent != null && scenicMapConfigEvent.getDetail() != null &&
                    scenicMapConfigEvent.getDetail().getContent() != null &&
                    scenicMapConfigEvent.getDetail().getContent().getScenicMaps() != null &&
                    scenicMapConfigEvent.getDetail().getContent().getScenicMaps().size() >= 1) {
                ScenicDetail.ScenicMap scenicMap = scenicMapConfigEvent.getDetail().getContent().getScenicMaps().get(0);
                if (scenicMap != null) {
                    double sTopLat = Func.toDouble(scenicMap.getRightTopLat());
                    double sLeftLon = Func.toDouble(scenicMap.getLeftBottomLon());
                    double sBottomLat = Func.toDouble(scenicMap.getLeftBottomLat());
                    double sRightLon = Func.toDouble(scenicMap.getRightTopLon());

                    //景区
                    ArrayList<SubScenic> scenics = event.getScenics();
                    if (scenics != null) {
                        for (SubScenic scenic : scenics) {
                            if (!TextUtils.isEmpty(scenic.getLat()) && !TextUtils.isEmpty(scenic.getLon())) {
                                double lat = Func.toDouble(scenic.getLat());
                                double lon = Func.toDouble(scenic.getLon());

                                // Longitude maps linearly to x and latitude to y, top to bottom.
                                // Example: longitude 113.0–113.2 and latitude 23.2 (top)–23.0
                                // (bottom) on a 2000x1000 image put (23.15, 113.05) at x=500,
                                // y=(−0.05/−0.2)·1000=250.
                                double x = ((lon - sLeftLon) / (sRightLon - sLeftLon) * getSWidth());
                                double y = ((lat - sTopLat) / (sBottomLat - sTopLat) * getSHeight());

                                Marker marker = Marker.createMarker(scenic, x, y);
                                // Keyed by the data object itself, so the info-window event must
                                // carry the same instance that came from the config.
                                dataMarkerMap.put(scenic, marker);

                                markers.add(marker);
                            }
                        }
                    }
                    //景区分类
                    ArrayList<SubScenicGroup> subScenicGroups = event.getSubScenicGroups();
                    if (subScenicGroups != null) {
                        for (SubScenicGroup group : subScenicGroups) {
                            if (!TextUtils.isEmpty(group.getLat()) && !TextUtils.isEmpty(group.getLon())) {
                                double lat = Func.toDouble(group.getLat());
                                double lon = Func.toDouble(group.getLon());

                                double x = ((lon - sLeftLon) / (sRightLon - sLeftLon) * getSWidth());
                                double y = ((lat - sTopLat) / (sBottomLat - sTopLat) * getSHeight());
                                Marker marker = Marker.createMarker(group, x, y);
                                dataMarkerMap.put(group, marker);

                                markers.add(marker);
                            }
                        }
                    }
                    //阿里云服务/第三方服务
                    ArrayList<NearService> aliNearServices = event.getAliNearServices();
                    if (aliNearServices != null) {
                        for (NearService lbsService : aliNearServices) {
                            if (!TextUtils.isEmpty(lbsService.getLat()) && !TextUtils.isEmpty(lbsService.getLon())) {
                                double lat = Func.toDouble(lbsService.getLat());
                                double lon = Func.toDouble(lbsService.getLon());

                                double x = ((lon - sLeftLon) / (sRightLon - sLeftLon) * getSWidth());
                                double y = ((lat - sTopLat) / (sBottomLat - sTopLat) * getSHeight());
                                Marker marker = Marker.createMarker(lbsService, x, y);
                                dataMarkerMap.put(lbsService, marker);

                                // Both service sources feed the same service list; they are never
                                // clustered and are filtered by category when drawn.
                                nearServiceMarkers.add(marker);
                            }
                        }
                    }
                    //自定义服务
                    ArrayList<NearService> nearServices = event.getNearServices();
                    if (nearServices != null) {
                        for (NearService nearService : nearServices) {
                            if (!TextUtils.isEmpty(nearService.getLat()) && !TextUtils.isEmpty(nearService.getLon())) {
                                double lat = Func.toDouble(nearService.getLat());
                                double lon = Func.toDouble(nearService.getLon());

                                double x = ((lon - sLeftLon) / (sRightLon - sLeftLon) * getSWidth());
                                double y = ((lat - sTopLat) / (sBottomLat - sTopLat) * getSHeight());
                                Marker marker = Marker.createMarker(nearService, x, y);
                                dataMarkerMap.put(nearService, marker);

                                nearServiceMarkers.add(marker);
                            }
                        }
                    }
                }
            }
        } else if (event.isCurIndoor(scenicId, indoorId)) {//室内景点模式
            // Indoor data prefers the scenic config's indoor detail and falls back to the indoor
            // config. Near services are only added in the first case, from the event, using their
            // own x/y axes as image pixels.
            markers.clear();
            nearServiceMarkers.clear();
            dataMarkerMap.clear();
            ScenicMapConfigEvent scenicMapConfigEvent = EventBusUtil.getStickyEvent(ScenicMapConfigEvent.class);
            IndoorMapConfigEvent indoorMapConfigEvent = EventBusUtil.getStickyEvent(IndoorMapConfigEvent.class);
            ArrayList<IndoorScenic> indoorScenics = null;
            ArrayList<IndoorScenicGroup> indoorScenicGroups = null;
            if (scenicMapConfigEvent != null && scenicMapConfigEvent.getIndoorDetail() != null
                    && scenicMapConfigEvent.getIndoorDetail().getContent() != null
                    && scenicMapConfigEvent.getIndoorDetail().getContent().getAreas() != null
                    && scenicMapConfigEvent.getIndoorDetail().getContent().getAreas().get(scenicMapConfigEvent.getAreaIndex()) != null) {
                IndoorDetail.Area area = scenicMapConfigEvent.getIndoorDetail().getContent().getAreas().get(scenicMapConfigEvent.getAreaIndex());
                indoorScenics = area.getIndoorScenics();
                indoorScenicGroups = area.getIndoorScenicGroup();

                //附近服务
                ArrayList<NearService> nearServices = event.getNearServices();
                if (nearServices != null) {
                    for (NearService nearService : nearServices) {
                        if (!TextUtils.isEmpty(nearService.getXaxis()) && !TextUtils.isEmpty(nearService.getYaxis())) {
                            Marker marker = Marker.createMarker(nearService, Func.toDouble(nearService.getXaxis()), Func.toDouble(nearService.getYaxis()));
                            dataMarkerMap.put(nearService, marker);

                            nearServiceMarkers.add(marker);
                        }
                    }
                }
            } else if (indoorMapConfigEvent != null && indoorMapConfigEvent.getDetail() != null
                    && indoorMapConfigEvent.getDetail().getContent() != null
                    && indoorMapConfigEvent.getDetail().getContent().getAreas() != null
                    && indoorMapConfigEvent.getDetail().getContent().getAreas().get(indoorMapConfigEvent.getAreaIndex()) != null) {
                IndoorDetail.Area area = indoorMapConfigEvent.getDetail().getContent().getAreas().get(indoorMapConfigEvent.getAreaIndex());
                indoorScenics = area.getIndoorScenics();
                indoorScenicGroups = area.getIndoorScenicGroup();
            }

            if (indoorScenics != null) {
                for (IndoorScenic indoorScenic : indoorScenics) {
                    // Indoor markers use the one-argument createMarker with no latitude/longitude
                    // projection here.
                    Marker marker = Marker.createMarker(indoorScenic);
                    dataMarkerMap.put(indoorScenic, marker);

                    markers.add(marker);
                }
            }
            if (indoorScenicGroups != null) {
                for (IndoorScenicGroup indoorScenicGroup : indoorScenicGroups) {
                    Marker marker = Marker.createMarker(indoorScenicGroup);
                    dataMarkerMap.put(indoorScenicGroup, marker);

                    markers.add(marker);
                }
            }
        } else if (event.isCurArea(areaId)) {//区域基础模式
            markers.clear();
            nearServiceMarkers.clear();
            dataMarkerMap.clear();
            // Base area markers come from three sources: marker groups from the sticky config,
            // area markers from the event, and subs (city) or the first sub's scenics (district)
            // from the config.
            AreaMapConfigEvent areaMapConfigEvent = EventBusUtil.getStickyEvent(AreaMapConfigEvent.class);
            if (areaMapConfigEvent != null && areaMapConfigEvent.getAreaMapDetail() != null
                    && areaMapConfigEvent.getAreaMapDetail().getContent() != null
                    && areaMapConfigEvent.getAreaMapDetail().getContent().getAreaMaps() != null
                    && areaMapConfigEvent.getAreaMapDetail().getContent().getAreaMaps().size() >= 1) {
                AreaMapDetail.AreaMap areaMap = areaMapConfigEvent.getAreaMapDetail().getContent().getAreaMaps().get(0);
                if (areaMap != null) {
                    double sTopLat = Func.toDouble(areaMap.getRightTopLat());
                    double sLeftLon = Func.toDouble(areaMap.getLeftBottomLon());
                    double sBottomLat = Func.toDouble(areaMap.getLeftBottomLat());
                    double sRightLon = Func.toDouble(areaMap.getRightTopLon());

                    //基础分组
                    ArrayList<AreaMapDetail.MarkersGroup> groups = areaMapConfigEvent.getAreaMapDetail().getContent().getMarkersGroups();
                    if (groups != null) {
                        for (AreaMapDetail.MarkersGroup group : groups) {
                            if (!TextUtils.isEmpty(group.getLat()) && !TextUtils.isEmpty(group.getLon())) {
                                double lat = Func.toDouble(group.getLat());
                                double lon = Func.toDouble(group.getLon());

                                double x = ((lon - sLeftLon) / (sRightLon - sLeftLon) * getSWidth());
                                double y = ((lat - sTopLat) / (sBottomLat - sTopLat) * getSHeight());
                                Marker marker = Marker.createMarker(group, x, y);
                                dataMarkerMap.put(group, marker);

                                markers.add(marker);
                            }
                        }
                    }
                    ArrayList<AreaMapDetail.Marker> areaMarkers = event.getAreaMarkers();
                    if (areaMarkers != null) {
                        for (AreaMapDetail.Marker areaMarker : areaMarkers) {
                            if (!TextUtils.isEmpty(areaMarker.getLat()) && !TextUtils.isEmpty(areaMarker.getLon())) {
                                double lat = Func.toDouble(areaMarker.getLat());
                                double lon = Func.toDouble(areaMarker.getLon());

                                double x = ((lon - sLeftLon) / (sRightLon - sLeftLon) * getSWidth());
                                double y = ((lat - sTopLat) / (sBottomLat - sTopLat) * getSHeight());
                                Marker marker = Marker.createMarker(areaMarker, x, y);
                                dataMarkerMap.put(areaMarker, marker);

                                markers.add(marker);
                            }
                        }
                    }
                    if (areaMapConfigEvent.getAreaMapDetail().isCity()) {
                        ArrayList<AreaMapDetail.Sub> subs = areaMapConfigEvent.getAreaMapDetail().getContent().getSubs();
                        for (AreaMapDetail.Sub sub : subs) {
                            if (!TextUtils.isEmpty(sub.getLat()) && !TextUtils.isEmpty(sub.getLon())) {
                                double lat = Func.toDouble(sub.getLat());
                                double lon = Func.toDouble(sub.getLon());

                                double x = ((lon - sLeftLon) / (sRightLon - sLeftLon) * getSWidth());
                                double y = ((lat - sTopLat) / (sBottomLat - sTopLat) * getSHeight());
                                Marker marker = Marker.createMarker(sub, x, y);
                                dataMarkerMap.put(sub, marker);

                                markers.add(marker);
                            }
                        }
                    } else if (areaMapConfigEvent.getAreaMapDetail().isDistrict()) {
                        ArrayList<AreaMapDetail.Scenic> scenics = areaMapConfigEvent.getAreaMapDetail().getContent().getSubs().get(0).getScenics();
                        for (AreaMapDetail.Scenic scenic : scenics) {
                            if (!TextUtils.isEmpty(scenic.getLat()) && !TextUtils.isEmpty(scenic.getLon())) {
                                double lat = Func.toDouble(scenic.getLat());
                                double lon = Func.toDouble(scenic.getLon());

                                double x = ((lon - sLeftLon) / (sRightLon - sLeftLon) * getSWidth());
                                double y = ((lat - sTopLat) / (sBottomLat - sTopLat) * getSHeight());
                                Marker marker = Marker.createMarker(scenic, x, y);
                                dataMarkerMap.put(scenic, marker);

                                markers.add(marker);
                            }
                        }
                    }
                }
            }
        } else if (event.isCurAreaInner(areaId, areaInnerId)) {//内区域模式
            markers.clear();
            nearServiceMarkers.clear();
            dataMarkerMap.clear();
            AreaMapConfigEvent areaMapConfigEvent = EventBusUtil.getStickyEvent(AreaMapConfigEvent.class);
            // Inner areas use the inner detail's first area map for bounds and its own
            // city/district flag. Inner scenics take their sub-scenics from the event.
            if (areaMapConfigEvent != null) {
                if (areaMapConfigEvent.isInnerArea()) {
                    if (areaMapConfigEvent.getInnerAreaDetail() != null
                            && areaMapConfigEvent.getInnerAreaDetail().getContent() != null
                            && areaMapConfigEvent.getInnerAreaDetail().getContent().getAreaMaps() != null
                            && areaMapConfigEvent.getInnerAreaDetail().getContent().getAreaMaps().size() >= 1) {
                        AreaMapDetail.AreaMap areaMap = areaMapConfigEvent.getInnerAreaDetail().getContent().getAreaMaps().get(0);
                        if (areaMap != null) {
                            double sTopLat = Func.toDouble(areaMap.getRightTopLat());
                            double sLeftLon = Func.toDouble(areaMap.getLeftBottomLon());
                            double sBottomLat = Func.toDouble(areaMap.getLeftBottomLat());
                            double sRightLon = Func.toDouble(areaMap.getRightTopLon());

                            ArrayList<AreaMapDetail.Marker> areaMarkers = event.getAreaMarkers();
                            if (areaMarkers != null) {
                                for (AreaMapDetail.Marker areaMarker : areaMarkers) {
                                    if (!TextUtils.isEmpty(areaMarker.getLat()) && !TextUtils.isEmpty(areaMarker.getLon())) {
                                        double lat = Func.toDouble(areaMarker.getLat());
                                        double lon = Func.toDouble(areaMarker.getLon());

                                        double x = ((lon - sLeftLon) / (sRightLon - sLeftLon) * getSWidth());
                                        double y = ((lat - sTopLat) / (sBottomLat - sTopLat) * getSHeight());
                                        Marker marker = Marker.createMarker(areaMarker, x, y);
                                        dataMarkerMap.put(areaMarker, marker);

                                        markers.add(marker);
                                    }
                                }
                            }

                            if (areaMapConfigEvent.getInnerAreaDetail().isCity()) {
                                ArrayList<AreaMapDetail.Sub> subs = areaMapConfigEvent.getInnerAreaDetail().getContent().getSubs();
                                for (AreaMapDetail.Sub sub : subs) {
                                    if (!TextUtils.isEmpty(sub.getLat()) && !TextUtils.isEmpty(sub.getLon())) {
                                        double lat = Func.toDouble(sub.getLat());
                                        double lon = Func.toDouble(sub.getLon());

                                        double x = ((lon - sLeftLon) / (sRightLon - sLeftLon) * getSWidth());
                                        double y = ((lat - sTopLat) / (sBottomLat - sTopLat) * getSHeight());
                                        Marker marker = Marker.createMarker(sub, x, y);
                                        dataMarkerMap.put(sub, marker);

                                        markers.add(marker);
                                    }
                                }
                            } else if (areaMapConfigEvent.getInnerAreaDetail().isDistrict()) {
                                ArrayList<AreaMapDetail.Scenic> scenics = areaMapConfigEvent.getInnerAreaDetail().getContent().getSubs().get(0).getScenics();
                                for (AreaMapDetail.Scenic scenic : scenics) {
                                    if (!TextUtils.isEmpty(scenic.getLat()) && !TextUtils.isEmpty(scenic.getLon())) {
                                        double lat = Func.toDouble(scenic.getLat());
                                        double lon = Func.toDouble(scenic.getLon());

                                        double x = ((lon - sLeftLon) / (sRightLon - sLeftLon) * getSWidth());
                                        double y = ((lat - sTopLat) / (sBottomLat - sTopLat) * getSHeight());
                                        Marker marker = Marker.createMarker(scenic, x, y);
                                        dataMarkerMap.put(scenic, marker);

                                        markers.add(marker);
                                    }
                                }
                            }
                        }
                    }
                } else if (areaMapConfigEvent.isInnerScenic()) {
                    if (areaMapConfigEvent.getInnerScenicDetail() != null
                            && areaMapConfigEvent.getInnerScenicDetail().getContent() != null
                            && areaMapConfigEvent.getInnerScenicDetail().getContent().getScenicMaps() != null
                            && areaMapConfigEvent.getInnerScenicDetail().getContent().getScenicMaps().size() >= 1) {
                        ScenicDetail.ScenicMap scenicMap = areaMapConfigEvent.getInnerScenicDetail().getContent().getScenicMaps().get(0);
                        if (scenicMap != null) {
                            double sTopLat = Func.toDouble(scenicMap.getRightTopLat());
                            double sLeftLon = Func.toDouble(scenicMap.getLeftBottomLon());
                            double sBottomLat = Func.toDouble(scenicMap.getLeftBottomLat());
                            double sRightLon = Func.toDouble(scenicMap.getRightTopLon());

                            //景区
                            ArrayList<SubScenic> scenics = event.getScenics();
                            if (scenics != null) {
                                for (SubScenic scenic : scenics) {
                                    if (!TextUtils.isEmpty(scenic.getLat()) && !TextUtils.isEmpty(scenic.getLon())) {
                                        double lat = Func.toDouble(scenic.getLat());
                                        double lon = Func.toDouble(scenic.getLon());

                                        double x = ((lon - sLeftLon) / (sRightLon - sLeftLon) * getSWidth());
                                        double y = ((lat - sTopLat) / (sBottomLat - sTopLat) * getSHeight());

                                        Marker marker = Marker.createMarker(scenic, x, y);
                                        dataMarkerMap.put(scenic, marker);

                                        markers.add(marker);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The redraw happens at once, while clustering is posted so it runs on a later turn of the
        // main loop instead of inside this event dispatch.
        invalidate();
        post(new Runnable() {
            @Override
            public void run() {
                refreshCluster();
            }
        });
        // The rebuilt markers are new objects, so the playing marker is looked up again among
        // them.
        onEventMainThread(MusicEvent.getInstance());

        //异步检测之前的操作
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs one second later, well after the posted refreshCluster, so restored markers
                // already have grid keys when handleClickMarker checks their cluster.
                checkForLastOperation();
            }
        }, 1000);
    }

    /**
     * Builds or clears the route for the matching mode. Each Route keeps source points and a
     * parallel list of empty view points of the same length. needMarkIndexList stores loop indices
     * into the server's point list, not indices into sPoints.
     */
    public void onEventMainThread(ShowOrHideScenicMapRouteEvent event) {
        if (event.isCurScenic(scenicId)) {
            ScenicMapConfigEvent scenicMapConfigEvent = EventBusUtil.getStickyEvent(ScenicMapConfigEvent.class);
            if (scenicMapConfigEvent != null) {
                // In scenic mode nothing happens without a sticky config, not even hiding the
                // route.
                if (event.isShow()) {
                    route = new Route();
                    route.sPoints = new ArrayList<>();
                    route.vPoints = new ArrayList<>();
                    route.needMarkIndexList = new ArrayList<>();


                    if (scenicMapConfigEvent.getDetail() != null && scenicMapConfigEvent.getDetail().getContent() != null
                            && scenicMapConfigEvent.getDetail().getContent().getScenicMaps() != null
                            && scenicMapConfigEvent.getDetail().getContent().getScenicMaps().size() >= 1) {
                        ScenicDetail.ScenicMap scenicMap = scenicMapConfigEvent.getDetail().getContent().getScenicMaps().get(0);
                        if (scenicMap != null) {
                            double sTopLat = Func.toDouble(scenicMap.getRightTopLat());
                            double sLeftLon = Func.toDouble(scenicMap.getLeftBottomLon());
                            double sBottomLat = Func.toDouble(scenicMap.getLeftBottomLat());
                            double sRightLon = Func.toDouble(scenicMap.getRightTopLon());

                            ScenicRoute scenicRoute = event.getScenicRoute();
                            if (scenicRoute != null) {
                                route.scenicRoute = scenicRoute;
                                ArrayList<ScenicRoutePoint> points = scenicRoute.getPoints();
                                if (points != null) {
                                    for (int i = 0; i < points.size(); i++) {
                                        ScenicRoutePoint point = points.get(i);
                                        if (point != null) {
                                            if (point.isNeedMark()) {
                                                route.needMarkIndexList.add(i);
                                            }
                                            double lat = Func.toDouble(point.getLat());
                                            double lon = Func.toDouble(point.getLon());

                                            // Route points use the same linear projection as
                                            // markers, so they line up with the markers drawn on
                                            // the same image.
                                            double x = ((lon - sLeftLon) / (sRightLon - sLeftLon) * getSWidth());
                                            double y = ((lat - sTopLat) / (sBottomLat - sTopLat) * getSHeight());

                                            PointF sPoint = new PointF((float) x, (float) y);
                                            route.sPoints.add(sPoint);
                                            route.vPoints.add(new PointF());
                                        }
                                    }
                                }
                            }
                        }
                    }


                    if (route.sPoints.size() > 0) {
                        // After a route is built the map animates to the auto-fit scale centred on
                        // the first point; an empty route only triggers redraws.
                        animateScaleAndCenter(getAutoFitScale(), route.sPoints.get(0)).withDuration(200).start();
                    }
                } else {
                    route = null;
                    invalidate();
                }
            }
        } else if (event.isCurIndoor(scenicId, indoorId)) {
            if (event.isShow()) {
                route = new Route();
                route.sPoints = new ArrayList<>();
                route.vPoints = new ArrayList<>();
                route.needMarkIndexList = new ArrayList<>();

                IndoorDetail.IndoorScenicRoute indoorScenicRoute = event.getIndoorScenicRoute();
                if (indoorScenicRoute != null) {
                    route.indoorScenicRoute = indoorScenicRoute;
                    ArrayList<ScenicRoutePoint> points = indoorScenicRoute.getPoints();
                    if (points != null) {
                        for (int i = 0; i < points.size(); i++) {
                            ScenicRoutePoint point = points.get(i);
                            if (point != null) {
                                if (point.isNeedMark()) {
                                    route.needMarkIndexList.add(i);
                                }
                                // Indoor route points are already image-axis values; they are
                                // parsed as floats and not projected.
                                double x = Func.toFloat(point.getXaxis());
                                double y = Func.toFloat(point.getYaxis());

                                PointF sPoint = new PointF((float) x, (float) y);
                                route.sPoints.add(sPoint);
                                route.vPoints.add(new PointF());
                            }
                        }
                    }
                }


                if (route.sPoints.size() > 0) {
                    animateScaleAndCenter(getAutoFitScale(), route.sPoints.get(0)).withDuration(200).start();
                }
            } else {
                route = null;
                invalidate();
            }
        } else if (event.isCurArea(areaId)) {
            if (event.isShow()) {
                AreaMapConfigEvent areaMapConfigEvent = EventBusUtil.getStickyEvent(AreaMapConfigEvent.class);
                if (areaMapConfigEvent != null) {
                    route = new Route();
                    route.sPoints = new ArrayList<>();
                    route.vPoints = new ArrayList<>();
                    route.needMarkIndexList = new ArrayList<>();
                    if (areaMapConfigEvent.getAreaMapDetail() != null && areaMapConfigEvent.getAreaMapDetail().getContent() != null
                            && areaMapConfigEvent.getAreaMapDetail().getContent().getAreaMaps() != null
                            && areaMapConfigEvent.getAreaMapDetail().getContent().getAreaMaps().size() >= 1) {
                        AreaMapDetail.AreaMap areaMap = areaMapConfigEvent.getAreaMapDetail().getContent().getAreaMaps().get(0);
                        if (areaMap != null) {
                            double sTopLat = Func.toDouble(areaMap.getRightTopLat());
                            double sLeftLon = Func.toDouble(areaMap.getLeftBottomLon());
                            double sBottomLat = Func.toDouble(areaMap.getLeftBottomLat());
                            double sRightLon = Func.toDouble(areaMap.getRightTopLon());

                            AreaMapDetail.AreaRoute areaRoute = event.getAreaRoute();
                            if (areaRoute != null) {
                                route.areaRoute = areaRoute;
                                ArrayList<AreaMapDetail.Point> points = areaRoute.getPoints();
                                if (points != null) {
                                    for (int i = 0; i < points.size(); i++) {
                                        AreaMapDetail.Point point = points.get(i);
                                        if (point.isNeedMark()) {
                                            route.needMarkIndexList.add(i);
                                        }
                                        double lat = Func.toDouble(point.getLat());
                                        double lon = Func.toDouble(point.getLon());

                                        double x = ((lon - sLeftLon) / (sRightLon - sLeftLon) * getSWidth());
                                        double y = ((lat - sTopLat) / (sBottomLat - sTopLat) * getSHeight());

                                        PointF sPoint = new PointF((float) x, (float) y);
                                        route.sPoints.add(sPoint);
                                        route.vPoints.add(new PointF());

                                    }
                                }

                                if (type == Type.TYPE_AREA && isYueXiuAreaSingle) {//只在基础区域模式下才做处理
                                    if (routeRelatedMarkers == null) {
                                        routeRelatedMarkers = new ArrayList<>();
                                    }
                                    routeRelatedMarkers.clear();
                                    ArrayList<String> markerNames = areaRoute.getMarkerNames();
                                    if (markerNames != null) {
                                        for (String markerName : markerNames) {
                                            for (Marker marker : markers) {
                                                // Matching is by substring in either direction.
                                                // Example: the route name "Gate" matches a marker
                                                // named "North Gate", and "North Gate Plaza" also
                                                // matches it, so one name can select several
                                                // markers.
                                                if (marker.name.contains(markerName) || markerName.contains(marker.name)) {
                                                    routeRelatedMarkers.add(marker);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        if (route.sPoints.size() > 0) {
                            animateScaleAndCenter(getAutoFitScale(), route.sPoints.get(0)).withDuration(200).start();
                        }
                    }
                }
            } else {
                route = null;
                // Hiding the area route also drops the related markers, so clusters are drawn
                // again.
                routeRelatedMarkers = null;
                invalidate();
            }
        } else if (event.isCurAreaInner(areaId, areaInnerId)) {
            if (event.isShow()) {
                AreaMapConfigEvent areaMapConfigEvent = EventBusUtil.getStickyEvent(AreaMapConfigEvent.class);
                if (areaMapConfigEvent != null) {
                    route = new Route();
                    route.sPoints = new ArrayList<>();
                    route.vPoints = new ArrayList<>();
                    route.needMarkIndexList = new ArrayList<>();


                    if (areaMapConfigEvent.isInnerArea()) {
                        if (areaMapConfigEvent.getInnerAreaDetail() != null && areaMapConfigEvent.getInnerAreaDetail().getContent() != null
                                && areaMapConfigEvent.getInnerAreaDetail().getContent().getAreaMaps() != null
                                && areaMapConfigEvent.getInnerAreaDetail().getContent().getAreaMaps().size() >= 1) {
                            AreaMapDetail.AreaMap areaMap = areaMapConfigEvent.getInnerAreaDetail().getContent().getAreaMaps().get(0);
                            if (areaMap != null) {
                                double sTopLat = Func.toDouble(areaMap.getRightTopLat());
                                double sLeftLon = Func.toDouble(areaMap.getLeftBottomLon());
                                double sBottomLat = Func.toDouble(areaMap.getLeftBottomLat());
                                double sRightLon = Func.toDouble(areaMap.getRightTopLon());

                                AreaMapDetail.AreaRoute areaRoute = event.getAreaRoute();
                                if (areaRoute != null) {
                                    route.areaRoute = areaRoute;
                                    ArrayList<AreaMapDetail.Point> points = areaRoute.getPoints();
                                    if (points != null) {
                                        for (int i = 0; i < points.size(); i++) {
                                            AreaMapDetail.Point point = points.get(i);
                                            if (point.isNeedMark()) {
                                                route.needMarkIndexList.add(i);
                                            }
                                            double lat = Func.toDouble(point.getLat());
                                            double lon = Func.toDouble(point.getLon());

                                            double x = ((lon - sLeftLon) / (sRightLon - sLeftLon) * getSWidth());
                                            double y = ((lat - sTopLat) / (sBottomLat - sTopLat) * getSHeight());

                                            PointF sPoint = new PointF((float) x, (float) y);
                                            route.sPoints.add(sPoint);
                                            route.vPoints.add(new PointF());
                                        }
                                    }
                                }
                            }
                            if (route.sPoints.size() > 0) {
                                animateScaleAndCenter(getAutoFitScale(), route.sPoints.get(0)).withDuration(200).start();
                            }
                        }
                    } else if (areaMapConfigEvent.isInnerScenic()) {
                        if (areaMapConfigEvent.getInnerScenicDetail() != null
                                && areaMapConfigEvent.getInnerScenicDetail().getContent() != null
                                && areaMapConfigEvent.getInnerScenicDetail().getContent().getScenicMaps() != null
                                && areaMapConfigEvent.getInnerScenicDetail().getContent().getScenicMaps().size() >= 1) {
                            ScenicDetail.ScenicMap scenicMap = areaMapConfigEvent.getInnerScenicDetail().getContent().getScenicMaps().get(0);
                            if (scenicMap != null) {
                                double sTopLat = Func.toDouble(scenicMap.getRightTopLat());
                                double sLeftLon = Func.toDouble(scenicMap.getLeftBottomLon());
                                double sBottomLat = Func.toDouble(scenicMap.getLeftBottomLat());
                                double sRightLon = Func.toDouble(scenicMap.getRightTopLon());

                                ScenicRoute scenicRoute = event.getScenicRoute();
                                if (scenicRoute != null) {
                                    route.scenicRoute = scenicRoute;
                                    ArrayList<ScenicRoutePoint> points = scenicRoute.getPoints();
                                    if (points != null) {
                                        for (int i = 0; i < points.size(); i++) {
                                            ScenicRoutePoint point = points.get(i);
                                            if (point != null) {
                                                if (point.isNeedMark()) {
                                                    route.needMarkIndexList.add(i);
                                                }
                                                double lat = Func.toDouble(point.getLat());
                                                double lon = Func.toDouble(point.getLon());

                                                double x = ((lon - sLeftLon) / (sRightLon - sLeftLon) * getSWidth());
                                                double y = ((lat - sTopLat) / (sBottomLat - sTopLat) * getSHeight());

                                                PointF sPoint = new PointF((float) x, (float) y);
                                                route.sPoints.add(sPoint);
                                                route.vPoints.add(new PointF());
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    if (route.sPoints.size() > 0) {
                        animateScaleAndCenter(getAutoFitScale(), route.sPoints.get(0)).withDuration(200).start();
                    }
                }
            } else {
                route = null;
                invalidate();
            }
        }
    }

    public void onEventMainThread(ShowScenicMapScenicInfoWindowEvent event) {
        // Looks up the marker built from the event's data object and opens the matching kind of
        // window, closing the other kind first. Unknown data is ignored.
        Marker marker = dataMarkerMap.get(event.getData());
        if (marker != null) {
            if (marker.type != Marker.TYPE_IS_NEAR_SERVICE) {
                hideNearServiceInfoWindow();
                handleClickMarker(marker);
            } else {
                hideInfoWindow();
                handleClickNearService(marker);
            }
        }
    }

    public void onEventMainThread(MusicEvent event) {
        // Picks the first marker whose data is the current track. It checks scenic, indoor scenic,
        // area marker and area scenic play ids in that order, and a marker with none of them never
        // matches.
        if (MusicEvent.isPlaying() && markers != null) {
            Marker currentMarker = null;
            for (Marker marker : markers) {
                if (marker.scenic != null ? MusicEvent.isCurrent(marker.scenic.getPlayId()) :
                        marker.indoorScenic != null ? MusicEvent.isCurrent(marker.indoorScenic.getPlayId()) :
                                marker.areaMarker != null ? MusicEvent.isCurrent(marker.areaMarker.getPlayId()) :
                                        marker.areaScenic != null ? MusicEvent.isCurrent(marker.areaScenic.getPlayId()) : false) {
                    currentMarker = marker;
                    break;
                }
            }
            // With no marker for the current track, playingMarker keeps its previous value; only
            // its visibility is refreshed.
            if (currentMarker == null) {
                handlePlayingMarkerVisibility();
                invalidate();
                return;
            }
            // Parent scenics and groups get no floating playing marker, and the earlier playing
            // state is left as it was.
            if (currentMarker.type == Marker.TYPE_IS_PARENT_SCENIC) {
                return;
            }
            if (currentMarker.type == Marker.TYPE_IS_SCENIC_GROUP) {
                return;
            }
            // The holder is created once and reused; playingMarker is replaced by the newly found
            // marker.
            createPlayingMarker();
            playingMarker = currentMarker;
            playingMarkerHolder.show(currentMarker);
        } else {
            // When nothing plays, the holder is reset and detached so no stale marker stays on the
            // map.
            playingMarker = null;
            if (playingMarkerHolder != null) {
                playingMarkerHolder.reset();
                playingMarkerHolder.removeSelf();
                playingMarkerHolder = null;
            }
        }

        handlePlayingMarkerVisibility();
        invalidate();
    }

    public void onEventMainThread(LocationInfoEvent event) {
        // Indoor types ignore locations because they have no geographic bounds. Other types
        // project the fix with the bounds set in onReady, using the same linear mapping as the
        // markers.
        AMapLocation location = event.getLocation();
        if (!isReady()) return;
        switch (type) {
            case Type.TYPE_INDOOR:
            case Type.TYPE_SCENIC_INDOOR:
                break;
            default:
                double x = ((location.getLongitude() - leftTopLon) / (rightBottomLon - leftTopLon) * getSWidth());
                double y = ((location.getLatitude() - leftTopLat) / (rightBottomLat - leftTopLat) * getSHeight());
                if (locMarkerSPoint == null) {
                    locMarkerSPoint = new PointF();
                }
                if (locMarkerVPoint == null) {
                    locMarkerVPoint = new PointF();
                }
                locMarkerSPoint.x = (float) x;
                locMarkerSPoint.y = (float) y;
                ScenicMapConfigEvent scenicMapConfigEvent = ScenicMapConfigEvent.getEvent();
                // Strict bounds: a fix exactly on the image edge, or outside it, counts as
                // outside. Inside creates or shows the pin; outside removes it and marks the user
                // as not in the scenic area.
                if (x > 0 && y > 0 && x < getSWidth() && y < getSHeight()) {
                    isLocatedInMapView = true;
                    sourceToViewCoord(locMarkerSPoint, locMarkerVPoint);
                    createLocHolder();
                    locHolder.show(locMarkerVPoint);
                    // The GPS-status event is suppressed while the debug GPS utility is enabled;
                    // the in-scenic flag on the config is still updated.
                    if (!DebugGPSUtil.getInstance().isEnable()) {
                        ToggleEnableScenicMapGPSStatusEvent.send(scenicId, true);
                    }
                    if (scenicMapConfigEvent != null) {
                        scenicMapConfigEvent.setInScenic(true);
                    }
                } else {
                    isLocatedInMapView = false;
                    if (locHolder != null) {
                        locHolder.removeSelf();
                        locHolder = null;
                    }
                    if (!DebugGPSUtil.getInstance().isEnable()) {
                        ToggleEnableScenicMapGPSStatusEvent.send(scenicId, false);
                    }
                    if (scenicMapConfigEvent != null) {
                        scenicMapConfigEvent.setInScenic(false);
                    }
                }
                break;
        }
    }

    public void onEventMainThread(AreaMapInnerOpenStateEvent event) {
        // Only base area mode stores the state, so the clip in onDraw can never apply to other
        // types.
        if (type == Type.TYPE_AREA) {
            innerOpenStateEvent = event;
            invalidate();
        }
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        // Set this before the image becomes ready and before load(), since both switch on it.
        this.type = type;
    }

    public PointF getLocMarkerSPoint() {
        return locMarkerSPoint;
    }

    public String getScenicId() {
        return scenicId;
    }

    public void setScenicId(String scenicId) {
        // The ids must be set before data arrives, because each event's isCur... check compares
        // against them and load() builds property keys from them.
        this.scenicId = scenicId;
    }

    public String getIndoorId() {
        return indoorId;
    }

    public void setIndoorId(String indoorId) {
        this.indoorId = indoorId;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaInnerId() {
        return areaInnerId;
    }

    public void setAreaInnerId(String areaInnerId) {
        this.areaInnerId = areaInnerId;
    }

    private void refreshCluster() {
        // The image corners are refreshed first, because cell indices are measured from the
        // image's top-left corner on screen.
        refreshMapViewVPoint();

        // Lists are cleared but not removed, so a key stays in the map even when no marker falls
        // in its cell this time.
        for (Map.Entry<String, ArrayList<Marker>> o : grid.entrySet()) {
            ArrayList<Marker> value = o.getValue();
            if (value != null) {
                value.clear();
            }
        }

        specialMarkers.clear();

        // An exact float comparison: markers are only separated out when the scale sits exactly at
        // the limit, as after handleClickMarker's zoom.
        boolean isLimitMaxScale = getScale() == getLimitMaxScale();//最大缩放比例

        for (Marker marker : markers) {
            boolean isTypePoint = marker.type == Marker.TYPE_IS_INDOOR || marker.type == Marker.TYPE_IS_SCENIC_GROUP || marker.type == Marker.TYPE_IS_PARENT_SCENIC;

            // Classification order: region markers are skipped, audition markers are always
            // special, point types are special at the limit scale, scenic groups are special in
            // base area mode, and everything is special at the limit scale outside TYPE_SCENIC.
            // All other markers are gridded.
            if (marker.type == Marker.TYPE_IS_REGION) {
                continue;
            } else if (marker.type == Marker.TYPE_IS_AUDITION) {
                specialMarkers.add(marker);
            } else if (isLimitMaxScale && isTypePoint) {
                specialMarkers.add(marker);
            } else if (type == Type.TYPE_AREA && marker.type == Marker.TYPE_IS_SCENIC_GROUP) {
                specialMarkers.add(marker);
            } else if (isLimitMaxScale && type != Type.TYPE_SCENIC) {
                specialMarkers.add(marker);
            } else {
                sourceToViewCoord(marker.sPoint, marker.vPoint);

                //计算所属网格位置
                marker.gridX = (int) ((marker.vPoint.x - leftTopVPoint.x) / gridWidth);
                marker.gridY = (int) ((marker.vPoint.y - leftTopVPoint.y) / gridHeight);

                marker.gridKey = marker.gridX + "_" + marker.gridY;

                ArrayList<Marker> list = grid.get(marker.gridKey);
                if (list == null) {
                    list = new ArrayList<>();
                    grid.put(marker.gridKey, list);
                }
                list.add(marker);
            }
        }

        for (Map.Entry<String, ArrayList<Marker>> entry : grid.entrySet()) {
            ArrayList<Marker> list = entry.getValue();

            Cluster cluster = clusters.get(entry.getKey());
            if (cluster == null) {
                cluster = Cluster.createCluster();
                clusters.put(entry.getKey(), cluster);
            }

            // Clusters are created lazily per key and re-bound to their current list on every
            // pass, including empty lists.
            cluster.bind(this, list);
        }

        handlePlayingMarkerVisibility();

        invalidate();
    }

    //更新悬浮播放Marker的显示状态
    private void handlePlayingMarkerVisibility() {
        // This depends on the grid keys from the latest refreshCluster. If there is no playing
        // marker, the flag keeps its previous value.
        if (playingMarker != null) {
            final Cluster cluster = clusters.get(playingMarker.gridKey);
            if (cluster != null && cluster.markers != null && cluster.markers.size() > 1) {
                isPlayingMarkerInCluster = true;
            } else {
                isPlayingMarkerInCluster = false;
            }
        }
    }

    private void refreshMapViewVPoint() {
        // The corner source points are created once; the bottom-right one takes the source size at
        // its first call and is reused afterwards. Both view points are reprojected on every call.
        if (leftTopSPoint == null) {
            leftTopSPoint = new PointF(0, 0);
        }
        if (leftTopVPoint == null) {
            leftTopVPoint = new PointF();
        }
        sourceToViewCoord(leftTopSPoint, leftTopVPoint);

        if (rightBottomSPoint == null) {
            rightBottomSPoint = new PointF(getSWidth(), getSHeight());
        }
        if (rightBottomVPoint == null) {
            rightBottomVPoint = new PointF();
        }
        sourceToViewCoord(rightBottomSPoint, rightBottomVPoint);
    }

    public Marker getPlayingMarker() {
        return playingMarker;
    }

    public void onEventMainThread(ToggleScenicMapViewShowNearServiceEvent event) {
        // Acts only for this scenic. Turning services on closes the scenic info window, turning
        // them off closes the service window, and switching category closes a service window that
        // belongs to another category.
        if (event.getScenicId().equals(scenicId)) {
            if (event.isShow()) {
                hideInfoWindow();
            } else {
                hideNearServiceInfoWindow();
            }
            nearServiceCategoryId = event.getCategoryId();
            if (nearServiceInfoWindow != null) {
                Marker marker = nearServiceInfoWindow.getMarker();
                if (marker != null && !TextUtils.isEmpty(nearServiceCategoryId) && !nearServiceCategoryId.equals(marker.nearService.getPriority())) {
                    hideNearServiceInfoWindow();
                }
            }
            invalidate();
        }
    }

    public void onEventMainThread(InvalidateScenicMapViewEvent event) {
        // postInvalidate, unlike invalidate, may be called from any thread.
        postInvalidate();
    }

    public void onEventMainThread(ScenicMapViewAutoFitEvent event) {
        // Animates back to the base view's auto-fit scale and centre over the same 200 ms used
        // elsewhere.
        float autoFitScale = getAutoFitScale();
        animateScaleAndCenter(autoFitScale, getAutoFitCenter()).withDuration(200).start();
    }

    /**
     * Brightness value, 150 until the animator starts, then moving between 100 and 200; the
     * animator's update listener writes it and requests a redraw.
     */
    private int light = 150;
    private boolean isTouching;
    private ValueAnimator lightAnimator;
    private boolean isRegionLightAnimEnable;
    private boolean isPreviewEnable;

    /**
     * All light-animation methods do nothing unless isRegionLightAnimEnable is true. The animator
     * is created once and ping-pongs 100↔200 every second forever, so it must be stopped on
     * detach.
     */
    public void startLightAnimation() {
        if (isRegionLightAnimEnable) {
            if (lightAnimator == null) {
                lightAnimator = ValueAnimator.ofInt(100, 200).setDuration(1000);
                lightAnimator.setRepeatCount(ValueAnimator.INFINITE);
                lightAnimator.setRepeatMode(ValueAnimator.REVERSE);
                lightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        light = (int) animation.getAnimatedValue();
                        postInvalidate();
                    }
                });
            }
            if (!lightAnimator.isStarted()) {
                LogUtil.d("开始闪烁");
                lightAnimator.start();
            }
        }
    }

    /**
     * Cancelling and nulling the animator means a later start builds a fresh one.
     */
    private void stopLightAnimation() {
        if (isRegionLightAnimEnable) {
            if (lightAnimator != null) {
                LogUtil.d("停止闪烁");
                lightAnimator.cancel();
                lightAnimator = null;
            }
        }
    }

    private void pauseLightAnimation() {
        if (isRegionLightAnimEnable) {
            // ValueAnimator pause/resume need API 19. Older devices stop the animator here and
            // start a new one on resume.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                if (lightAnimator != null && !lightAnimator.isPaused()) {
                    LogUtil.d("暂停闪烁");
                    lightAnimator.pause();
                }
            } else {
                stopLightAnimation();
            }
        }
    }

    private void resumeLightAnimation() {
        if (isRegionLightAnimEnable) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                if (lightAnimator != null && lightAnimator.isPaused()) {
                    LogUtil.d("恢复闪烁");
                    lightAnimator.resume();
                }
            } else {
                startLightAnimation();
            }
        }
    }

    /**
     * The previous image is recycled before a new one is set. With preview enabled, a downsampled
     * preview is decoded first. Example: 4000x2800 gives ratios round(5.71)=6 and round(4.0)=4,
     * and the smaller (4) gives a 1000x700 preview.
     */
    private void useOffline(String path) {
        recycle();
        if (isPreviewEnable) {
            BitmapFactory.Options decoderOpts = new BitmapFactory.Options();
            decoderOpts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, decoderOpts);
            ImageSource source = ImageSource.uri(Uri.fromFile(new File(path))).dimensions(decoderOpts.outWidth, decoderOpts.outHeight);

            int sampleSize = 1;
            if (decoderOpts.outHeight > 700 || decoderOpts.outWidth > 700) {
                final int heightRatio = Math.round(decoderOpts.outHeight / 700f);
                final int widthRatio = Math.round(decoderOpts.outWidth / 700f);
                sampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
            }
            decoderOpts.inSampleSize = sampleSize;
            decoderOpts.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(path, decoderOpts);
            setImage(source, ImageSource.bitmap(bitmap));
        } else {
            // Without preview, the base view decodes tiles straight from the file URI.
            setImage(ImageSource.uri(Uri.fromFile(new File(path))));
        }
    }

    private String filenameNoSuffix;

    /**
     * Resolves the map file by its name without suffix. The app cache dir is searched first, then
     * per-type offline directories stored as properties, and otherwise a download into the cache
     * path starts, so the next load finds the file in the first check. Download events are matched
     * by the same suffix-free name.
     */
    public void load(String filename) {
        filenameNoSuffix = FileUtils.removeFilenameSuffix(filename);
        if (FileUtils.checkSDExists()) {
            String path = FileUtils.getCacheDir(AppContext.getInstance()) + File.separator + filenameNoSuffix;
            File file = new File(path);
            if (file.exists()) {
                useOffline(file.getPath());
                return;
            }

            switch (type) {
                case Type.TYPE_SCENIC_INDOOR:
                case Type.TYPE_SCENIC:
                case Type.TYPE_INDOOR:
                    // The scenic offline directory is looked up under a key built from scenicId,
                    // so an unset id gives a key that finds no directory and falls through to the
                    // download.
                    String keyScenicDir = "scenicMapDir" + scenicId;
                    String dir = AppContext.getProperty(keyScenicDir, "");
                    if (!TextUtils.isEmpty(dir)) {
                        file = new File(dir + File.separator + filenameNoSuffix);
                        if (file.exists()) {
                            useOffline(file.getPath());
                            return;
                        }
                    }
                    break;
                case Type.TYPE_AREA:
                    // Area maps try the base area directory first, then the entire-scenic
                    // directory, both keyed by areaId.
                    String keyAreaBaseDir = "areaBaseDir" + areaId;
                    String areaBaseDir = AppContext.getProperty(keyAreaBaseDir, "");
                    if (!TextUtils.isEmpty(areaBaseDir)) {
                        file = new File(areaBaseDir + File.separator + filenameNoSuffix);
                        if (file.exists()) {
                            useOffline(file.getPath());
                            return;
                        }
                    }

                    String keyAreaInnerDir = "scenicEntireDir" + areaId;
                    String areaInnerDir = AppContext.getProperty(keyAreaInnerDir, "");

                    if (!TextUtils.isEmpty(areaInnerDir)) {
                        file = new File(areaInnerDir + File.separator + filenameNoSuffix);
                        if (file.exists()) {
                            useOffline(file.getPath());
                            return;
                        }
                    }
                    break;
                case Type.TYPE_AREA_INNER:
                    // Inner area and inner scenic search the same two area-keyed directories in
                    // the same order; the branches differ only in which config flag is set.
                    AreaMapConfigEvent event = EventBusUtil.getStickyEvent(AreaMapConfigEvent.class);
                    if (event != null) {
                        if (event.isInnerArea()) {
                            String areaBaseDir1 = AppContext.getProperty("areaBaseDir" + areaId, "");
                            if (!TextUtils.isEmpty(areaBaseDir1)) {
                                file = new File(areaBaseDir1 + File.separator + filenameNoSuffix);
                                if (file.exists()) {
                                    useOffline(file.getPath());
                                    return;
                                }
                            }
                            String areaInnerDir1 = AppContext.getProperty("scenicEntireDir" + areaId, "");
                            if (!TextUtils.isEmpty(areaInnerDir1)) {
                                file = new File(areaInnerDir1 + File.separator + filenameNoSuffix);
                                if (file.exists()) {
                                    useOffline(file.getPath());
                                    return;
                                }
                            }
                        } else if (event.isInnerScenic()) {
                            String areaBaseDir1 = AppContext.getProperty("areaBaseDir" + areaId, "");
                            if (!TextUtils.isEmpty(areaBaseDir1)) {
                                file = new File(areaBaseDir1 + File.separator + filenameNoSuffix);
                                if (file.exists()) {
                                    useOffline(file.getPath());
                                    return;
                                }
                            }
                            String areaInnerDir1 = AppContext.getProperty("scenicEntireDir" + areaId, "");
                            if (!TextUtils.isEmpty(areaInnerDir1)) {
                                file = new File(areaInnerDir1 + File.separator + filenameNoSuffix);
                                if (file.exists()) {
                                    useOffline(file.getPath());
                                    return;
                                }
                            }
                        }
                    }
                    break;
            }
            AppContext.getInstance().startDownload(filenameNoSuffix, ApiClient.getDownloadUrl(filenameNoSuffix), path);
        } else {
            // Without external storage nothing is loaded or downloaded; only a toast is shown.
            AppContext.showToast(R.string.tip_check_sdcard_has_exist);
        }
    }

    private View waitView;
    /**
     * The overlay is inflated once with 0% text and added centred to the activity's decor view, so
     * it covers the whole window. getContext() must be an Activity.
     */
    private void showWait() {
        if (waitView == null) {
            waitView = View.inflate(getContext(), R.layout.view_wait, null);
            waitMessage = (TextView) waitView.findViewById(R.id.message);
            waitMessage.setText("加载中" + 0 + "%");
        }
        ViewGroup decorView = (ViewGroup) ((Activity) getContext()).getWindow().getDecorView();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        decorView.addView(waitView, params);
    }

    private void hideWait() {
        // The overlay stays inflated after removal, so the next download reuses it.
        if (waitView != null) {
            ViewGroup decorView = (ViewGroup) ((Activity) getContext()).getWindow().getDecorView();
            decorView.removeView(waitView);
        }
    }

    private TextView waitMessage;

    public void onEventMainThread(DownloadStartEvent event) {
        // Events are matched by the suffix-free name, so downloads of other files are ignored.
        if (event.getName().equals(filenameNoSuffix)) {
            showWait();
        }
    }

    public void onEventMainThread(DownloadProcessEvent event) {
        if (event.getName().equals(filenameNoSuffix) && waitMessage != null) {
            // Progress arrives as a fraction; for example 0.374 shows as 37%, because the cast
            // truncates.
            waitMessage.setText("加载中" + (int)(event.getPercent() * 100f) + "%");
        }
    }

    public void onEventMainThread(DownloadCompleteEvent event) {
        if (event.getName().equals(filenameNoSuffix)) {
            // On completion the overlay is removed and the downloaded file is loaded at once,
            // which leads to onReady.
            hideWait();
            useOffline(event.getPath());
        }
    }

    public void onEventMainThread(DownloadErrorEvent event) {
        if (event.getName().equals(filenameNoSuffix)) {
            // A failed download removes the overlay and shows a toast, leaving the map empty.
            hideWait();
            AppContext.showToast(R.string.tip_map_download_failure);
        }
    }

    public void onEventMainThread(ToggleAreaMapRouteListEvent event) {
        // The five overlay handlers that follow share one flag, so the most recent toggle of any
        // of these panels decides its value.
        isCovered = event.isShow();
        if (!isCovered) {
            invalidate();
        }
    }

    public void onEventMainThread(ToggleAreaMapSubScenicListEvent event) {
        isCovered = event.isShow();
        if (!isCovered) {
            invalidate();
        }
    }

    public void onEventMainThread(ToggleAreaMapVoiceTypeListEvent event) {
        isCovered = event.isShow();
        if (!isCovered) {
            invalidate();
        }
    }

    public void onEventMainThread(ToggleScenicMapOfflineEvent event) {
        isCovered = event.isShow();
        if (!isCovered) {
            invalidate();
        }
    }

    public void onEventMainThread(ToggleScenicAuthEvent event) {
        isCovered = event.isShow();
        if (!isCovered) {
            invalidate();
        }
    }

    @Override
    protected void onImageIdle() {
        super.onImageIdle();
        refreshCluster();
        if (!isTouching) {
            if (infoWindow != null) {
                Marker marker = infoWindow.getMarker();
                if (marker != null) {
                    Cluster cluster = clusters.get(marker.gridKey);
                    // If the window's marker has been merged into a crowded cell, the window
                    // closes rather than pointing into a cluster.
                    if (cluster == null || cluster.markers == null || cluster.markers.size() <= 1) {
                        refreshInfoWindowArrow(marker);
                    } else {
                        hideInfoWindow();
                    }
                }
            }
            if (nearServiceInfoWindow != null) {
                Marker marker = nearServiceInfoWindow.getMarker();
                if (marker != null) {
                    refreshNearServiceInfoWindowArrow(marker);
                }
            }
            // The playing holder is shown only while its marker sits alone in its cell.
            if (playingMarker != null && playingMarkerHolder != null) {
                Cluster cluster = clusters.get(playingMarker.gridKey);
                if (cluster == null || cluster.markers == null || cluster.markers.size() <= 1) {
                    playingMarkerHolder.show(playingMarker);
                } else {
                    playingMarkerHolder.hide();
                }
            }
        }
    }

    public boolean isLocatedInMapView() {
        return isLocatedInMapView;
    }

    private void checkForLastOperation() {
        // Restores a marker chosen before via a sticky event. Every marker whose scenic id and
        // type match is flagged to play and clicked, so several matches are each handled in turn.
        final RestoreLastMarkerEvent instance = EventBusUtil.getStickyEvent(RestoreLastMarkerEvent.class);
        if (instance != null && dataMarkerMap != null && !TextUtils.isEmpty(instance.getScenicId())) {
            for (Marker marker : dataMarkerMap.values()) {
                if (marker != null && marker.scenic != null && marker.scenic.getId().equals(instance.getScenicId()) && marker.type == instance.getMarkerType()) {
                    marker.setNeedPerformPlay(true);
                    handleClickMarker(marker);
                }
            }
        }
    }
}
