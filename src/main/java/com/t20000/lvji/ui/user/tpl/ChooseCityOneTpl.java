package com.t20000.lvji.ui.user.tpl;

import android.content.Intent;
import android.widget.TextView;

import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.bean.RegionList;
import com.t20000.lvji.ui.user.ChooseCityOneActivity;
import com.t20000.lvji.ui.user.ChooseCityTwoActivity;

// Province row; a tap opens the province's cities, whose choice comes back to ChooseCityOneActivity.
public class ChooseCityOneTpl extends BaseTpl<RegionList.Privince> {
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
        name.setText(bean.getProvinceName());
    }

    @Override
    protected void onItemClick() {
        Intent intent = new Intent(_activity, ChooseCityTwoActivity.class);
        intent.putExtra(ChooseCityOneActivity.BUNDLE_KEY_PROVINCE, bean);
        _activity.startActivityForResult(intent, ChooseCityOneActivity.REQUEST_CODE);
    }
}
