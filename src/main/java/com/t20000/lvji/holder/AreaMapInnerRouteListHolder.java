/*
 * Slide-up panel listing the routes of the current inner area or inner scenic spot. It starts
 * pushed below the screen and springs up when a ToggleAreaMapInnerBottomListEvent asks for type 0
 * to show. Any other toggle springs it back down, and the close button sends that hide request
 * itself. Its rows are rebuilt from the sticky AreaMapConfigEvent whenever an
 * AreaMapInnerRouteListRenderListEvent arrives, using the adapter created in onLayoutAfter.
 */
package com.t20000.lvji.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.R;
import com.t20000.lvji.anim.interpolator.SpringInterpolator;
import com.t20000.lvji.base.BaseListAdapter;
import com.t20000.lvji.bean.AreaMapDetail;
import com.t20000.lvji.bean.ObjectWrapper;
import com.t20000.lvji.bean.ScenicRoute;
import com.t20000.lvji.event.area.AreaMapInnerRouteListRenderListEvent;
import com.t20000.lvji.event.area.ToggleAreaMapInnerBottomListEvent;
import com.t20000.lvji.event.scenic.AreaMapConfigEvent;
import com.t20000.lvji.ui.scenic.tpl.AreaMapInnerRouteTpl;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.TDevice;

import java.util.ArrayList;

public class AreaMapInnerRouteListHolder extends BaseHolder {
    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.headerDesc)
    TextView headerDesc;
    /**
     * Set in onLayoutAfter, which must run before any render event is handled.
     */
    private BaseListAdapter listAdapter;

    public AreaMapInnerRouteListHolder(Context context) {
        super(context);
    }

    public AreaMapInnerRouteListHolder(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        super.onViewAttachedToWindow(v);
        EventBusUtil.registerSticky(this);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        super.onViewDetachedFromWindow(v);
        EventBusUtil.unregister(this);
        // Stops a running spring so it does not keep animating a detached view.
        getRoot().animate().cancel();
    }

    @Override
    protected ViewGroup.LayoutParams onGetLayoutParams() {
        // The height is 70% of the screen plus 50dp. On a 2000px screen where 50dp is 150px, that
        // gives 1550px, pinned to the parent bottom.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (TDevice.getScreenHeight() * 0.7f + TDevice.dpToPixel(50)));
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        return lp;
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        // Translating by the full height parks the panel just below the parent's bottom edge, so
        // it starts hidden.
        getRoot().setTranslationY((int) (TDevice.getScreenHeight() * 0.7f + TDevice.dpToPixel(50)));
        listAdapter = new BaseListAdapter(list, _activity, new ArrayList(), AreaMapInnerRouteTpl.class, null);
        list.setAdapter(listAdapter);
    }

    @Override
    public int onLayoutId() {
        return R.layout.view_area_map_inne_route_list;
    }

    @OnClick(R.id.close)
    public void onClick() {
        ToggleAreaMapInnerBottomListEvent.send(0, false);
    }

    private void show() {
        // Moving to 50dp rather than 0 keeps the extra 50dp below the bottom edge. In the 2000px
        // example the panel rests at 150px and shows 1400px, which is 70% of the screen.
        getRoot().animate().setInterpolator(new SpringInterpolator(0.65d)).setDuration(700).translationY(TDevice.dpToPixel(50)).start();
    }

    private void hide() {
        // Uses the panel's configured height, so it hides the panel completely even before layout.
        getRoot().animate().setInterpolator(new SpringInterpolator(0.65d)).setDuration(700).translationY((int) (TDevice.getScreenHeight() * 0.7f + TDevice.dpToPixel(50))).start();
    }

    public void onEventMainThread(ToggleAreaMapInnerBottomListEvent e) {
        // Only a type 0 request with show set opens this panel, and a request for any other list
        // type closes it.
        if (e.getType() == 0) {
            if (e.isShow()) {
                show();
            } else {
                hide();
            }
        } else {
            hide();
        }
    }

    public void onEventMainThread(AreaMapInnerRouteListRenderListEvent e) {
        AreaMapConfigEvent configEvent = EventBusUtil.getStickyEvent(AreaMapConfigEvent.class);
        // Without a sticky config, the current rows stay untouched.
        if (configEvent != null) {
            listAdapter.getListViewData().clear();
            // Clearing the checked position keeps a stale selection from pointing into the new
            // rows.
            listAdapter.setCheckedItemPosition(ListView.INVALID_POSITION);
            ArrayList data = new ArrayList();
            // Inner area routes win when both details are present. Scenic routes are used only
            // when the area detail is null, and an empty result leaves the list empty.
            if (configEvent.getInnerAreaDetail() != null) {
                ArrayList<AreaMapDetail.AreaRoute> routes = configEvent.getInnerAreaDetail().getContent().getAreaRoutes();
                if (routes != null && routes.size() > 0) {
                    for (int i = 0; i < routes.size(); i++) {
                        data.add(new ObjectWrapper(routes.get(i)));
                    }
                }
            } else if (configEvent.getInnerScenicDetail() != null) {
                ArrayList<ScenicRoute> innerScenicRoutes = configEvent.getInnerScenicDetail().getContent().getScenicRoutes();
                if (innerScenicRoutes != null && innerScenicRoutes.size() > 0) {
                    for (int i = 0; i < innerScenicRoutes.size(); i++) {
                        data.add(new ObjectWrapper(innerScenicRoutes.get(i)));
                    }
                }
            }
            listAdapter.getListViewData().addAll(data);
            // The header shows the row count in full-width parentheses, for example （3条） for three
            // routes.
            headerDesc.setText("（" + listAdapter.getListViewData().size() + "条）");
            listAdapter.notifyDataSetChanged();
        }
    }
}
