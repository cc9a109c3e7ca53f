/*
 * Wraps one inflated bottom-navigator item view, holding its icon and name views, and renders a
 * NavigatorItem into it. Instances come only from newInstance, which inflates the layout without a
 * parent and looks up both child views before bindData can run.
 */
package com.t20000.lvji.holder.scenic;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.t20000.lvji.R;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.bean.NavigatorItem;
import com.t20000.lvji.util.ImageDisplayUtil;

public class NavigatorHolder {

    private final Context context;
    private ImageView icon;
    private TextView name;

    private View root;

    private NavigatorHolder(Context context) {
        this.context = context;
    }

    public static NavigatorHolder newInstance(Context context){
        NavigatorHolder holder = new NavigatorHolder(context);
        holder.root = View.inflate(context,R.layout.view_scenic_map_bottom_navigator_item,null);
        holder.icon = (ImageView) holder.root.findViewById(R.id.icon);
        holder.name = (TextView) holder.root.findViewById(R.id.name);
        return holder;
    }

    public View getRoot() {
        return root;
    }

    private NavigatorItem item;

    /**
     * Keeps the item so that refresh can re-render it later.
     */
    public void bindData(NavigatorItem item){
        this.item = item;
        name.setText(item.getName());
        // A non-empty normal icon path selects remote loading for both states, so a selected item
        // loads its selected path through getFileUrl; otherwise both states use the item's local
        // resource ids.
        if(!TextUtils.isEmpty(item.getNormalIcon())){
            if(item.isSelected()){
                ImageDisplayUtil.displayNoPlaceHolder(context, ApiClient.getFileUrl(item.getSelectedIcon()), icon);
            }else{
                ImageDisplayUtil.displayNoPlaceHolder(context, ApiClient.getFileUrl(item.getNormalIcon()), icon);
            }
        }else{
            if(item.isSelected()){
                icon.setImageResource(item.getSelectedIconResId());
            }else{
                icon.setImageResource(item.getNormalIconResId());
            }
        }
    }

    /**
     * Re-renders the last bound item, for example after its selected flag changed; does nothing
     * before the first bindData.
     */
    public void refresh(){
        if(item != null){
            bindData(item);
        }
    }

}
