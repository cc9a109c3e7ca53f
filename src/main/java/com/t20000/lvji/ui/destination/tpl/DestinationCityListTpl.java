/*
 * Renders one city name in a selectable list, black when its position matches the adapter's
 * checked item position and gray otherwise. A click posts a DestinationCitySelectEvent with this
 * row's position through EventBusUtil for whatever subscriber handles selection.
 */
package com.t20000.lvji.ui.destination.tpl;

import android.graphics.Color;
import android.widget.TextView;

import butterknife.BindView;

import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.bean.ObjectWrapper;
import com.t20000.lvji.ui.destination.event.DestinationCitySelectEvent;
import com.t20000.lvji.util.EventBusUtil;

public class DestinationCityListTpl extends BaseTpl<ObjectWrapper> {
    @BindView(R.ViewIds.tv_city_name)
    TextView tvCityName;

    @Override
    public void render() {
        // The wrapped object must be a String, or this cast throws ClassCastException.
        tvCityName.setText((String) bean.getObject());
        if (position == listViewAdapter.getCheckedItemPosition()) {
            tvCityName.setTextColor(Color.BLACK);
        } else {
            tvCityName.setTextColor(Color.parseColor("#999999"));
        }
    }

    @Override
    protected void onItemClick() {
        EventBusUtil.post(new DestinationCitySelectEvent(position, true));
    }

    @Override
    public int onLayoutId() {
        return R.layout.item_destination_city_list;
    }
}
