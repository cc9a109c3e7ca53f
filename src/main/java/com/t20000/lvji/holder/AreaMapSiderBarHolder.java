/*
 * Renders the area map's side bar at the top right of a RelativeLayout parent. Its controls
 * recenter the map on the user, switch automatic explanation, open the offline view and open the
 * voice-type list. Clicks are ignored until the sticky CurAreaIdEvent, with a non-empty area id,
 * and the sticky AreaMapConfigEvent both exist. An AreaMapConfigEvent sets the toggle state and
 * its change listener and may reveal the voice-type entry. An ApiOfflineEvent updates the offline
 * label for the area id that onLayoutAfter cached. The handlers run only between registration on
 * attach and unregistration on detach.
 */
package com.t20000.lvji.holder;

import android.content.Context;
import android.graphics.PointF;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.bean.AreaMapDetail;
import com.t20000.lvji.bean.OffLinePack;
import com.t20000.lvji.event.MusicEvent;
import com.t20000.lvji.event.ToggleScenicMapOfflineEvent;
import com.t20000.lvji.event.area.CurAreaIdEvent;
import com.t20000.lvji.event.area.ToggleAreaMapVoiceTypeListEvent;
import com.t20000.lvji.event.common.ApiOfflineEvent;
import com.t20000.lvji.event.scenic.AreaMapConfigEvent;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.ConfigHelper;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.widget.ToggleButton;
import com.t20000.lvji.widget.mapview.ScenicMapView;

import java.util.Collections;
import java.util.List;

public class AreaMapSiderBarHolder extends BaseHolder {
    @BindView(R.id.autoExplainToggle)
    ToggleButton autoExplainToggle;
    @BindView(R.id.autoExplainLayout)
    LinearLayout autoExplainLayout;
    @BindView(R.id.offlineState)
    TextView offlineState;
    @BindView(R.id.showVoiceTypeList)
    TextView showVoiceTypeList;
    @BindView(R.id.showVoiceTypeListDivider)
    ImageView showVoiceTypeListDivider;

    /**
     * Read once in onLayoutAfter from the sticky CurAreaIdEvent and not refreshed afterwards. If
     * no such event existed at that point it stays null, and the auth checks and the offline-label
     * match use that null value.
     */
    private String areaId;

    public AreaMapSiderBarHolder(Context context) {
        super(context);
    }

    public AreaMapSiderBarHolder(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public void onViewAttachedToWindow(View root) {
        super.onViewAttachedToWindow(root);
        EventBusUtil.registerSticky(this);
    }


    @Override
    public void onViewDetachedFromWindow(View root) {
        super.onViewDetachedFromWindow(root);
        EventBusUtil.unregister(this);
        getRoot().animate().cancel();
    }

    @Override
    protected ViewGroup.LayoutParams onGetLayoutParams() {
        RelativeLayout.LayoutParams params;
        params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Pins the bar to the parent's right edge. The top margin is 66 dp on Lollipop and later,
        // and 50 dp on earlier versions.
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            params.topMargin = (int) TDevice.dpToPixel(66);
        } else {
            params.topMargin = (int) TDevice.dpToPixel(50);
        }
        return params;
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        CurAreaIdEvent curAreaIdEvent = EventBusUtil.getStickyEvent(CurAreaIdEvent.class);
        if (curAreaIdEvent != null) {
            areaId = curAreaIdEvent.getAreaId();
        }
    }


    @OnClick({R.id.requestLoc, R.id.offlineState, R.id.autoExplainLayout, R.id.autoExplainToggle, R.id.showVoiceTypeList})
    public void onClick(View v) {
        CurAreaIdEvent curAreaIdEvent = EventBusUtil.getStickyEvent(CurAreaIdEvent.class);
        AreaMapConfigEvent areaMapConfigEvent = EventBusUtil.getStickyEvent(AreaMapConfigEvent.class);
        // Each click needs both sticky events and a non-empty area id; otherwise it does nothing.
        if (curAreaIdEvent == null || TextUtils.isEmpty(curAreaIdEvent.getAreaId()) || areaMapConfigEvent == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.requestLoc:
                // The map is looked up through the activity's decor view, so it can sit anywhere
                // in the window, not only inside this holder.
                ScenicMapView mapView = (ScenicMapView) _activity.getWindow().getDecorView().findViewById(R.id.mapView);


                if (mapView.isReady()) {
                    PointF pointF = mapView.getLocMarkerSPoint();
                    if (pointF != null) {
                        // Recenters only when the marker lies strictly inside the map's bounds.
                        // For example, on a 2000 x 1500 map a marker at (2100, 400) shows the
                        // not-in-scenic toast instead. A map that is not ready, or a null marker,
                        // does nothing.
                        if (pointF.x > 0 && pointF.y > 0 && pointF.x < mapView.getSWidth() && pointF.y < mapView.getSHeight()) {

                            mapView.animateCenter(pointF)
                                    .withDuration(200)
                                    .start();
                        } else {
                            AppContext.showToast(R.string.tip_user_not_in_scenic);
                        }
                    }
                }
                break;
            case R.id.autoExplainToggle:
            case R.id.autoExplainLayout:
                // Uses the cached areaId field, not the sticky event read above. A user who is not
                // logged in, or who is not authorised for an area that needs authorisation, gets
                // no toggle.
                if (AuthHelper.getInstance().checkIsLogin(_activity)) {
                    //判断景区是否需要授权
                    boolean needAuth = AuthHelper.getInstance().isAreaNeedAuth(areaId);
                    if (!needAuth || AuthHelper.getInstance().checkIsUserAuthArea(_activity, areaId)) {
                        //可以进行开关操作
                        autoExplainToggle.toggle();
                    }
                }
                break;
            case R.id.offlineState:
                // Opens the offline view through an event rather than directly.
                ToggleScenicMapOfflineEvent.getEvent().send(true, 0);
                break;
            case R.id.showVoiceTypeList:
                ToggleAreaMapVoiceTypeListEvent.send(true);
                break;
        }

    }

