/*
 * Declares an activity on the sticky-list base that only supplies its layout resource. It returns
 * null for both the list's view-type classes and its data source, and its end-of-refresh and
 * end-of-load-more hooks are empty, so no list content is produced here.
 */
package com.t20000.lvji.ui.chat;

import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseStickyListActivity;
import com.t20000.lvji.widget.pulltorefresh.helper.IDataAdapter;
import com.t20000.lvji.widget.pulltorefresh.helper.IDataSource;

import java.util.ArrayList;

/**
 * 选择讨论组
 */

public class SelectGroupChatActivity extends BaseStickyListActivity {


    @Override
    public int onLayoutId() {
        return R.layout.activity_select_group_chat;
    }



    @Override
    public ArrayList<Class> onListViewTypeClassesReady() {
        return null;
    }

    @Override
    public IDataSource onListViewDataSourceReady() {
        return null;
    }

    @Override
    public void onEndRefresh(IDataAdapter adapter, Object data) {

    }

    @Override
    public void onEndLoadMore(IDataAdapter adapter, Object data) {

    }

}
