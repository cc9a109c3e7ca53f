/*
 * Shows a list of provinces loaded from the bundled regions.json file, with a header line showing
 * the user's current location. Location results arrive as LocationInfoEvent on the main thread
 * after UIHelper.startLoc. The first successful result is turned into province and city names
 * without the 省 and 市 suffixes and shown in the header. Tapping the header either restarts
 * location after a failure, or looks up the located province and city in the loaded list and
 * returns their ids and names as the result. Any RESULT_OK coming back from an activity started
 * here is passed straight back to the caller.
 */
package com.t20000.lvji.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseListActivity;
import com.t20000.lvji.base.BaseListDataSource;
import com.t20000.lvji.bean.RegionList;
import com.t20000.lvji.event.common.LocationInfoEvent;
import com.t20000.lvji.ui.user.tpl.ChooseCityOneTpl;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.FileUtils;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.widget.TopBarView;
import com.t20000.lvji.widget.pulltorefresh.helper.IDataSource;

import java.util.ArrayList;
import java.util.List;

public class ChooseCityOneActivity extends BaseListActivity {
    public static final int REQUEST_CODE=1004;
    public static final String BUNDLE_KEY_PROVINCE_ID="provinceId";
    public static final String BUNDLE_KEY_PROVINCE_NAME="provinceName";
    public static final String BUNDLE_KEY_CITY_ID="cityId";
    public static final String BUNDLE_KEY_CITY_NAME="cityName";
    public static final String BUNDLE_KEY_PROVINCE="province";
    public static final String BUNDLE_KEY_CITY="city";

    @BindView(R.ViewIds.topBar)
    TopBarView topBar;

    private TextView loc;
    /**
     * Located names with their trailing 省 or 市 removed; the header click compares them to the
     * names in the loaded list.
     */
    private String provinceName,cityName;
    /**
     * 获取当前位置
     */
    //声明AMapLocationClient类对象
    private AMapLocationClient locClient = null;
    //声明AMapLocationClientOption对象
    private AMapLocationClientOption locOptions = null;
    /**
     * 是否尚未处理过成功的定位结果
     */
    private boolean isFirstLoc=true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sticky registration also delivers the most recently posted sticky location event right
        // away, so a location found before this screen opened is still shown.
        EventBusUtil.registerSticky(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        topBar.setTitle("地区",true);
    }

