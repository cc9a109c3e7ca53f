/*
 * Shows a paged list of one city's local specialties. BaseListActivity asks this class for its
 * hooks, and the data source fetches pages of 14 from the API using the city id taken from the
 * intent. Each row is drawn by ScenicSpecialtyTpl, and ScenicSpecialtyLoadViewFactory supplies the
 * load views.
 */
package com.t20000.lvji.ui.scenic;

import butterknife.BindView;

import com.t20000.lvji.R.ViewIds;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseListActivity;
import com.t20000.lvji.base.BaseListDataSource;
import com.t20000.lvji.bean.ScenicSpecialtyList;
import com.t20000.lvji.loadview.ScenicSpecialtyLoadViewFactory;
import com.t20000.lvji.tpl.ScenicSpecialtyTpl;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.widget.TopBarView;
import com.t20000.lvji.widget.pulltorefresh.helper.IDataSource;
import com.t20000.lvji.widget.pulltorefresh.helper.ILoadViewFactory;

import java.util.ArrayList;

/**
 * 当地特产
 */
public class ScenicSpecialtyActivity extends BaseListActivity {
    @BindView(ViewIds.topBar)
    TopBarView topBar;

    public static final String BUNDLE_KEY_CITYID = "cityId";

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();

        topBar.setTitle("当地特产" ,true);
    }

    @Override
    public void onListViewReady() {
        super.onListViewReady();

        listView.setDivider(getResources().getDrawable(android.R.color.transparent));
        // A transparent divider 5 dp tall leaves a plain gap between rows; the pixel value is
        // truncated to an int.
        listView.setDividerHeight((int) TDevice.dpToPixel(5));
    }

    @Override
    public IDataSource onListViewDataSourceReady() {
        return new BaseListDataSource(_activity) {
            @Override
            protected ArrayList load(int targetPage)
                    throws Exception {
                final ArrayList target = new ArrayList();

                // Page number and page size are sent as strings: targetPage 3 becomes "3", and the
                // size is always "14".
                ScenicSpecialtyList scenicSpecialtyList = ApiClient.getApi().getCitySpecialtyList(intentStr(BUNDLE_KEY_CITYID),targetPage+"",14+"");

                if(scenicSpecialtyList.isOK()) {
                    target.addAll(scenicSpecialtyList.getContent());
                } else {
                    ac.handleErrorCode(_activity, scenicSpecialtyList.status,scenicSpecialtyList.msg );
                }

                // This runs on success and on failure alike; on failure target stays empty, so
                // hasMore becomes false.
                this.page = targetPage;
                // A full page means another may follow: 14 items give true, and 9 give false. When
                // the total is an exact multiple of 14, the next request comes back empty and
                // paging ends there.
                this.hasMore = target.size() == 14;
                return target;
            }
        };
    }

    @Override
    public ArrayList<Class> onListViewTypeClassesReady() {
        final ArrayList<Class> classes = new ArrayList<>();
        classes.add(ScenicSpecialtyTpl.class);
        return classes;
    }

    @Override
    public ILoadViewFactory onLoadViewFactoryReady() {
        return new ScenicSpecialtyLoadViewFactory();
    }

}
