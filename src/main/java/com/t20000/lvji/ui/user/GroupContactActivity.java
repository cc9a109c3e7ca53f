/*
 * Lists the current user's chat groups. Groups are loaded from the API as one page of up to 1000
 * entries, and the list can be narrowed by a case-insensitive name filter that shows a single
 * placeholder row when nothing matches. A header is first placed under the top bar and is moved
 * into the list as a header view once a refresh returns rows. Between onCreate and onDestroy the
 * activity listens on the event bus. It drops a deleted conversation locally and reloads the list
 * when a conversation is updated.
 */
package com.t20000.lvji.ui.user;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Filter;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.t20000.lvji.R;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseListActivity;
import com.t20000.lvji.base.BaseListDataSource;
import com.t20000.lvji.bean.MyGroupContactList;
import com.t20000.lvji.bean.ObjectWrapper;
import com.t20000.lvji.event.ConversationDeleteEvent;
import com.t20000.lvji.holder.GroupContactHeader;
import com.t20000.lvji.loadview.GroupContactLoadViewFactory;
import com.t20000.lvji.ui.chat.event.ConversationUpdateEvent;
import com.t20000.lvji.ui.user.tpl.GroupContactEmptyTpl;
import com.t20000.lvji.ui.user.tpl.GroupContactTpl;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.widget.TopBarView;
import com.t20000.lvji.widget.pulltorefresh.helper.IDataAdapter;
import com.t20000.lvji.widget.pulltorefresh.helper.IDataSource;
import com.t20000.lvji.widget.pulltorefresh.helper.ILoadViewFactory;

import java.util.ArrayList;

public class GroupContactActivity extends BaseListActivity {

    /**
     * These values serve both as row view types and as indices into the template list built in
     * onListViewTypeClassesReady, so they must stay 0 and 1 in that order.
     */
    public final static int TPL_CONTACT = 0;
    public final static int TPL_EMPTY = 1;

    @BindView(R.ViewIds.topBar)
    TopBarView topBar;

    /**
     * A single placeholder row is shared by all filter runs; its wrapped object is overwritten
     * with the latest search text.
     */
    private ObjectWrapper emptyItemData = new ObjectWrapper(TPL_EMPTY, "");
    private GroupContactHeader header;

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EventBusUtil.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBusUtil.unregister(this);
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();

