/*
 * Shows the city names of one destination item as a single, non-paging list with one row checked.
 * newInstance packs the item and the city names into the arguments, onLayoutBefore reads them back
 * before the layout exists, and onLayoutAfter uses the item for the title and turns off both pull
 * gestures. The data source wraps each name in an ObjectWrapper, which DestinationCityListTpl
 * renders. Every finished refresh checks row 0, and each DestinationCitySelectEvent received
 * between onCreate and onDestroy moves the check to its position.
 */
package com.t20000.lvji.ui.destination.frag;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;

import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseListDataSource;
import com.t20000.lvji.base.BaseListFragment;
import com.t20000.lvji.bean.DestinationList;
import com.t20000.lvji.bean.ObjectWrapper;
import com.t20000.lvji.ui.destination.DestinationConstant;
import com.t20000.lvji.ui.destination.event.DestinationCitySelectEvent;
import com.t20000.lvji.ui.destination.tpl.DestinationCityListTpl;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.widget.pulltorefresh.helper.IDataAdapter;
import com.t20000.lvji.widget.pulltorefresh.helper.IDataSource;

import java.util.ArrayList;
import java.util.List;

public class DestinationCityListFragment extends BaseListFragment{

    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Set from the arguments in onLayoutBefore; only its region name is used, as the title.
     */
    private DestinationList.DestinationItem item;
    private List<String> cities;

    /**
     * Arguments go through a Bundle so they survive fragment recreation; item must be Serializable
     * and cities must hold strings.
     */
    public static DestinationCityListFragment newInstance(DestinationList.DestinationItem item,ArrayList cities){
        DestinationCityListFragment fragment = new DestinationCityListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(DestinationConstant.ITEM,item);
        bundle.putStringArrayList(DestinationConstant.CITY_LIST,cities);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onLayoutBefore() {
        super.onLayoutBefore();
        // getArguments() is null when the fragment was built without newInstance, and this line
        // then throws.
        item = (DestinationList.DestinationItem) getArguments().getSerializable(DestinationConstant.ITEM);
        cities = getArguments().getStringArrayList(DestinationConstant.CITY_LIST);
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        // Relies on onLayoutBefore having already filled item and on tvTitle being bound by this
        // point.
        tvTitle.setText(item.getRegionName());
        // The whole city list comes from the arguments in one load, so pulling to refresh or to
        // load more would only rebuild the same rows.
        pulltoRefreshListView.setPullLoadEnabled(false);
        pulltoRefreshListView.setPullRefreshEnabled(false);
        listView.setDividerHeight(0);
    }

    @Override
    public IDataSource onListViewDataSourceReady() {
        return new BaseListDataSource(_activity) {
            @Override
            protected ArrayList load(int page) throws Exception {
                ArrayList results = new ArrayList();
                // An empty city list yields an empty result; a missing "city_list" argument leaves
                // cities null and this loop throws.
                for (String city:cities){
                    // Each plain string is wrapped so the list holds row objects for the template,
                    // one row per city in argument order.
                    ObjectWrapper wrapper = new ObjectWrapper(city);
                    results.add(wrapper);
                }
                return results;
            }
        };
    }

    @Override
    public ArrayList<Class> onListViewTypeClassesReady() {
        ArrayList<Class> list = new ArrayList<>();
        list.add(DestinationCityListTpl.class);
        return list;
    }

    @Override
    public void onEndRefresh(IDataAdapter iDataAdapter, Object o) {
        // Runs after every refresh, so the check goes back to the first city even if another row
        // was selected before.
        listViewAdapter.setCheckedItemPosition(0);
        listViewAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregister in onDestroy, so events reach the fragment
        // for its whole life.
        EventBusUtil.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }

    /**
     * Moves the checked row to the event's position and redraws; the position is not checked
     * against the city count, and changePage is not read here.
     */
    public void onEventMainThread(DestinationCitySelectEvent event){
        listViewAdapter.setCheckedItemPosition(event.getPosition());
        listViewAdapter.notifyDataSetChanged();
    }

    /**
     * Nothing to do, because load-more is disabled in onLayoutAfter.
     */
    @Override
    public void onEndLoadMore(IDataAdapter iDataAdapter, Object o) {

    }

    @Override
    public int onLayoutId() {
        return R.layout.fragment_destination_city_list;
    }
}
