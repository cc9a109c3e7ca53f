/*
 * Bottom bar of the inner area map, whose buttons open or close one of three lists by sending a
 * ToggleAreaMapInnerBottomListEvent with type 0, 1 or 2. Each click reads the latest sticky toggle
 * event to decide whether the request opens or closes a list.
 */
package com.t20000.lvji.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.OnClick;

import com.t20000.lvji.R;
import com.t20000.lvji.event.area.ToggleAreaMapInnerBottomListEvent;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.TDevice;

public class AreaMapInnerBottomHolder extends BaseHolder {
    public AreaMapInnerBottomHolder(Context context) {
        super(context);
    }

    public AreaMapInnerBottomHolder(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    protected ViewGroup.LayoutParams onGetLayoutParams() {
        // This makes a 38.4dp strip pinned to the bottom. The rule takes effect only when the
        // parent is a RelativeLayout.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) TDevice.dpToPixel(38.4f));
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        return lp;
    }

    @Override
    public int onLayoutId() {
        return R.layout.view_area_map_inner_bottom;
    }

    @OnClick({R.id.rootLayout, R.id.showRouteList, R.id.showSubScenicList, R.id.showVoiceTypeList})
    public void onClick(View v) {
        ToggleAreaMapInnerBottomListEvent e = EventBusUtil.getStickyEvent(ToggleAreaMapInnerBottomListEvent.class);
        // A button sends show=false only when the sticky event already shows that same type. So a
        // second tap closes the list, and a tap on another button switches lists. A click on
        // rootLayout matches no case and sends nothing.
        switch (v.getId()) {
            case R.id.showSubScenicList: {
                ToggleAreaMapInnerBottomListEvent.send(1, e == null || e.getType() != 1 || !e.isShow());
                break;
            }
            case R.id.showRouteList: {
                ToggleAreaMapInnerBottomListEvent.send(0, !(e != null && e.getType() == 0 && e.isShow()));
                break;
            }
            case R.id.showVoiceTypeList: {
                ToggleAreaMapInnerBottomListEvent.send(2, e == null || e.getType() != 2 || !e.isShow());
                break;
            }
        }
    }
}
