/*
 * Binds RoomContactTpl's avatar and name fields to their views in the source view, and nulls them
 * again on unbind.
 */
package com.t20000.lvji.ui.user.tpl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class RoomContactTpl_ViewBinding implements Unbinder {
  private RoomContactTpl target;

  @UiThread
  public RoomContactTpl_ViewBinding(RoomContactTpl target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has the wrong type, so both views must
    // exist in the row layout.
    target.avatar = Utils.findRequiredViewAsType(source, R.ViewIds.avatar, "field 'avatar'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.ViewIds.name, "field 'name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomContactTpl target = this.target;
    // A second unbind throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.name = null;
  }
}
