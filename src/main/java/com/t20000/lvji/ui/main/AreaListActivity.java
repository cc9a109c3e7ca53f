/*
 * Lists the areas of the city stored under "mainCityid", filtered by a type passed in the intent,
 * and shows them two per row with AreaTpl. onLayoutBefore reads the type before the data source
 * can use it. load then wraps the API result into row objects for the base list.
 */
package com.t20000.lvji.ui.main;

import butterknife.BindView;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseListActivity;
import com.t20000.lvji.base.BaseListDataSource;
import com.t20000.lvji.bean.AreaList;
import com.t20000.lvji.bean.ObjectWrapper;
import com.t20000.lvji.tpl.AreaTpl;
import com.t20000.lvji.widget.TopBarView;
import com.t20000.lvji.widget.pulltorefresh.helper.IDataSource;

import java.util.ArrayList;

public class AreaListActivity extends BaseListActivity {
    /**
     * Index of AreaTpl in the list returned by onListViewTypeClassesReady.
     */
    public static final int TPL_AREA = 0;
    @BindView(R.id.topBar)
    TopBarView topBar;

    private String type;

    @Override
    public void onLayoutBefore() {
        super.onLayoutBefore();
        type = intentStr("typeJump");
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        topBar.setTitle("全域导览", true);
    }

    @Override
    public IDataSource onListViewDataSourceReady() {
        return new BaseListDataSource(_activity) {
            @Override
            protected ArrayList load(int page) throws Exception {
                ArrayList data = new ArrayList();
                // The city id falls back to an empty string when no "mainCityid" property is
                // stored.
                AreaList result = (AreaList) ApiClient.getApi().getAreaList(AppContext.getProperty("mainCityid", ""), AreaListActivity.this.type);

                if (result.isOK()) {
                    if (result.getContent().size() == 1) {
                        data.add(new ObjectWrapper(result.getContent().get(0)));
                    } else {
                        // Items are paired into rows, so five items give rows (0,1), (2,3) and
                        // (4), with the last row holding one item. An empty result adds no rows.
                        for (int i = 0; i < result.getContent().size(); i += 2) {
                            if (i + 1 < result.getContent().size()) {
                                data.add(new ObjectWrapper(result.getContent().get(i), result.getContent().get(i + 1)));
                            } else {
                                data.add(new ObjectWrapper(result.getContent().get(i)));
                            }
                        }
                    }
                } else {
                    // On a failed status the error goes to the app's handler and an empty list is
                    // returned.
                    ac.handleErrorCode(_activity, result.status, result.msg);
                }

                return data;
            }
        };
    }

    @Override
    public void onListViewReady() {
        super.onListViewReady();
        // Zero divider height removes the gap between rows.
        listView.setDividerHeight(0);
    }

    @Override
    public ArrayList<Class> onListViewTypeClassesReady() {
        ArrayList<Class> types = new ArrayList<>();
        types.add(TPL_AREA, AreaTpl.class);
        return types;
    }
}
