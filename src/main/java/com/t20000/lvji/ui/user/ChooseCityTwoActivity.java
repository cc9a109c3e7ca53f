/*
 * Shows the cities of one province, passed in the launching intent under "province", as a list and
 * returns the tapped province and city to the caller as an activity result. The province field is
 * set in onLayoutAfter and is read by the title, by the data source's load and by the click
 * handler. The list is built from that intent data alone, so pulling to refresh and pulling to
 * load more are both switched off.
 */
package com.t20000.lvji.ui.user;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseListActivity;
import com.t20000.lvji.base.BaseListDataSource;
import com.t20000.lvji.bean.RegionList;
import com.t20000.lvji.ui.user.tpl.ChooseCityTwo;
import com.t20000.lvji.widget.TopBarView;
import com.t20000.lvji.widget.pulltorefresh.helper.IDataSource;

import java.util.ArrayList;

public class ChooseCityTwoActivity extends BaseListActivity {

    private RegionList.Privince province;

    @BindView(R.id.topBar)
    TopBarView topBar;

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        // The cast assumes the extra holds a RegionList.Privince; if the extra is absent, province
        // is null and the next line throws.
        province = (RegionList.Privince) _intent.getSerializableExtra("province");
        topBar.setTitle(province.getProvinceName(), true);
    }

    @Override
    public void onListViewReady() {
        super.onListViewReady();
        // load ignores pageIndex and always returns the whole city list, so either pull gesture
        // would only reload the same rows.
        pulltoRefreshListView.setPullRefreshEnabled(false);
        pulltoRefreshListView.setPullLoadEnabled(false);
    }

    @Override
    public IDataSource onListViewDataSourceReady() {

        return new BaseListDataSource(_activity) {
            @Override
            protected ArrayList load(int pageIndex) throws Exception {
                // addAll puts the province's cities into a new list, so the adapter does not hold
                // the province's own list.
                ArrayList list = new ArrayList<RegionList.City>();
                list.addAll(province.getCities());

                return list;
            }
        };
    }

    @Override
    public ArrayList<Class> onListViewTypeClassesReady() {
        ArrayList<Class> list = new ArrayList<>();
        list.add(ChooseCityTwo.class);
        return list;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);

        // Every row is a City from load, so the cast holds for any position in listViewData.
        RegionList.City city = (RegionList.City) listViewData.get(position);

        // The caller reads these four keys from the result intent; renaming a key breaks the
        // caller.
        Intent data = new Intent();
        data.putExtra("provinceId", province.getProvinceId());
        data.putExtra("provinceName", province.getProvinceName());
        data.putExtra("cityId", city.getCityId());
        data.putExtra("cityName", city.getCityName());

        setResult(RESULT_OK, data);
        finish();
    }

}
