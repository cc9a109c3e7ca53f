/*
 * Shows a group chat's info screen: a header holder, a footer holder, and a list of member rows,
 * all built from data cached in the GroupChatHelper singleton. getDetail uses the cached detail
 * and member list when both belong to groupChatId; otherwise it shows a loading mask and asks the
 * helper to fetch what is missing or stale. The fetch result arrives as ChatGroupMsgDetailEvent,
 * whose handler either shows failure or binds the holders, broadcasts a changed detail and
 * refreshes the list. Pull gestures are off, so the list reloads only through
 * listViewHelper.refresh.
 */
package com.t20000.lvji.ui.chat;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseListActivity;
import com.t20000.lvji.base.BaseListDataSource;
import com.t20000.lvji.bean.ChatGroupDetail;
import com.t20000.lvji.bean.ChatGroupMemberList;
import com.t20000.lvji.event.ChatGroupMsgDetailEvent;
import com.t20000.lvji.event.RefreshMemberListEvent;
import com.t20000.lvji.event.UpdateGroupMsgEvent;
import com.t20000.lvji.holder.NewChatGroupMsgFooterHolder;
import com.t20000.lvji.holder.NewChatGroupMsgHeaderHolder;
import com.t20000.lvji.loadview.ChatGroupMsgLoadViewFactory;
import com.t20000.lvji.ui.chat.tpl.GroupChatNumberSetItemTpl;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.GroupChatHelper;
import com.t20000.lvji.util.SimpleLoadViewHelper;
import com.t20000.lvji.widget.InterceptTouchView;
import com.t20000.lvji.widget.TopBarView;
import com.t20000.lvji.widget.pulltorefresh.helper.IDataAdapter;
import com.t20000.lvji.widget.pulltorefresh.helper.IDataSource;
import com.t20000.lvji.widget.pulltorefresh.helper.ILoadViewFactory;

import java.util.ArrayList;

public class NewChatGroupMsgActivity extends BaseListActivity {

    public static final String BUNDLE_CHAT_ID = "chatId";
    /**
     * Compared with the room ids in the helper's cache to decide whether cached data belongs to
     * this screen.
     */
    private String groupChatId;

    /**
     * Index of the only row template, registered in onListViewTypeClassesReady.
     */
    private static final int TPL_NUMBER_SET = 0;

    /**
     * The last detail taken from the helper; the event handler compares a new detail with it to
     * decide whether to broadcast an UpdateGroupMsgEvent.
     */
    private ChatGroupDetail groupDetail;
    private ChatGroupMemberList groupMemberList;

    @BindView(R.ViewIds.topBar) TopBarView topBar;
    @BindView(R.ViewIds.contentLayout) View contentLayout;
    @BindView(R.ViewIds.maskLayout) InterceptTouchView maskLayout;

    private NewChatGroupMsgHeaderHolder headerHolder;
    private NewChatGroupMsgFooterHolder footerHolder;
    private SimpleLoadViewHelper loadViewHelper;

