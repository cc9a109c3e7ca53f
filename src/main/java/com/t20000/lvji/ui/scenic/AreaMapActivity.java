/*
 * Shows the map for one area, identified by the intent's "areaId". It first fetches whether the
 * area needs authorisation and, for a signed-in user, whether that user holds it. Only then does
 * it load the area detail, which it receives as an AreaMapConfigEvent, caches on a background
 * thread and renders on the main thread. Its side panels are separate holders driven by events.
 * When a request fails, a net-state event makes it fall back to the cached config. Sign-in,
 * sign-out, authorisation and VIP events restart the whole chain, and onDestroy clears the sticky
 * events this screen shares.
 */
package com.t20000.lvji.ui.scenic;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseMapActivity;
import com.t20000.lvji.base.util.LogUtil;
import com.t20000.lvji.bean.AreaAuthStatus;
import com.t20000.lvji.bean.AreaMapDetail;
import com.t20000.lvji.bean.CheckUserAreaAuth;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.cache.base.CacheFactory;
import com.t20000.lvji.cache.base.CacheParamsFactory;
import com.t20000.lvji.cache.params.AreaMapDetailCacheParams;
import com.t20000.lvji.cache.scenic.AreaMapDetailCache;
import com.t20000.lvji.event.AuthedEvent;
import com.t20000.lvji.event.LoginEvent;
import com.t20000.lvji.event.LogoutEvent;
import com.t20000.lvji.event.ToggleMarkersGroupListEvent;
import com.t20000.lvji.event.ToggleScenicAuthEvent;
import com.t20000.lvji.event.ToggleScenicMapOfflineEvent;
import com.t20000.lvji.event.VipActivateEvent;
import com.t20000.lvji.event.area.AreaMapNetStateEvent;
import com.t20000.lvji.event.area.AreaMapRouteListRenderListEvent;
import com.t20000.lvji.event.area.AreaMapScenicListRenderListEvent;
import com.t20000.lvji.event.area.AreaMapVoiceTypeListRenderListEvent;
import com.t20000.lvji.event.area.CurAreaIdEvent;
import com.t20000.lvji.event.area.ToggleAreaMapAreaServiceEvent;
import com.t20000.lvji.event.area.ToggleAreaMapProfileEvent;
import com.t20000.lvji.event.area.ToggleAreaMapRouteListEvent;
import com.t20000.lvji.event.area.ToggleAreaMapSubScenicListEvent;
import com.t20000.lvji.event.area.ToggleAreaMapVoiceTypeListEvent;
import com.t20000.lvji.event.common.ApiOfflineEvent;
import com.t20000.lvji.event.scenic.AreaMapConfigEvent;
import com.t20000.lvji.holder.AreaMapAreaServiceHolder;
import com.t20000.lvji.holder.AreaMapBottomHolder;
import com.t20000.lvji.holder.AreaMapRouteListHolder;
import com.t20000.lvji.holder.AreaMapSiderBarHolder;
import com.t20000.lvji.holder.AreaMapSubScenicListHolder;
import com.t20000.lvji.holder.AreaMapVoiceTypeListHolder;
import com.t20000.lvji.holder.MarkersGroupListHolder;
import com.t20000.lvji.holder.ScenicMapAuthHolder;
import com.t20000.lvji.holder.ScenicMapGPSStatusHolder;
import com.t20000.lvji.holder.area.AreaMapVoiceBarHolder;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.DetailHelper;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.OfflineHelper;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.widget.mapview.ScenicMapView;
import com.t20000.lvji.widget.mapview.annotation.Type;

import java.io.Serializable;

public class AreaMapActivity extends BaseMapActivity {

