package com.t20000.lvji.ui.scenic;

import android.widget.TextView;

import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseActivity;
import com.t20000.lvji.bean.ScenicDetail;
import com.t20000.lvji.event.scenic.ScenicMapConfigEvent;
import com.t20000.lvji.widget.TopBarView;

/** The address of the scenic shown on the map (the detail of the sticky ScenicMapConfigEvent). */
public class ScenicMapAddressActivity extends BaseActivity {

    @Override
    public int onLayoutId() {
        return R.layout.activity_scenic_map_address;
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        ((TopBarView) findView(R.id.topBar)).setTitle("景区地址", true);
        ScenicMapConfigEvent event = ScenicMapConfigEvent.getEvent();
        ScenicDetail detail = event == null ? null : event.getDetail();
        if (detail != null && detail.getContent() != null) {
            ((TextView) findView(R.id.name)).setText(detail.getContent().getName());
            ((TextView) findView(R.id.address)).setText(detail.getContent().getAddress());
        }
    }
}
