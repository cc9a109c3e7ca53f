/*
 * Drives a scenic area's play-mode map screen. The scenic id comes from the intent and is
 * broadcast as events. The overlay holders are built, then a chain of API calls runs: near-service
 * types, then the scenic's auth status, then the user's auth if needed, then the map detail. The
 * detail arrives as a sticky ScenicMapConfigEvent, which sets audition flags on sub-scenics and
 * renders one of three views: a picture map in mapView, an AMap view created on demand, or an
 * indoor floor map switched through layerPicker. Shared state lives in sticky events and
 * singletons, which onDestroy clears.
 */
package com.t20000.lvji.ui.scenic;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PointF;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps.CameraUpdateFactory;
import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.adapter.SimpleApiCallback;
import com.t20000.lvji.amap.AMapMarkerIconManager;
import com.t20000.lvji.amap.ScenicAMapView;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseActivity;
import com.t20000.lvji.base.BaseMapActivity;
import com.t20000.lvji.base.util.LogUtil;
import com.t20000.lvji.bean.CheckUserScenicAuth;
import com.t20000.lvji.bean.IndoorDetail;
import com.t20000.lvji.bean.IndoorScenic;
import com.t20000.lvji.bean.NearServiceTypeList;
import com.t20000.lvji.bean.NearServiceTypeMap;
import com.t20000.lvji.bean.NewWebPayParams;
import com.t20000.lvji.bean.OffLinePack;
import com.t20000.lvji.bean.PreOrderDetail;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.bean.ScenicAuthStatus;
import com.t20000.lvji.bean.ScenicDetail;
import com.t20000.lvji.bean.SubScenic;
import com.t20000.lvji.cache.base.CacheFactory;
import com.t20000.lvji.cache.base.CacheParamsFactory;
import com.t20000.lvji.cache.params.ScenicMapDetailCacheParams;
import com.t20000.lvji.cache.scenic.ScenicMapDetailCache;
import com.t20000.lvji.config.user.ExperienceVipConfig;
import com.t20000.lvji.config.user.VipConfig;
import com.t20000.lvji.event.ActivityMsgListEvent;
import com.t20000.lvji.event.AuthedEvent;
import com.t20000.lvji.event.CurScenicIdEvent;
import com.t20000.lvji.event.FinishUserInfoEvent;
import com.t20000.lvji.event.InIndoorScenicEvent;
import com.t20000.lvji.event.LastScenicIdEvent;
import com.t20000.lvji.event.LoginEvent;
import com.t20000.lvji.event.LogoutEvent;
import com.t20000.lvji.event.MusicEvent;
import com.t20000.lvji.event.NetChangeEvent;
import com.t20000.lvji.event.RestoreLastMarkerEvent;
import com.t20000.lvji.event.ScenicDetailDataEvent;
import com.t20000.lvji.event.ToggleClusterSubScenicListEvent;
import com.t20000.lvji.event.ToggleFreeFlowStateEvent;
import com.t20000.lvji.event.ToggleParentScenicDetailEvent;
import com.t20000.lvji.event.ToggleScenicAuthEvent;
import com.t20000.lvji.event.ToggleScenicLanguageHolderEvent;
import com.t20000.lvji.event.ToggleScenicMapOfflineEvent;
import com.t20000.lvji.event.ToggleSubScenicGroupListEvent;
import com.t20000.lvji.event.VipActivateEvent;
import com.t20000.lvji.event.common.ApiOfflineEvent;
import com.t20000.lvji.event.scenic.ScenicMapConfigEvent;
import com.t20000.lvji.event.scenic.ScenicMapNetStateEvent;
import com.t20000.lvji.event.scenic.ShowOrHideScenicMapBottomListEvent;
import com.t20000.lvji.event.scenic.ToggleScenicMapButtonsVisibilityEvent;
import com.t20000.lvji.event.scenic.ToggleScenicMapProfileEvent;
import com.t20000.lvji.event.scenic.ToggleScenicMapViewShowNearServiceEvent;
import com.t20000.lvji.holder.ClusterSubScenicListHolder;
import com.t20000.lvji.holder.ParentScenicDetailHolder;
import com.t20000.lvji.holder.ScenicMapGPSStatusHolder;
import com.t20000.lvji.holder.ScenicMapHintHolder;
import com.t20000.lvji.holder.ScenicMapLocGPSTipHolder;
import com.t20000.lvji.holder.ScenicMapNetStateHolder;
import com.t20000.lvji.holder.ScenicMapOfflineHolder;
import com.t20000.lvji.holder.ScenicMapProfileHolder;
import com.t20000.lvji.holder.ScenicMapSiderBarHolder;
import com.t20000.lvji.holder.ScenicMapTopBarHolder;
import com.t20000.lvji.holder.ScenicMapVoiceControlBarHolder;
import com.t20000.lvji.holder.ScenicMapVoiceTypeListHolder;
import com.t20000.lvji.holder.SubScenicGroupListHolder;
import com.t20000.lvji.holder.scenic.ScenicHeadsetHintHolder;
import com.t20000.lvji.holder.scenic.ScenicMapBottomNavigatorHolder;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.BeaconScanManager;
import com.t20000.lvji.util.BluetoothDebugUtil;
import com.t20000.lvji.util.ConfigHelper;
import com.t20000.lvji.util.Const;
import com.t20000.lvji.util.DebugGPSUtil;
import com.t20000.lvji.util.DetailHelper;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.FileUtils;
import com.t20000.lvji.util.IndoorAutoPlayCacheIdManager;
import com.t20000.lvji.util.OfflineHelper;
import com.t20000.lvji.util.StatServiceUtil;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.widget.ConfirmDialog;
import com.t20000.lvji.widget.LayerPicker;
import com.t20000.lvji.widget.mapview.ScenicMapView;
import com.t20000.lvji.widget.mapview.annotation.Type;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * 游玩模式
 */
public class ScenicMapActivity extends BaseMapActivity {

