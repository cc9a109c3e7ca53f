/*
 * Shows a bar at the bottom of the area map with four buttons, each posting a show event for its
 * own panel: route list, voice types, sub-scenic list or area services. When an AreaMapConfigEvent
 * carries at least one merchant group with entries, the bar swaps in the area service button. In
 * that case the sub-scenic button takes the voice-type button's layout params and a different
 * background, and the voice-type button is hidden.
 */
package com.t20000.lvji.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.R;
import com.t20000.lvji.bean.AreaMapDetail;
import com.t20000.lvji.event.area.ToggleAreaMapAreaServiceEvent;
import com.t20000.lvji.event.area.ToggleAreaMapRouteListEvent;
import com.t20000.lvji.event.area.ToggleAreaMapSubScenicListEvent;
import com.t20000.lvji.event.area.ToggleAreaMapVoiceTypeListEvent;
import com.t20000.lvji.event.scenic.AreaMapConfigEvent;
import com.t20000.lvji.util.EventBusUtil;

import java.util.ArrayList;

public class AreaMapBottomHolder extends BaseHolder {

    public AreaMapBottomHolder(Context context) {
        super(context);
    }

    public AreaMapBottomHolder(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @BindView(R.id.showRouteList)TextView showRouteList;
    @BindView(R.id.showVoiceTypeList)TextView showVoiceTypeList;
    @BindView(R.id.showSubScenicList)TextView showSubScenicList;
    @BindView(R.id.showAreaService)TextView showAreaService;

    @Override
    public void onViewAttachedToWindow(View v) {
        super.onViewAttachedToWindow(v);
        EventBusUtil.registerSticky(this);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        super.onViewDetachedFromWindow(v);
        EventBusUtil.unregister(this);
    }

    @Override
    protected ViewGroup.LayoutParams onGetLayoutParams() {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Pins the bar to the bottom of a RelativeLayout parent at full width.
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        return lp;
    }

    @OnClick({R.id.showRouteList,R.id.showVoiceTypeList,R.id.showSubScenicList,R.id.showAreaService})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.showRouteList){
            ToggleAreaMapRouteListEvent.send(true);
        }else if (id == R.id.showVoiceTypeList){
            ToggleAreaMapVoiceTypeListEvent.send(true);
        }else if (id == R.id.showSubScenicList){
            ToggleAreaMapSubScenicListEvent.send(true);
        }else if (id == R.id.showAreaService){
            ToggleAreaMapAreaServiceEvent.send(true);
        }
    }

    public void onEventMainThread(AreaMapConfigEvent e) {
        AreaMapDetail areaMapDetail = e.getAreaMapDetail();

        if (areaMapDetail != null && areaMapDetail.getContent() != null) {
            ArrayList<AreaMapDetail.ElbeMerchant> elbeMerchantList = areaMapDetail.getContent().getElbeMerchantList();
            if (elbeMerchantList == null) {
                elbeMerchantList = new ArrayList<>();
            }
            // The first non-empty group is enough to switch the layout, hence the break. With no
            // such group, or with missing detail, the bar is left as it was, and a later config
            // never undoes the switch.
            for (AreaMapDetail.ElbeMerchant elbeMerchant : elbeMerchantList) {
                if (elbeMerchant.getList() != null && elbeMerchant.getList().size() > 0){
                    // Reusing the voice-type button's layout params moves the sub-scenic button
                    // into that button's slot just before the voice-type button is hidden.
                    showSubScenicList.setLayoutParams(showVoiceTypeList.getLayoutParams());
                    showSubScenicList.setBackgroundResource(R.mipmap.bg_area_map_sub_scenic_list);
                    showVoiceTypeList.setVisibility(View.GONE);
                    showAreaService.setVisibility(View.VISIBLE);
                    break;
                }
            }
        }

    }

    @Override
    public int onLayoutId() {
        return R.layout.view_area_map_bottom;
    }
}
