/*
 * Lists popular travel notes for a scenic spot or a city. The scenic and city ids are read from
 * the intent and stored, and the data source sends them with each request for a page of 14.
 * TravelNoteTpl renders each row, and TravelNoteLoadViewFactory provides the load views.
 */
package com.t20000.lvji.ui.scenic;

import butterknife.BindView;

import com.t20000.lvji.R.ViewIds;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseListActivity;
import com.t20000.lvji.base.BaseListDataSource;
import com.t20000.lvji.bean.TravelNoteList;
import com.t20000.lvji.loadview.TravelNoteLoadViewFactory;
import com.t20000.lvji.ui.scenic.tpl.TravelNoteTpl;
import com.t20000.lvji.widget.TopBarView;
import com.t20000.lvji.widget.pulltorefresh.helper.IDataSource;
import com.t20000.lvji.widget.pulltorefresh.helper.ILoadViewFactory;

import java.util.ArrayList;

/**热门游记列表页*/
public class TravelNoteActivity extends BaseListActivity {

    @BindView(ViewIds.topBar)
    TopBarView topBar;
    private String scenicId;
    private String cityId;

    @Override
    public void onLayoutBefore() {
        super.onLayoutBefore();

        // The ids are stored in fields so that load can send them with every page request.
        scenicId = intentStr("scenicId");
        cityId = intentStr("cityId");
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        topBar.setTitle("热门游记",true);
    }

    @Override
    public void onListViewReady() {
        listView.setDividerHeight(0);
        // Once the divider is set, this triggers a refresh through listViewHelper.
        listViewHelper.refresh();
    }

    @Override
    public IDataSource onListViewDataSourceReady() {
        // load receives the page number wanted, returns its rows, and records the paging state in
        // page and hasMore.
        return new BaseListDataSource(_activity) {
            @Override
            protected ArrayList load(int targetPage)
                    throws Exception {
                final ArrayList target = new ArrayList();
                TravelNoteList travelNoteList = ApiClient.getApi().getTravelNoteList(scenicId,cityId,targetPage+"",14+"");
                if(travelNoteList.isOK()) {
                    target.addAll(travelNoteList.getContent());
                    // page and hasMore change only when the request succeeds; on failure they keep
                    // their previous values and an empty list is returned.
                    this.page = targetPage;
                    // 14 items returned gives true, and 9 gives false.
                    this.hasMore = target.size() == 14;

                } else {
                    ac.handleErrorCode(_activity, travelNoteList.status,travelNoteList.msg );
                }

                return target;
            }
        };
    }

    @Override
    public ArrayList<Class> onListViewTypeClassesReady() {
        final ArrayList<Class> classes = new ArrayList<>();
        classes.add(TravelNoteTpl.class);
        return classes;
    }


    @Override
    public ILoadViewFactory onLoadViewFactoryReady() {
        return new TravelNoteLoadViewFactory();
    }
}
