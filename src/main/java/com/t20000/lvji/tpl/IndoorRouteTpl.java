/*
 * Renders one route in a single-choice list and toggles that route on the map when tapped. render
 * numbers the row from its position and shows the selected icon when the adapter's checked
 * position matches. onItemClick first posts an event that collapses the bottom list. Then, only if
 * a sticky map config event exists, it either clears the selection and posts a hide-route event,
 * or selects this row and posts a show-route event that carries the route.
 */
package com.t20000.lvji.tpl;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.bean.IndoorDetail;
import com.t20000.lvji.bean.ObjectWrapper;
import com.t20000.lvji.event.indoor.IndoorMapConfigEvent;
import com.t20000.lvji.event.indoor.ToggleIndoorBottomListEvent;
import com.t20000.lvji.event.scenic.ShowOrHideScenicMapRouteEvent;
import com.t20000.lvji.util.EventBusUtil;

public class IndoorRouteTpl extends BaseTpl<ObjectWrapper> {
    @BindView(R.id.orderNum)
    TextView orderNum_tv;
    @BindView(R.id.name)
    TextView name_tv;
    @BindView(R.id.isChecked)
    ImageView isChecked_iv;

    /**
     * Stored by render so that onItemClick sends the route last drawn in this row.
     */
    private IndoorDetail.IndoorScenicRoute route;

    public IndoorRouteTpl() {
    }

    @Override
    public void render() {
        route = (IndoorDetail.IndoorScenicRoute) bean.getObject();
        // Position is zero-based, so the first row shows 1.
        orderNum_tv.setText((position + 1) + "");
        name_tv.setText(route.getName());
        isChecked_iv.setImageResource(listViewAdapter.getCheckedItemPosition() == position ? R.mipmap.ic_indoor_list_item_select : R.mipmap.ic_indoor_list_item_unselect);
    }

    @Override
    protected void onItemClick() {
        EventBusUtil.post(new ToggleIndoorBottomListEvent(0, false));
        IndoorMapConfigEvent mapConfigEvent = EventBusUtil.getStickyEvent(IndoorMapConfigEvent.class);
        // Without the sticky config there is no scenic or indoor id to send, so the selection
        // stays as it was.
        if (mapConfigEvent != null) {
            // Tapping the row that is already checked deselects it; -1 marks no row as checked.
            if(listViewAdapter.getCheckedItemPosition() == position){
                isChecked_iv.setImageResource(R.mipmap.ic_indoor_list_item_unselect);
                listViewAdapter.setCheckedItemPosition(-1);
                listViewAdapter.notifyDataSetChanged();
                // setIndoorId is given getIndoorId here, as in the show branch.
                EventBusUtil.post(new ShowOrHideScenicMapRouteEvent.Builder().setType(1).setShow(false).setScenicId(mapConfigEvent.getScenicId()).setIndoorId(mapConfigEvent.getIndoorId()).create());
            }else{
                // notifyDataSetChanged runs render again on the rows, so only the newly checked
                // row shows the selected icon.
                listViewAdapter.setCheckedItemPosition(position);
                listViewAdapter.notifyDataSetChanged();
                EventBusUtil.post(new ShowOrHideScenicMapRouteEvent.Builder().setType(1).setShow(true).setScenicId(mapConfigEvent.getScenicId()).setIndoorId(mapConfigEvent.getIndoorId()).setIndoorScenicRoute(route).create());
            }
        }
    }

    @Override
    public int onLayoutId() {
        return R.layout.item_indoor_route;
    }
}
