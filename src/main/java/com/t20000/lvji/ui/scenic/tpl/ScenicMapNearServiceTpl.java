/*
 * Renders one nearby-service row on the scenic map. On tap it hides the bottom list and posts an
 * event asking for an info window about that service. The row's activity must be a
 * ScenicMapActivity, because render asks it whether the user is inside the scenic area.
 */
package com.t20000.lvji.ui.scenic.tpl;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.t20000.lvji.R;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.bean.NearService;
import com.t20000.lvji.bean.ObjectWrapper;
import com.t20000.lvji.event.indoor.ShowScenicMapScenicInfoWindowEvent;
import com.t20000.lvji.event.scenic.ScenicMapConfigEvent;
import com.t20000.lvji.event.scenic.ShowOrHideScenicMapBottomListEvent;
import com.t20000.lvji.ui.scenic.ScenicMapActivity;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.ImageDisplayUtil;

public class ScenicMapNearServiceTpl extends BaseTpl<ObjectWrapper> {

    @BindView(R.id.type)
    ImageView type;

    @BindView(R.id.name)
    TextView name;

    @BindView(R.id.distance)
    TextView distance;

    private NearService nearService;

    @Override
    public int onLayoutId() {
        return R.layout.item_scenic_map_near_service;
    }

    @Override
    public void render() {
        nearService = (NearService) bean.getObject();
        name.setText(nearService.getTitle());

        // Distance text appears only while the user is inside the scenic area and a description
        // exists. Otherwise it is set empty, so no earlier value stays on the row.
        if (((ScenicMapActivity) _activity).userIsInScenic() && !TextUtils.isEmpty(nearService.getDistanceDesc())) {
            distance.setText(nearService.getDistanceDesc());
        } else {
            distance.setText("");
        }

        if (!TextUtils.isEmpty(nearService.getListPicName())) {
            type.setVisibility(View.VISIBLE);
            ImageDisplayUtil.display(_activity, ApiClient.getFileUrl(nearService.getListPicName()), type);
        } else {
            // INVISIBLE keeps the icon's space when the service has no list picture.
            type.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onItemClick() {
        super.onItemClick();
        ShowOrHideScenicMapBottomListEvent.send(false);
        ScenicMapConfigEvent configEvent = EventBusUtil.getStickyEvent(ScenicMapConfigEvent.class);
        // The info window event is posted only when a sticky scenic map configuration exists; the
        // list is hidden either way.
        if (configEvent != null) {
            EventBusUtil.post(new ShowScenicMapScenicInfoWindowEvent(nearService));
        }
    }
}
