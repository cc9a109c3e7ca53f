/*
 * Connects an AreaMapHintHolder to its inflated view by assigning the two hint TextViews found by
 * id, and clears them again on unbind.
 */
package com.t20000.lvji.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class AreaMapHintHolder_ViewBinding implements Unbinder {
  private AreaMapHintHolder target;

  @UiThread
  public AreaMapHintHolder_ViewBinding(AreaMapHintHolder target, View source) {
    this.target = target;

    target.offlineHint = Utils.findRequiredViewAsType(source, R.id.offlineHint, "field 'offlineHint'", TextView.class);
    target.autoExplainHint = Utils.findRequiredViewAsType(source, R.id.autoExplainHint, "field 'autoExplainHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AreaMapHintHolder target = this.target;
    // A second unbind throws because the first one drops the target reference. Nulling the fields
    // stops the holder from keeping the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.offlineHint = null;
    target.autoExplainHint = null;
  }
}