    /**
     * The maximum number of members passed to the list, 58 when isOwner is true and 59 otherwise;
     * it is set before every refresh.
     */
    private int maxMemberCount;
    private boolean isOwner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusUtil.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
        // Besides leaving the event bus, it also calls unRegister on the shared helper when the
        // screen is destroyed.
        GroupChatHelper.getInstance().unRegister();
    }

    @Override
    public int onLayoutId() {
        return R.layout.activity_new_chat_group_msg;
    }

    @Override
    public void onLayoutBefore() {
        super.onLayoutBefore();
        groupChatId = intentStr(BUNDLE_CHAT_ID);
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        topBar.setTitle("", true);
        loadViewHelper = new SimpleLoadViewHelper();
        // The load view's retry click reruns getDetail, which checks the cache again or fetches.
        loadViewHelper.init(contentLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDetail();
            }
        });
    }

    @Override
    public void onListViewReady() {
        // With both pull gestures off, the list is filled only by the refresh calls in getDetail
        // and the event handlers.
        pulltoRefreshListView.setPullLoadEnabled(false);
        pulltoRefreshListView.setPullRefreshEnabled(false);
        // Both holders are attached before getDetail runs, so the cached-data path can bind them
        // at once.
        footerHolder = new NewChatGroupMsgFooterHolder(_activity);
        listView.addFooterView(footerHolder.getRoot());
        headerHolder = new NewChatGroupMsgHeaderHolder(_activity);
        listView.addHeaderView(headerHolder.getRoot());
        listView.setDividerHeight(0);
        listView.setBackgroundColor(Color.WHITE);
        getDetail();
    }

    @Override
    public IDataSource onListViewDataSourceReady() {
        return new BaseListDataSource(_activity) {
            @Override
            protected ArrayList load(int page) throws Exception {
                // With no member list, or one that is not OK, no rows are produced.
                if (groupMemberList == null || !groupMemberList.isOK()) {
                    return null;
                }
                // The list is capped at maxMemberCount: an owner with 70 members gets a new
                // ArrayList copy of subList(0, 58), and with 40 members the full list is used.
                return ChatGroupMemberList.convertToGroupMemberSets(groupMemberList.getContent().size() > maxMemberCount ? new ArrayList(groupMemberList.getContent().subList(0, maxMemberCount)) : groupMemberList.getContent(), isOwner, true);
            }
        };
    }

    @Override
    public ArrayList<Class> onListViewTypeClassesReady() {
        // Anonymous subclass whose initializer puts the template at index 0, matching
        // TPL_NUMBER_SET.
        return new ArrayList<Class>() {{
            add(TPL_NUMBER_SET, GroupChatNumberSetItemTpl.class);
        }};
    }

    @Override
    public ILoadViewFactory onLoadViewFactoryReady() {
        return new ChatGroupMsgLoadViewFactory();
    }

    private void getDetail() {
        GroupChatHelper groupChatHelper = GroupChatHelper.getInstance();
        groupDetail = groupChatHelper.getDetail();
        groupMemberList = groupChatHelper.getMemberList();
        // The cache is used only when both pieces are present and both carry this screen's room
        // id.
        if (groupDetail != null && groupMemberList != null &&
                groupChatId.equals(groupDetail.getContent().getRoomId()) &&
                groupChatId.equals(groupMemberList.getRoomId())) {
            // The load view lives in contentLayout, so hiding it and the mask reveals the list.
            loadViewHelper.restore();
            maskLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.GONE);
            if (footerHolder != null) {
                footerHolder.bindData(groupChatHelper);
            }
            if (headerHolder != null) {
                headerHolder.bindData(groupChatHelper);
            }
            // "1" in the creator flag sets isOwner, which picks the cap: 58 for an owner, 59
            // otherwise.
            isOwner = groupDetail.getContent().getIsCreator().equals("1");
            maxMemberCount = isOwner ? 58 : 59;
            render();
            // The null check lets getDetail run even if the list helper is not yet set.
            if (listViewHelper != null) {
                listViewHelper.refresh();
            }
        } else {
            // The mask and load view cover the list while the helper fetches; the answer arrives
            // as ChatGroupMsgDetailEvent.
            maskLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.VISIBLE);
            loadViewHelper.showLoading();
            // Both pieces are requested when neither is cached, or when both are present but for
            // another room.
            if ((groupDetail == null && groupMemberList == null) ||
                    (groupDetail != null && !groupChatId.equals(groupDetail.getContent().getRoomId()) && groupMemberList != null && !groupChatId.equals(groupMemberList.getRoomId()))) {
                groupChatHelper.getMsgGroupDetail(groupChatId);
                groupChatHelper.getMsgGroupMemberList(groupChatId);
            } else if (groupMemberList != null && groupChatId.equals(groupMemberList.getRoomId())) {
                if (groupDetail == null || !groupChatId.equals(groupDetail.getContent().getRoomId())) {
                    groupChatHelper.getMsgGroupDetail(groupChatId);
                }
            } else {
                // Otherwise the member list is refetched. A missing or stale detail in this branch
                // is requested as well.
                groupChatHelper.getMsgGroupMemberList(groupChatId);
                if (groupDetail == null || !groupChatId.equals(groupDetail.getContent().getRoomId())) {
                    groupChatHelper.getMsgGroupDetail(groupChatId);
                }
            }
        }
    }

    private void render() {
        // The title counts all members, not the capped list: with 70 members it reads "聊天信息(70)"
        // while only 58 or 59 rows are built.
        topBar.setTitle("聊天信息(".concat(Integer.toString(groupMemberList.getContent().size())).concat(")"), true);
    }

    public void onEventMainThread(ChatGroupMsgDetailEvent event) {
        GroupChatHelper groupChatHelper = GroupChatHelper.getInstance();
        // Failure is shown if either piece is missing or belongs to another room.
        if (groupChatHelper.getDetail() == null || groupChatHelper.getMemberList() == null || !groupChatHelper.getDetail().getContent().getRoomId().equals(groupChatId) || !groupChatHelper.getMemberList().getRoomId().equals(groupChatId)) {
            // Even on failure, a newly received detail that differs from the held one is broadcast
            // and kept.
            if (groupChatHelper.getDetail() != null && (groupDetail == null || !groupChatHelper.getDetail().equals(groupDetail))) {
                UpdateGroupMsgEvent.send(null, groupChatHelper.getDetail(), groupChatId);
                groupDetail = groupChatHelper.getDetail();
            }
            maskLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.VISIBLE);
            loadViewHelper.showFail();
            return;
        }
        loadViewHelper.restore();
        maskLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
        groupMemberList = groupChatHelper.getMemberList();
        // The detail is compared with equals, so an UpdateGroupMsgEvent goes out only when none
        // was held or the new one differs.
        if (groupDetail == null || !groupChatHelper.getDetail().equals(groupDetail)) {
            UpdateGroupMsgEvent.send(null, groupChatHelper.getDetail(), groupChatId);
        }
        groupDetail = groupChatHelper.getDetail();
        if (footerHolder != null) {
            footerHolder.bindData(groupChatHelper);
        }
        if (headerHolder != null) {
            headerHolder.bindData(groupChatHelper);
        }
        isOwner = groupDetail.getContent().getIsCreator().equals("1");
        maxMemberCount = isOwner ? 58 : 59;
        render();
        // Refresh makes the data source above rebuild the rows from the member list and cap just
        // set.
        listViewHelper.refresh();
    }

    /**
     * Rebuilds the title and rows from the groupMemberList field as it stands; the helper is not
     * read again.
     */
    public void onEventMainThread(RefreshMemberListEvent event) {
        render();
        listViewHelper.refresh();
    }

    @Override
    public void onEndLoadMore(IDataAdapter adapter, Object object) {

    }

    @Override
    public void onEndRefresh(IDataAdapter adapter, Object object) {

    }
}
