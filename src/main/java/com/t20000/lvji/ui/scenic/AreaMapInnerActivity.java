/*
 * Shows the map of an inner area or inner scenic spot over the area map, as a panel that slides up
 * over a dimmed backdrop. The inner ids and picture name come from the intent, and the outer area
 * id comes from the sticky CurAreaIdEvent. After the slide-in ends it requests the inner detail,
 * keeps the first matching AreaMapConfigEvent, and renders the bottom lists and picture. Closing
 * reverses the animation, recycles the map and finishes. Touches are dropped while either
 * animation runs, and the open state is broadcast through AreaMapInnerOpenStateEvent.
 */
package com.t20000.lvji.ui.scenic;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.PointF;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseMapActivity;
import com.t20000.lvji.bean.AreaMapDetail;
import com.t20000.lvji.bean.ScenicDetail;
import com.t20000.lvji.event.AreaMapInnerOpenStateEvent;
import com.t20000.lvji.event.ToggleScenicAuthEvent;
import com.t20000.lvji.event.area.AreaMapInnerRouteListRenderListEvent;
import com.t20000.lvji.event.area.AreaMapInnerScenicListRenderListEvent;
import com.t20000.lvji.event.area.AreaMapInnerVoiceTypeListRenderListEvent;
import com.t20000.lvji.event.area.CurAreaIdEvent;
import com.t20000.lvji.event.area.ToggleAreaMapInnerBottomListEvent;
import com.t20000.lvji.event.scenic.AreaMapConfigEvent;
import com.t20000.lvji.holder.AreaMapInnerBottomHolder;
import com.t20000.lvji.holder.AreaMapInnerRouteListHolder;
import com.t20000.lvji.holder.AreaMapInnerSubScenicListHolder;
import com.t20000.lvji.holder.AreaMapInnerVoiceTypeListHolder;
import com.t20000.lvji.holder.ScenicMapAuthHolder;
import com.t20000.lvji.holder.area.AreaMapInnerVoiceBarHolder;
import com.t20000.lvji.util.DetailHelper;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.widget.mapview.ScenicMapView;
import com.t20000.lvji.widget.mapview.annotation.Type;

