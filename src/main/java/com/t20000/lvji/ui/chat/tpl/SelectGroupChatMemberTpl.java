/*
 * Renders one contact row in a member picker and toggles its selection on tap. onLayoutAfter takes
 * the checked list, the excluded list and the select type from the hosting
 * SelectFriendToChatActivity, so the host must be that activity or the cast throws. Each toggle
 * edits the checked list, sends a SelectGroupChatMemberEvent with the new state, position, type
 * and contact, and then refreshes the adapter so every row redraws.
 */
package com.t20000.lvji.ui.chat.tpl;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.bean.MyContactList;
import com.t20000.lvji.event.SelectGroupChatMemberEvent;
import com.t20000.lvji.ui.chat.SelectFriendToChatActivity;
import com.t20000.lvji.util.ImageDisplayUtil;

import java.util.ArrayList;

public class SelectGroupChatMemberTpl extends BaseTpl<MyContactList.MyContact> {
	@BindView(R.id.avatar)
	ImageView avatar;
	@BindView(R.id.name)
	TextView name;
	@BindView(R.id.checkbox)
	ImageView checkbox;
	/**
	 * Cap on checked contacts; when excluded contacts apply, the cap is reduced by their count.
	 */
	private int limitSize = 1999; //最大创建群人数
	private String type;
	/**
	 * List taken from the activity in onLayoutAfter; contains and remove rely on the contact's
	 * equals.
	 */
	private ArrayList<MyContactList.MyContact> checkedItems;
	/**
	 * Contacts shown as unselectable and ignored on tap, but only when type is "3" and this list
	 * is non-empty.
	 */
	private ArrayList<MyContactList.MyContact> unSelectItems;

	@Override
	public void onLayoutAfter() {
		super.onLayoutAfter();
		checkedItems = ((SelectFriendToChatActivity) _activity).getCheckedItems();
		unSelectItems = ((SelectFriendToChatActivity) _activity).getUnSelectItems();
		type = ((SelectFriendToChatActivity) _activity).getSelectType();
	}

	@Override
	public void render() {
		ImageDisplayUtil.displayCircleAvatar(_activity, ApiClient.getFileUrl(bean.getHeadPicThumbName()), avatar);
		name.setText(bean.getNickname());
		// When a contact is in both lists, the unselectable icon takes priority over the checked
		// icon.
		if (type.equals("3") && unSelectItems.size() > 0) {
			if (unSelectItems.contains(bean)){
				checkbox.setImageResource(R.mipmap.ic_c_checkbox_unselect);
			}else if (checkedItems.contains(bean)) {
				checkbox.setImageResource(R.mipmap.ic_c_checkbox_checked);
			}else{
				checkbox.setImageResource(R.mipmap.ic_c_checkbox_normal);
			}
		} else {
			if (checkedItems.contains(bean)) {
				checkbox.setImageResource(R.mipmap.ic_c_checkbox_checked);
			} else {
				checkbox.setImageResource(R.mipmap.ic_c_checkbox_normal);
			}
		}
	}

	@Override
	public int onLayoutId() {
		return R.layout.item_select_group_chat_member;
	}

	@Override
	protected void onItemClick() {
		super.onItemClick();
		//不系可以选择此项
		if (type.equals("3") && unSelectItems.size() > 0) {
			if (unSelectItems.contains(bean)) {
			}else{
				if (checkedItems.contains(bean)) {
					checkedItems.remove(bean);
					SelectGroupChatMemberEvent.getInstance().send(false, position, type, bean);
				} else {
					// Example: with a limit of 1999 and 4 excluded contacts, adding is refused
					// once 1995 are checked, and the toast shows 1999 - 4 + 1 = 1996.
					if (checkedItems.size() >= limitSize - unSelectItems.size()) {
						AppContext.showToast(String.format(AppContext.string(R.string.tip_max_group_chat_member_count), limitSize - unSelectItems.size() + 1));
						return;
					}
					checkedItems.add(bean);
					SelectGroupChatMemberEvent.getInstance().send(true, position, type, bean);
				}
				// Refreshes the whole list so every row's icon follows the updated checked list.
				listViewAdapter.notifyDataSetChanged();
			}
		} else {
			if (checkedItems.contains(bean)) {
				checkedItems.remove(bean);
				SelectGroupChatMemberEvent.getInstance().send(false, position, type, bean);
			} else {
				if (checkedItems.size() >= limitSize) {
					// With no exclusions, the refusal comes at 1999 checked contacts and the toast
					// shows 2000.
					AppContext.showToast(String.format(AppContext.string(R.string.tip_max_group_chat_member_count), limitSize + 1));
					return;
				}
				checkedItems.add(bean);
				SelectGroupChatMemberEvent.getInstance().send(true, position, type, bean);
			}
			listViewAdapter.notifyDataSetChanged();
		}
	}
}