    public void onEventMainThread(AreaMapConfigEvent areaMapConfigEvent) {
        CurAreaIdEvent curAreaIdEvent = EventBusUtil.getStickyEvent(CurAreaIdEvent.class);
        if (curAreaIdEvent != null && !TextUtils.isEmpty(curAreaIdEvent.getAreaId())) {
            // The toggle is on only when auto-play is enabled, the user is logged in and the
            // scenic auth check for the current area says no authorisation is needed. Otherwise it
            // is off. With no usable area id, the state is left unchanged.
            if (ConfigHelper.getInstance().isAutoPlayOpen() && AuthHelper.getInstance().isLogin() && !AuthHelper.getInstance().isScenicNeedAuth(curAreaIdEvent.getAreaId())) {
                autoExplainToggle.setToggleOn(false);
            } else {
                autoExplainToggle.setToggleOff(false);
            }
        }
        // Each AreaMapConfigEvent installs a fresh listener. On every user change it saves the
        // setting, shows a success or warning toast and clears MusicEvent's last play id.
        autoExplainToggle.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                ConfigHelper.getInstance().setAutoPlayOpen(on);
                if (on) {
                    AppContext.showToastWithIcon(R.string.tip_open_auto_explain_success);
                } else {
                    AppContext.showToastWithIcon(R.string.tip_close_auto_explain_success, R.mipmap.ic_toast_warn);
                }
                //重置 lastPlay
                MusicEvent.getInstance().setLastPlayId("");
            }
        });

        AreaMapDetail areaMapDetail = areaMapConfigEvent.getAreaMapDetail();
        if (areaMapDetail != null && areaMapDetail.getContent() != null) {
            List<AreaMapDetail.ElbeMerchant> elbeMerchants = areaMapDetail.getContent().getElbeMerchantList();
            if (elbeMerchants == null) {
                elbeMerchants = Collections.emptyList();
            }
            // A missing merchant list is treated as empty. The voice-type entry is
            // shown as soon as one merchant has a non-empty list, and is never hidden again here.
            for (AreaMapDetail.ElbeMerchant elbeMerchant : elbeMerchants) {
                if (elbeMerchant.getList() != null && elbeMerchant.getList().size() > 0) {
                    showVoiceTypeList.setVisibility(View.VISIBLE);
                    showVoiceTypeListDivider.setVisibility(View.VISIBLE);
                    break;
                }
            }
        }

    }

    public void onEventMainThread(ApiOfflineEvent event) {
        // Only successful results for the cached area update the label.
        if (event.state == ApiOfflineEvent.STATE_SUCCESS) {
            if (event.getType() == ApiOfflineEvent.TYPE_AREA && event.getId().equals(areaId)) {
                OffLinePack base = event.getBase();
                OffLinePack entire = event.getEntire();
                // With a single pack, its downloaded state wins over downloading, so the label
                // shows "已下载" (downloaded), then "下载中" (downloading), else "离线" (offline). With
                // two packs the order flips: if base is downloaded and entire is downloading, the
                // label shows "下载中", but base alone in that state shows "已下载".
                if (base == null && entire == null) {
                    offlineState.setText("离线");
                } else {
                    if (entire != null && base == null) {
                        if (entire.isDownloaded()) {
                            offlineState.setText("已下载");
                        } else if (entire.isDownloading()) {
                            offlineState.setText("下载中");
                        } else {
                            offlineState.setText("离线");
                        }
                    } else {
                        if (base != null && entire == null) {
                            if (base.isDownloaded()) {
                                offlineState.setText("已下载");
                            } else if (base.isDownloading()) {
                                offlineState.setText("下载中");
                            } else {
                                offlineState.setText("离线");
                            }
                        } else {
                            // Reached only when both packs are non-null.
                            if (base.isDownloading() || entire.isDownloading()) {
                                offlineState.setText("下载中");
                            } else {
                                if (base.isDownloaded() || entire.isDownloaded()) {
                                    offlineState.setText("已下载");
                                } else {
                                    offlineState.setText("离线");
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public int onLayoutId() {
        return R.layout.view_area_map_siderbar;
    }
}