public class AreaMapInnerActivity extends BaseMapActivity {

    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.contentLayout)
    RelativeLayout contentLayout;
    @BindView(R.id.dim)
    ImageView dim;
    @BindView(R.id.mapView)
    ScenicMapView mapView;

    /**
     * True only while the open or close animation runs; dispatchTouchEvent drops all touches then.
     */
    private boolean isAnimating;
    /**
     * 周边内区域相关变量
     */
    private String areaId;
    /**
     * When both inner ids are present, innerAreaId wins, both for the map id and in loadDetail.
     */
    private String innerAreaId;
    private String innerScenicId;
    private String picName;

    /**
     * At most one of these two is set, and only once; after that, matching config events are
     * ignored.
     */
    private ScenicDetail scenicDetail;
    private AreaMapDetail areaDetail;

    public static final String BUNDLE_KEY_AREA_INNER_INNER_NAME = "innerName";
    public static final String BUNDLE_KEY_AREA_INNER_PICNAME = "picName";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusUtil.registerSticky(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
        // Only the auth toggle is cleared here; the area screen clears CurAreaIdEvent and
        // AreaMapConfigEvent in its own onDestroy.
        EventBusUtil.removeStickyEvent(ToggleScenicAuthEvent.class);
    }

    @Override
    public void onLayoutBefore() {
        super.onLayoutBefore();
        innerAreaId = intentStr("areaId");
        innerScenicId = intentStr("scenicId");
        picName = intentStr(BUNDLE_KEY_AREA_INNER_PICNAME);

        CurAreaIdEvent areaIdEvent = EventBusUtil.getStickyEvent(CurAreaIdEvent.class);
        if (areaIdEvent != null) {
            areaId = areaIdEvent.getAreaId();
        }
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();

        new AreaMapInnerVoiceBarHolder(this, contentLayout);
        new AreaMapInnerRouteListHolder(this, contentLayout);
        new AreaMapInnerSubScenicListHolder(this, contentLayout);
        new AreaMapInnerVoiceTypeListHolder(this, contentLayout);
        new AreaMapInnerBottomHolder(this, contentLayout);
        // The same auth type, 2, that the area screen uses.
        new ScenicMapAuthHolder(this, contentLayout).setType(2);

        mapView.setType(Type.TYPE_AREA_INNER);

        // The map's area id comes from the sticky config event, not from areaId; with no such
        // event the map gets no ids.
        AreaMapConfigEvent areaMapConfigEvent = EventBusUtil.getStickyEvent(AreaMapConfigEvent.class);
        if (areaMapConfigEvent != null) {
            mapView.setAreaId(areaMapConfigEvent.getAreaId());
            if (!TextUtils.isEmpty(innerAreaId)) {
                mapView.setAreaInnerId(innerAreaId);
            } else if (!TextUtils.isEmpty(innerScenicId)) {
                mapView.setAreaInnerId(innerScenicId);
            }
        }

        // Heights are known only once layout is done. The listener removes itself so it runs once,
        // and returning true lets the frame draw. For example, an 800px panel starts at
        // translationY 800 and slides to 0 in 200 ms.
        root.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {

                root.getViewTreeObserver().removeOnPreDrawListener(this);

                dim.animate().setDuration(200).alpha(1).start();
                contentLayout.setTranslationY(contentLayout.getHeight());
                contentLayout.animate()
                        .setDuration(200)
                        .setInterpolator(new AccelerateDecelerateInterpolator())
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                isAnimating = true;
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                isAnimating = false;
                                AreaMapInnerOpenStateEvent.getEvent().setShow(true).send();

                                // The detail is requested only after the slide-in, so the wait
                                // dialog and map load follow the animation.
                                loadDetail();
                            }
                        })
                        .translationY(0)
                        .start();
                return true;
            }
        });
    }

    @OnClick({R.id.dim, R.id.requestLoc})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dim:
                close();
                break;
            // The map centres on the user only when the location lies strictly inside the map's
            // bounds, so x = 0 counts as outside and shows the toast. If the map is not ready or
            // has no location, nothing happens.
            case R.id.requestLoc:
                if (mapView.isReady()) {
                    PointF mapPoint = mapView.getLocMarkerSPoint();
                    if (mapPoint != null) {
                        if (mapPoint.x > 0 &&
                                mapPoint.y > 0 &&
                                mapPoint.x < mapView.getSWidth() &&
                                mapPoint.y < mapView.getSHeight()) {
                            mapView.animateCenter(mapPoint)
                                    .withDuration(200)
                                    .start();
                        } else {
                            AppContext.showToast(R.string.tip_user_not_in_scenic);
                        }
                    }
                }
                break;
        }
    }

    /**
     * When both ids are empty, nothing is requested and no dialog is shown.
     */
    private void loadDetail() {
        if (!TextUtils.isEmpty(innerAreaId)) {
            showWaitDialog();
            DetailHelper.checkInnerAreaDetail(areaId, innerAreaId);
        } else if (!TextUtils.isEmpty(innerScenicId)) {
            showWaitDialog();
            DetailHelper.checkInnerScenicDetail(areaId, innerScenicId);
        }
    }

    public void onEventMainThread(AreaMapConfigEvent event) {
        // The outer area must match, and the event must carry an inner id equal to this screen's
        // inner area or inner scenic id to render.
        if (areaId == null || !areaId.equals(event.getAreaId())) {
            return;
        }
        if (TextUtils.isEmpty(event.getInnerId())) {
            // The area screen reloaded its own detail (after a sign-in, say) in place of the one
            // holding this screen's: this screen's inner id and detail are loaded into it again.
            if (areaDetail != null || scenicDetail != null) {
                loadDetail();
            }
            return;
        }
        // The first matching event with a detail is kept, read from the sticky copy; later matches
        // only hide the dialog.
        if ((event.getInnerId().equals(innerAreaId) || event.getInnerId().equals(innerScenicId))) {
            hideWaitDialog();
            if (areaDetail == null && scenicDetail == null) {
                if (event.getInnerAreaDetail() != null) {
                    areaDetail = AreaMapConfigEvent.getEvent().getInnerAreaDetail();
                    renderInnerMap();
                } else if (event.getInnerScenicDetail() != null) {
                    scenicDetail = AreaMapConfigEvent.getEvent().getInnerScenicDetail();
                    renderInnerMap();
                }

            } else {
                return;
            }
        }
    }

    /**
     * The picture comes from the intent's picName, not from the loaded detail.
     */
    private void renderInnerMap() {
        renderBottomList();
        mapView.load(picName);
    }

    private void renderBottomList() {
        AreaMapInnerRouteListRenderListEvent.send();
        AreaMapInnerScenicListRenderListEvent.send();
        AreaMapInnerVoiceTypeListRenderListEvent.send();
    }

    /**
     * Reports the closed state on any finish path, not only close. The zero transitions leave
     * close's slide-out as the only visible animation.
     */
    @Override
    public void finish() {
        super.finish();
        AreaMapInnerOpenStateEvent.getEvent().setShow(false).send();
        overridePendingTransition(0, 0);
    }

    /**
     * An open bottom list is hidden by re-posting its own sticky event with show set to false;
     * otherwise the panel closes.
     */
    @Override
    public void onBackPressed() {
        ToggleAreaMapInnerBottomListEvent areaMapInnerBottomListEvent = EventBusUtil.getStickyEvent(ToggleAreaMapInnerBottomListEvent.class);

        if (areaMapInnerBottomListEvent != null && areaMapInnerBottomListEvent.isShow()) {
            areaMapInnerBottomListEvent.setShow(false);
            EventBusUtil.postSticky(areaMapInnerBottomListEvent);
            return;
        }

        close();
    }

    /**
     * Reverses the opening: the dim fades and the panel slides down by its height after a 30 ms
     * delay. At the start it clears the bottom-list toggle and recycles the map; at the end it
     * finishes. Because isAnimating blocks touches meanwhile, a second tap on dim cannot start
     * close again.
     */
    private void close() {
        AreaMapInnerOpenStateEvent.getEvent().setShow(false).send();
        dim.animate().setDuration(200).alpha(0).start();
        contentLayout.animate()
                .setStartDelay(30)
                .setDuration(200)
                .setInterpolator(new AccelerateInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        isAnimating = true;
                        EventBusUtil.removeStickyEvent(ToggleAreaMapInnerBottomListEvent.class);
                        mapView.recycle();
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        isAnimating = false;
                        finish();
                    }
                })
                .translationY(contentLayout.getHeight())
                .start();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (isAnimating) {
            return false;
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    @Override
    public int onLayoutId() {
        return R.layout.activity_area_map_inner;
    }
}
