/*
 * Binds the countInfo text view of a VisitMeHeaderTpl with ButterKnife on construction and sets it
 * back to null in unbind.
 */
package com.t20000.lvji.ui.user.tpl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class VisitMeHeaderTpl_ViewBinding implements Unbinder {
  private VisitMeHeaderTpl target;

  @UiThread
  public VisitMeHeaderTpl_ViewBinding(VisitMeHeaderTpl target, View source) {
    this.target = target;

    // Throws an exception naming field 'countInfo' if the layout lacks the view or it is not a
    // TextView.
    target.countInfo = Utils.findRequiredViewAsType(source, R.ViewIds.countInfo, "field 'countInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitMeHeaderTpl target = this.target;
    // Guards against a second unbind, which throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.countInfo = null;
  }
}
