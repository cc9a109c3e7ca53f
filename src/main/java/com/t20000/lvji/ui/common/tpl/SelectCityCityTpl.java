/*
 * Shows one city row in the city picker list and switches the app's main city on tap. render
 * unwraps either a hot city or a region city into the id and name fields, which onItemClick later
 * reads, and picks the row's bottom divider from what follows it. On tap the selection is saved
 * and announced only when it differs from the stored city, and the screen closes either way.
 */
package com.t20000.lvji.ui.common.tpl;

import android.support.v4.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.R.ViewIds;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.bean.HotCityList;
import com.t20000.lvji.bean.ObjectWrapper;
import com.t20000.lvji.bean.RegionList;
import com.t20000.lvji.event.ChangeCityEvent;
import com.t20000.lvji.ui.common.SelectCityActivity;
import com.t20000.lvji.util.TDevice;

public class SelectCityCityTpl extends BaseTpl<ObjectWrapper> {
    @BindView(ViewIds.city)
    TextView city;
    @BindView(ViewIds.bottomDivider)
    ImageView bottomDivider;

    /**
     * Set in render and read in onItemClick, so a click uses the most recently rendered bean.
     */
    private String id;
    private String name;

    @Override
    public int onLayoutId() {
        return R.layout.item_select_city_city;
    }

    @Override
    public void render() {
        Object object = bean.getObject();
        if (object instanceof HotCityList.HotCity) {
            HotCityList.HotCity hotCity = (HotCityList.HotCity) object;
            id = hotCity.getId();
            name = hotCity.getName();
        } else if (object instanceof RegionList.City) {
            RegionList.City city = (RegionList.City) object;
            id = city.getCityId();
            name = city.getCityName();
        }
        city.setText(name);
        // Last row gets a full-width line, a row followed by another city row gets a line inset 15
        // dp per side, and any other following type gets none. With 5 items, position 4 is last;
        // position 2 with a city at position 3 gets the inset line.
        if (position == listViewData.size() - 1) {// 最后一条
            bottomDivider.setVisibility(View.VISIBLE);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) bottomDivider.getLayoutParams();
            lp.leftMargin = 0;
            lp.rightMargin = 0;
            bottomDivider.requestLayout();
        } else if (listViewData.get(position + 1).getViewType() == SelectCityActivity.TPL_CITY) {
            bottomDivider.setVisibility(View.VISIBLE);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) bottomDivider.getLayoutParams();
            lp.leftMargin = (int) TDevice.dpToPixel(15);
            lp.rightMargin = (int) TDevice.dpToPixel(15);
            bottomDivider.requestLayout();
        } else {
            bottomDivider.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onItemClick() {
        if (!AppContext.getProperty("mainCityid", "").equals(id)) {
            AppContext.setProperty(new ArrayMap<String, Object>() {
                {
                    put("mainCityid", id);
                    put("mainCityName", name);
                }
            });
            ChangeCityEvent.send(id, name);
        }
        _activity.finish();
    }
}
