/*
 * Shows the members of one group chat as a list of member sets, with a search box that narrows the
 * list by nickname. onLayoutBefore reads the chat id and owner flag from the intent and reuses a
 * member list cached by GroupChatHelper when it belongs to the same room. The data source's load
 * fetches the list from the API only when nothing is cached, and the list adapter's Filter swaps
 * the shown data while the user types. EventBus events close the screen when the user is removed
 * or drop the cache and reload the list.
 */
package com.t20000.lvji.ui.chat;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.R;
import com.t20000.lvji.adapter.SimpleScrollAdapter;
import com.t20000.lvji.adapter.TextWatcherAdapter;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseListActivity;
import com.t20000.lvji.base.BaseListAdapter;
import com.t20000.lvji.base.BaseListDataSource;
import com.t20000.lvji.bean.ChatGroupMemberList;
import com.t20000.lvji.event.RefreshMemberListEvent;
import com.t20000.lvji.event.UserHasRemovedEvent;
import com.t20000.lvji.ui.chat.tpl.GroupChatNumberSetItemTpl;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.GroupChatHelper;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.widget.TopBarView;
import com.t20000.lvji.widget.pulltorefresh.PullToRefreshListView;
import com.t20000.lvji.widget.pulltorefresh.helper.IDataAdapter;
import com.t20000.lvji.widget.pulltorefresh.helper.IDataSource;

import java.util.ArrayList;

/**
 * Relies on BaseListActivity for listViewHelper, listViewAdapter, originData and _intent; the
 * overrides below supply layout, data source and item templates.
 */
public class GroupChatMemberListActivity extends BaseListActivity {

    public static final String BUNDLE_KEY_CHAT_ID = "chatId";//群聊ID的key
    public static final String BUNDLE_KEY_IS_OWNER = "isOwner";//是否群主的key

    /**
     * 号码集合的item模板
     */
    private static final int TPL_NUMBER_SET = 0;

    /**
     * 顶部导航条
     */
    @BindView(R.id.topBar)
    TopBarView topBar;
    @BindView(R.id.input)
    EditText input;//输入框
    @BindView(R.id.clearInput)
    ImageView clearInput;//清空输入框的按钮
    /**
     * Covers the search box while it is collapsed; tapping it expands the box again through
     * onClick.
     */
    @BindView(R.id.inputOverlay)
    ImageView inputOverlay;
    /**
     * 下拉刷新列表
     */
    @BindView(R.id.pullToRefreshListView)
    PullToRefreshListView pullToRefreshListView;