    /**
     * API names compared with the apiName passed to the callbacks, to tell which of the two
     * requests finished.
     */
    private static final String API_getAreaAuthStatus = "getAreaAuthStatus";
    private static final String API_checkUserAuthArea = "checkUserAuthArea";

    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.mapView)
    ScenicMapView mapView;

    /**
     * Set from the sticky AreaMapConfigEvent for this area; renderAreaMap reads it.
     */
    private AreaMapDetail detail;

    /**
     * Read from the intent before layout; used as the request parameter, the cache key, the auth
     * map key and the filter for incoming events.
     */
    private String areaId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for sticky events as well, so an already posted config or toggle event can
        // reach the handlers here.
        EventBusUtil.registerSticky(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sticky events outlive this activity; clearing them keeps a later map screen from
        // starting with this area's panel states, config, area id or net state.
        EventBusUtil.removeStickyEvent(ToggleAreaMapRouteListEvent.class);
        EventBusUtil.removeStickyEvent(ToggleAreaMapSubScenicListEvent.class);
        EventBusUtil.removeStickyEvent(ToggleAreaMapVoiceTypeListEvent.class);
        EventBusUtil.removeStickyEvent(ToggleAreaMapAreaServiceEvent.class);
        EventBusUtil.removeStickyEvent(ToggleAreaMapProfileEvent.class);
        EventBusUtil.removeStickyEvent(AreaMapConfigEvent.class);
        EventBusUtil.removeStickyEvent(CurAreaIdEvent.class);
        EventBusUtil.removeStickyEvent(ToggleScenicAuthEvent.class);
        EventBusUtil.removeStickyEvent(ToggleScenicMapOfflineEvent.class);
        EventBusUtil.removeStickyEvent(ApiOfflineEvent.class);
        EventBusUtil.removeStickyEvent(AreaMapNetStateEvent.class);
        EventBusUtil.unregister(this);
    }

    @Override
    public void onLayoutBefore() {
        super.onLayoutBefore();
        areaId = intentStr("areaId");
        // Posted before the holders and any inner screen exist; AreaMapInnerActivity reads this
        // sticky event to learn its outer area.
        CurAreaIdEvent.send(areaId);
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        // The holders are not kept in fields; this activity reaches them only by posting render
        // and toggle events.
        new AreaMapVoiceBarHolder(this, root);
        new AreaMapSiderBarHolder(this, root);
        new AreaMapBottomHolder(this, root);
        new AreaMapRouteListHolder(this, root);
        new AreaMapSubScenicListHolder(this, root);
        new AreaMapVoiceTypeListHolder(this, root);
        new MarkersGroupListHolder(this, root);
        new ScenicMapGPSStatusHolder(this, root).setAreaId(areaId);
        // The 2 matches the type used when onBackPressed hides the auth panel.
        new ScenicMapAuthHolder(this, root).setType(2);
        new OfflineHolder(this, root).setType(OfflineHolder.TYPE_AREA);

        new AreaMapAreaServiceHolder(this, root);

        mapView.setType(Type.TYPE_AREA);
        mapView.setAreaId(areaId);

        // Starts the chain: auth status, then the optional user check, then loadDetail.
        loadAreaAuthStatus();
    }

    /**
     * The wait dialog stays up until an AreaMapConfigEvent for this area with no inner id reaches
     * onEventMainThread.
     */
    private void loadDetail() {
        showWaitDialog();
        DetailHelper.checkAreaMapDetail(areaId);
    }

    private void loadAreaAuthStatus() {
        // This activity is the callback; the reply reaches onApiSuccess or onApiError under
        // API_getAreaAuthStatus.
        ApiClient.getApi().getAreaAuthStatus(this, areaId);
    }

    private void checkUserAuthArea() {
        // Only reached when the area needs auth and the user is signed in, so getUserId refers to
        // a signed-in user.
        ApiClient.getApi().checkUserAuthArea(this, areaId, AuthHelper.getInstance().getUserId());
    }

    /**
     * Config events for other areas are skipped, as are events carrying an inner id, which belong
     * to the inner-area screen. The detail is read from the sticky copy.
     */
    public void onEventMainThread(AreaMapConfigEvent event) {
        if (!areaId.equals(event.getAreaId())) {
            return;
        }
        if (!TextUtils.isEmpty(event.getInnerId())) {
            return;
        }
        hideWaitDialog();
        AreaMapConfigEvent configEvent = EventBusUtil.getStickyEvent(AreaMapConfigEvent.class);
        OfflineHelper.getInstance().getAreaOfflineList(configEvent.getAreaMapDetail());
        detail = configEvent.getAreaMapDetail();
        renderAreaMap();
    }

    /**
     * 存缓存
     */
    public void onEventBackgroundThread(AreaMapConfigEvent event) {
        CacheFactory.create(AreaMapDetailCache.class)
                .put(CacheParamsFactory
                        .create(AreaMapDetailCacheParams.class)
                        .putScenicId(event.getAreaId()), event);
    }

    /**
     * Runs after a failed request. If no config event has arrived yet, the cached one for this
     * area is re-posted. For example, with no connection onApiError posts STATE_NOT_NET, and this
     * handler sends the cached event for the main-thread handler to render.
     */
    public void onEventBackgroundThread(AreaMapNetStateEvent event) {
        if (AreaMapConfigEvent.getEvent() != null) {
            return;
        }
        Serializable cache = CacheFactory.create(AreaMapDetailCache.class)
                .get(CacheParamsFactory.create(AreaMapDetailCacheParams.class)
                        .putScenicId(areaId));
        if (cache != null && cache instanceof AreaMapConfigEvent) {
            ((AreaMapConfigEvent) cache).send();
        }
    }

    /**
     * Refreshes the three bottom lists, then loads only the first area map's picture. Nothing is
     * loaded if the content is missing, the list is empty or its first entry is null.
     */
    private void renderAreaMap() {
        renderBottomList();
        if (detail.getContent() != null
                && detail.getContent().getAreaMaps() != null
                && detail.getContent().getAreaMaps().size() > 0
                && detail.getContent().getAreaMaps().get(0) != null) {
            String mapJsonName = detail.getContent().getAreaMaps().get(0).getPicName();
            mapView.load(mapJsonName);
        }
    }

    private void renderBottomList() {
        AreaMapRouteListRenderListEvent.send();
        AreaMapScenicListRenderListEvent.send();
        AreaMapVoiceTypeListRenderListEvent.send();
    }

    /**
     * Only offline events of the area type touch the dialog; success and error both dismiss it.
     */
    public void onEventMainThread(ApiOfflineEvent event) {
        if (event.getType() != ApiOfflineEvent.TYPE_AREA) {
            return;
        }
        switch (event.state) {
            case ApiOfflineEvent.STATE_START:
                showWaitDialog();
                break;
            case ApiOfflineEvent.STATE_SUCCESS:
                hideWaitDialog();
                break;
            case ApiOfflineEvent.STATE_ERROR:
                hideWaitDialog();
                break;
        }
    }

    /**
     * Shown for each request; onApiError hides it, and after a successful chain the config handler
     * hides it.
     */
    @Override
    public void onApiStart(String apiName) {
        super.onApiStart(apiName);
        showWaitDialog();
    }

    /**
     * An isAuth of "1" means the area needs authorisation, and any other value counts as false.
     * For example, "0" stores false and goes straight to loadDetail. "1" with no signed-in user
     * also goes to loadDetail. "1" with a signed-in user first runs checkUserAuthArea, stores that
     * user's result, then loads the detail.
     */
    @Override
    public void onApiSuccess(Result result, String apiName) {
        super.onApiSuccess(result, apiName);
        if (result.isOK()) {
            if (API_getAreaAuthStatus.equals(apiName)) {
                AreaAuthStatus area = (AreaAuthStatus) result;
                boolean isAuth = "1".equals(area.getContent().getIsAuth());
                AuthHelper.getInstance().getIsAreaNeedAuthMap().put(areaId, isAuth);
                if (isAuth) {
                    if (AuthHelper.getInstance().isLogin()) {
                        checkUserAuthArea();
                    } else {
                        loadDetail();
                    }
                } else {
                    loadDetail();
                }
            } else if (API_checkUserAuthArea.equals(apiName)) {
                CheckUserAreaAuth checkUserAreaAuth = (CheckUserAreaAuth) result;
                boolean isAuth = "1".equals(checkUserAreaAuth.getContent().getIsAuth());
                LogUtil.d("更新授权状态 isAuth :" + isAuth);
                AuthHelper.getInstance().getIsUserAuthAreaMap().put(areaId, isAuth);
                loadDetail();
            }
        } else {
            AppContext.getInstance().handleErrorCode(_activity, result.status, result.msg);
        }

    }

    /**
     * The dialog is hidden and the failure is reported as a server error when a connection exists,
     * otherwise as no network. Either event triggers the cache fallback.
     */
    @Override
    protected void onApiError(String apiName) {
        super.onApiError(apiName);
        hideWaitDialog();
        if (TDevice.hasInternet()) {
            AreaMapNetStateEvent.send(AreaMapNetStateEvent.STATE_SERVER_ERROR, true);
        } else {
            AreaMapNetStateEvent.send(AreaMapNetStateEvent.STATE_NOT_NET, true);
        }
    }

    /**
     * Each press closes at most one open panel, checked in this fixed order; the activity closes
     * only when none is open. For the first four panels, a missing sticky event means the panel
     * was never shown.
     */
    @Override
    public void onBackPressed() {
        ToggleAreaMapRouteListEvent toggleAreaMapRouteListEvent = EventBusUtil.getStickyEvent(ToggleAreaMapRouteListEvent.class);
        if (toggleAreaMapRouteListEvent != null && toggleAreaMapRouteListEvent.isShow()) {
            ToggleAreaMapRouteListEvent.send(false);
            return;
        }
        ToggleAreaMapSubScenicListEvent toggleAreaMapSubScenicListEvent = EventBusUtil.getStickyEvent(ToggleAreaMapSubScenicListEvent.class);
        if (toggleAreaMapSubScenicListEvent != null && toggleAreaMapSubScenicListEvent.isShow()) {
            ToggleAreaMapSubScenicListEvent.send(false);
            return;
        }
        ToggleAreaMapVoiceTypeListEvent toggleAreaMapVoiceTypeListEvent = EventBusUtil.getStickyEvent(ToggleAreaMapVoiceTypeListEvent.class);
        if (toggleAreaMapVoiceTypeListEvent != null && toggleAreaMapVoiceTypeListEvent.isShow()) {
            ToggleAreaMapVoiceTypeListEvent.send(false);
            return;
        }

        ToggleAreaMapAreaServiceEvent toggleAreaMapAreaServiceEvent = EventBusUtil.getStickyEvent(ToggleAreaMapAreaServiceEvent.class);
        if (toggleAreaMapAreaServiceEvent != null && toggleAreaMapAreaServiceEvent.isShow()) {
            ToggleAreaMapAreaServiceEvent.send(false);
            return;
        }

        if (ToggleScenicMapOfflineEvent.getEvent().isShow()) {
            ToggleScenicMapOfflineEvent.getEvent().send(false, OfflineHolder.TYPE_AREA);
            return;
        }

        if (ToggleScenicAuthEvent.getEvent().isShow()) {
            ToggleScenicAuthEvent.getEvent().send(false, 2);
            return;
        }

        if (ToggleMarkersGroupListEvent.getInstance().isShow()) {
            ToggleMarkersGroupListEvent.getInstance().hide();
            return;
        }

        super.onBackPressed();
    }

    /**
     * Each of these account changes reruns the whole chain, which ends in loadDetail, so the map
     * is re-rendered with the new rights.
     */
    public void onEventMainThread(LogoutEvent event) {
        //刷新授权状态
        loadAreaAuthStatus();

    }

    public void onEventMainThread(LoginEvent event) {
        //刷新授权状态
        loadAreaAuthStatus();
    }

    public void onEventMainThread(AuthedEvent event) {
        //刷新授权状态
        loadAreaAuthStatus();
    }

    public void onEventMainThread(VipActivateEvent event) {
        //刷新授权状态
        loadAreaAuthStatus();
    }

    @Override
    public int onLayoutId() {
        return R.layout.activity_area_map;
    }
}
