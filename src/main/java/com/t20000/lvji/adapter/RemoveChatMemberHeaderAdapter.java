/*
 * Shows the group members marked for removal as a row of circular avatars. One list backs the
 * adapter; addItem and removeItem change it and refresh the view only when membership actually
 * changes. getData returns that same live list rather than a copy.
 */
package com.t20000.lvji.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.t20000.lvji.R;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.bean.ChatGroupMemberList;
import com.t20000.lvji.util.ImageDisplayUtil;

import java.util.ArrayList;

public class RemoveChatMemberHeaderAdapter extends BaseAdapter {
    /**
     * Starts empty; items appear in the order addItem was called.
     */
    ArrayList<ChatGroupMemberList.ChatGroupMember> datas = new ArrayList<>();

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Inflates and binds the icon only for a new row; a recycled row already carries its
        // ViewHolder in its tag.
        View item = convertView;
        ViewHolder holder;
        if (item == null) {
            holder = new ViewHolder();
            item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_chat_member_avatar, parent, false);

            holder.setUserIcon((ImageView) item.findViewById(R.id.userIcon));


            item.setTag(holder);

        } else {
            holder = (ViewHolder) item.getTag();
        }

        // The member picture name becomes a full file address through ApiClient before being drawn
        // as a circle.
        String picPath = datas.get(position).getPicName();
        String url = ApiClient.getFileUrl(picPath);
        ImageDisplayUtil.displayCircleAvatar(parent.getContext(), url, holder.getUserIcon());

        return item;
    }

    /*******
     * View Holder
     **********/
    private class ViewHolder {
        private ImageView userIcon;

        public ImageView getUserIcon() {
            return userIcon;
        }

        public void setUserIcon(ImageView userIcon) {
            this.userIcon = userIcon;
        }
    }

    /*******
     * Model Method
     **********/
    public ArrayList<ChatGroupMemberList.ChatGroupMember> getData() {
        return datas;
    }

    /**
     * The duplicate check uses ChatGroupMember equality, so re-adding a member neither grows the
     * list nor triggers a redraw.
     */
    public void addItem(ChatGroupMemberList.ChatGroupMember user) {
        if (datas.contains(user)) {
            return;
        } else {
            datas.add(user);
            notifyDataSetChanged();
        }
    }

    public void removeItem(ChatGroupMemberList.ChatGroupMember user) {
        if (datas.contains(user)) {
            datas.remove(user);
            notifyDataSetChanged();
        } else {
            return;
        }
    }
}
