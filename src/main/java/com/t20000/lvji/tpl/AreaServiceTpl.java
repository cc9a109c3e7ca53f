package com.t20000.lvji.tpl;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.bean.AreaMapDetail;
import com.t20000.lvji.bean.ObjectWrapper;
import com.t20000.lvji.ui.scenic.AreaMapServiceDetailActivity;

// One area service (shop, food, stay...) with address and distance; object2 is its business circle.
public class AreaServiceTpl extends BaseTpl<ObjectWrapper> {
    private TextView name;
    private TextView address;
    private TextView distance;

    @Override
    public int onLayoutId() {
        return R.layout.item_near_store;
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        name = (TextView) root.findViewById(R.id.name);
        address = (TextView) root.findViewById(R.id.address);
        distance = (TextView) root.findViewById(R.id.distance);
    }

    @Override
    public void render() {
        AreaMapDetail.AreaService service = (AreaMapDetail.AreaService) bean.getObject();
        name.setText(service.getName());
        address.setText(service.getAddress());
        distance.setVisibility(TextUtils.isEmpty(service.getDistance()) ? View.GONE : View.VISIBLE);
        distance.setText(service.getDistance());
    }

    @Override
    protected void onItemClick() {
        Intent intent = new Intent(_activity, AreaMapServiceDetailActivity.class);
        intent.putExtra(AreaMapServiceDetailActivity.BUNDLE_KEY_BIZ_DATA, (AreaMapDetail.AreaService) bean.getObject());
        intent.putExtra(AreaMapServiceDetailActivity.BUNDLE_KEY_BIZ_NAME, (String) bean.getObject2());
        _activity.startActivity(intent);
    }
}