    /**
     * 群聊ID
     */
    private String groupChatId;
    /**
     * Shared by load and the filter; null means the next load must fetch from the API, which is
     * how RefreshMemberListEvent forces fresh data.
     */
    private ChatGroupMemberList groupMemberList;//群聊成员列表
    private boolean isOwner;//是否是群主

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registration here is paired with unregistering in onDestroy, so the onEventMainThread
        // handlers receive events only during the activity's lifetime.
        super.onCreate(savedInstanceState);
        //注册EventBus
        EventBusUtil.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //取消注册EventBus
        EventBusUtil.unregister(this);
    }

    @Override
    public int onLayoutId() {
        return R.layout.activity_group_chat_member_list;
    }

    @Override
    public void onLayoutBefore() {
        super.onLayoutBefore();
        groupChatId = _intent.getStringExtra(BUNDLE_KEY_CHAT_ID);
        ChatGroupMemberList tmpGroupMemberList = GroupChatHelper.getInstance().getMemberList();
        if (tmpGroupMemberList != null) {
            // A cached list from another room is ignored, leaving groupMemberList null so load
            // fetches the right one.
            if (tmpGroupMemberList.getRoomId().equals(groupChatId)) {
                groupMemberList = tmpGroupMemberList;
            }
        }
        // Defaults to false when the extra is missing.
        isOwner = _intent.getBooleanExtra(BUNDLE_KEY_IS_OWNER, false);
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();

        // Pull gestures are switched off, so the list reloads only when refresh() is called, as
        // the RefreshMemberListEvent handler does.
        pullToRefreshListView.setPullLoadEnabled(false);
        pulltoRefreshListView.setPullRefreshEnabled(false);

        listViewAdapter.setFilter(new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Android runs performFiltering on a worker thread and publishResults on the main
                // thread, so only publishResults touches the adapter.
                String filterString = constraint.toString();
                FilterResults results = new FilterResults();
                // An empty query restores originData, the unfiltered data, instead of rebuilding
                // member sets.
                if (filterString.length() == 0) {//重置数据
                    results.values = originData;
                    results.count = originData.size();
                } else {
                    ArrayList<ChatGroupMemberList.ChatGroupMember> tempMembers = new ArrayList<>();
                    ArrayList<ChatGroupMemberList.ChatGroupMember> originMembers = groupMemberList.getContent();
                    for (int i = 0; i < originMembers.size(); i++) {
                        ChatGroupMemberList.ChatGroupMember groupMember = originMembers.get(i);
                        // contains is a case-sensitive substring test: the query "ann" matches the
                        // nickname "Joanna", but "jo" does not match "Joanna".
                        if (groupMember.getNickname().contains(filterString)) {
                            tempMembers.add(groupMember);
                        }
                    }
                    // The matches are regrouped with false, false, whereas load passes isOwner and
                    // true, so filtered sets are built with different arguments than the full
                    // list.
                    ArrayList<ChatGroupMemberList.ChatGroupMemberSet> memberSets = ChatGroupMemberList.convertToGroupMemberSets(tempMembers, false, false);
                    results.values = memberSets;
                    results.count = memberSets.size();
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // results.values is an Object, so it is cast to a raw ArrayList for the adapter.
                listViewAdapter.setListViewData((ArrayList) results.values);
                listViewAdapter.notifyDataSetChanged();
            }
        });

        input.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button shows only while the box has focus and text; every text change
                // also reruns the filter with the new text.
                clearInput.setVisibility(input.isFocused() && s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
                ((BaseListAdapter) listViewHelper.getAdapter()).getFilter().filter(s);
            }
        });

        input.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Applies the same visibility rule when focus moves, so the button hides as soon
                // as the box loses focus.
                clearInput.setVisibility(input.isFocused() && input.length() > 0 ? View.VISIBLE : View.INVISIBLE);
            }
        });

        //手指拖动，滚动列表的时候，关闭键盘
        listViewHelper.addOnScrollListener(new SimpleScrollAdapter() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // A drag or fling hides the keyboard; if the box is empty it is also collapsed to
                // wrap_content, made unfocusable and covered by inputOverlay, which onClick
                // reverses.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
                    TDevice.hideSoftKeyboard(input);
                    if (input.length() == 0) {
                        inputOverlay.setVisibility(View.VISIBLE);
                        input.setFocusable(false);
                        input.setFocusableInTouchMode(false);
                        input.setClickable(false);
                        input.setCursorVisible(false);
                        input.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                        input.requestLayout();
                    }
                }
            }
        });
    }

    @Override
    public IDataSource onListViewDataSourceReady() {
        return new BaseListDataSource(_activity) {
            @Override
            protected ArrayList load(int page) throws Exception {
                // The page number is ignored; each call returns the whole member list, fetched
                // only when nothing is cached and then kept for the filter and later loads.
                if (groupMemberList == null) {
                    groupMemberList = ApiClient.getApi().getSyncChatGroupMemberList(groupChatId, AuthHelper.getInstance().getUserId());
                }
                if (groupMemberList.isOK()) {
                    return ChatGroupMemberList.convertToGroupMemberSets(groupMemberList.getContent(), isOwner, true);
                } else {
                    // On a failed status the error is handed to ac.handleErrorCode and null is
                    // returned as the page.
                    ac.handleErrorCode(_activity, groupMemberList.status, groupMemberList.msg);
                    return null;
                }
            }
        };
    }

    @Override
    public ArrayList<Class> onListViewTypeClassesReady() {
        // The view type index TPL_NUMBER_SET, which is 0, maps to the template class that renders
        // one member set.
        return new ArrayList<Class>() {{
            add(TPL_NUMBER_SET, GroupChatNumberSetItemTpl.class);
        }};
    }

    @Override
    public void onEndLoadMore(IDataAdapter adapter, Object responseList) {

    }

    @Override
    public void onEndRefresh(IDataAdapter adapter, Object responseList) {

    }

    @OnClick({R.id.clearInput, R.id.inputOverlay})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clearInput:
                // Clearing the text fires onTextChanged, which also filters; the explicit empty
                // filter restores originData as well.
                input.setText("");
                listViewAdapter.getFilter().filter("");
                break;
            case R.id.inputOverlay:
                // Undoes the collapse done by the scroll listener: the box becomes focusable,
                // takes focus, shows the keyboard and cursor and stretches to full width.
                inputOverlay.setVisibility(View.GONE);
                input.setFocusable(true);
                input.setFocusableInTouchMode(true);
                input.setClickable(true);
                input.requestFocus();
                TDevice.showSoftKeyboard(input);
                input.setCursorVisible(true);
                input.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                input.requestLayout();
                break;
            default:
                break;
        }
    }

    /**
     * 用户被群主移除EventBus通知
     */
    public void onEventMainThread(UserHasRemovedEvent event) {
        // Closes the member list once the current user has been removed from the group.
        finish();
    }

    /**
     * 通知刷新列表数据
     */
    public void onEventMainThread(RefreshMemberListEvent event) {
        // Dropping the cached list makes the following load fetch fresh members from the API.
        groupMemberList = null;
        listViewHelper.refresh();
    }
}
