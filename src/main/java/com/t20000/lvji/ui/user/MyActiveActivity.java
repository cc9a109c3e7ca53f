/*
 * Shows the signed-in user's authed activation records as a paged list, with a button that opens
 * the screen listing all records. The base list activity calls the on...Ready hooks to set up the
 * list view, the data source, the single row template and the load views. The data source asks for
 * pages of 14 with the authed filter from MyActiveConfig and stops paging once a page comes back
 * short.
 */
package com.t20000.lvji.ui.user;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.R;
import com.t20000.lvji.R.ViewIds;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseListActivity;
import com.t20000.lvji.base.BaseListDataSource;
import com.t20000.lvji.bean.MyActiveList;
import com.t20000.lvji.config.user.MyActiveConfig;
import com.t20000.lvji.loadview.MyActiveLoadViewFactory;
import com.t20000.lvji.ui.user.tpl.MyActiveTpl;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.widget.TopBarView;
import com.t20000.lvji.widget.pulltorefresh.helper.IDataSource;
import com.t20000.lvji.widget.pulltorefresh.helper.ILoadViewFactory;

import java.util.ArrayList;

public class MyActiveActivity extends BaseListActivity<MyActiveList.MyActive> {
    @BindView(ViewIds.topBar)
    TopBarView topBar;

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        // Double-tapping the top bar scrolls the list back to its first row.
        topBar.setTitle("我的授权", true).setOnDoubleClickListener(new TopBarView.OnDoubleClickListener() {
            @Override
            public void onDoubleClick() {
                listView.smoothScrollToPosition(0);
            }
        });
    }

    @Override
    public void onListViewReady() {
        super.onListViewReady();
        listView.setDivider(getResources().getDrawable(android.R.color.transparent));
        listView.setDividerHeight((int) TDevice.dpToPixel(10));
        listView.setClipToPadding(false);
    }

    @Override
    public IDataSource<MyActiveList.MyActive> onListViewDataSourceReady() {
        return new BaseListDataSource<MyActiveList.MyActive>(_activity) {
            @Override
            protected ArrayList<MyActiveList.MyActive> load(int page) throws Exception {
                ArrayList<MyActiveList.MyActive> list = new ArrayList<>();
                // Page number and page size are sent as strings, and the user id comes from
                // AuthHelper.
                MyActiveList res = ApiClient.getApi().getMyActiveList(page + "", "14", AuthHelper.getInstance().getUserId(), MyActiveConfig.create().getAuthedFilter());
                if (res.isOK()) {
                    for (int i = 0; i < res.getContent().size(); i++) {
                        list.add(res.getContent().get(i));
                    }
                    this.page = page;
                    // Only a full page of 14 means there may be more; for example, 9 items marks
                    // the last page.
                    hasMore = list.size() == 14;
                } else {
                    // On a failed status the error is handed to the handler and an empty list is
                    // returned, leaving page and hasMore unchanged.
                    ac.handleErrorCode(_activity, res.status, res.msg);
                }
                return list;
            }
        };
    }

    @Override
    public ArrayList<Class> onListViewTypeClassesReady() {
        ArrayList<Class> list = new ArrayList<>();
        list.add(MyActiveTpl.class);
        return list;
    }

    @Override
    public ILoadViewFactory onLoadViewFactoryReady() {
        return new MyActiveLoadViewFactory();
    }

    @OnClick(ViewIds.showAllActive)
    public void onClick() {
        UIHelper.showMyAllActive(_activity);
    }

    @Override
    public int onLayoutId() {
        return R.layout.activity_my_active;
    }
}
