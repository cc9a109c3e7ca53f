/*
 * Renders one cell of a group chat member grid, which is either an add cell, a remove cell or a
 * real member, chosen by the member's user id being "+", "-" or anything else. onLayoutBefore
 * reads the room id from the activity's intent. onLayoutAfter installs one click listener on the
 * root view. bindData records the member and sets which views show, and the listener reads that
 * member at click time to pick the screen it opens. A click does nothing until bindData has been
 * given a non-null member.
 */
package com.t20000.lvji.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.bean.ChatGroupMemberList;
import com.t20000.lvji.util.GroupChatHelper;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.wrapper.RequestUserInfoWrapper;

import java.util.ArrayList;

public class GroupChatMemberItemHolder extends BaseHolder {

    @BindView(R.id.userAvatar)
    ImageView userAvatar;
    @BindView(R.id.operateSymbol)
    ImageView operateSymbol;
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.ownerSymbol)
    RelativeLayout ownerSymbol;

    /**
     * Taken from the intent's "chatId" extra and passed to both the add and the remove screens.
     */
    private String roomId;
    /**
     * Stays null until bindData receives a non-null member, and the click handler ignores clicks
     * while it is null.
     */
    private ChatGroupMemberList.ChatGroupMember groupMember;
    /**
     * Built only when the bound member is the "+" cell and handed unchanged to the
     * friend-selection screen; for other cells it keeps whatever it last held.
     */
    private ArrayList<String> memberIds;

    public GroupChatMemberItemHolder(Context context) {
        super(context);
    }

    public GroupChatMemberItemHolder(Context context, ViewGroup parent) {
        super(context, parent);

    }

    @Override
    public void onLayoutBefore() {
        super.onLayoutBefore();
        // Read once per holder, before layout, so it is set by the time any click can happen.
        roomId = _intent.getStringExtra("chatId");

    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();

        // Registered once; because it reads groupMember when clicked, rebinding the holder to
        // another member changes what a click does without a new listener.
        getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (groupMember != null) {
                    // "+" is the add-member item, "-" the remove-member item
                    if ("+".equals(groupMember.getUserId())) {
                        // Adding is refused with a toast whenever GroupChatHelper's getHasRemoved
                        // returns true.
                        if (!GroupChatHelper.getInstance().getHasRemoved()) {
                            UIHelper.showSelectFriendToChat(_activity, "3",
                                    roomId, memberIds);
                        } else {
                            AppContext.showToast(R.string.tip_user_is_removed);
                        }
                    } else if ("-".equals(groupMember.getUserId())) {
                        UIHelper.showRemoveChatMemberList(_activity, roomId);
                    } else {
                        // Any id other than "+" or "-" is a real member, so its id is wrapped in a
                        // user-info request and that user's detail screen opens.
                        RequestUserInfoWrapper requestUserInfoWrapper = RequestUserInfoWrapper.getBuilder()
                                .setOtherUserId(groupMember.getUserId())
                                .build();
                        UIHelper.showUserDetail(_activity, requestUserInfoWrapper);
                    }
                }
            }
        });
    }

    public void bindData(ChatGroupMemberList.ChatGroupMember groupMember) {
        // A null member hides the root with INVISIBLE, which keeps the cell's space in the grid.
        if (groupMember != null) {
            this.groupMember = groupMember;
            // getUserId must not return null here, or equals throws.
            if (groupMember.getUserId().equals("+")) {
                userName.setVisibility(View.GONE);
                ownerSymbol.setVisibility(View.GONE);
                userAvatar.setVisibility(View.GONE);
                operateSymbol.setVisibility(View.VISIBLE);
                operateSymbol.setImageResource(R.mipmap.ic_add_group_chat_number);
                if (groupMember.getUserId().equals("+")) {
                    // Rebuilt from scratch from the shared member list on each bind, so three
                    // entries in getContent give a list of three ids, in the same order.
                    memberIds = new ArrayList<>();
                    for (ChatGroupMemberList.ChatGroupMember memberData : GroupChatHelper.getInstance().getMemberList().getContent()) {
                        memberIds.add(memberData.getUserId());
                    }
                }
            } else if (groupMember.getUserId().equals("-")) {
                userName.setVisibility(View.GONE);
                ownerSymbol.setVisibility(View.GONE);
                userAvatar.setVisibility(View.GONE);
                operateSymbol.setVisibility(View.VISIBLE);
                operateSymbol.setImageResource(R.mipmap.ic_delete_group_chat_member);
            } else {
                userName.setVisibility(View.VISIBLE);
                userAvatar.setVisibility(View.VISIBLE);
                operateSymbol.setVisibility(View.GONE);
                ImageDisplayUtil.displayCircleAvatar(_activity, ApiClient.getFileUrl(groupMember.getPicName()), userAvatar);
                userName.setText(groupMember.getNickname());
                // The creator badge shows only when getIsCreator is exactly "1"; any other value
                // hides it.
                ownerSymbol.setVisibility(groupMember.getIsCreator().equals("1") ? View.VISIBLE : View.GONE);
            }
        } else {
            getRoot().setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int onLayoutId() {
        return R.layout.item_group_chat_member;
    }

}
