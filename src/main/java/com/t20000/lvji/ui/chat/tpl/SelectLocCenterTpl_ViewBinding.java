/*
 * Binds the location-name text view and tick image view of a SelectLocCenterTpl. unbind nulls both
 * and the target, and throws IllegalStateException if called again.
 */
package com.t20000.lvji.ui.chat.tpl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class SelectLocCenterTpl_ViewBinding implements Unbinder {
  private SelectLocCenterTpl target;

  @UiThread
  public SelectLocCenterTpl_ViewBinding(SelectLocCenterTpl target, View source) {
    this.target = target;

    // The field currentLocation is bound to view id locationName; the quoted field name is used
    // only in the error message if the lookup fails.
    target.currentLocation = Utils.findRequiredViewAsType(source, R.id.locationName, "field 'currentLocation'", TextView.class);
    target.tick = Utils.findRequiredViewAsType(source, R.id.tick, "field 'tick'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectLocCenterTpl target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared after the target reference, so the template no longer holds views
    // after unbind.
    target.currentLocation = null;
    target.tick = null;
  }
}
