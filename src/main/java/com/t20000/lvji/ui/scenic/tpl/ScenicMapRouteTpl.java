/*
 * Renders one route row on the scenic map, for either an outdoor ScenicRoute or an
 * IndoorDetail.IndoorScenicRoute, with a check mark on the adapter's checked position. A tap
 * closes the bottom list, checks the row and posts an event to draw its route. It then broadcasts
 * a SelectScenicMapRouteEvent with the row's position. While attached, each row listens for that
 * event. The row whose position matches checks itself and shows its route; a position of -1 clears
 * the check and hides the route.
 */
package com.t20000.lvji.ui.scenic.tpl;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.bean.IndoorDetail;
import com.t20000.lvji.bean.ObjectWrapper;
import com.t20000.lvji.bean.ScenicRoute;
import com.t20000.lvji.event.scenic.ScenicMapConfigEvent;
import com.t20000.lvji.event.scenic.SelectScenicMapRouteEvent;
import com.t20000.lvji.event.scenic.ShowOrHideScenicMapBottomListEvent;
import com.t20000.lvji.event.scenic.ShowOrHideScenicMapRouteEvent;
import com.t20000.lvji.util.EventBusUtil;

public class ScenicMapRouteTpl extends BaseTpl<ObjectWrapper> {

    @BindView(R.id.name)
    TextView name;

    @BindView(R.id.isChecked)
    ImageView isChecked;

    private ScenicRoute scenicRoute;
    /**
     * render sets whichever route field matches the wrapped object's class, and
     * showScenicMapViewRoute reads that same field.
     */
    private IndoorDetail.IndoorScenicRoute indoorScenicRoute;

    @Override
    public int onLayoutId() {
        return R.layout.item_scenic_map_route;
    }

    @Override
    public void render() {
        Object object = bean.getObject();
        // An object of neither route class leaves the row's views as they were.
        if (object instanceof ScenicRoute) {
            scenicRoute = (ScenicRoute) object;
            name.setText(scenicRoute.getName());
            isChecked.setVisibility(listViewAdapter.getCheckedItemPosition() == position ? View.VISIBLE : View.GONE);
        } else if (object instanceof IndoorDetail.IndoorScenicRoute) {
            indoorScenicRoute = (IndoorDetail.IndoorScenicRoute) object;
            name.setText(indoorScenicRoute.getName());
            isChecked.setVisibility(listViewAdapter.getCheckedItemPosition() == position ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void onItemClick() {
        super.onItemClick();
        ShowOrHideScenicMapBottomListEvent.send(false);
        // The checked position is stored before the route is shown. The event sent last tells the
        // other attached rows which position is now selected.
        listViewAdapter.setCheckedItemPosition(position);
        listViewAdapter.notifyDataSetChanged();
        showScenicMapViewRoute();
        SelectScenicMapRouteEvent.send(position);
    }

    private void showScenicMapViewRoute() {
        // Without a sticky scenic map configuration there are no scenic or indoor ids, so no route
        // event is posted.
        ScenicMapConfigEvent configEvent = EventBusUtil.getStickyEvent(ScenicMapConfigEvent.class);
        if (configEvent != null) {
            if (bean.getObject() instanceof ScenicRoute) {
                EventBusUtil.post(new ShowOrHideScenicMapRouteEvent.Builder()
                        .setType(ShowOrHideScenicMapRouteEvent.TYPE_SCENIC)
                        .setShow(true)
                        .setScenicId(configEvent.getScenicId())
                        .setScenicRoute(scenicRoute)
                        .create()
                );
            } else if (bean.getObject() instanceof IndoorDetail.IndoorScenicRoute) {
                // Indoor routes also carry the indoor id from the configuration.
                EventBusUtil.post(new ShowOrHideScenicMapRouteEvent.Builder()
                        .setType(ShowOrHideScenicMapRouteEvent.TYPE_INDOOR)
                        .setShow(true)
                        .setScenicId(configEvent.getScenicId())
                        .setIndoorId(configEvent.getIndoorId())
                        .setIndoorScenicRoute(indoorScenicRoute)
                        .create()
                );
            }
        }
    }

    private void hideScenicMapViewRoute() {
        ScenicMapConfigEvent configEvent = EventBusUtil.getStickyEvent(ScenicMapConfigEvent.class);
        if (configEvent != null) {
            // Hide events carry no route object, only the ids taken from the configuration.
            isChecked.setVisibility(View.GONE);

            if (bean.getObject() instanceof ScenicRoute) {
                EventBusUtil.post(new ShowOrHideScenicMapRouteEvent.Builder()
                        .setType(ShowOrHideScenicMapRouteEvent.TYPE_SCENIC)
                        .setShow(false)
                        .setScenicId(configEvent.getScenicId())
                        .create()
                );
            } else if (bean.getObject() instanceof IndoorDetail.IndoorScenicRoute) {
                EventBusUtil.post(new ShowOrHideScenicMapRouteEvent.Builder()
                        .setType(ShowOrHideScenicMapRouteEvent.TYPE_INDOOR)
                        .setShow(false)
                        .setScenicId(configEvent.getScenicId())
                        .setIndoorId(configEvent.getIndoorId())
                        .create()
                );
            }
        }
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        super.onViewAttachedToWindow(view);
        // Sticky registration also delivers the latest sticky event of each handled type on
        // attach, if one was posted sticky. Unregistering on detach stops off-screen rows from
        // reacting.
        EventBusUtil.registerSticky(this);
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        super.onViewDetachedFromWindow(view);
        EventBusUtil.unregister(this);
    }

    /**
     * Every attached row gets each selection. A tap on row 3 sends pos 3, so only row 3 rechecks
     * and shows its route. A pos of -1 makes every attached row clear the checked position and
     * post its own hide event.
     */
    public void onEventMainThread(SelectScenicMapRouteEvent event) {
        if (event.getPos() == position) {
            listViewAdapter.setCheckedItemPosition(event.getPos());
            listViewAdapter.notifyDataSetChanged();
            showScenicMapViewRoute();
        }

        if (event.getPos() == -1) {
            listViewAdapter.setCheckedItemPosition(-1);
            listViewAdapter.notifyDataSetChanged();
            hideScenicMapViewRoute();
        }
    }

}
