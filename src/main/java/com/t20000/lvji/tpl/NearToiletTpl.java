/*
 * Renders one nearby-toilet row from a PoiItem wrapped in an ObjectWrapper: a numbered snippet and
 * a distance label. Tapping the row opens the map at the POI's coordinates.
 */
package com.t20000.lvji.tpl;

import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.services.core.PoiItem;
import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.bean.ObjectWrapper;
import com.t20000.lvji.util.Func;

import java.text.DecimalFormat;

public class NearToiletTpl extends BaseTpl<ObjectWrapper> {

    @BindView(R.ViewIds.name)
    TextView name_tv;
    @BindView(R.ViewIds.distance)
    TextView distance_tv;

    private PoiItem poi;

    @Override
    public void render() {
        poi = (PoiItem) bean.getObject();
        // position is zero-based, so the first row reads "1." followed by the snippet.
        name_tv.setText((position + 1) + "." + poi.getSnippet());

        // Distances of 1000 and above are shown in kilometres with one decimal, e.g. 1234 becomes
        // 1.2; anything smaller is shown in metres as the raw value.
        if (poi.getDistance() >= 1000) {
            DecimalFormat df = new DecimalFormat("0.0");
            distance_tv.setText("距离" + df.format(poi.getDistance() * 1.0 / 1000) + "公里");
        } else {
            distance_tv.setText("距离" + poi.getDistance() + "米");
        }
    }

    @Override
    protected void onItemClick() {
        // Uses the poi kept by the last render, so the map opens for whatever row was most
        // recently rendered into this template.
        Func.goToMap(_activity, poi.getLatLonPoint().getLatitude(), poi.getLatLonPoint().getLongitude(), poi.getTitle(), poi.getSnippet());
    }

    @Override
    public int onLayoutId() {
        return R.layout.item_near_toilet;
    }
}
