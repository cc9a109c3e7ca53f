/*
 * Shows the contacts picked so far as a row of circular avatars in the create-group-chat header.
 * Contacts live in a map keyed by a type string, but the constructor stores one empty list under
 * its selectType, and getCount, getItem, getView and getData read only that key. addItem and
 * removeItem take their own key, so a call whose key was never put in the map changes nothing.
 * Both methods skip duplicates or absent entries and call notifyDataSetChanged only when the list
 * really changed.
 */
package com.t20000.lvji.adapter;

import android.support.v4.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.t20000.lvji.R;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.bean.MyContactList;
import com.t20000.lvji.util.ImageDisplayUtil;

import java.util.ArrayList;

/**
 * 描述:创建群聊界面头部
 */

public class CreateGroupChatHeaderAdapter extends BaseAdapter {
    /**
     * Holds one contact list per type key; only the constructor ever inserts a key.
     */
    private ArrayMap<String, ArrayList<MyContactList.MyContact>> datasMap;
    private String selectType;

    public CreateGroupChatHeaderAdapter(String selectType) {
        datasMap = new ArrayMap<>();
        this.selectType = selectType;
        datasMap.put(selectType, new ArrayList<MyContactList.MyContact>());
    }

    @Override
    public int getCount() {
        return datasMap.get(selectType) == null ? 0 : datasMap.get(selectType).size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        return datasMap.get(selectType).get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row and its ViewHolder when the list passes one, so findViewById
        // runs only once per inflated view.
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
        // The thumbnail name is turned into a full address by ApiClient before being loaded as a
        // circle.
        String picPath = datasMap.get(selectType).get(position).getHeadPicThumbName();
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
    public ArrayList<MyContactList.MyContact> getData() {
        return datasMap.get(selectType);
    }

    /**
     * The contains check relies on MyContact equality, so adding the same contact twice leaves a
     * single avatar and no redraw.
     */
    public void addItem(MyContactList.MyContact contact, String selectType) {
        if (datasMap.get(selectType) == null)
            return;
        if (datasMap.get(selectType).contains(contact)) {
            return;
        } else {
            datasMap.get(selectType).add(contact);
            notifyDataSetChanged();
        }
    }

    public void removeItem(MyContactList.MyContact user, String selectType) {
        if (datasMap.get(selectType) == null)
            return;
        if (datasMap.get(selectType).contains(user)) {
            datasMap.get(selectType).remove(user);
            notifyDataSetChanged();
        } else {
            return;
        }
    }
}
