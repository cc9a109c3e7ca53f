/*
 * Lists scenic spots for one destination id and type, twenty per page, fetched from the API with
 * the device position when a usable one is known. newInstance stores id and type in the arguments,
 * onLayoutBefore reads them back, and the data source's load runs once per page. load tags each
 * item with TPL_SCENIC so DestinationScenicTpl renders it, and it records page and hasMore.
 * onCreateView hands back an already built root view instead of inflating a new one, and a
 * load-more that returns nothing shows a toast.
 */
package com.t20000.lvji.ui.destination.frag;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.location.AMapLocation;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseListDataSource;
import com.t20000.lvji.base.BaseListFragment;
import com.t20000.lvji.bean.NearScenicList;
import com.t20000.lvji.bean.TplBase;
import com.t20000.lvji.loadview.MyPastCouponLoadViewFactory;
import com.t20000.lvji.ui.destination.tpl.DestinationScenicTpl;
import com.t20000.lvji.util.ToastUtil;
import com.t20000.lvji.widget.pulltorefresh.helper.IDataAdapter;
import com.t20000.lvji.widget.pulltorefresh.helper.IDataSource;
import com.t20000.lvji.widget.pulltorefresh.helper.ILoadViewFactory;

import java.util.ArrayList;

public class DestinationScenicListFragment extends BaseListFragment {


    /**
     * View type 0 is the index of DestinationScenicTpl, the only class returned by
     * onListViewTypeClassesReady.
     */
    private static final int TPL_SCENIC = 0;

    private static final String ID = "id";
    private static final String TYPE = "type";

    private String id;
    private String type;

    @Override
    public void onLayoutBefore() {
        super.onLayoutBefore();
        id = intentStr(ID);
        type = intentStr(TYPE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A View can have only one parent, so a root view kept from an earlier creation is
        // detached from its old container before it is returned again.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            return rootView;
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public static DestinationScenicListFragment newInstance(String id, String type) {
        DestinationScenicListFragment fragment = new DestinationScenicListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ID, id);
        bundle.putString(TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public IDataSource onListViewDataSourceReady() {
        return new BaseListDataSource<TplBase>(_activity) {
            // These live in the data source, so they outlast each load: before the first usable
            // fix both are sent as null, and after one they keep the last coordinates even when a
            // later load has no fix.
            String lat = null;
            String lng = null;
            @Override
            protected ArrayList<TplBase> load(int page) throws Exception {
                ArrayList<TplBase> result = new ArrayList<>();

                AMapLocation location = ac.getManagerFactory().getLocationManager().getLocation();
                // Only a fix whose latitude and longitude are both greater than zero updates lat
                // and lng; for example, a fix at latitude 0 leaves them unchanged.
                if (location != null && location.getLatitude()>0 && location.getLongitude()>0) {
                    lat = String.valueOf(location.getLatitude());
                    lng = String.valueOf(location.getLongitude());
                }
                NearScenicList list = (NearScenicList) ApiClient
                        .getApi().getDestinationScenicList(id,type, lat, lng, page + "", "20");
                if(list.isOK()) {
                    int size = list.getContent().size();
                    for (int i = 0; i < size; i++) {
                        NearScenicList.NearScenic dest = list.getContent().get(i);
                        dest.setViewType(TPL_SCENIC);
                        result.add(dest);
                    }
                    // Page and hasMore change only on a successful response, so a failed request
                    // leaves the previous page number in place.
                    this.page = page;
                    // More pages are requested only when exactly 20 rows came back: 20 rows lead
                    // to another request, 7 rows stop paging.
                    this.hasMore = list.getContent().size() == 20;

                }else{
                    // On an error status an empty list is returned and the status and message go
                    // to handleErrorCode.
                    ac.handleErrorCode(_activity, list.status, list.msg);
                }
                return result;
            }
        };
    }

    @Override
    public ILoadViewFactory onLoadViewFactoryReady() {
        return new MyPastCouponLoadViewFactory();
    }

    @Override
    public void onListViewReady() {
        super.onListViewReady();
        listView.setDividerHeight(0);
        // A transparent selector removes the pressed highlight from rows.
        listView.setSelector(android.R.color.transparent);
    }

    @Override
    public ArrayList<Class> onListViewTypeClassesReady() {
        ArrayList<Class> list = new ArrayList<Class>();
        list.add(DestinationScenicTpl.class);
        return list;
    }

    @Override
    public void onEndLoadMore(IDataAdapter adapter, ArrayList data) {
        // Shows a "no more data" toast when a load-more returns null or an empty list.
        if(data == null || data.size() < 1){
            ToastUtil.showToast("没有更多数据了~");
        }
    }
}
