/*
 * Renders one nearby Wi-Fi row from a NearWifiList.NearWifi wrapped in an ObjectWrapper: a
 * numbered name, the address and a distance. Tapping the row opens the map at the item's stored
 * coordinates, with its name and address.
 */
package com.t20000.lvji.tpl;

import android.widget.TextView;

import butterknife.BindView;

import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.bean.NearWifiList;
import com.t20000.lvji.bean.ObjectWrapper;
import com.t20000.lvji.util.Func;

import java.text.DecimalFormat;

public class NearWifiTpl extends BaseTpl<ObjectWrapper> {

    @BindView(R.ViewIds.name)
    TextView name_tv;
    @BindView(R.ViewIds.address)
    TextView address_tv;
    @BindView(R.ViewIds.distance)
    TextView distance_tv;

    private NearWifiList.NearWifi item;

    @Override
    public void render() {
        item = (NearWifiList.NearWifi) bean.getObject();
        // position is zero-based, so the first row is numbered "1. ".
        name_tv.setText((position + 1) + ". " + item.getName());
        address_tv.setText(item.getAddress());
        // Same kilometre/metre split as the toilet row but with no prefix: 2500 gives 2.5 in
        // kilometres and 800 stays 800 in metres.
        if (item.getDistance() >= 1000) {
            DecimalFormat df = new DecimalFormat("0.0");
            distance_tv.setText(df.format(item.getDistance() * 1.0 / 1000) + "公里");
        } else {
            distance_tv.setText(item.getDistance() + "米");
        }
    }

    @Override
    protected void onItemClick() {
        // Reads the item kept by render, so a click acts on the row most recently rendered here.
        Func.goToMap(_activity, item.getAmap_lat(), item.getAmap_lon(), item.getName(), item.getAddress());
    }

    @Override
    public int onLayoutId() {
        return R.layout.item_near_wifi;
    }
}
