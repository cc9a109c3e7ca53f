/*
 * Renders a nearby store row from the NearStoreList.NearStore inside the ObjectWrapper bean: a
 * numbered name, the address and a distance line. A click opens a map at the store's coordinates,
 * labelled with its name and address.
 */
package com.t20000.lvji.tpl;

import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.bean.NearStoreList;
import com.t20000.lvji.bean.ObjectWrapper;
import com.t20000.lvji.util.Func;

import java.text.DecimalFormat;

/**
 * 附近商店列表条目布局
 */
public class NearStoreTpl extends BaseTpl<ObjectWrapper> {
    @BindView(R.id.name) TextView name;
    @BindView(R.id.address) TextView address;
    @BindView(R.id.distance) TextView distance;

    /**
     * Set by render and read by onItemClick, so a click relies on the row having rendered.
     */
    private NearStoreList.NearStore nearStore;

    @Override
    public void render() {
        nearStore = (NearStoreList.NearStore) bean.getObject();
        // position is zero-based, so the first row reads 1. followed by the name.
        name.setText((position + 1) + "." + nearStore.getName());
        address.setText(nearStore.getAddress());
        if (!TextUtils.isEmpty(nearStore.getDistance())) {
            // Distance is taken as metres. 1500 shows 1.5 with the kilometre suffix, through the
            // 0.0 pattern. 500 shows 500.0 with the metre suffix, because the double is appended
            // as is. An empty distance shows the unknown text.
            if (Func.toDouble(nearStore.getDistance()) >= 1000) {
                DecimalFormat df = new DecimalFormat("0.0");
                 distance.setText("距离" +
                         df.format(Func.toDouble(nearStore.getDistance()) * 1.0 / 1000) +
                         "公里");
            } else {
                distance.setText("距离" +Func.toDouble(nearStore.getDistance()) + "米");
            }
        } else {
            distance.setText("未知");
        }
    }

    @Override
    protected void onItemClick() {
        Func.goToMap(_activity,
                     Func.toDouble(nearStore.getLat()),
                     Func.toDouble(nearStore.getLon()),
                     nearStore.getName(),
                     nearStore.getAddress());
    }

    @Override
    public int onLayoutId() {
        return R.layout.item_near_store;
    }
}
