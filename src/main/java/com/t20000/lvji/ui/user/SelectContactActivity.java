/*
 * Shows the signed-in user's contacts in a list and lets the user narrow it by nickname. The data
 * source fetches the whole contact list in one request and wraps each contact as a TPL_CONTACT
 * row. The filter then swaps the adapter's data between that full set and a matching subset, and
 * falls back to one TPL_EMPTY row when nothing matches. A search header is added above the rows.
 * The screen closes when a ChatSendContact event arrives on the main thread, so it registers on
 * the event bus in onCreate and unregisters in onDestroy.
 */
package com.t20000.lvji.ui.user;

import android.os.Bundle;
import android.widget.Filter;

import butterknife.BindView;

import com.t20000.lvji.R;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseListActivity;
import com.t20000.lvji.base.BaseListDataSource;
import com.t20000.lvji.bean.MyContactList;
import com.t20000.lvji.bean.ObjectWrapper;
import com.t20000.lvji.bean.TplBase;
import com.t20000.lvji.holder.SearchContactListHolder;
import com.t20000.lvji.ui.chat.event.ChatSendContact;
import com.t20000.lvji.ui.user.tpl.SelectContactEmptyTpl;
import com.t20000.lvji.ui.user.tpl.SelectContactTpl;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.widget.TopBarView;
import com.t20000.lvji.widget.pulltorefresh.helper.IDataSource;

import java.util.ArrayList;

/*
 * 选择联系人界面
 */
public class SelectContactActivity extends BaseListActivity {
    /**
     * These view-type values double as positions in the list built by onListViewTypeClassesReady,
     * so they must stay 0 and 1 in this order.
     */
    public static final int TPL_CONTACT = 0;
    public static final int TPL_EMPTY = 1;

    @BindView(R.id.topBar)
    TopBarView topBar;

    /**
     * One reusable placeholder row; each empty search result overwrites its object with the
     * current query instead of allocating a new wrapper.
     */
    private ObjectWrapper emptyItemData = new ObjectWrapper(TPL_EMPTY, "");

    @Override
    public int onLayoutId() {
        return R.layout.activity_select_contact;
    }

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
        topBar.setTitle("选择朋友")
                .setRightText("取消", UIHelper.finish(_activity));
    }

    @Override
    public IDataSource onListViewDataSourceReady() {
        return new BaseListDataSource(_activity) {
            @Override
            protected ArrayList load(int page) throws Exception {
                ArrayList result = new ArrayList();
                MyContactList myContactList = ApiClient.getApi().getMyContactList(AuthHelper.getInstance().getUserId());
                if(myContactList != null){
                    if(myContactList.isOK()){
                        for (int i = 0;i < myContactList.getContent().size();i++) {
                            MyContactList.MyContact bean = myContactList.getContent().get(i);
                            result.add(new ObjectWrapper(TPL_CONTACT,bean));
                        }
                    }else{
                        ac.handleErrorCode(_activity, myContactList.status, myContactList.msg);
                    }
                }
                return result;
            }
        };
    }

    @Override
    public void onListViewReady() {
        pulltoRefreshListView.setPullLoadEnabled(false);
        pulltoRefreshListView.setPullRefreshEnabled(false);
        listViewAdapter.setFilter(new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Both the query and the nicknames are lowercased, so matching ignores case.
                String query = constraint.toString().toLowerCase();
                FilterResults filterResults = new FilterResults();
                // An empty query puts back the unfiltered originData list itself rather than a
                // copy.
                if (query.length() == 0) {
                    filterResults.values = originData;
                    filterResults.count = originData.size();
                } else {
                    ArrayList newList = new ArrayList(originData.size());
                    for (int i=0;i<originData.size();i++) {
                        TplBase itemData = (TplBase) originData.get(i);
                        // Only contact rows are tested, so a placeholder row in originData never
                        // reaches the results, and a contact with a null nickname never matches.
                        // Example: the query "Li" becomes "li", which matches the nickname "Alice"
                        // because "alice" contains it.
                        if(itemData.getViewType() == TPL_CONTACT){
                            MyContactList.MyContact bean = ((ObjectWrapper<MyContactList.MyContact>)itemData).getObject();
                            if (bean.getNickname() != null && bean.getNickname().toLowerCase().contains(query)) {
                                newList.add(new ObjectWrapper(TPL_CONTACT, bean));
                            }
                        }
                    }
                    // When no contact matches, the result is exactly one TPL_EMPTY row that
                    // carries the lowercased query text.
                    if(newList.size() == 0){
                        emptyItemData.setObject(query);
                        newList.add(emptyItemData);
                    }
                    filterResults.values = newList;
                    filterResults.count = newList.size();
                }
                return filterResults;
            }
            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Only listViewData is replaced and originData is kept, so the next query still
                // filters the full contact set, not the previous result.
                listViewData = (ArrayList) results.values;
                listViewAdapter.setListViewData(listViewData);
                listViewAdapter.notifyDataSetChanged();
            }
        });
        SearchContactListHolder searchContactListHolder = new SearchContactListHolder(_activity);
        searchContactListHolder.bind(listViewHelper);
        listView.addHeaderView(searchContactListHolder.getRoot());
        super.onListViewReady();
    }

    @Override
    public ArrayList<Class> onListViewTypeClassesReady() {
        ArrayList<Class> typeClasses = new ArrayList<>();
        // ArrayList.add(index, element) accepts an index no larger than the current size, so
        // TPL_CONTACT (0) must be added before TPL_EMPTY (1).
        typeClasses.add(TPL_CONTACT, SelectContactTpl.class);
        typeClasses.add(TPL_EMPTY, SelectContactEmptyTpl.class);
        return typeClasses;
    }

    public void onEventMainThread(ChatSendContact event) {
        finish();
    }
}
