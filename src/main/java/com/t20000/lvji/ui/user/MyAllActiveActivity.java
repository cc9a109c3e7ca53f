/*
 * Lists every activation record of the signed-in user in pages of 14, through the same base list
 * hooks and row template as MyActiveActivity but with no filter. The list view gets transparent
 * 10dp gaps and a 12dp top padding, and a double tap on the top bar jumps back to the top.
 */
package com.t20000.lvji.ui.user;

import butterknife.BindView;

import com.t20000.lvji.R.ViewIds;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseListActivity;
import com.t20000.lvji.base.BaseListDataSource;
import com.t20000.lvji.bean.MyActiveList;
import com.t20000.lvji.loadview.MyActiveLoadViewFactory;
import com.t20000.lvji.ui.user.tpl.MyActiveTpl;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.widget.TopBarView;
import com.t20000.lvji.widget.pulltorefresh.helper.IDataSource;
import com.t20000.lvji.widget.pulltorefresh.helper.ILoadViewFactory;

import java.util.ArrayList;

public class MyAllActiveActivity extends BaseListActivity<MyActiveList.MyActive> {
    @BindView(ViewIds.topBar)
    TopBarView topBar;

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        topBar.setTitle("所有授权", true).setOnDoubleClickListener(new TopBarView.OnDoubleClickListener() {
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
        // setClipToPadding(false) below lets rows scroll through this 12dp top gap instead of
        // being cut off at its edge.
        listView.setPadding(0, (int) TDevice.dpToPixel(12), 0, 0);
        listView.setClipToPadding(false);
    }

    @Override
    public IDataSource<MyActiveList.MyActive> onListViewDataSourceReady() {
        return new BaseListDataSource<MyActiveList.MyActive>(_activity) {
            @Override
            protected ArrayList<MyActiveList.MyActive> load(int page) throws Exception {
                ArrayList<MyActiveList.MyActive> list = new ArrayList<>();
                // A null filter is passed here, where MyActiveActivity passes the authed filter.
                MyActiveList res = ApiClient.getApi().getMyActiveList(page + "", "14", AuthHelper.getInstance().getUserId(), null);
                if (res.isOK()) {
                    list.addAll(res.getContent());
                    this.page = page;
                    // If the last page holds exactly 14 items, hasMore stays true and the next
                    // load returns a short page that ends paging.
                    hasMore = list.size() == 14;
                } else {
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
}
