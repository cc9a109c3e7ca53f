/*
 * Shows the area map's route list as a full-screen overlay: a dim backdrop with a centered card
 * that holds a ListView. While it is attached it gets events from EventBusUtil.
 * ToggleAreaMapRouteListEvent fades the overlay in or out. AreaMapRouteListRenderListEvent refills
 * the list from the routes in the sticky AreaMapConfigEvent. Both handlers rely on state set up in
 * onLayoutAfter: the list adapter, and a root that starts out GONE. Taps on the dim backdrop or
 * the close button post a hide event rather than hiding directly, so every show and hide passes
 * through the same handler.
 */
package com.t20000.lvji.holder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.R;
import com.t20000.lvji.anim.interpolator.ViscousFluidInterpolator;
import com.t20000.lvji.base.BaseListAdapter;
import com.t20000.lvji.bean.AreaMapDetail;
import com.t20000.lvji.bean.ObjectWrapper;
import com.t20000.lvji.event.area.AreaMapRouteListRenderListEvent;
import com.t20000.lvji.event.area.ToggleAreaMapRouteListEvent;
import com.t20000.lvji.event.scenic.AreaMapConfigEvent;
import com.t20000.lvji.ui.scenic.tpl.AreaMapRouteTpl;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.TDevice;

import java.util.ArrayList;

public class AreaMapRouteListHolder extends BaseHolder {
    @BindView(R.id.dim)
    ImageView dim;
    @BindView(R.id.contentLayout)
    CardView contentLayout;
    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.list)
    ListView list;
    /**
     * Created in onLayoutAfter with an empty list, AreaMapRouteTpl as the row template and a null
     * last argument. The render handler reuses this one adapter and swaps its data in place.
     */
    private BaseListAdapter listAdapter;

    public AreaMapRouteListHolder(Context context) {
        super(context);
    }

    public AreaMapRouteListHolder(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public void onViewAttachedToWindow(View root) {
        super.onViewAttachedToWindow(root);
        // The holder receives events only between this registration and the unregister call in
        // onViewDetachedFromWindow.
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
        // Match-parent FrameLayout params let the dim layer cover the whole container.
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        // Sizes the card from a 414 x 736 reference screen. On a 1080 x 1920 screen the width is
        // 1080 * 298 / 414 ≈ 777 px and the height is 1920 * 360 / 736 ≈ 939 px. The float divisor
        // keeps the fraction until the int cast.
        contentLayout.getLayoutParams().width = (int) (TDevice.getScreenWidth() * 298 / 414f);
        contentLayout.getLayoutParams().height = (int) (TDevice.getScreenHeight() * 360 / 736f);
        contentLayout.requestLayout();
        // Starts hidden; show() makes the root visible once the dim fade begins.
        getRoot().setVisibility(View.GONE);
        listAdapter = new BaseListAdapter(list, _activity, new ArrayList<>(), AreaMapRouteTpl.class, null);
        list.setAdapter(listAdapter);
    }

    /**
     * Because contentLayout has a listener, it takes taps on the card itself. Its empty case lets
     * those taps do nothing, while dim and close both hide the overlay.
     */
    @OnClick({R.id.dim, R.id.close, R.id.contentLayout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dim:
            case R.id.close:
                // Hides by posting the toggle event, which comes back through onEventMainThread
                // and reaches any other subscriber.
                ToggleAreaMapRouteListEvent.send(false);
                break;
            case R.id.contentLayout:
                break;
        }
    }

    /**
     * Fades the backdrop to full opacity and grows the card to full size over 400 ms. The root is
     * made visible and the card scale is set to 0.8 when the dim fade starts. hide() changes only
     * alpha, so each show grows the card again from 0.8.
     */
    private void show() {
        dim.animate()
                .setInterpolator(new ViscousFluidInterpolator())
                .setDuration(400).alpha(1)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        getRoot().setVisibility(View.VISIBLE);
                        contentLayout.setScaleX(0.8f);
                        contentLayout.setScaleY(0.8f);
                    }
                }).start();
        contentLayout.animate()
                .setInterpolator(new ViscousFluidInterpolator())
                .setDuration(400)
                .alpha(1)
                .scaleX(1)
                .scaleY(1)
                .start();
    }

    /**
     * Fades both layers out over 300 ms. The root goes GONE only when the dim fade ends, so the
     * overlay stays on screen until then. setListener replaces the start listener set by show(),
     * because a ViewPropertyAnimator keeps only one listener.
     */
    private void hide() {
        dim.animate()
                .setDuration(300)
                .alpha(0).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                getRoot().setVisibility(View.GONE);
            }
        }).start();
        contentLayout.animate()
                .setDuration(300)
                .alpha(0)
                .start();
    }

    public void onEventMainThread(ToggleAreaMapRouteListEvent e) {
        if (e.isShow()) {
            show();
        } else {
            hide();
        }
    }

    /**
     * Rebuilds the rows from the sticky AreaMapConfigEvent; if none exists, the list is left as it
     * is. Each route is wrapped together with its index, so three routes become wrappers at 0, 1
     * and 2.
     */
    public void onEventMainThread(AreaMapRouteListRenderListEvent e) {
        AreaMapConfigEvent areaMapConfigEvent = EventBusUtil.getStickyEvent(AreaMapConfigEvent.class);
        if (areaMapConfigEvent != null) {
            listAdapter.getListViewData().clear();
            //重置选中线路
            listAdapter.setCheckedItemPosition(ListView.INVALID_POSITION);
            ArrayList<ObjectWrapper> data = new ArrayList<>();
            // A missing getAreaMapDetail() or getContent() is treated as no routes.
            AreaMapDetail areaMapDetail = areaMapConfigEvent.getAreaMapDetail();
            ArrayList<AreaMapDetail.AreaRoute> areaRoutes = areaMapDetail != null && areaMapDetail.getContent() != null
                    ? areaMapDetail.getContent().getAreaRoutes() : null;
            if (areaRoutes != null && areaRoutes.size() > 0) {
                for (int i = 0; i < areaRoutes.size(); i++) {
                    data.add(new ObjectWrapper(areaRoutes.get(i), i));
                }
            }
            // The adapter's own list is refilled and then notified, so the ListView keeps the same
            // adapter instance.
            listAdapter.getListViewData().addAll(data);
            listAdapter.notifyDataSetChanged();

        }
    }

    @Override
    public int onLayoutId() {
        return R.layout.view_area_map_route_list;
    }
}
