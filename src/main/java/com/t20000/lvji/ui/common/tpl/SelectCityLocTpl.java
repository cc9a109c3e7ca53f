/*
 * Shows the user's current province and city in a row of the city picker and, when the row is
 * tapped, makes the matching city from the same list the main city. When the row is attached, it
 * uses the last sticky LocationInfoEvent if that event holds a location; otherwise it starts
 * locating, and later results arrive through onEventMainThread. Both paths go through updateLoc,
 * which fills province, city and the label. EventBus registration follows the host activity's
 * lifecycle, and a tap only selects a city once province and city match a city entry.
 */
package com.t20000.lvji.ui.common.tpl;

import android.support.v4.util.ArrayMap;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.adapter.SimpleLifecycleAdapter;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.bean.ObjectWrapper;
import com.t20000.lvji.bean.RegionList;
import com.t20000.lvji.bean.TplBase;
import com.t20000.lvji.event.ChangeCityEvent;
import com.t20000.lvji.event.common.LocationInfoEvent;
import com.t20000.lvji.ui.common.SelectCityActivity;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.UIHelper;

public class SelectCityLocTpl extends BaseTpl{

    /**
     * Holds this template so the anonymous lifecycle adapter and the event handler can register
     * and unregister it; inside the adapter, this would refer to the adapter instead.
     */
    private BaseTpl tpl;
    @BindView(R.id.loc)
    TextView loc;
    /**
     * Trimmed names from the last successful location; clickLoc compares them with each city entry
     * in listViewData.
     */
    private String province;
    private String city;

    @Override
    public void onLayoutAfter() {
        tpl=this;
        new SimpleLifecycleAdapter(_activity.getLifecycle()){
            @Override
            public void onActivityCreate() {
                super.onActivityCreate();
                EventBusUtil.register(tpl);
            }

            @Override
            public void onActivityDestroy() {
                super.onActivityDestroy();
                EventBusUtil.unregister(tpl);
            }
        };

    }

    @Override
    public int onLayoutId() {
        return R.layout.item_select_city_loc;
    }


    @OnClick(R.id.loc)
    public void clickLoc(){
        String locText = loc.getText().toString().trim();
        // Does nothing while the label still shows the placeholder text checked first. The failure
        // text that updateLoc writes restarts locating instead of selecting a city.
        if(!"定位中".equals(locText)){
            if ("定位失败,点击重试".equals(locText)) {
                UIHelper.startLoc(_activity);
            }else {
                // Takes the first TPL_CITY entry whose province name and city name both equal the
                // stored ones; if no entry matches, the tap has no effect.
                for (int i = 0; i < listViewData.size(); i++) {
                    TplBase tplBase = (TplBase) listViewData.get(i);
                    switch (tplBase.getViewType()){
                        case SelectCityActivity.TPL_CITY:
                            Object object = ((ObjectWrapper) tplBase).getObject();
                            if (object instanceof RegionList.City){
                                RegionList.City curr = (RegionList.City) object;
                                if (curr.getProvinceName().equals(this.province) && curr.getCityName().equals(this.city)){
                                    String mainCity = AppContext.getProperty("mainCityid", "");
                                    // Only a changed city id is saved and broadcast with
                                    // ChangeCityEvent; picking the city that is already the main
                                    // city just closes the picker.
                                    if (!mainCity.equals(curr.getCityId())){
                                        AppContext.setProperty(new ArrayMap<String, Object>(){{
                                            put("mainCityid", curr.getCityId());
                                            put("mainCityName", curr.getCityName());
                                        }});
                                        ChangeCityEvent.send(curr.getCityId(), curr.getCityName());
                                    }
                                    _activity.finish();
                                    return;
                                }
                            }
                            break;
                    }
                }
            }
        }

    }

    @Override
    public void onViewAttachedToWindow(View view) {
        super.onViewAttachedToWindow(view);
        LocationInfoEvent infoEvent = EventBusUtil.getStickyEvent(LocationInfoEvent.class);
        if (infoEvent != null && infoEvent.getLocation() != null){
            updateLoc(infoEvent.getLocation());
        } else {
            UIHelper.startLoc(_activity);
        }
    }

    private void updateLoc(AMapLocation location) {
            if (location.getErrorCode()==0) {
                province = location.getProvince();
                city = location.getCity();
                // Strips one trailing suffix character, and the trimmed names are what clickLoc
                // compares against. For example, province 浙江省 and city 杭州市 become 浙江 and 杭州 and
                // the label shows 浙江 杭州; 北京市 for both becomes 北京 twice, so the label shows it
                // once.
                if (province.endsWith("省") || province.endsWith("市")){
                    province = province.substring(0, province.length() - 1);
                }
                if (city.endsWith("市")){
                    city = city.substring(0, city.length()-1);
                }
                if (province.equals(city)) {
                    loc.setText(province);
                } else {
                    loc.setText(province+" "+city);
                }
            } else {
                loc.setText("定位失败,点击重试");
            }
    }

    public void onEventMainThread(LocationInfoEvent event){
        if (event.getLocation() != null){
            updateLoc(event.getLocation());
            // Stops listening after the first successful location so later fixes do not update the
            // label.
            if (event.getLocation().getErrorCode()==0) {
                EventBusUtil.unregister(tpl);
            }
        }
    }

    @Override
    public void render() {

    }
}
