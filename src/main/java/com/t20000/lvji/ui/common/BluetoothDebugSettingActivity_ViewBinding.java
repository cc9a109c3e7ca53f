/*
 * Looks up the top bar and the fore-open toggle of BluetoothDebugSettingActivity by id and stores
 * them in its fields, then clears them in unbind. Neither view gets a click handler here, so no
 * view references are kept beyond the target activity.
 */
package com.t20000.lvji.ui.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R;
import com.t20000.lvji.widget.ToggleButton;
import com.t20000.lvji.widget.TopBarView;

public class BluetoothDebugSettingActivity_ViewBinding implements Unbinder {
  private BluetoothDebugSettingActivity target;

  @UiThread
  public BluetoothDebugSettingActivity_ViewBinding(BluetoothDebugSettingActivity target) {
    // The decor view is the lookup root, covering the activity's whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BluetoothDebugSettingActivity_ViewBinding(BluetoothDebugSettingActivity target,
      View source) {
    this.target = target;

    // A missing id or a view of another type throws, naming the quoted field.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBarView.class);
    target.bluetoothForeOpenToggle = Utils.findRequiredViewAsType(source, R.id.bluetoothForeOpenToggle, "field 'bluetoothForeOpenToggle'", ToggleButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BluetoothDebugSettingActivity target = this.target;
    // A repeated unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.bluetoothForeOpenToggle = null;
  }
}
