/*
 * Shows one toggle that controls the Bluetooth fore-open flag held by the
 * BluetoothDebugSettingConfig singleton. The toggle's starting position is read from
 * isAgreeForeOpenBluetooth, each user toggle flips the stored flag, and onSaveInstanceState writes
 * the toggle's position back explicitly.
 */
package com.t20000.lvji.ui.common;

import android.os.Bundle;

import butterknife.BindView;

import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseActivity;
import com.t20000.lvji.config.common.BluetoothDebugSettingConfig;
import com.t20000.lvji.widget.ToggleButton;
import com.t20000.lvji.widget.TopBarView;

public class BluetoothDebugSettingActivity extends BaseActivity {

    @BindView(R.id.topBar)
    TopBarView topBar;
    @BindView(R.id.bluetoothForeOpenToggle)
    ToggleButton bluetoothForeOpenToggle;

    @Override
    public int onLayoutId() {
        return R.layout.activity_bluetooth_debug_setting;
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        topBar.setTitle("蓝牙设置",true);
        // onToggle ignores its argument and flips the stored state, so the toggle and the config
        // agree only while they start out equal.
        bluetoothForeOpenToggle.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                getBluetoothConfig().toggleBluetoothForeOpenState();
            }
        });
        if(getBluetoothConfig().isAgreeForeOpenBluetooth()){
            bluetoothForeOpenToggle.setToggleOn();
        }else{
            bluetoothForeOpenToggle.setToggleOff();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The field is null once unbind has cleared it, in which case the write-back is skipped.
        if(bluetoothForeOpenToggle!=null){
            if(bluetoothForeOpenToggle.getToggleState()){
                // Setting rather than flipping here makes the config match whatever the toggle
                // shows at save time.
                getBluetoothConfig().setForeOpen();
            }else{
                getBluetoothConfig().setForeOpenClose();
            }
        }
    }

    private BluetoothDebugSettingConfig getBluetoothConfig() {
        return BluetoothDebugSettingConfig.getInstance();
    }
}
