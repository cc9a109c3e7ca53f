/*
 * Binds the description, name and tick views of a SelectLocTpl from a row's view tree, and fails
 * at once if any of them is absent or of the wrong type. unbind clears them again.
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

public class SelectLocTpl_ViewBinding implements Unbinder {
  private SelectLocTpl target;

  @UiThread
  public SelectLocTpl_ViewBinding(SelectLocTpl target, View source) {
    this.target = target;

    // The lookup order has no effect; each field is matched by its own id.
    target.locationDesc = Utils.findRequiredViewAsType(source, R.id.locationDesc, "field 'locationDesc'", TextView.class);
    target.locationName = Utils.findRequiredViewAsType(source, R.id.locationName, "field 'locationName'", TextView.class);
    target.tick = Utils.findRequiredViewAsType(source, R.id.tick, "field 'tick'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectLocTpl target = this.target;
    // A second unbind throws, because the target reference is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.locationDesc = null;
    target.locationName = null;
    target.tick = null;
  }
}
