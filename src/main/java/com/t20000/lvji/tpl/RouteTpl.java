/*
 * A route list row showing the route's 1-based order number, its name, and a check mark only on
 * the adapter's checked position.
 */
package com.t20000.lvji.tpl;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.bean.ScenicRoute;

public class RouteTpl extends BaseTpl<ScenicRoute> {
    @BindView(R.id.orderNum)
    TextView orderNum_tv;
    @BindView(R.id.name)
    TextView name_tv;
    @BindView(R.id.isChecked)
    ImageView isChecked_iv;

    @Override
    public int onLayoutId() {
        return R.layout.item_route;
    }

    @Override
    public void render() {
        // position is 0-based, so the first row shows "1".
        orderNum_tv.setText("" + (position + 1));
        name_tv.setText(bean.getName());
        int checkedItemPosition = listViewAdapter.getCheckedItemPosition();
        // GONE removes the check mark from the layout entirely, whereas INVISIBLE would still
        // reserve its space.
        isChecked_iv.setVisibility(checkedItemPosition == position ? View.VISIBLE: View.GONE);
    }
}
