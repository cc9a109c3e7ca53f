package com.t20000.lvji.ui.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Filter;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseListActivity;
import com.t20000.lvji.base.BaseListDataSource;
import com.t20000.lvji.bean.MyRequestFriend;
import com.t20000.lvji.bean.ObjectWrapper;
import com.t20000.lvji.bean.TplBase;
import com.t20000.lvji.db.DaoOperate;
import com.t20000.lvji.holder.NewFriendHeader;
import com.t20000.lvji.loadview.NewFriendLoadViewFactory;
import com.t20000.lvji.ui.user.tpl.NewFriendTpl;
import com.t20000.lvji.ui.user.tpl.RequestFriendEmptyTpl;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.BeanUtils;
import com.t20000.lvji.util.LocalContactHelper;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.widget.TopBarView;
import com.t20000.lvji.widget.pulltorefresh.helper.IDataAdapter;
import com.t20000.lvji.widget.pulltorefresh.helper.IDataSource;
import com.t20000.lvji.widget.pulltorefresh.helper.ILoadViewFactory;

import java.util.ArrayList;

/**
 * Lists the current user's pending friend requests from the local database, with an in-memory name
 * filter and a header that moves into the list once rows exist.
 */
public class NewFriendActivity extends BaseListActivity {
    /**
     * View type ids double as indexes into the class list from onListViewTypeClassesReady, so they
     * must stay 0 and 1 in that order.
     */
    public static final int TPL_NEW_FRIEND = 0;
    public static final int TPL_EMPTY = 1;
    @BindView(R.ViewIds.topBar)
    TopBarView topBar;
    private NewFriendHeader header;
    /**
     * One shared placeholder row, reused by every filter pass that finds nothing; its object is
     * overwritten with the latest query text.
     */
    private ObjectWrapper emptyItemData = new ObjectWrapper(TPL_EMPTY,"");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //上传通讯录
        ac.postDelayed(new Runnable() {
            @Override
            public void run() {
                AppContext.getInstance().getManagerFactory().getCommonFunManager().uploadContact(_activity);
            }
        },700);
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        topBar.setTitle("新的好友", true).setRightText("添加好友", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.showAddNewFriend( _activity);
            }
        }).setOnDoubleClickListener(new TopBarView.OnDoubleClickListener() {
            @Override
            public void onDoubleClick() {
                listView.smoothScrollToPosition(0);
            }
        });
    }

    @Override
    public IDataSource<Object> onListViewDataSourceReady() {
        return new BaseListDataSource<Object>(_activity){
            @Override
            protected ArrayList<Object> load(int pageIndex) throws Exception {
                ArrayList<Object> list = new ArrayList<>();
                // Reads from the local database, not the network; pageIndex is ignored, so every
                // load returns the full list.
                ArrayList<MyRequestFriend> data = DaoOperate.getInstance().getRequestFriendList(AuthHelper.getInstance().getUserId());
                if (BeanUtils.checkListNotEmpty(data)){
                    for (int i = 0; i < data.size(); i++) {
                        MyRequestFriend friend = data.get(i);
                        // Only rows whose isContact is exactly "1" and that carry a phone number
                        // get a name looked up from the device address book.
                        if (!TextUtils.isEmpty(friend.getIsContact()) && friend.getIsContact().equals("1") && !TextUtils.isEmpty(friend.getPhone())){
                            //读取本地通讯录,获取昵称
                            String contactName = LocalContactHelper.searchContactNameByPhone(friend.getPhone());
                            list.add(new ObjectWrapper(TPL_NEW_FRIEND,friend,contactName));
                        }else {
                            list.add(new ObjectWrapper(TPL_NEW_FRIEND,friend));
                        }
                    }
                }
                return list;
            }
        };
    }

    @Override
    public void onListViewReady() {
        // Pull-to-refresh and pull-to-load are both turned off; the data only reloads through the
        // helper.
        pulltoRefreshListView.setPullRefreshEnabled(false);
        pulltoRefreshListView.setPullLoadEnabled(false);
        listViewAdapter.setFilter(new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                String charString = constraint.toString();
                FilterResults filterResults = new FilterResults();
                // An empty query restores the unfiltered originData list itself, not a copy.
                if(charString.length() == 0) {
                    filterResults.values = originData;
                    filterResults.count = originData.size();
                } else {
                    ArrayList<Object> filterList = new ArrayList<>(originData.size());
                    for (int i = 0; i < originData.size(); i++) {
                        // Every row in originData is cast to TplBase, so the data source must only
                        // produce TplBase items.
                        TplBase base = (TplBase) originData.get(i);
                        if (base.getViewType() == TPL_NEW_FRIEND){
                            MyRequestFriend friend = (MyRequestFriend) ((ObjectWrapper)base).getObject();
                            // Matching is a case-insensitive substring test on the nickname, so
                            // "An" matches "joanna".
                            if (friend.getNickName().toLowerCase().contains(charString.toLowerCase())){
                                // Matches are rewrapped without the address-book name, so a
                                // filtered row loses the contactName set in load.
                                filterList.add(new ObjectWrapper(TPL_NEW_FRIEND,friend));
                            }
                        }
                    }
                    //如果没有搜索到，添加空数据,用来显示是否搜索好友
                    if (filterList.size() == 0){
                        emptyItemData.setObject(charString);
                        filterList.add(emptyItemData);
                    }
                    filterResults.values = filterList;
                    filterResults.count = filterList.size();
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Results replace listViewData and are pushed to the adapter before the redraw.
                listViewData = (ArrayList<Object>) results.values;
                listViewAdapter.setListViewData(listViewData);
                listViewAdapter.notifyDataSetChanged();
            }
        });
        header = new NewFriendHeader(_activity);
        header.bind(listViewHelper);
        // The header is first inserted into the activity's root layout just below the top bar, so
        // it shows while the list is still empty.
        ViewGroup content = (ViewGroup) ((ViewGroup)findViewById(android.R.id.content)).getChildAt(0);
        int index = content.indexOfChild(topBar);
        content.addView(header.getRoot(),index+1,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // The header must be bound and placed before the base class finishes list setup.
        super.onListViewReady();
    }

    @Override
    public ArrayList<Class> onListViewTypeClassesReady() {
        ArrayList<Class> classes = new ArrayList<>();
        classes.add(TPL_NEW_FRIEND,NewFriendTpl.class);
        classes.add(TPL_EMPTY, RequestFriendEmptyTpl.class);
        return classes;
    }

    @Override
    public ILoadViewFactory onLoadViewFactoryReady() {
        return new NewFriendLoadViewFactory();
    }

    @Override
    public void onStartRefresh(IDataAdapter adapter) {
        super.onStartRefresh(adapter);
        listViewHelper.getLoadView().showLoading();
    }

    @Override
    public void onEndRefresh(IDataAdapter adapter, ArrayList list) {
        super.onEndRefresh(adapter, list);
        if (list != null && list.size() > 0){
            // Once data arrives, the header moves from the root layout into the ListView as a list
            // header; the parent check makes this happen only once.
            ViewGroup parent = (ViewGroup) header.getRoot().getParent();
            if (parent != null && !(parent instanceof ListView)){
                parent.removeView(header.getRoot());
                // The LinearLayout params are swapped for AbsListView params, which a ListView
                // header needs.
                header.getRoot().setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
                listView.addHeaderView(header.getRoot());
            }
        }
    }
}
