package com.t20000.lvji.ui.scenic;

import android.view.ViewGroup;

import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseActivity;
import com.t20000.lvji.event.ScenicDetailDataEvent;
import com.t20000.lvji.event.indoor.ShowScenicMapScenicInfoWindowEvent;
import com.t20000.lvji.holder.scenic.ScenicMapInfoDescHolder;
import com.t20000.lvji.holder.scenic.ScenicMapInfoNearScenicHolder;
import com.t20000.lvji.holder.scenic.ScenicMapInfoTitleBarHolder;
import com.t20000.lvji.holder.scenic.ScenicMapInfoVoiceHolder;
import com.t20000.lvji.util.EventBusUtil;

/** A spot's page from the scenic map: the spot in ScenicDetailDataEvent, its voice, description and the spots near it. */
public class ScenicMapInfoDetailActivity extends BaseActivity {

    @Override
    public int onLayoutId() {
        return R.layout.activity_scenic_map_info_detail;
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        ScenicDetailDataEvent event = ScenicDetailDataEvent.getEvent();
        new ScenicMapInfoTitleBarHolder(this, (ViewGroup) findView(R.id.infoTitleBar)).load(event);
        ViewGroup content = findView(R.id.infoContent);
        new ScenicMapInfoVoiceHolder(this, content).load(event);
        new ScenicMapInfoDescHolder(this, content).load(event);
        new ScenicMapInfoNearScenicHolder(this, content).load(event);
        EventBusUtil.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }

    /** A near spot was picked: back to the map, which opens its info window. */
    public void onEventMainThread(ShowScenicMapScenicInfoWindowEvent event) {
        finish();
    }
}
