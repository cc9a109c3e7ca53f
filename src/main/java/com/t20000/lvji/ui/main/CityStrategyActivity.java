/*
 * Pages through city strategies fourteen at a time and shows them two per row with CityStrategyTpl
 * and a custom load view factory. load fetches a page, groups its items into CityStrategyForUI
 * rows, records the page and sets hasMore for the base list's paging.
 */
package com.t20000.lvji.ui.main;

import butterknife.BindView;

import com.t20000.lvji.R;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseListActivity;
import com.t20000.lvji.base.BaseListDataSource;
import com.t20000.lvji.bean.CityStrategyList;
import com.t20000.lvji.loadview.CityStrategyLoadViewFactory;
import com.t20000.lvji.tpl.CityStrategyTpl;
import com.t20000.lvji.widget.TopBarView;
import com.t20000.lvji.widget.pulltorefresh.helper.IDataSource;
import com.t20000.lvji.widget.pulltorefresh.helper.ILoadViewFactory;

import java.util.ArrayList;

public class CityStrategyActivity extends BaseListActivity {
    @BindView(R.id.topBar)
    TopBarView topBar;

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        topBar.setTitle("城市攻略", true);
    }

    @Override
    public void onListViewReady() {
        super.onListViewReady();
        // Pull-to-refresh is turned off. With no divider and a transparent selector, rows show no
        // separators and no press highlight.
        pulltoRefreshListView.setPullRefreshEnabled(false);
        listView.setDivider(null);
        listView.setSelector(android.R.color.transparent);
    }

    @Override
    public IDataSource onListViewDataSourceReady() {
        return new BaseListDataSource(_activity) {
            @Override
            protected ArrayList load(int page) throws Exception {
                ArrayList data = new ArrayList();
                CityStrategyList result = (CityStrategyList) ApiClient.getApi().getCityStrategyList(page + "", "14");

                if (result.isOK()) {
                    // two strategies per list row
                    for (int i = 0; i < result.getContent().size(); i += 2) {
                        CityStrategyList.CityStrategyForUI cityStrategyForUI = new CityStrategyList.CityStrategyForUI();
                        cityStrategyForUI.getContent().add(result.getContent().get(i));
                        // An odd count leaves the final row holding a single strategy.
                        if ((i + 1) < result.getContent().size()) {
                            cityStrategyForUI.getContent().add(result.getContent().get(i + 1));
                        }
                        data.add(cityStrategyForUI);
                    }

                    // The page is recorded only after a successful response, so a failure leaves
                    // the last recorded page unchanged.
                    this.page = page;

                    // A full page of 14 means more may follow: 14 items give 7 rows and hasMore
                    // true, while 9 items give 5 rows and end paging. A total that is an exact
                    // multiple of 14 therefore needs one more, empty request.
                    if (result.getContent().size() != 14) {
                        hasMore = false;
                    } else {
                        hasMore = true;
                    }
                } else {
                    // A failure goes to the shared error handler, returns no rows and leaves
                    // hasMore as it was.
                    ac.handleErrorCode(_activity, result.status, result.msg);
                }

                return data;
            }
        };
    }

    @Override
    public ArrayList<Class> onListViewTypeClassesReady() {
        ArrayList<Class> types = new ArrayList<>();
        types.add(CityStrategyTpl.class);
        return types;
    }

    @Override
    public ILoadViewFactory onLoadViewFactoryReady() {
        return new CityStrategyLoadViewFactory();
    }
}
