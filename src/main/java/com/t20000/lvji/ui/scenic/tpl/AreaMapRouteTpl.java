/*
 * Renders one numbered route row of an area map and toggles which route is shown. render() numbers
 * the row from the index in the bean's second object and shows a recommend tag and a check mark
 * for the adapter's checked row. onItemClick() either unchecks the row and posts a hide-route
 * event, or checks it and posts a show-route event carrying the route. Both events use the area id
 * from the sticky config event.
 */
package com.t20000.lvji.ui.scenic.tpl;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.bean.AreaMapDetail;
import com.t20000.lvji.bean.ObjectWrapper;
import com.t20000.lvji.event.area.ToggleAreaMapRouteListEvent;
import com.t20000.lvji.event.scenic.AreaMapConfigEvent;
import com.t20000.lvji.event.scenic.ShowOrHideScenicMapRouteEvent;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.TDevice;

public class AreaMapRouteTpl extends BaseTpl<ObjectWrapper> {

    @BindView(R.id.orderNum)
    TextView orderNum;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.isChecked)
    ImageView isChecked;
    @BindView(R.id.recommend)
    TextView recommend;

    private AreaMapDetail.AreaRoute areaRoute;

    @Override
    public void render() {
        areaRoute = (AreaMapDetail.AreaRoute) bean.getObject();
        // The second wrapped object must be an Integer index; null would fail when it is unboxed
        // below.
        Integer routeIndex = (Integer) bean.getObject2();
        // The addition runs before the string concatenation, so index 0 displays "1", not "01".
        orderNum.setText(routeIndex + 1 + "");
        recommend.setVisibility(areaRoute.isRecommend() ? View.VISIBLE : View.GONE);
        ((LinearLayout.LayoutParams) name.getLayoutParams()).setMargins((int) TDevice.dpToPixel(10), 0, 0, 0);
        // On every bind, the name's left margin has just been set to 10 dp converted to pixels.
        name.setText(areaRoute.getName());
        isChecked.setVisibility(listViewAdapter.getCheckedItemPosition() == position ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onItemClick() {
        super.onItemClick();
        // The route list toggle is sent with false before the config check, so it goes out even
        // when no config event exists.
        ToggleAreaMapRouteListEvent.send(false);
        AreaMapConfigEvent event = EventBusUtil.getStickyEvent(AreaMapConfigEvent.class);
        if (event != null) {
            // Clicking the row that is already checked clears the selection to -1, so no row shows
            // a mark, and the route is hidden. Clicking any other row makes it the only checked
            // row and shows its route.
            if (listViewAdapter.getCheckedItemPosition() == position) {
                isChecked.setVisibility(View.GONE);
                listViewAdapter.setCheckedItemPosition(-1);
                listViewAdapter.notifyDataSetChanged();
                EventBusUtil.post(new ShowOrHideScenicMapRouteEvent.Builder()
                        .setType(ShowOrHideScenicMapRouteEvent.TYPE_AREA)
                        .setShow(false)
                        .setAreaId(event.getAreaId())
                        .create());
            } else {
                listViewAdapter.setCheckedItemPosition(position);
                listViewAdapter.notifyDataSetChanged();
                EventBusUtil.post(new ShowOrHideScenicMapRouteEvent.Builder()
                        .setType(ShowOrHideScenicMapRouteEvent.TYPE_AREA)
                        .setShow(true)
                        .setAreaId(event.getAreaId())
                        .setAreaRoute(areaRoute)
                        .create());
            }
        }
    }

    @Override
    public int onLayoutId() {
        return R.layout.item_area_map_route;
    }
}
