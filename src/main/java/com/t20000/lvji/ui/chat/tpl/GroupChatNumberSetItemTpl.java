/*
 * A row of up to five member avatars built once and reused for each group of chat members it is
 * given. onLayoutAfter creates five GroupChatMemberItemHolder views and adds them to the root
 * LinearLayout with equal weight. render then maps the bean's members onto those slots in order.
 * render depends on the holders list that onLayoutAfter builds.
 */
package com.t20000.lvji.ui.chat.tpl;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.bean.ChatGroupMemberList;
import com.t20000.lvji.holder.GroupChatMemberItemHolder;

import java.util.ArrayList;

/**
 * 一段数量的头像list
 *
 */

public class GroupChatNumberSetItemTpl extends BaseTpl<ChatGroupMemberList.ChatGroupMemberSet> {

    /**
     * Filled by onLayoutAfter and never resized, so render always walks exactly five holders.
     */
    private ArrayList<GroupChatMemberItemHolder> holders;

    @BindView(R.id.root)
    LinearLayout root;

    @Override
    public int onLayoutId() {
        return R.layout.item_group_chat_number_set;
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();

        holders = new ArrayList<>();

        GroupChatMemberItemHolder holder;
        LinearLayout.LayoutParams params;
        // Each slot gets width 0 and weight 1, so the five avatars split the row width equally
        // whatever their content.
        for (int i = 0; i < 5; i++) {
            holder = new GroupChatMemberItemHolder(_activity);
            holders.add(holder);

            params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);

            ((LinearLayout) getRoot()).addView(holder.getRoot(), params);
        }
    }

    @Override
    public void render() {
        // Members past the fifth are never shown, because the loop is bounded by holders.size()
        // and not by nums.
        int nums = bean.getMembers().length;

        for (int i = 0; i < holders.size(); i++) {
            GroupChatMemberItemHolder holder = holders.get(i);
            // Unused slots become INVISIBLE rather than GONE, so they keep their width and the
            // visible avatars stay in the same columns. With 3 members, slots 0 to 2 are bound and
            // slots 3 and 4 are blank.
            if (i >= nums) {
                holder.getRoot().setVisibility(View.INVISIBLE);
            } else {
                holder.getRoot().setVisibility(View.VISIBLE);
                holder.bindData(bean.getMembers()[i]);
            }
        }
    }
}
