/*
 * Row for a region in the search results. render shows the region title with a fixed suffix and
 * its count description. Tapping the row records the title in search history and opens a
 * destination page. The tapped region is copied into a DestinationList.DestinationItem, whose type
 * and flag choose between the city screen and the country screen.
 */
package com.t20000.lvji.tpl;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.bean.DestinationList;
import com.t20000.lvji.bean.NewSearchScenics;
import com.t20000.lvji.event.AddHomeSearchHistoryEvent;
import com.t20000.lvji.util.UIHelper;

public class SearchCityResultNewLabelTpl extends BaseTpl<NewSearchScenics.Region> {

    @BindView(R.ViewIds.tv_name)
    TextView tvName;
    @BindView(R.ViewIds.tv_num)
    TextView tvNum;
    @BindView(R.ViewIds.ll_name_item)
    LinearLayout llNameItem;

    @Override
    public void render() {
        tvName.setText(bean.getTitle()+"全部景区");
        tvNum.setText(bean.getCountDesc());

    }

    @Override
    public int onLayoutId() {
        return R.layout.item_search_city_result_new_label;
    }

    @OnClick(R.ViewIds.ll_name_item)
    public void onClick(View v) {
        if (v.getId() == R.ViewIds.ll_name_item) {
            AddHomeSearchHistoryEvent.send(bean.getTitle());
            DestinationList.DestinationItem destinationItem=new DestinationList.DestinationItem();
            destinationItem.setRegionName(bean.getTitle());
            destinationItem.setRegionType(bean.getRegionType());
            destinationItem.setRegionId(bean.getRegionId());
            destinationItem.setSpecialCityFlag(bean.getSpecialCityFlag());

            // Type "2" always opens the city page. Type "1" does so only when its special city
            // flag is "1", and the flag is not read for other types. Every other case, for example
            // type "1" with flag "0", opens the country page. regionType must not be null, because
            // equals is called on it.
            if(destinationItem.getRegionType().equals("2")){
                UIHelper.showCityDestination(_activity,destinationItem);
            }else if(destinationItem.getRegionType().equals("1")&&destinationItem.getSpecialCityFlag().equals("1")){
                UIHelper.showCityDestination(_activity,destinationItem);
            }else{
                UIHelper.showCountryDestination(_activity,destinationItem);
            }
        }
    }
}
