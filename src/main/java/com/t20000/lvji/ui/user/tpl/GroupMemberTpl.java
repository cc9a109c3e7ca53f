/*
 * Row for one group member, whose wrapped object is cast to GroupMember in render. It shows the
 * round thumbnail and nickname and, in adapter mode 1, a checkbox icon reflecting whether this
 * row's position is in the adapter's shared list of checked positions. A click in mode 1 toggles
 * that position and refreshes the list, in mode 0 it opens the member's user detail, and in any
 * other mode does nothing.
 */
package com.t20000.lvji.ui.user.tpl;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.t20000.lvji.R;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.bean.GroupMemberList;
import com.t20000.lvji.bean.ObjectWrapper;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.wrapper.RequestUserInfoWrapper;

import java.util.ArrayList;

/**
 * 群成员列表
 */

public class GroupMemberTpl extends BaseTpl<ObjectWrapper> {
    @BindView(R.id.avatar)
    ImageView avatar;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.checkbox)
    ImageView checkbox;

    /**
     * Set by render and read by onItemClick, so a click relies on the row having been rendered.
     */
    private GroupMemberList.GroupMember member;

    @Override
    public int onLayoutId() {
        return R.layout.item_group_member;
    }

    @Override
    public void render() {
        this.member = (GroupMemberList.GroupMember) bean.getObject();

        ImageDisplayUtil.displayCircleAvatar(_activity, ApiClient.getFileUrl(member.getPicThumbName()), avatar);
        name.setText(member.getNickname());

        // mode 1: multiple selection
        if (listViewAdapter.getMode() == 1) {
            if (listViewAdapter.getCheckedItemPositions().contains(position)) {
                checkbox.setImageResource(R.mipmap.ic_c_checkbox_checked);
            } else {
                checkbox.setImageResource(R.mipmap.ic_c_checkbox_normal);

            }
            ((ViewGroup.MarginLayoutParams) checkbox.getLayoutParams()).leftMargin = 0;
            checkbox.requestLayout();
        }
    }

    @Override
    protected void onItemClick() {
        if (listViewAdapter.getMode() == 1) {
            ArrayList<Integer> checkedItemPositions = listViewAdapter.getCheckedItemPositions();
            if (checkedItemPositions.contains(position)) {
                // Boxing with Integer.valueOf removes the value, not an index: with checked
                // positions [3, 7] and position 3, remove(3) as an int would target index 3 and
                // throw, while this removes the entry 3.
                checkedItemPositions.remove(Integer.valueOf(position));
            } else {
                checkedItemPositions.add(position);
            }
            listViewAdapter.notifyDataSetChanged();
        } else if (listViewAdapter.getMode() == 0) {
            RequestUserInfoWrapper data = RequestUserInfoWrapper.getBuilder().setOtherUserId(member.getId()).build();
            UIHelper.showUserDetail(_activity, data);
        }
    }
}