    /**
     * Tags that onApiSuccess compares against to decide which step of the loading chain a response
     * belongs to.
     */
    public static final String API_TAG_getNearServiceTypes = "getNearServiceTypes";
    public static final String API_TAG_getScenicAuthStatus = "getScenicAuthStatus";
    public static final String API_TAG_checkUserAuthScenic = "checkUserAuthScenic";
    /**
     * Boolean intent extra read in onLayoutBefore; when true, the statistics page title gets a
     * banner suffix.
     */
    public static final String BUNDLE_KEY_FROM_BANNER = "from_banner";

    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.mapView)
    ScenicMapView mapView;
    /**
     * Stays null unless renderScenicMap finds no picture name for the first scenic map, which is
     * why every lifecycle forward checks it.
     */
    private ScenicAMapView aMapView;
    @BindView(R.id.compassIcon)
    ImageView compassIcon;
    @BindView(R.id.backToScenic)
    RelativeLayout backToScenic;
    @BindView(R.id.requestLoc)
    ImageView requestLoc;
    @BindView(R.id.feedBack)
    LinearLayout feedBack;
    @BindView(R.id.layerPicker)
    LayerPicker layerPicker;
    @BindView(R.id.pickerContent)
    LinearLayout pickerContent;

    /**
     * 景区id
     */
    private String scenicId = "";
    /**
     * Filled from the config event; statServicePageStart and statServicePageEnd do nothing while
     * it is null.
     */
    private ScenicDetail detail;
    /**
     * Set only when the config describes an indoor scenic; its areas map floor indexes to map
     * pictures.
     */
    private IndoorDetail indoorDetail;
    //当前景区，当前选中的层级
    private int curLayerIndex = -1;
    //判断是否提示过正在定位，提示过则不再提示.
    private boolean isTip = false;
    /**
     * 避免多次点击地图切换，重新加载同一张地图
     */
    private ArrayList<String> layerName = new ArrayList<>();
    /**
     * 保存在室内景区时最后进入的景点
     */
    private InIndoorScenicEvent lastInIndoorScenicEvent;
    /**
     * 统计服务  页面名
     */
    private String statServiceTitle;
    /**
     * 标记入口是否为广告Banner
     */
    private boolean fromBanner;

    /**
     * Registering sticky makes a ScenicMapConfigEvent that was already posted arrive straight
     * away.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The free-flow flag sent next is (open && VIP) || (open && valid experience VIP), because
        // && binds tighter than ||.
        EventBusUtil.registerSticky(this);
        //判断免流是否开启
        ToggleFreeFlowStateEvent.send(ConfigHelper.getInstance().isFreeFlowOpen()
                && VipConfig.create().isVip() || ConfigHelper.getInstance().isFreeFlowOpen()
                && ExperienceVipConfig.create().experienceIsValid());

        // GPS debugging is enabled only if the layout leaves the debug button visible.
        DebugGPSUtil.getInstance().setEnable(findViewById(R.id.showDebugGPS).getVisibility() == View.VISIBLE);
        View bluetoothDebugSetting = findView(R.id.showBluetoothDebugSetting);
        bluetoothDebugSetting.setVisibility(View.GONE);
        // The view was just set to GONE, so Bluetooth debugging is always disabled here.
        BluetoothDebugUtil.getInstance().setDebugEnable(bluetoothDebugSetting.getVisibility() == View.VISIBLE);
        //高德
        mSavedInstanceState = savedInstanceState;
        // On a first start aMapView is still null here, so the bundle is kept in
        // mSavedInstanceState and handed to the AMap view when renderScenicMap creates it.
        if (aMapView != null) {
            aMapView.onCreate(savedInstanceState);
        }
    }

    /**
     * Bundle from onCreate, kept so an AMap view created later can still receive it in onCreate.
     */
    private Bundle mSavedInstanceState;

    //高德
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The AMap view, when present, gets each lifecycle call forwarded, as its map requires.
        if (aMapView != null) {
            aMapView.onSaveInstanceState(outState);
        }
    }

    //高德
    @Override
    protected void onResume() {
        super.onResume();
        if (aMapView != null) {
            aMapView.onResume();
        }
    }

    //高德
    @Override
    protected void onPause() {
        super.onPause();
        // Closes the statistics page opened by statServicePageStart, using the same stored title.
        statServicePageEnd();//统计服务
        if (aMapView != null) {
            aMapView.onPause();
        }
    }

    //高德
    @Override
    protected void onDestroy() {
        // Sticky events hold per-scenic UI state; removing them stops the next map screen from
        // starting with this scenic's panels, config or network banner.
        super.onDestroy();

        EventBusUtil.removeStickyEvent(ActivityMsgListEvent.class);
        EventBusUtil.removeStickyEvent(ShowOrHideScenicMapBottomListEvent.class);
        EventBusUtil.removeStickyEvent(ToggleScenicLanguageHolderEvent.class);
        EventBusUtil.removeStickyEvent(ToggleScenicMapProfileEvent.class);
        EventBusUtil.removeStickyEvent(ScenicMapConfigEvent.class);
        EventBusUtil.removeStickyEvent(ScenicMapNetStateEvent.class);
        EventBusUtil.removeStickyEvent(ToggleScenicAuthEvent.class);
        EventBusUtil.removeStickyEvent(ToggleScenicMapOfflineEvent.class);
        EventBusUtil.removeStickyEvent(CurScenicIdEvent.class);
        EventBusUtil.removeStickyEvent(ApiOfflineEvent.class);
        EventBusUtil.removeStickyEvent(ScenicDetailDataEvent.class);
        EventBusUtil.removeStickyEvent(ToggleScenicMapButtonsVisibilityEvent.class);
        EventBusUtil.removeStickyEvent(RestoreLastMarkerEvent.class);

        // Unregistering after the removals means no handler here runs for the cleared events.
        EventBusUtil.unregister(this);

        // These singletons outlive the activity, so the current indoor sub-scenic and the
        // near-service toggle are reset by hand.
        InIndoorScenicEvent.getEvent().setSubScenic(null);
        ToggleScenicMapViewShowNearServiceEvent.getEvent().reset();

        // Cached marker icons belong to this map and are dropped with it.
        AMapMarkerIconManager.getInstance().clear();

        //高德
        if (aMapView != null) {
            aMapView.onDestroy();
        }
    }

    @Override
    public void onLayoutBefore() {
        super.onLayoutBefore();
        // scenicId keeps its default "" until this runs; later handlers compare incoming events
        // against it.
        scenicId = intentStr("scenicId");
        fromBanner = getIntent().getBooleanExtra(BUNDLE_KEY_FROM_BANNER, false);
        // Publishes the id as the current scenic and as the last visited one for other components.
        CurScenicIdEvent.send(scenicId);
        LastScenicIdEvent.getEvent().setScenicId(scenicId).send();
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        // From Lollipop on, the map container's top margin becomes title bar height plus status
        // bar height, for example 144 px + 72 px = 216 px, so the map starts below both.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ViewGroup contentView = (ViewGroup) mapView.getParent();
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
            layoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.titlbar_height) + TDevice.getStatusBarHeight();
            contentView.requestLayout();
        }
        // Each holder is built on root with this activity; no reference is kept here, and any
        // updates come through events.
        new ScenicMapSiderBarHolder(this, root);
        new ScenicMapProfileHolder(this, root);
        new ScenicMapVoiceControlBarHolder(this, root);
        new ScenicHeadsetHintHolder(this, root);
        new ScenicMapNetStateHolder(this, root);
        new ScenicMapTopBarHolder(this, root).setScenicId(scenicId);
        new ScenicMapLocGPSTipHolder(this, root);
        new ScenicMapBottomNavigatorHolder(this, root);
        new ScenicMapVoiceTypeListHolder(this, root);
        new ScenicMapHintHolder(this, root);
        new SubScenicGroupListHolder(this, root);
        new ParentScenicDetailHolder(this, root);
        new ClusterSubScenicListHolder(this, root);
        new ScenicMapGPSStatusHolder(this, root).setScenicId(scenicId);
        new ScenicMapOfflineHolder(this, root);//离线提示
        // Starts the loading chain once the holders exist.
        loadData();
    }

    /**
     * Entry point of the chain; NetChangeEvent also calls it when connectivity returns.
     */
    private void loadData() {
        loadNearServiceType();
    }

    /**
     * 获取附近服务类别列表
     */
    private void loadNearServiceType() {
        // The response comes back to onApiSuccess tagged getNearServiceTypes.
        ApiClient.getApi().getNearServiceTypes(this);
    }

    /**
     * 判断景区是否支持收费
     */
    private void loadScenicAuthStatus() {
        // The response tells whether sub-scenics of this scenic need purchase authorisation, and
        // onApiSuccess stores it in AuthHelper.
        ApiClient.getApi().getScenicAuthStatus(this, scenicId);
    }

    private void checkUserAuthScenic() {
        // Asks whether the current user is authorised for this scenic; the answer feeds
        // processScenicDetail and restoreOperation.
        ApiClient.getApi().checkUserAuthScenic(this, scenicId, AuthHelper.getInstance().getUserId());
    }

    @OnClick({
            R.id.feedBack,
            R.id.previousLayer,
            R.id.nextLayer,
            R.id.requestLoc,
            R.id.showTTSComposeSetting,
            R.id.showDebugGPS,
            R.id.showBluetoothDebugSetting,
    })
    public void onClick(View v) {
        // Handles the layer buttons, the floating action buttons and the debug shortcuts.
        switch (v.getId()) {
            case R.id.previousLayer:
                // One floor down, clamped at 0: from index 0 this gives -1, which becomes 0.
                int index = layerPicker.getCurIndex() - 1;
                if (index <= 0) {
                    index = 0;
                }
                layerPicker.setCurIndex(index);
                break;
            case R.id.nextLayer:
                // One floor up, clamped to the last area: with 3 areas and current index 2, 3
                // becomes 2.
                index = layerPicker.getCurIndex() + 1;
                if (index >= indoorDetail.getContent().getAreas().size() - 1) {
                    index = indoorDetail.getContent().getAreas().size() - 1;
                }
                layerPicker.setCurIndex(index);
                break;
            case R.id.feedBack:
                clickFeedback();
                break;
            case R.id.requestLoc:
                StatServiceUtil.onEvent(_activity, "ScenicMap_RequestLoc");
                // The "locating" toast appears once per activity, but isTip is set only when the
                // config says the user is in the scenic, so outside the scenic the check repeats
                // on each tap.
                if (!isTip) {
                    if (ScenicMapConfigEvent.getEvent().isInScenic()) {
                        AppContext.showToast(R.string.tip_searching_user_loc_tip);
                        isTip = true;
                    }
                }
                clickRequestLoc();
                break;
            case R.id.showTTSComposeSetting:
                UIHelper.showTTSComposeSetting(_activity);
                break;
            case R.id.showDebugGPS:
                DebugGPSUtil.getInstance().show(this);
                break;
            case R.id.showBluetoothDebugSetting:
                UIHelper.showBluetoothDebugSetting(_activity);
                break;
        }
    }

    /**
     * fab-反馈，判断是否已入园区，自动填写反馈页信息
     */
    private void clickFeedback() {
        // With a ready picture map, the user counts as inside when the location marker's source
        // point lies strictly within 0..width and 0..height; for width 2000, x = 0 or x = 2000
        // counts as outside.
        if (mapView != null && mapView.isReady()) {
            PointF sPoint = mapView.getLocMarkerSPoint();
            if (sPoint != null) {
                if (sPoint.x > 0 && sPoint.y > 0 && sPoint.x < mapView.getSWidth() && sPoint.y < mapView.getSHeight()) {
                    UIHelper.showScenicMapReport(_activity, true);
                } else {
                    UIHelper.showScenicMapReport(_activity, false);
                }
            } else {
                UIHelper.showScenicMapReport(_activity, false);
            }
        } else {
            // Without a ready picture map the AMap view decides; if neither map exists, no report
            // page opens.
            if (aMapView != null) {
                UIHelper.showScenicMapReport(_activity, aMapView.isLocatedInMapView());
            }
        }
    }

    /**
     * fab-定位
     */
    private void clickRequestLoc() {
        // On the picture map there are three outcomes: marker inside, so center on it over 200 ms;
        // marker outside, so a "not in scenic" toast; no marker yet, so a "locating" toast.
        if (mapView != null && mapView.isReady()) {
            PointF sPoint = mapView.getLocMarkerSPoint();
            if (sPoint != null) {
                if (sPoint.x > 0 && sPoint.y > 0 && sPoint.x < mapView.getSWidth() && sPoint.y < mapView.getSHeight()) {
                    mapView.animateCenter(sPoint).withDuration(200).start();
                } else {
                    AppContext.showToast(R.string.tip_user_not_in_scenic);
                }
            } else {
                AppContext.showToast(R.string.tip_searching_user_loc);
            }
        } else {
            // In AMap mode the camera moves to the location marker; without a marker nothing
            // happens.
            if (aMapView != null && aMapView.getLocMarker() != null) {
                aMapView.getMap().animateCamera(CameraUpdateFactory.newLatLng(aMapView.getLocMarker().getPosition()));
            }
        }
    }

    /**
     * 统计服务开始
     */
    private void statServicePageStart() {
        // The title joins a fixed prefix with the scenic name, plus a banner suffix, and is stored
        // so the end call reports the same page.
        if (detail != null) {
            this.statServiceTitle = "景区详情页-".concat(detail.getContent().getName());
            if (fromBanner) {
                statServiceTitle = statServiceTitle.concat("-广告");
            }
            StatServiceUtil.onPageStart(this, statServiceTitle);
        }
    }

    /**
     * 统计服务结束
     */
    private void statServicePageEnd() {
        // Skipped when no page was started, so onPause before the detail loads sends nothing.
        if (detail != null && !TextUtils.isEmpty(statServiceTitle)) {
            StatServiceUtil.onPageEnd(this, statServiceTitle);
        }
    }

    /**
     * 加载景区地图详情
     */
    private void loadDetail() {
        // The wait dialog shown here is hidden when the matching ScenicMapConfigEvent reaches the
        // main thread.
        showWaitDialog();
        DetailHelper.checkScenicMapDetail(scenicId);
    }

    /**
     * Receives the map config that DetailHelper or the cache replay posts.
     */
    public void onEventMainThread(ScenicMapConfigEvent event) {
        // Configs for other scenics are ignored, since the event type is shared.
        if (!scenicId.equals(event.getScenicId())) {
            return;
        }
        hideWaitDialog();
        // Works on the sticky copy from the bus rather than the delivered parameter.
        ScenicMapConfigEvent e = EventBusUtil.getStickyEvent(ScenicMapConfigEvent.class);
        OfflineHelper.getInstance().getScenicOfflines(e.getDetail());

        // Audition and auth flags are written onto the sub-scenics before either map is rendered.
        processScenicDetail(e);

        // A config is either an outdoor scenic or an indoor one; each branch sets the map type and
        // ids before rendering.
        if (e.isScenic()) {
            mapView.setType(Type.TYPE_SCENIC);
            mapView.setScenicId(e.getScenicId());
            detail = e.getDetail();
            renderScenicMap();
        } else if (e.isIndoor()) {
            mapView.setType(Type.TYPE_SCENIC_INDOOR);
            mapView.setScenicId(e.getScenicId());
            mapView.setIndoorId(e.getIndoorId());
            detail = e.getDetail();
            indoorDetail = e.getIndoorDetail();
            renderIndoorMap();
        }
        // Runs after render, so detail is set and the page title has a scenic name.
        statServicePageStart();//统计服务
        // Outdoor scenics start beacon scanning only if at least one sub-scenic has a beacon, and
        // the return stops after the first; indoor scenics always start it.
        if (e.getDetail() != null && e.getDetail().getContent() != null && e.getDetail().getContent().getSubScenics() != null) {
            if (!e.isIndoor()) {
                for (SubScenic subScenic : e.getDetail().getContent().getSubScenics()) {
                    if (subScenic != null && subScenic.isHasBeacon()) {
                        BeaconScanManager.getInstance().initBrightBeacon();
                        return;
                    }
                }
            } else {
                BeaconScanManager.getInstance().initBrightBeacon();
            }
        }

    }

    /**
     * 景点区分可试听与不可试听
     * 如果未登录与未授权，默认试听前3条
     */
    private void processScenicDetail(ScenicMapConfigEvent e) {
        // Three cases, all needing e.getDetail().getContent() to be non-null. Authorisation not
        // needed, or the user is authorised: every sub-scenic is authed with no audition. Needed
        // but not granted: up to three ordinary sub-scenics become auditions.
        if (AuthHelper.getInstance().isScenicNeedAuth(e.getScenicId())) {
            if (AuthHelper.getInstance().isUserAuthScenic(e.getScenicId())) {
                //已授权
                ArrayList<SubScenic> subScenicArrayList = e.getDetail().getContent().getSubScenics();
                if (subScenicArrayList != null) {
                    for (int i = 0; i < subScenicArrayList.size(); i++) {
                        SubScenic subScenic = subScenicArrayList.get(i);
                        subScenic.setAudition(false);
                        subScenic.setAuthed(true);
                    }
                }
            } else {
                //未授权
                ArrayList<SubScenic> subScenicArrayList = e.getDetail().getContent().getSubScenics();
                // As in the other branches, a missing sub-scenics list leaves nothing to flag.
                if (subScenicArrayList == null) {
                    return;
                }
                // Counts auditions granted so far.
                int index = 0;

                for (int i = 0; i < subScenicArrayList.size(); i++) {
                    SubScenic subScenic = subScenicArrayList.get(i);
                    // Indoor and parent sub-scenics never become auditions. For [indoor, B,
                    // parent, D, E, F], B, D and E are marked, and the loop stops at the third.
                    if (!subScenic.isIndoor() && !subScenic.isParentScenic()) {
                        subScenic.setAudition(true);
                        ++index;
                        if (index == 3) {
                            break;
                        }
                    }
                }
                for (int i = 0; i < subScenicArrayList.size(); i++) {
                    SubScenic subScenic = subScenicArrayList.get(i);
                    if (!subScenic.isAudition()) {
                        subScenic.setAudition(false);
                    }
                }
            }
        } else {

            //不用授权
            ArrayList<SubScenic> subScenicArrayList = e.getDetail().getContent().getSubScenics();
            if (subScenicArrayList != null) {
                for (int i = 0; i < subScenicArrayList.size(); i++) {
                    SubScenic subScenic = subScenicArrayList.get(i);
                    subScenic.setAudition(false);
                    subScenic.setAuthed(true);
                }
            }
        }
    }

    /**
     * On a background thread, each freshly fetched config is stored under its scenic id; configs
     * that came from the cache are not written back.
     */
    public void onEventBackgroundThread(ScenicMapConfigEvent event) {
        if (event.isFromCache()) {
            return;
        }
        // The whole event is stored, so a later replay restores the same detail, type and indoor
        // data.
        CacheFactory.create(ScenicMapDetailCache.class).put(CacheParamsFactory.create(ScenicMapDetailCacheParams.class).putScenicId(event.getScenicId()), event);
    }

    /**
     * Fires whenever onApiError posts a network-state event; a stored config is replayed only if
     * none has been posted yet.
     */
    public void onEventBackgroundThread(ScenicMapNetStateEvent event) {
        if (ScenicMapConfigEvent.getEvent() != null) {
            return;
        }
        Serializable cache = CacheFactory.create(ScenicMapDetailCache.class).get(CacheParamsFactory.create(ScenicMapDetailCacheParams.class).putScenicId(scenicId));
        if (cache != null && cache instanceof ScenicMapConfigEvent) {
            ScenicMapConfigEvent cacheEvent = (ScenicMapConfigEvent) cache;
            // The fromCache mark stops the store above from rewriting it and lets NetChangeEvent
            // reload when the network returns.
            cacheEvent.setFromCache(true);
            cacheEvent.send();
        }
    }

    /**
     * 渲染景区地图
     */
    private void renderScenicMap() {
        // Only the first entry of the scenic map list is used.
        if (detail.getContent() != null && detail.getContent().getScenicMaps() != null) {
            if (detail.getContent().getScenicMaps().size() > 0) {
                ScenicDetail.ScenicMap map = detail.getContent().getScenicMaps().get(0);
                String h5PicName = map.getH5PicName();
                // A non-empty picture name means a picture map with the compass. Otherwise mapView
                // is detached and an AMap view is shown without the compass.
                if (!TextUtils.isEmpty(h5PicName)) {
                    mapView.load(h5PicName);
                    compassIcon.setVisibility(View.VISIBLE);
                } else {
                    if (mapView.getParent() != null) {
                        ((ViewGroup) mapView.getParent()).removeView(mapView);
                    }
                    // The AMap view is created once, at index 0 so it sits below the overlays the
                    // holders added to root. Later configs only call init again.
                    if (aMapView == null) {
                        aMapView = new ScenicAMapView(this);
                        ViewGroup.LayoutParams mapContainerLp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        aMapView.setLayoutParams(mapContainerLp);
                        aMapView.onCreate(mSavedInstanceState);
                        root.addView(aMapView, 0);
                    }
                    aMapView.init(detail);
                    compassIcon.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 渲染室内图
     */
    private void renderIndoorMap() {
        // Floor choice order: start at the last floor, then the default floor, then any floor
        // holding the currently playing scenic, and finally a saved area index overrides all. With
        // 3 floors, default 1, playing on 2 and no saved index, floor 2 is picked.
        if (indoorDetail != null && indoorDetail.getContent() != null && indoorDetail.getContent().getAreas() != null) {
            ArrayList<IndoorDetail.Area> areas = indoorDetail.getContent().getAreas();
            ArrayList<String> layers = new ArrayList<>();
            for (int i = 0; i < areas.size(); i++) {
                IndoorDetail.Area area = areas.get(i);
                if (area != null) {
                    layers.add(area.getName());
                }
            }
            int layer = layers.size() - 1;
            for (int i = 0; i < areas.size(); i++) {
                IndoorDetail.Area area = areas.get(i);
                if (area != null) {
                    if (area.isDefaultFloor()) {
                        layer = i;
                    }
                    final ArrayList<IndoorScenic> indoorScenics = area.getIndoorScenics();
                    if (indoorScenics != null) {
                        for (IndoorScenic indoorScenic : indoorScenics) {
                            if (indoorScenic != null && MusicEvent.isCurrentPlaying(indoorScenic.getPlayId())) {
                                layer = i;
                                // Leaves only the inner loop, so a later floor with a playing
                                // scenic still wins.
                                break;
                            }
                        }
                    }
                }
            }
            //记录前一次选中的层级,重新进入页面时，默认选中此层级
            ScenicMapConfigEvent configEvent = ScenicMapConfigEvent.getEvent();
            // An areaIndex of 0 or more is the floor picked earlier with this config, so it is
            // restored on re-entry.
            if (configEvent != null) {
                if (configEvent.getAreaIndex() >= 0) {
                    layer = configEvent.getAreaIndex();
                }
            }
            layerPicker.setOnLayerPickerListener(new LayerPicker.OnLayerPickerListener() {
                @Override
                public void onLayerPicker(int index) {
                    // Picking the floor already shown does nothing.
                    if (curLayerIndex == index) {
                        return;
                    }
                    //重置自动语音播放列表
                    IndoorAutoPlayCacheIdManager.getInstance().clear();
                    curLayerIndex = index;
                    // Storing the index in the sticky config and resending lets a later render
                    // restore this floor.
                    ScenicMapConfigEvent.getEvent().setAreaIndex(index);
                    ScenicMapConfigEvent.getEvent().send();

                    ArrayList<IndoorDetail.Area> areas = indoorDetail.getContent().getAreas();
                    String fileName = areas.get(index).getPic().getPicName();
                    // layerName records every map name seen, whether loaded or prefetched.
                    if (!layerName.contains(fileName)) {
                        layerName.add(fileName);
                    }
                    mapView.load(fileName);
                    // Only on the first load, with one name recorded, the other floors start
                    // prefetching.
                    if (layerName.size() <= 1) {
                        autoLoadMap(areas);
                    }
                }
            });

            // A single floor needs no picker.
            if (layers.size() <= 1) {
                pickerContent.setVisibility(View.GONE);
            } else {
                pickerContent.setVisibility(View.VISIBLE);
            }
            // Setting the items with the chosen index shows the initial floor.
            layerPicker.setItems(layers, layer);
        }
    }


    /**
     * 提前加载全部楼层地图
     * 检查图片是否有缓存
     * 有缓存则不后台加载了
     */
    private void autoLoadMap(ArrayList<IndoorDetail.Area> areas) {
        // Each floor not yet recorded is checked in the cache directory, then in the offline pack
        // folder stored under "scenicMapDir" plus the scenic id, and otherwise downloaded into the
        // cache path. A copy found in either place returns from the whole method, so later floors
        // are not checked in that call.
        for (IndoorDetail.Area area : areas) {
            String fileName = area.getPic().getPicName();
            String baseName = FileUtils.removeFilenameSuffix(fileName);
            //未加入列表的地图
            if (!layerName.contains(fileName)) {
                //检查本地是否有地图缓存
                if (FileUtils.checkSDExists()) {
                    String cachedIndoorMap = FileUtils.getCacheDir(AppContext.getInstance()) + File.separator + baseName;
                    if (new File(cachedIndoorMap).exists()) {
                        //缓存地图存在
                        return;
                    }
                    String packedMapDir = AppContext.getProperty("scenicMapDir" + scenicId, "");
                    if (!TextUtils.isEmpty(packedMapDir)) {
                        String indoor = packedMapDir + File.separator + baseName;
                        if (new File(indoor).exists()) {
                            //离线包中存在该地图
                            return;
                        }
                    }
                    //检查失败，下载地图
                    AppContext.getInstance().startDownload(baseName, ApiClient.getDownloadUrl(baseName), cachedIndoorMap);
                }
                // The name is recorded even without external storage, so it is not checked again.
                layerName.add(fileName);
            }
        }
    }

    /**
     * Once the network is back, the chain reruns if nothing was loaded or only a cached config was
     * shown.
     */
    public void onEventMainThread(NetChangeEvent event) {
        if (event.isHasNet()) {
            ScenicMapConfigEvent e = ScenicMapConfigEvent.getEvent();
            if (e == null || e.isFromCache()) {
                loadData();
            }
        }
    }

    /**
     * The indoor tip appears only when the sub-scenic id differs from the last one; repeats of the
     * same sub-scenic are ignored. event.getSubScenic() must be non-null.
     */
    public void onEventMainThread(InIndoorScenicEvent event) {
        if (lastInIndoorScenicEvent == null || !event.getSubScenic().getId().equals(lastInIndoorScenicEvent.getSubScenic().getId())) {
            lastInIndoorScenicEvent = event;
            UIHelper.showIndoorInScenicTip(_activity, scenicId, event.getSubScenic().getId(), event.getSubScenic().getName());
        }
    }

    /**
     * 蓝牙弹窗信息中，点击前往设置，开启后
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After the Bluetooth enable request, OK starts beacon ranging and cancel shows a toast.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Const.REQUEST_CODE_BLUETOOTH) {
            if (resultCode == Activity.RESULT_OK) {
                BeaconScanManager.getInstance().startBeaconRanging();
            } else if (resultCode == Activity.RESULT_CANCELED) {
                AppContext.showToast(R.string.tip_bluetooth_close);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Each press closes only the first open panel, in this fixed order. With none open, the
        // task moves to the back instead of finishing, so the map and playback stay alive.
        if (ToggleScenicMapOfflineEvent.getEvent().isShow()) {
            ToggleScenicMapOfflineEvent.getEvent().send(false, 1);
            return;
        }
        if (ToggleSubScenicGroupListEvent.getInstance().isShow()) {
            ToggleSubScenicGroupListEvent.getInstance().hide();
            return;
        }
        if (ToggleParentScenicDetailEvent.getInstance().isShow()) {
            ToggleParentScenicDetailEvent.getInstance().hide();
            return;
        }
        if (ToggleClusterSubScenicListEvent.getInstance().isShow()) {
            ToggleClusterSubScenicListEvent.getInstance().hide();
            return;
        }

        if (ToggleScenicLanguageHolderEvent.getEvent() != null && ToggleScenicLanguageHolderEvent.getEvent().isShow()) {
            ToggleScenicLanguageHolderEvent.send(false);
            return;
        }
        ShowOrHideScenicMapBottomListEvent event = ShowOrHideScenicMapBottomListEvent.getEvent();
        if (event != null && event.isShow()) {
            ShowOrHideScenicMapBottomListEvent.send(false);
            return;
        }
        moveTaskToBack(true);
    }


    /**
     * 景区模式，指南针动画
     */
    public void onEventMainThread(ToggleScenicMapProfileEvent event) {
        // Only for outdoor configs: the compass slides left by its own width when the profile
        // opens. A width of 0 means it is not laid out yet, so it goes back to 0 instead.
        ScenicMapConfigEvent configEvent = EventBusUtil.getStickyEvent(ScenicMapConfigEvent.class);
        if (configEvent != null && configEvent.isScenic()) {
            if (event.isOpen() && compassIcon.getWidth() > 0) {
                compassIcon.animate().setInterpolator(new AccelerateDecelerateInterpolator()).setDuration(300).translationX(-compassIcon.getWidth());
            } else {
                compassIcon.animate().setInterpolator(new AccelerateDecelerateInterpolator()).setDuration(300).translationX(0);
            }
        }
    }

    /**
     * 室内模式，自动播放与手动播放事件处理，指南针动画
     */
    public void onEventMainThread(MusicEvent event) {
        //指南针浮动动画
        toggleCompassIconUpDown();

        // Moves the picker to the floor whose scenic is loading or playing. The break leaves only
        // the inner loop, so a later matching floor gets the last setCurIndex.
        if (indoorDetail != null && indoorDetail.getContent() != null && indoorDetail.getContent().getAreas() != null) {
            ArrayList<IndoorDetail.Area> areas = indoorDetail.getContent().getAreas();
            for (int i = 0; i < areas.size(); i++) {
                IndoorDetail.Area area = areas.get(i);
                if (area != null) {
                    final ArrayList<IndoorScenic> indoorScenics = area.getIndoorScenics();
                    if (indoorScenics != null) {
                        for (IndoorScenic indoorScenic : indoorScenics) {
                            if (indoorScenic != null && (MusicEvent.isCurrentLoading(indoorScenic.getPlayId()) || MusicEvent.isCurrentPlaying(indoorScenic.getPlayId()))) {
                                if (layerPicker.getCurIndex() != i) {
                                    layerPicker.setCurIndex(i);
                                }
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 网络状态显示事件处理，指南针动画
     */
    public void onEventMainThread(ScenicMapNetStateEvent event) {
        // A network banner changes the compass's vertical offset, the same as playback does.
        toggleCompassIconUpDown();
    }

    /**
     * 指南针上下浮动的动画
     */
    private void toggleCompassIconUpDown() {
        // The compass rests at 0 only when playback is stopped and no network banner shows;
        // otherwise it moves down 34 dp over 200 ms.
        ScenicMapNetStateEvent netState = EventBusUtil.getStickyEvent(ScenicMapNetStateEvent.class);
        if (MusicEvent.isStop() && (netState == null || !netState.isShow())) {
            compassIcon.animate().setInterpolator(new LinearInterpolator()).setDuration(200).translationY(0);
        } else {
            compassIcon.animate().setInterpolator(new LinearInterpolator()).setDuration(200).translationY(TDevice.dpToPixel(34));
        }
    }

    /**
     * 用户是否在景区中
     */
    public boolean userIsInScenic() {
        // Uses the picture map only; the AMap view is not consulted here.
        return mapView.isLocatedInMapView();
    }

    /**
     * Every API call issued by this activity shows the wait dialog.
     */
    @Override
    public void onApiStart(String tag) {
        super.onApiStart(tag);
        showWaitDialog();
    }

    @Override
    public void onApiSuccess(Result res, String tag) {
        super.onApiSuccess(res, tag);
        // Chain order: near-service types, then scenic auth status, then, only if the scenic needs
        // auth and someone is logged in, the user's auth; each branch ends in loadDetail.
        if (res.isOK()) {
            if (API_TAG_getNearServiceTypes.equals(tag)) {
                NearServiceTypeList list = (NearServiceTypeList) res;
                NearServiceTypeMap.prepare(list);
                // The chain continues only if the type map could be prepared from the list.
                if (NearServiceTypeMap.obtain() != null) {
                    loadScenicAuthStatus();
                }
            } else if (API_TAG_getScenicAuthStatus.equals(tag)) {
                ScenicAuthStatus scenicAuthStatus = (ScenicAuthStatus) res;
                // "1" means the scenic needs authorisation; the map entry is what
                // processScenicDetail reads through isScenicNeedAuth.
                boolean isAuth = "1".equals(scenicAuthStatus.getContent().getIsAuth());
                AuthHelper.getInstance().getIsScenicNeedAuthMap().put(scenicId, isAuth);
                if (isAuth) {
                    if (AuthHelper.getInstance().isLogin()) {
                        checkUserAuthScenic();
                    } else {
                        loadDetail();
                    }
                } else {
                    loadDetail();
                }
            } else if (API_TAG_checkUserAuthScenic.equals(tag)) {
                CheckUserScenicAuth authUser = (CheckUserScenicAuth) res;
                boolean isAuth = "1".equals(authUser.getContent().getIsAuth());
                LogUtil.d("更新授权状态 isAuth :" + isAuth);
                // Stored before loadDetail so processScenicDetail sees the fresh status.
                AuthHelper.getInstance().getIsUserAuthScenicMap().put(scenicId, isAuth);
                loadDetail();
                restoreOperation(isAuth);
            }
        } else {
            // Responses that are not OK go to the shared error handler, and the chain stops.
            AppContext.getInstance().handleErrorCode(_activity, res.status, res.msg);
        }
    }

    /**
     * 在登录过程继授权，未授权时自动开启购买
     */
    private void restoreOperation(boolean isAuth) {
        // Resumes a purchase interrupted by login. Type 0 opens purchase if not authorised and
        // then consumes the sticky event. Type 1 opens it but keeps the event. Other types do
        // nothing.
        RestoreLastMarkerEvent restoreLastMarker = EventBusUtil.getStickyEvent(RestoreLastMarkerEvent.class);
        if (restoreLastMarker != null) {
            if (restoreLastMarker.getOperateType() == 0) {
                if (!isAuth) {
                    ToggleScenicAuthEvent.getEvent().send(true, 1);
                }
                EventBusUtil.removeStickyEvent(RestoreLastMarkerEvent.class);
            } else if (restoreLastMarker.getOperateType() == 1) {
                if (!isAuth) {
                    ToggleScenicAuthEvent.getEvent().send(true, 1);
                }
            }
        }
    }

    @Override
    protected void onApiError(String tag) {
        // Posts a sticky network banner: server error while the device has internet, no network
        // otherwise. That event also triggers the cache replay above.
        super.onApiError(tag);
        hideWaitDialog();

        if (TDevice.hasInternet()) {
            EventBusUtil.postSticky(new ScenicMapNetStateEvent(ScenicMapNetStateEvent.STATE_SERVER_ERROR, true));
        } else {
            EventBusUtil.postSticky(new ScenicMapNetStateEvent(ScenicMapNetStateEvent.STATE_NOT_NET, true));
        }
    }

    public void onEventMainThread(ToggleScenicAuthEvent event) {
        // Only show requests of type 1 are handled, and only while the activity is alive and a
        // user is logged in.
        if (event.isShow() && event.getType() == 1) {
            if (isFinishing()) {
                return;
            }
            if (!AuthHelper.getInstance().checkIsLogin(this)) {
                return;
            }
            switch (1) {
                case 0:
                    getPreOrderDetail(this);
                    break;

                case 1:
                case 2:
                case 3:
                    buyNow();
                    break;
            }
        }
    }

    private void buyNow() {
        // Payment parameters come from stored user properties, with "" when missing, and are sent
        // as a JSON query to the web payment page.
        NewWebPayParams params = new NewWebPayParams();
        params.setScenicId(scenicId);
        params.setPhone(AppContext.getProperty("User.phone", ""));
        params.setUserId(AuthHelper.getInstance().getUserId());
        params.setUserName(AppContext.getProperty("User.nickname", ""));
        String query = JSON.toJSONString(params);
        UIHelper.showWebPay(_activity, "pay", query, params.getScenicId());
    }

    /**
     * 获取预下单详情
     */
    private void getPreOrderDetail(final BaseActivity currentActivity) {
        ApiClient.getApi().getPreOrderDetail(new SimpleApiCallback() {
            @Override
            public void onApiStart(String tag) {
                currentActivity.showWaitDialog();
            }

            @Override
            public void onApiSuccess(Result res, String tag) {
                currentActivity.hideWaitDialog();
                if (res.isOK()) {
                    PreOrderDetail detail = (PreOrderDetail) res;
                    UIHelper.showPrePayInfo(currentActivity, detail, true);
                } else {
                    ac.handleErrorCode(currentActivity, res.status, res.msg);
                }
            }

            @Override
            protected void onApiError(String tag) {
                currentActivity.hideWaitDialog();
            }
        }, scenicId);
    }

    public void onEventMainThread(final LoginEvent event) {
        // Re-queries auth only for users whose complete status is "1"; a missing property defaults
        // to "2" and is skipped, and FinishUserInfoEvent covers that case later.
        if (!AppContext.getProperty("User.complete_status", "2").equals("1")) {
            return;
        }
        loadScenicAuthStatus();
    }

    public void onEventMainThread(FinishUserInfoEvent event) {
        loadScenicAuthStatus();
    }

    /**
     * After logout the status is fetched again, and the chain reloads the detail for a logged-out
     * user.
     */
    public void onEventMainThread(LogoutEvent event) {
        loadScenicAuthStatus();
    }

    public void onEventMainThread(VipActivateEvent event) {
        showWaitDialog();
        // Waits 2000 ms before re-querying the auth status after VIP activation.
        AppContext.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadScenicAuthStatus();
            }
        }, 2000);
    }

    public void onEventMainThread(AuthedEvent event) {
        showWaitDialog();
        // Same 2000 ms delay after an authorisation event before the chain restarts.
        AppContext.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadScenicAuthStatus();
            }
        }, 2000);
    }

    /**
     * 判断离线包下载是否下载，提示是否下载
     */
    public void onEventMainThread(ApiOfflineEvent event) {
        // Acts only on successful scenic-type offline results for this scenic.
        if (event.state == ApiOfflineEvent.STATE_SUCCESS && event.getType() == ApiOfflineEvent.TYPE_SCENIC) {
            if (event.getId().equals(scenicId)) {
                OffLinePack base = event.getBase();
                OffLinePack entire = event.getEntire();
                // The prompt needs both the base and the entire pack to be undownloaded and Wi-Fi
                // to be on.
                if (base != null && !base.isDownloaded()) {
                    if (entire != null && !entire.isDownloaded()) {
                        boolean isWifiOpen = TDevice.isWifiOpen();
                        if (isWifiOpen) {
                            // The prompt is shown only while the stored flag still holds its
                            // default "1", that is, before the setProperty below has ever run for any scenic.
                            if (AppContext.getProperty("-1", "1").equals("1")) {
                                Spanned spanned = Html.fromHtml("<b>是否下载离线包</b>");
                                // "Later" does nothing; "download now" opens the offline panel.
                                new ConfirmDialog(_activity).render(spanned, "以后再说", "立即下载", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                }, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ToggleScenicMapOfflineEvent.getEvent().send(true, 1);
                                    }
                                }).setSecondMessage("您当前处于WIFI网路环境，是否下载离线包？").show();
                            }
                        }
                    }
                }
                // Written for every matching event, whether or not the dialog was shown.
                AppContext.setProperty("-1", "2");
            }
        }
    }

    @Override
    protected boolean isNeedStat() {
        // Page statistics are reported by statServicePageStart and statServicePageEnd instead.
        return false;
    }

    @Override
    public int onLayoutId() {
        return R.layout.activity_scenic_map;
    }

    @OnClick({R.id.backToScenic})
    public void backToScenic() {
        // Centering on the scenic works only in AMap mode.
        if (aMapView != null) {
            aMapView.centerToScenic();
        }
    }

    /**
     * 景区模式，设置按钮位置
     */
    public void onEventMainThread(ToggleScenicMapButtonsVisibilityEvent event) {
        // Shown: backToScenic drops 100 dp and the location and feedback buttons return to 0.
        // Hidden: they slide 60 dp left.
        if (event.isShow()) {
            backToScenic.animate().setDuration(200).translationY(TDevice.dpToPixel(100));
            requestLoc.animate().setDuration(200).translationX(0);
            feedBack.animate().setDuration(200).translationX(0);
        } else {
            backToScenic.animate().setDuration(200).translationY(0);
            requestLoc.animate().setDuration(200).translationX(-TDevice.dpToPixel(60));
            feedBack.animate().setDuration(200).translationX(-TDevice.dpToPixel(60));
        }
    }
}
