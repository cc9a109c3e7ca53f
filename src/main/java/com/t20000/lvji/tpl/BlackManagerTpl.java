/*
 * Renders one row of the user's black list: a circular avatar, the nickname, and a checkbox whose
 * state comes from the adapter's shared list of checked positions. The adapter's mode decides what
 * a tap does: in edit mode (1) it toggles this position in that list and redraws the list; in
 * normal mode (0) it opens the blocked user's profile. render also moves the checkbox, with a zero
 * left margin in edit mode and −40 dp otherwise.
 */
package com.t20000.lvji.tpl;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.t20000.lvji.R;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.bean.MyBlackList;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.wrapper.RequestUserInfoWrapper;

import java.util.ArrayList;

public class BlackManagerTpl extends BaseTpl<MyBlackList.BlackUser> {
    @BindView(R.ViewIds.checkbox)
    ImageView checkbox;
    @BindView(R.ViewIds.symbol)
    ImageView symbol;
    @BindView(R.ViewIds.name)
    TextView name;

    @Override
    protected void onItemClick() {
        super.onItemClick();

        //处于编辑模式
        if (listViewAdapter.getMode() == 1) {
            // The adapter owns this list and it is changed in place. The cast to Integer makes
            // remove delete the matching value, not the element at index position.
            ArrayList<Integer> checkedItemPositions = listViewAdapter.getCheckedItemPositions();
            if (checkedItemPositions.contains(position)) {
                checkedItemPositions.remove((Integer)position);
            } else {
                checkedItemPositions.add(position);
            }
            // Redraws the rows so that render picks up the new checkbox image.
            listViewAdapter.notifyDataSetChanged();
        }

        //处于普通显示模式
        if (listViewAdapter.getMode() == 0) {
            // Opens the profile of the blocked user, identified by getBlackUserId.
            RequestUserInfoWrapper wrapper = RequestUserInfoWrapper.getBuilder()
                    .setOtherUserId(bean.getBlackUserId())
                    .build();
            UIHelper.showUserDetail(_activity, wrapper);
        }
    }

    @Override
    public void render() {
        ImageDisplayUtil.displayCircleAvatar(_activity, ApiClient.getFileUrl(bean.getHeadPicThumbName()), symbol);
        name.setText(bean.getNickname());
        
        if (listViewAdapter.getCheckedItemPositions().contains(position)) {
            checkbox.setImageResource(R.mipmap.ic_c_checkbox_checked);
        } else {
            checkbox.setImageResource(R.mipmap.ic_c_checkbox_normal);
        }
        
        // The margin is converted from dp to pixels; for example, on a density of 2 the checkbox
        // sits 80 px to the left outside edit mode.
        if (listViewAdapter.getMode() == 1) {
            ((ViewGroup.MarginLayoutParams)checkbox.getLayoutParams()).leftMargin = 0;
            checkbox.requestLayout();
        } else {
            ((ViewGroup.MarginLayoutParams)checkbox.getLayoutParams()).leftMargin = (int) -TDevice.dpToPixel(40);
            checkbox.requestLayout();
        }
    }

    @Override
    public int onLayoutId() {
        return R.layout.item_black_manager;
    }
}
