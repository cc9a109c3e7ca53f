/*
 * Renders one offline-package row in a list whose adapter runs in two modes. In mode 1 a tap
 * toggles the row's position in the adapter's checked-positions list. In mode 0 a tap opens the
 * scenic or area page for the package. The checked list lives in listViewAdapter and is shared by
 * every row, so render reads it to choose the checkbox image. The delete button adds the row to
 * that same list before sending DeleteOfflinePkgEvent.
 */
package com.t20000.lvji.tpl;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.R;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.bean.OfflineManage;
import com.t20000.lvji.event.DeleteOfflinePkgEvent;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.widget.SwipeLayout;
import com.t20000.lvji.widget.SwipeLayoutManager;

import java.util.ArrayList;
import java.util.Locale;

/**
 * 离线包管理
 */
public class OfflinePackManageTpl extends BaseTpl<OfflineManage> {
    @BindView(R.ViewIds.checkbox)
    ImageView checkbox;
    @BindView(R.ViewIds.symbol)
    ImageView symbol;
    @BindView(R.ViewIds.name)
    TextView name;
    @BindView(R.ViewIds.size)
    TextView size;
    @BindView(R.ViewIds.swipeLayout)
    SwipeLayout swipeLayout;

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();

        // Taps on the swipe container are forwarded to onItemClick, so the row reacts to clicks
        // made through the SwipeLayout.
        swipeLayout.setOnSwipeLayoutClickListener(new SwipeLayout.OnSwipeLayoutClickListener() {
            @Override
            public void onClick() {
                onItemClick();
            }
        });
    }

    @Override
    public void render() {
        name.setText(bean.getName());
        ImageDisplayUtil.displayCorner(_activity, ApiClient.getFileUrl(bean.getPicName()), symbol, (int) TDevice.dpToPixel(4));
        // Size gets two decimals in the default locale plus "M", e.g. 3.5 becomes 3.50M; the
        // decimal separator depends on the locale.
        size.setText(String.format(Locale.getDefault(), "%.2f", Double.valueOf(bean.getSize())) + "M");
        if (listViewAdapter.getCheckedItemPositions().contains(position)) {
            checkbox.setImageResource(R.mipmap.ic_c_checkbox_checked);
        } else {
            checkbox.setImageResource(R.mipmap.ic_c_checkbox_normal);
        }

        // In edit mode the swipe layout intercepts touches and the checkbox sits at margin 0.
        // Otherwise a negative margin shifts the checkbox 40dp to the left.
        if (listViewAdapter.getMode() == 1) {
            swipeLayout.setIsIntercept(true);
            ((ViewGroup.MarginLayoutParams) (checkbox.getLayoutParams())).leftMargin = 0;
            checkbox.requestLayout();
        } else {
            swipeLayout.setIsIntercept(false);
            ((ViewGroup.MarginLayoutParams) (checkbox.getLayoutParams())).leftMargin = (int) -TDevice.dpToPixel(40);
            checkbox.requestLayout();
        }
    }

    @Override
    protected void onItemClick() {
        super.onItemClick();

        if (listViewAdapter.getMode() == 1) {//编辑模式
            ArrayList<Integer> checked = listViewAdapter.getCheckedItemPositions();
            if (checked.contains(position)) {
                // Integer.valueOf makes this remove by value; remove(int) would instead drop the
                // element at index position.
                checked.remove(Integer.valueOf(position));
            } else {
                checked.add(position);
            }

            // Redraws every row so each one picks up the new checked state and checkbox image.
            listViewAdapter.notifyDataSetChanged();
        } else if (listViewAdapter.getMode() == 0 && !TextUtils.isEmpty(bean.getType()) && !TextUtils.isEmpty(bean.getId())) {//正常模式
            // Reached only with a non-empty type and id; any type other than TYPE_SCENIC or
            // TYPE_AREA does nothing.
            if (bean.getType().equals(OfflineManage.TYPE_SCENIC)) {
                UIHelper.showScenic(_activity, bean.getId());
            } else if (bean.getType().equals(OfflineManage.TYPE_AREA)) {
                UIHelper.showAreaMap(_activity, bean.getId());
            }
        }
    }

    @OnClick(R.ViewIds.delete)
    public void delete() {
        ArrayList<Integer> checked = listViewAdapter.getCheckedItemPositions();
        // Guarded so a row that is already checked is not added to the shared list twice.
        if (!checked.contains(position)) {
            checked.add(position);
        }

        DeleteOfflinePkgEvent.send();
        // Closes the currently open swipe item at once, without animation.
        SwipeLayoutManager.getInstance().closeItemNotAnimation();
    }

    @Override
    public int onLayoutId() {
        return R.layout.item_offline_package_manage;
    }
}