        // A double tap on the top bar scrolls the list back to the first row.
        topBar.setTitle("群聊", true).setOnDoubleClickListener(new TopBarView.OnDoubleClickListener() {
            @Override
            public void onDoubleClick() {
                listView.smoothScrollToPosition(0);
            }
        });
    }

    @Override
    public void onListViewReady() {
        // 是否开启下拉刷新功能
        pulltoRefreshListView.setPullRefreshEnabled(false);
        // 是否开启上拉加载功能
        pulltoRefreshListView.setPullLoadEnabled(false);

        listViewAdapter.setFilter(new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Lower-casing both sides makes this a case-insensitive substring match, so a
                // search for "Trip" matches a group named "my trip".
                String search = constraint.toString().toLowerCase();
                FilterResults result = new FilterResults();
                // An empty search returns the originData list instance itself, not a copy. The
                // delete handler relies on this when it compares originData with listViewData.
                if (search.length() == 0) {
                    result.values = originData;
                    result.count = originData.size();
                } else {
                    ArrayList<Object> filterData = new ArrayList<Object>(originData.size());
                    for (int i = 0; i < originData.size(); i++) {
                        // The cast assumes originData holds only group contacts, which is what
                        // load puts into it.
                        MyGroupContactList.MyGroupContact contact = (MyGroupContactList.MyGroupContact) originData.get(i);
                        if (contact.getName().toLowerCase().contains(search)) {
                            filterData.add(contact);
                        }
                    }
                    // For example, a search for "xyz" with no match yields a one-row list holding
                    // the placeholder, whose object is "xyz", with a count of 1.
                    if (filterData.size() == 0) {
                        emptyItemData.setObject(search);
                        filterData.add(emptyItemData);
                    }
                    result.values = filterData;
                    result.count = filterData.size();
                }

                return result;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                listViewData = (ArrayList<Object>) results.values;
                listViewAdapter.setListViewData(listViewData);
                // refresh the list with filtered data
                listViewAdapter.notifyDataSetChanged();
            }
        });

        // The header is created and bound before super.onListViewReady so that it exists before
        // any load starts.
        header = new GroupContactHeader(_activity);
        header.bind(listViewHelper);

        // The header is inserted into the content root directly after the top bar, with
        // LinearLayout parameters, while the list is still empty.
        ViewGroup root = (ViewGroup) ((ViewGroup)findViewById(android.R.id.content)).getChildAt(0);
        int topBarIndex = root.indexOfChild(topBar);
        root.addView(header.getRoot(), topBarIndex + 1, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        super.onListViewReady();
    }

    @Override
    public IDataSource onListViewDataSourceReady() {
        return new BaseListDataSource(_activity) {
            @Override
            protected ArrayList load(int page) throws Exception {
                ArrayList list = new ArrayList();
                // The page number is sent as a string, with a fixed page size of "1000".
                MyGroupContactList res = ApiClient.getApi().getMyGroupList(""+page, "1000", AuthHelper.getInstance().getUserId());

                if (res.isOK()) {
                    for (int i = 0; res.getContent() != null && i < res.getContent().size(); i++) {
                        MyGroupContactList.MyGroupContact contact = res.getContent().get(i);
                        contact.setViewType(TPL_CONTACT);
                        list.add(contact);
                    }
                    this.page = page;
                    // More pages are expected only when a full page arrives. 1000 rows means
                    // another page may exist; 999 rows ends paging.
                    this.hasMore = list.size() == 1000;
                } else {
                    // On an error status the page counter is left unchanged and an empty list is
                    // returned.
                    ac.handleErrorCode(_activity, res.status, res.msg);
                }

                return list;
            }
        };
    }

    @Override
    public ArrayList<Class> onListViewTypeClassesReady() {
        ArrayList<Class> classes = new ArrayList<>();
        // add at an index requires TPL_CONTACT to be added before TPL_EMPTY, since inserting at
        // index 1 into an empty list would throw.
        classes.add(TPL_CONTACT, GroupContactTpl.class);
        classes.add(TPL_EMPTY, GroupContactEmptyTpl.class);
        return classes;
    }

    @Override
    public ILoadViewFactory onLoadViewFactoryReady() {
        return new GroupContactLoadViewFactory();
    }

    @Override
    public void onEndRefresh(IDataAdapter dataAdapter, ArrayList data) {
        if (data != null) {
            // The title shows the row count from this refresh; for example, 12 groups give
            // "群聊(12)".
            topBar.setTitle("群聊(" + data.size() + ")");
        }
        if (data !=null && data.size() > 0) {
            ViewGroup parent = (ViewGroup) header.getRoot().getParent();
            // The header is moved only while it still sits outside the ListView, so later
            // refreshes leave it in place. It needs AbsListView layout parameters before it can
            // become a list header.
            if (parent != null && !(parent instanceof ListView)) {
                parent.removeView(header.getRoot());
                header.getRoot().setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                listView.addHeaderView(header.getRoot());
            }
        }
    }

    public void onEventMainThread(ConversationDeleteEvent event) {
        // Only the first row whose group id equals the event id is removed, and the loop stops
        // there, so shifted indices never matter.
        for (int i = 0; i < listViewData.size(); i++) {
            Object contact = listViewData.get(i);
            if (contact instanceof MyGroupContactList.MyGroupContact) {
                if (((MyGroupContactList.MyGroupContact)contact).getGroupId().equals(event.getId())) {
                    listViewData.remove(i);
                    // When a filter is active, listViewData is a separate list and the contact
                    // must also leave originData. When both names refer to the same list, the
                    // single removal above is enough.
                    if (originData != listViewData) {
                        originData.remove(contact);
                    }
                    break;
                }
            }
        }
        listViewAdapter.notifyDataSetChanged();
    }

    public void onEventMainThread(ConversationUpdateEvent event) {
        // Reloads the whole list from the API rather than patching a single row.
        listViewHelper.refresh();
    }
}
