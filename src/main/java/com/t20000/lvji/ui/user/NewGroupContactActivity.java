package com.t20000.lvji.ui.user;

import android.os.Bundle;
import android.view.View;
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
import com.t20000.lvji.bean.MyRoomContactList;
import com.t20000.lvji.bean.ObjectWrapper;
import com.t20000.lvji.event.ConversationDeleteEvent;
import com.t20000.lvji.holder.NewGroupContactHeader;
import com.t20000.lvji.loadview.GroupContactLoadViewFactory;
import com.t20000.lvji.ui.chat.event.ConversationUpdateEvent;
import com.t20000.lvji.ui.user.tpl.GroupContactEmptyTpl;
import com.t20000.lvji.ui.user.tpl.RoomContactTpl;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.GroupChatHelper;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.widget.TopBarView;
import com.t20000.lvji.widget.pulltorefresh.helper.IDataAdapter;
import com.t20000.lvji.widget.pulltorefresh.helper.IDataSource;
import com.t20000.lvji.widget.pulltorefresh.helper.ILoadViewFactory;

import java.util.ArrayList;

/**
 * Lists the user's group chats from the server, with a name filter, a movable header and updates
 * driven by events.
 */
public class NewGroupContactActivity extends BaseListActivity {
    public static final int TPL_CONTACT = 0;
    public static final int TPL_EMPTY = 1;
    @BindView(R.ViewIds.topBar)
    TopBarView topBar;
    private NewGroupContactHeader header;
    private ObjectWrapper emptyItemData = new ObjectWrapper(TPL_EMPTY,"");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for conversation delete and update events until onDestroy.
        EventBusUtil.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
        // Also unregisters the GroupChatHelper listener when this screen goes away.
        GroupChatHelper.getInstance().unRegister();
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        topBar.setTitle("群列表",true).setRightImageButton(R.mipmap.ic_message_setting,new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //发起群聊
                UIHelper.showSelectFriendToChat(_activity,"2",null,null);
            }
        }).setOnDoubleClickListener(new TopBarView.OnDoubleClickListener() {
            @Override
            public void onDoubleClick() {
                listView.smoothScrollToPosition(0);
            }
        });
    }

    @Override
    public void onListViewReady() {
        pulltoRefreshListView.setPullRefreshEnabled(false);
        pulltoRefreshListView.setPullLoadEnabled(false);
        listViewAdapter.setFilter(new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // The query is lowercased once here, so each row only lowercases the room name.
                String charString = constraint.toString().toLowerCase();
                FilterResults filterResults = new FilterResults();
                if(charString.length() == 0) {
                    filterResults.values = originData;
                    filterResults.count = originData.size();
                } else {
                    ArrayList<Object> filterList = new ArrayList<>(originData.size());
                    for (int i = 0; i < originData.size(); i++) {
                        // Every row in originData must be a MyRoomContact; the empty placeholder
                        // row never enters originData.
                        MyRoomContactList.MyRoomContact room = (MyRoomContactList.MyRoomContact) originData.get(i);
                        if (room.getRoomName().toLowerCase().contains(charString)){
                            filterList.add(room);
                        }
                    }
                    //如果没有搜索到，添加空数据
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
                listViewData = (ArrayList<Object>) results.values;
                listViewAdapter.setListViewData(listViewData);
                listViewAdapter.notifyDataSetChanged();
            }
        });
        header = new NewGroupContactHeader(_activity);
        header.bind(listViewHelper);
        ViewGroup content = (ViewGroup) ((ViewGroup)findViewById(android.R.id.content)).getChildAt(0);
        int index = content.indexOfChild(topBar);
        content.addView(header.getRoot(),index+1,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        super.onListViewReady();
    }

    @Override
    public IDataSource onListViewDataSourceReady() {
        return new BaseListDataSource(_activity){
            @Override
            protected ArrayList load(int pageIndex) throws Exception {
                ArrayList list = new ArrayList();
                // Asks for up to 1000 rooms per page; the server may return null content, which is
                // treated as zero rooms.
                MyRoomContactList data = ApiClient.getApi().getMyRoomList(pageIndex+"",1000+"", AuthHelper.getInstance().getUserId());
                if (data.isOK()){
                    for (int i = 0; i < (data.getContent() == null?0:data.getContent().size()); i++) {
                        MyRoomContactList.MyRoomContact contact = data.getContent().get(i);
                        contact.setViewType(TPL_CONTACT);
                        list.add(contact);
                    }
                    page = pageIndex;
                    // There are more pages only when exactly 1000 rows come back; 999 means this
                    // was the last page.
                    hasMore = list.size() == 1000;
                }else {
                    // On an error status an empty list is returned and page and hasMore stay
                    // unchanged.
                    ac.handleErrorCode(_activity,data.status,data.msg);
                }
                return list;
            }
        };
    }

    @Override
    public ArrayList<Class> onListViewTypeClassesReady() {
        ArrayList<Class> classes = new ArrayList<>();
        classes.add(TPL_CONTACT,RoomContactTpl.class);
        classes.add(TPL_EMPTY, GroupContactEmptyTpl.class);
        return classes;
    }

    @Override
    public ILoadViewFactory onLoadViewFactoryReady() {
        return new GroupContactLoadViewFactory();
    }

    @Override
    public void onEndRefresh(IDataAdapter adapter, ArrayList list) {
        // Unlike NewFriendActivity, super.onEndRefresh is not called here. The header moves into
        // the ListView only once the list has data.
        if (list != null && list.size() > 0){
            ViewGroup parent = (ViewGroup) header.getRoot().getParent();
            if (parent != null && !(parent instanceof ListView)){
                parent.removeView(header.getRoot());
                header.getRoot().setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
                listView.addHeaderView(header.getRoot());
            }
        }
    }

    /**
     * 删除聊天记录Event
     */
    public void onEventMainThread(ConversationDeleteEvent event) {
        // Removes only the first room whose id matches the deleted conversation.
        for (int i = 0; i < listViewData.size(); i++) {
            Object item = listViewData.get(i);
            if (item instanceof MyRoomContactList.MyRoomContact && ((MyRoomContactList.MyRoomContact) item).getRoomId().equals(event.getId())){
                listViewData.remove(i);
                break;
            }
        }
        listViewAdapter.notifyDataSetChanged();
    }

    public void onEventMainThread(ConversationUpdateEvent event) {
        // Any conversation update reloads the whole room list from the server.
        listViewHelper.refresh();
    }
}
