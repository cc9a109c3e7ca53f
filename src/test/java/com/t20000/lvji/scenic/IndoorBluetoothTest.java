package com.t20000.lvji.scenic;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;

import com.t20000.lvji.R;
import com.t20000.lvji.ui.common.BluetoothDebugSettingActivity;
import com.t20000.lvji.ui.scenic.ScenicMapActivity;
import com.t20000.lvji.util.UIHelper;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.t20000.lvji.scenic.IndoorMapTest.bluetooth;
import static com.t20000.lvji.scenic.IndoorMapTest.ready;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class IndoorBluetoothTest extends GuideTest {

    @Test
    public void bluetoothIsTurnedOnForBeaconsUnlessTheDebugSettingForbidsIt() {
        device();
        bluetooth(false);
        Activity host = Robolectric.buildActivity(ScenicMapActivity.class).get();
        UIHelper.showIndoorMap(host, "1071", "10711");
        ready(next(host));
        assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled());
        closeScreens();

        bluetooth(false);
        UIHelper.showBluetoothDebugSetting(host);
        BluetoothDebugSettingActivity setting = next(host);
        setting.findViewById(R.id.bluetoothForeOpenToggle).performClick();
        UIHelper.showIndoorMap(host, "1071", "10711");
        ready(next(host));
        assertFalse(BluetoothAdapter.getDefaultAdapter().isEnabled());
    }
}
