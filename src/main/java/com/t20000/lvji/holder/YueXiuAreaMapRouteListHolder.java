/*
 * Shows a card listing area-map routes over a dimmed backdrop, split into two titled groups. At
 * layout time it reads marker names per route from a JSON asset and sets up a two-template list
 * adapter; the panel stays GONE until a ToggleAreaMapRouteListEvent asks to show it. An
 * AreaMapRouteListRenderListEvent rebuilds the rows from the sticky AreaMapConfigEvent, attaching
 * the asset's marker names to each route by name. Closing posts a toggle event rather than hiding
 * directly, so every show and hide goes through the same handler.
 */
package com.t20000.lvji.holder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.AppException;
import com.t20000.lvji.R;
import com.t20000.lvji.anim.interpolator.ViscousFluidInterpolator;
import com.t20000.lvji.base.BaseListAdapter;
import com.t20000.lvji.bean.AreaMapDetail;
import com.t20000.lvji.bean.ObjectWrapper;
import com.t20000.lvji.bean.RouteForMarker;
import com.t20000.lvji.event.area.AreaMapRouteListRenderListEvent;
import com.t20000.lvji.event.area.ToggleAreaMapRouteListEvent;
import com.t20000.lvji.event.scenic.AreaMapConfigEvent;
import com.t20000.lvji.tpl.AreaMapRouteTitleTpl;
import com.t20000.lvji.ui.scenic.tpl.AreaMapRouteTpl;
import com.t20000.lvji.util.FileUtils;
import com.t20000.lvji.util.TDevice;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class YueXiuAreaMapRouteListHolder extends BaseHolder {
    /**
     * Used both as positions in the template list built in onLayoutAfter and as the type given to
     * each row's ObjectWrapper, so the two uses must stay in step.
     */
    private static final int TPL_TITLE = 0;
    private static final int TPL_ROUTE = 1;

    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.dim)
    ImageView dim;
    @BindView(R.id.contentLayout)
    CardView contentLayout;
    @BindView(R.id.close)
    ImageView close;

    private BaseListAdapter listAdapter;

    private RouteForMarker routeForMarker;
    /**
     * Maps each route name to its marker names from the asset; it stays null when the asset fails
     * to parse.
     */
    private ArrayMap<String, ArrayList<String>> arrayMap;

    public YueXiuAreaMapRouteListHolder(Context context) {
        super(context);
    }

    public YueXiuAreaMapRouteListHolder(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        super.onViewAttachedToWindow(v);
        // registerSticky also hands over the latest sticky event of each handled type, so one
        // posted sticky before attach still reaches the holder.
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        super.onViewDetachedFromWindow(v);
        EventBus.getDefault().unregister(this);
        getRoot().animate().cancel();
    }

    @Override
    public int onLayoutId() {
        return R.layout.view_area_map_route_list;
    }

    @Override
    protected ViewGroup.LayoutParams onGetLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        String routeForMarkerJson = FileUtils.readAssetsText(_activity, "routeForMarker.json");
        try {
            // A parse failure is only logged; routeForMarker then stays null and routes later get
            // no marker names assigned.
            routeForMarker = RouteForMarker.parse(routeForMarkerJson);
        } catch (AppException e) {
            e.printStackTrace();
        }

        if (routeForMarker != null) {
            arrayMap = new ArrayMap<>();
            for (int i = 0; i < routeForMarker.getContent().size(); i++) {
                RouteForMarker.ContentBean routeInfo = routeForMarker.getContent().get(i);
                ArrayList<String> names = new ArrayList<>();
                for (int j = 0; j < routeInfo.getMarkers().size(); j++) {
                    names.add(routeInfo.getMarkers().get(j).getMarkerName());
                }
                arrayMap.put(routeInfo.getRouteName(), names);
            }
        }

        // Sizes the card against a 414 by 736 reference; on a 1080 by 1920 screen it becomes 777
        // by 939 pixels after truncation.
        contentLayout.getLayoutParams().width = (int) (TDevice.getScreenWidth() * 298f / 414f);
        contentLayout.getLayoutParams().height = (int) (TDevice.getScreenHeight() * 360f / 736f);
        contentLayout.requestLayout();

        getRoot().setVisibility(View.GONE);

        ArrayList tpls = new ArrayList<>();
        // Inserting at the constant indexes works only in this order, since add(index) needs an
        // index no larger than the current size.
        tpls.add(TPL_TITLE, AreaMapRouteTitleTpl.class);
        tpls.add(TPL_ROUTE, AreaMapRouteTpl.class);
        listAdapter = new BaseListAdapter(list, _activity, new ArrayList(), tpls, null);
        list.setAdapter(listAdapter);
    }

    @OnClick({R.id.dim, R.id.contentLayout, R.id.close})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.close) {
            // Taps post a hide event instead of calling hide, so the toggle handler stays the one
            // place that changes visibility.
            ToggleAreaMapRouteListEvent.send(false);
        } else if (id == R.id.contentLayout) {
            // taps on the card itself do not close the list
        } else if (id == R.id.dim) {
            ToggleAreaMapRouteListEvent.send(false);
        }
    }

    private void show() {
        // The root becomes visible and the card shrinks to 80% only when the backdrop fade starts,
        // then the card grows back to full size and opacity over the same 400 ms.
        dim.animate().setInterpolator(new ViscousFluidInterpolator()).setDuration(400).alpha(1f).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                getRoot().setVisibility(View.VISIBLE);
                contentLayout.setScaleX(0.8f);
                contentLayout.setScaleY(0.8f);
            }
        }).start();
        contentLayout.animate().setInterpolator(new ViscousFluidInterpolator()).setDuration(400).alpha(1f).scaleX(1f).scaleY(1f).start();
    }

    private void hide() {
        // The root turns GONE when the backdrop's 300 ms fade ends; setting this listener also
        // replaces the one show left on the backdrop's animator.
        dim.animate().setDuration(300).alpha(0f).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                getRoot().setVisibility(View.GONE);
            }
        }).start();
        contentLayout.animate().setDuration(300).alpha(0f).start();
    }

    public void onEventMainThread(ToggleAreaMapRouteListEvent e) {
        if (e.isShow()) {
            show();
        } else {
            hide();
        }
    }

    public void onEventMainThread(AreaMapRouteListRenderListEvent e) {
        // Without a sticky AreaMapConfigEvent the list is left as it was.
        AreaMapConfigEvent areaMapConfigEvent = EventBus.getDefault().getStickyEvent(AreaMapConfigEvent.class);

        if (areaMapConfigEvent != null) {
            listAdapter.getListViewData().clear();
            // Clearing the rows also drops the checked row, since old positions no longer match.
            listAdapter.setCheckedItemPosition(ListView.INVALID_POSITION);

            ArrayList<ObjectWrapper> routes = new ArrayList<>();
            ArrayList<AreaMapDetail.AreaRoute> areaRoutes = areaMapConfigEvent.getAreaMapDetail().getContent().getAreaRoutes();
            ArrayList<AreaMapDetail.AreaRoute> chuantongzhouxian = new ArrayList<>();
            ArrayList<AreaMapDetail.AreaRoute> otherRoutes = new ArrayList<>();

            if (areaRoutes != null && areaRoutes.size() > 0) {

                for (int i = 0; i < areaRoutes.size(); i++) {
                    // Marker names are set only when the asset map exists; a route whose name is
                    // missing from it gets an empty list.
                    if (arrayMap != null) {
                        ArrayList<String> names = arrayMap.get(areaRoutes.get(i).getName());
                        if (names != null) {
                            areaRoutes.get(i).setMarkerNames(names);
                        } else {
                            areaRoutes.get(i).setMarkerNames(new ArrayList<String>());
                        }
                    }
                    // Routes whose names contain the first group's title go to that group in their
                    // original order; all others go to the second group.
                    if (areaRoutes.get(i).getName().contains("传统中轴线")) {
                        chuantongzhouxian.add(areaRoutes.get(i));
                    } else {
                        otherRoutes.add(areaRoutes.get(i));
                    }
                }

                // A title row comes before the group's first route, and each route row carries its
                // index within its group. Only the first route here is marked recommended. For
                // routes A and C in this group and B elsewhere, rows become: title, A(0,
                // recommended), C(1), title, B(0).
                for (int i = 0; i < chuantongzhouxian.size(); i++) {
                    if (i == 0) {
                        routes.add(new ObjectWrapper(TPL_TITLE, "传统中轴线"));
                        chuantongzhouxian.get(i).setRecommend(true);
                    } else {
                        chuantongzhouxian.get(i).setRecommend(false);
                    }
                    routes.add(new ObjectWrapper(TPL_ROUTE, chuantongzhouxian.get(i), i));
                }

                for (int i = 0; i < otherRoutes.size(); i++) {
                    // Every route here is marked not recommended, and the second title appears
                    // only if this group has routes.
                    otherRoutes.get(i).setRecommend(false);
                    if (i == 0) {
                        routes.add(new ObjectWrapper(TPL_TITLE, "九片区十线路"));
                    }
                    routes.add(new ObjectWrapper(TPL_ROUTE, otherRoutes.get(i), i));
                }
            }
            // With no routes the list ends up empty but is still refreshed.
            listAdapter.getListViewData().addAll(routes);
            listAdapter.notifyDataSetChanged();
        }
    }
}
