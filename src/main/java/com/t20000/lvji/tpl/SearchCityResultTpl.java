/*
 * Row for a scenic spot found under a city. It shows the spot's name and, when tapped, stores that
 * name in search history before opening the spot by its id.
 */
package com.t20000.lvji.tpl;

import android.widget.TextView;

import butterknife.BindView;

import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.bean.SearchScenics;
import com.t20000.lvji.event.AddHomeSearchHistoryEvent;
import com.t20000.lvji.util.UIHelper;

public class SearchCityResultTpl extends BaseTpl<SearchScenics.CityScenics> {

    @BindView(R.ViewIds.name)
    TextView name;

    @Override
    public void render() {
        name.setText(bean.getName());
    }

    @Override
    protected void onItemClick() {
        super.onItemClick();
        AddHomeSearchHistoryEvent.send(bean.getName());
        UIHelper.showScenic(_activity, bean.getId());
    }

    @Override
    public int onLayoutId() {
        return R.layout.item_search_city_result;
    }

}
