/*
 * Renders one group member in a removal picker, with a checkbox icon. Tapping the row toggles the
 * member in a checked list held by the hosting RemoveChatMemberListActivity. Each toggle sends a
 * SelectRemoveGroupChatMemberEvent with the new state, position and member, then refreshes the
 * adapter so every row redraws from that list.
 */
package com.t20000.lvji.ui.chat.tpl;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.t20000.lvji.R;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.bean.ChatGroupMemberList;
import com.t20000.lvji.event.SelectRemoveGroupChatMemberEvent;
import com.t20000.lvji.ui.chat.RemoveChatMemberListActivity;
import com.t20000.lvji.util.ImageDisplayUtil;

import java.util.ArrayList;

public class SelectRemoveGroupChatMemberTpl extends BaseTpl<ChatGroupMemberList.ChatGroupMember> {
	@BindView(R.id.avatar)
	ImageView avatar;
	@BindView(R.id.name)
	TextView name;
	@BindView(R.id.checkbox)
	ImageView checkbox;
	/**
	 * Taken from the activity in onLayoutAfter, so the host must be RemoveChatMemberListActivity
	 * or the cast throws; contains and remove rely on the member's equals.
	 */
	private ArrayList<ChatGroupMemberList.ChatGroupMember> checkedItems;

	@Override
	public void onLayoutAfter() {
		super.onLayoutAfter();
		checkedItems = ((RemoveChatMemberListActivity) _activity).getCheckedItems();
	}

	@Override
	public void render() {
		ImageDisplayUtil.displayCircleAvatar(_activity, ApiClient.getFileUrl(bean.getPicName()), avatar);
		name.setText(bean.getNickname());

		// The icon depends only on membership in the checked list, so the rows stay in step after
		// each refresh.
		if (checkedItems.contains(bean)) {
			checkbox.setImageResource(R.mipmap.ic_c_checkbox_checked);
		} else {
			checkbox.setImageResource(R.mipmap.ic_c_checkbox_normal);
		}
	}

	@Override
	public int onLayoutId() {
		return R.layout.item_select_remove_group_chat_member;
	}

	@Override
	protected void onItemClick() {
		super.onItemClick();
		// There is no cap and no excluded list, so any member can be checked.
		if (checkedItems.contains(bean)) {
			checkedItems.remove(bean);
			SelectRemoveGroupChatMemberEvent.getInstance().send(false, position, bean);
		} else {
			checkedItems.add(bean);
			SelectRemoveGroupChatMemberEvent.getInstance().send(true, position, bean);
		}
		// Redraws all rows, not just this one, so every checkbox reflects the updated list.
		listViewAdapter.notifyDataSetChanged();
	}

}