    @Override
    public void onListViewReady() {
        super.onListViewReady();
        // The region list is one fixed local file, so pull-to-refresh and load-more are both
        // turned off.
        pulltoRefreshListView.setPullRefreshEnabled(false);
        pulltoRefreshListView.setPullLoadEnabled(false);
        View header = View.inflate(_activity, R.layout.view_choose_city_one_header, null);
        loc = (TextView) header.findViewById(R.ViewIds.loc);
        listView.addHeaderView(header);
        loc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 如果是定位失败状态就重新定位,如果是地址. 就进入新的地址
                String locStr = loc.getText().toString().trim();
                // The header text doubles as state: the failure text means retry, "定位中" means
                // still locating and the tap is ignored, and anything else is treated as a located
                // place.
                if("定位失败,点击重试".equals(locStr)){
                    UIHelper.startLoc(_activity);
                }else if(!"定位中".equals(locStr)){
                    // Every item is cast to a province, so the data source must put only province
                    // entries in the list.
                    for(int i=0;i<listViewData.size();i++){
                        RegionList.Privince province = (RegionList.Privince) listViewData.get(i);
                        if(province.getProvinceName().equals(provinceName)){
                            List<RegionList.City> cityList = province.getCities();
                            for(int j=0;j<cityList.size();j++){
                                RegionList.City city = cityList.get(j);
                                // A match needs exact equality with the stripped located names, so
                                // regions.json must use the same suffix-free forms; if nothing
                                // matches, the tap does nothing.
                                if(city.getCityName().equals(cityName)){
                                    Intent intent = new Intent();
                                    intent.putExtra(BUNDLE_KEY_PROVINCE_ID,province.getProvinceId());
                                    intent.putExtra(BUNDLE_KEY_PROVINCE_NAME,province.getProvinceName());
                                    intent.putExtra(BUNDLE_KEY_CITY_ID,city.getCityId());
                                    intent.putExtra(BUNDLE_KEY_CITY_NAME,city.getCityName());
                                    setResult(RESULT_OK,intent);
                                    finish();
                                    break;
                                }
                            }
                        }
                    }

                }
            }
        });
        // Starts locating as soon as the list is ready; the result comes back through
        // onEventMainThread.
        UIHelper.startLoc(_activity);
    }

    private void requestLoc(){
        loc.setText("定位中");
        if(null==locClient || !locClient.isStarted()){
            //初始化locOptions
            if(null==locOptions){
                locOptions = new AMapLocationClientOption();
                //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
                locOptions.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                //需要地址
                locOptions.setNeedAddress(true);
                //不是一次定位
                locOptions.setOnceLocation(false);
                //非gps优先
                locOptions.setGpsFirst(false);
                //设置是否开启模拟定位
                locOptions.setMockEnable(true);
            }
            if(null==locClient){
                //初始化定位
                locClient = new AMapLocationClient(getApplicationContext());
                //设置定位回调监听
                locClient.setLocationListener(new AMapLocationListener() {
                    @Override
                    public void onLocationChanged(AMapLocation amapLocation) {
                        if (amapLocation.getErrorCode() == 0) {
                            provinceName = amapLocation.getProvince();//省信息
                            cityName=amapLocation.getCity();
                            if(provinceName.endsWith("省")){
                                provinceName=provinceName.substring(0,provinceName.length()-1);
                            }
                            if(cityName.endsWith("市")){
                                cityName=cityName.substring(0,cityName.length()-1);
                            }
                            if(provinceName.equals(cityName)){
                                loc.setText(provinceName);
                            }else{
                                loc.setText(provinceName+" "+cityName);
                            }
                        } else {
                            loc.setText("定位失败,点击重试");
                        }
                    }
                });
            }
            locClient.startLocation();
        }
    }

    @Override
    public IDataSource onListViewDataSourceReady() {
        return new BaseListDataSource(_activity){
            @Override
            protected ArrayList load(int _nextPage) throws Exception {
                ArrayList data = new ArrayList();
                RegionList regionList;
                String json = FileUtils.readAssetsText(_activity,"regions.json");
                regionList=RegionList.parse(json);
                data.addAll(regionList.getContent());
                return data;
            }
        };
    }


    @Override
    public ArrayList<Class> onListViewTypeClassesReady() {
        // A single row template, so every list item is drawn by ChooseCityOneTpl.
        ArrayList<Class> clazz = new ArrayList<>();
        clazz.add(ChooseCityOneTpl.class);
        return clazz;
    }

    public void onEventMainThread(LocationInfoEvent event){
        // Only the first successful result is shown; after a failure the flag stays true, so the
        // event from a retry is still handled.
        if(isFirstLoc){
            AMapLocation amapLocation = event.getLocation();
            if (amapLocation.getErrorCode() == 0) {
                provinceName = amapLocation.getProvince();//省信息
                cityName=amapLocation.getCity();
                // Example: a province ending in 省 and a city ending in 市 each lose that last
                // character before display and matching.
                if(provinceName.endsWith("省")){
                    provinceName=provinceName.substring(0,provinceName.length()-1);
                }
                if(cityName.endsWith("市")){
                    cityName=cityName.substring(0,cityName.length()-1);
                }
                // When both names trim to the same text, it is shown once instead of twice.
                if(provinceName.equals(cityName)){
                    loc.setText(provinceName);
                }else{
                    loc.setText(provinceName+" "+cityName);
                }
                isFirstLoc=false;
            } else {
                loc.setText("定位失败,点击重试");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards any successful result unchanged, whatever the request code, so a choice made in
        // a later screen reaches this screen's caller directly.
        if(RESULT_OK==resultCode){
            setResult(RESULT_OK,data);
            finish();
        }
    }
}
