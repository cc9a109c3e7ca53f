package com.t20000.lvji.ui.user.tpl;

import android.widget.TextView;

import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.bean.RegionList;

// City row of a province; ChooseCityTwoActivity handles the tap.
public class ChooseCityTwo extends BaseTpl<RegionList.City> {
    private TextView name;

    @Override
    public int onLayoutId() {
        return R.layout.item_select_city_city;
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        name = (TextView) root.findViewById(R.id.city);
    }

    @Override
    public void render() {
        name.setText(bean.getCityName());
    }
}
