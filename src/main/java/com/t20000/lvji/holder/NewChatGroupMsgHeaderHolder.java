/*
 * Shows the group member count at the top of the group chat list, taken from the shared
 * GroupChatHelper. The group id comes from the intent's "chatId" extra. Detail and refresh events
 * are handled only while the header is attached. The count is updated only when the helper's
 * detail and member list both belong to this group.
 */
package com.t20000.lvji.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import butterknife.BindView;

import com.t20000.lvji.R;
import com.t20000.lvji.event.ChatGroupMsgDetailEvent;
import com.t20000.lvji.event.RefreshMemberListEvent;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.GroupChatHelper;

public class NewChatGroupMsgHeaderHolder extends BaseListViewHeaderHolder {

    @BindView(R.id.chatCount)
    TextView chatCount;

    private String groupChatId;

    @Override
    public void onViewAttachedToWindow(View v) {
        super.onViewAttachedToWindow(v);
        EventBusUtil.register(this);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        super.onViewDetachedFromWindow(v);
        EventBusUtil.unregister(this);
    }

    public NewChatGroupMsgHeaderHolder(Context context) {
        super(context);
    }

    public NewChatGroupMsgHeaderHolder(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public void onLayoutBefore() {
        super.onLayoutBefore();
        groupChatId = _intent.getStringExtra("chatId");
    }

    @Override
    protected ViewGroup.LayoutParams onGetLayoutParams() {
        return new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public int onLayoutId() {
        return R.layout.view_new_chat_group_msg_header;
    }

    /**
     * Example: a member list of 12 entries gives the text 群成员：12人. The event argument is not read,
     * and nothing changes when data is missing or belongs to another group.
     */
    public void onEventMainThread(ChatGroupMsgDetailEvent event) {
        GroupChatHelper helper = GroupChatHelper.getInstance();
        if (helper.getMemberList() != null && helper.getDetail() != null &&
                helper.getDetail().getContent().getRoomId().equals(groupChatId) &&
                helper.getMemberList().getRoomId().equals(groupChatId)) {
            chatCount.setText(new StringBuilder("群成员：").append(String.valueOf(helper.getMemberList().getContent().size())).append("人").toString());
        }
    }

    public void bindData(GroupChatHelper helper) {
        // Ignores its argument and reruns the handler with ChatGroupMsgDetailEvent.getEvent().
        onEventMainThread(ChatGroupMsgDetailEvent.getEvent());
    }

    public void onEventMainThread(RefreshMemberListEvent event) {
        onEventMainThread(ChatGroupMsgDetailEvent.getEvent());
    }
}
