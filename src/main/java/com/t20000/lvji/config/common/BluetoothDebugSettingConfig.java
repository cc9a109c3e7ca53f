/*
 * Persists whether Bluetooth may be force-opened, using AppContext properties instead of the LRU
 * cache and storing the string codes of a private enum. Reads treat a missing property as agreed,
 * so toggling from the default state first writes the reject code.
 */
package com.t20000.lvji.config.common;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.config.base.BaseConfig;
import com.t20000.lvji.config.base.ConfigFactory;

/**
 * 说明：调试蓝牙对码设置页配置信息
 */
public class BluetoothDebugSettingConfig extends BaseConfig {

    private static final String KEY_FORE_OPEN_BLUETOOTH = "config_bluetooth_fore_open";

    /**
     * Each constant carries the string that is written to the property.
     */
    private enum ForeOpenState {

        AGREE("1") , REJECT("2");

        private String state;

        ForeOpenState(String state) {
            this.state = state;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        @Override
        public String toString() {
            return state;
        }
    }

    private BluetoothDebugSettingConfig() {
    }

    /**
     * Returns the factory's cached instance of this class.
     */
    public static BluetoothDebugSettingConfig getInstance() {
        return ConfigFactory.create(BluetoothDebugSettingConfig.class);
    }

    public void setForeOpen() {
        AppContext.setProperty(KEY_FORE_OPEN_BLUETOOTH , ForeOpenState.AGREE.getState());
    }

    public void setForeOpenClose() {
        AppContext.setProperty(KEY_FORE_OPEN_BLUETOOTH , ForeOpenState.REJECT.getState());
    }

    /**
     * 切换蓝牙强开状态
     */
    public void toggleBluetoothForeOpenState() {
        // The current state is read first, so each call writes the opposite code.
        if(isAgreeForeOpenBluetooth()){
            setForeOpenClose();
        }else{
            setForeOpen();
        }
    }

    /**
     * 是否同意强开蓝牙
     */
    public boolean isAgreeForeOpenBluetooth() {
        // A missing property defaults to the agree code, so force-open counts as allowed until it
        // is turned off. Any value other than "1" reads as false.
        String state = AppContext.getProperty(KEY_FORE_OPEN_BLUETOOTH , ForeOpenState.AGREE.getState());
        return state.equals(ForeOpenState.AGREE.getState());
    }
}
