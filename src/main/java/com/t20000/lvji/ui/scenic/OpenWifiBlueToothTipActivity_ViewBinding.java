/*
 * Wires the close and showSetting buttons of OpenWifiBlueToothTipActivity to its onClick through
 * debounced click listeners, and fails at bind time if either id is missing from the view tree.
 * unbind removes both listeners and may run only once, because target is cleared on the first
 * call.
 */
package com.t20000.lvji.ui.scenic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class OpenWifiBlueToothTipActivity_ViewBinding implements Unbinder {
  private OpenWifiBlueToothTipActivity target;

  private View viewClose;

  private View viewShowSetting;

  @UiThread
  public OpenWifiBlueToothTipActivity_ViewBinding(OpenWifiBlueToothTipActivity target) {
    // Binds against the window's decor view, so ids anywhere in the activity's content are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenWifiBlueToothTipActivity_ViewBinding(final OpenWifiBlueToothTipActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.close, "method 'onClick'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.showSetting, "method 'onClick'");
    viewShowSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewClose.setOnClickListener(null);
    viewClose = null;
    viewShowSetting.setOnClickListener(null);
    viewShowSetting = null;
  }
}
