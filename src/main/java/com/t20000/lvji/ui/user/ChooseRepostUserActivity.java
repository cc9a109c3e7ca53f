/*
 * Lists the signed-in user's contacts, fetched from the API in one request, as a single row type,
 * with a text action on the title bar's right side. A search bar is first laid over contentLayout.
 * After a refresh ends with rows, the search bar is moved into the list as a header so that it
 * scrolls with the rows. Tapping the search bar only shows a toast.
 */
package com.t20000.lvji.ui.user;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseListActivity;
import com.t20000.lvji.base.BaseListDataSource;
import com.t20000.lvji.bean.MyContactList;
import com.t20000.lvji.ui.user.tpl.ChooseRepostUserTpl;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.widget.TopBarView;
import com.t20000.lvji.widget.pulltorefresh.helper.IDataAdapter;
import com.t20000.lvji.widget.pulltorefresh.helper.IDataSource;

import java.util.ArrayList;

public class ChooseRepostUserActivity extends BaseListActivity {

    public static final int TPL_CONTACT = 0;

    @BindView(R.id.topBar)
    TopBarView topBar;
    @BindView(R.id.contentLayout)
    FrameLayout contentLayout;

    private View searchBar;

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        topBar.setTitle("成员列表").setRightText("取消", UIHelper.finish(_activity));
        searchBar = View.inflate(_activity, R.layout.view_my_collect_searchbar, null);
        searchBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppContext.showToast(R.string.tip_search);
            }
        });
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the bar spans the full width and takes its
        // own height.
        contentLayout.addView(searchBar, new FrameLayout.LayoutParams(-1, -2));
    }

    @Override
    public IDataSource onListViewDataSourceReady() {
        return new BaseListDataSource(_activity) {
            @Override
            protected ArrayList load(int pageIndex) throws Exception {
                ArrayList list = new ArrayList();
                // pageIndex is not used; each load requests the full contact list for the current
                // user id.
                MyContactList contactList = ApiClient.getApi().getMyContactList(AuthHelper.getInstance().getUserId());
                if (contactList.isOK()) {
                    for (int i = 0; i < contactList.getContent().size(); i++) {
                        MyContactList.MyContact contact = contactList.getContent().get(i);
                        // Every contact gets view type TPL_CONTACT (0), the index of the only
                        // template class registered below.
                        contact.setViewType(TPL_CONTACT);
                        list.add(contact);
                    }
                } else {
                    // A failed response goes to the shared error handler, and the returned list
                    // stays empty.
                    ac.handleErrorCode(_activity, contactList.status, contactList.msg);
                }
                return list;
            }
        };
    }

    @Override
    public ArrayList<Class> onListViewTypeClassesReady() {
        ArrayList<Class> list = new ArrayList<>();
        list.add(ChooseRepostUserTpl.class);
        return list;
    }

    @Override
    public void onEndRefresh(IDataAdapter adapter, ArrayList datas) {
        // The move happens only when rows exist and contentLayout still holds more than one child,
        // which is the case while the bar has not been moved yet. After the move the count drops,
        // so later refreshes skip this block.
        if (listViewData.size() > 0 && contentLayout.getChildCount() > 1) {
            contentLayout.removeView(searchBar);
            // The bar is removed from contentLayout first because a view can have only one parent,
            // and addHeaderView would otherwise fail.
            listView.addHeaderView(searchBar);
        }
    }

    @Override
    public int onLayoutId() {
        return R.layout.activity_choose_repost_user;
    }
}
