/*
 * A dialog-style activity with two buttons: close dismisses it, and showSetting opens the device
 * settings through TDevice.goToSetting and then dismisses it; the base class inflates the layout
 * returned by onDialogLayoutId.
 */
package com.t20000.lvji.ui.scenic;

import android.view.View;

import butterknife.OnClick;

import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseDialogActivity;
import com.t20000.lvji.util.TDevice;

public class OpenWifiBlueToothTipActivity extends BaseDialogActivity {

    @OnClick({R.id.close, R.id.showSetting})
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.close) {
            hide(true);
        } else if (id == R.id.showSetting) {
            TDevice.goToSetting(this);
            hide(true);
        }
    }

    @Override
    protected int onDialogLayoutId() {
        return R.layout.activity_open_wifi_bluetooth_tip;
    }

}
