/*
 * Binds the date text view of a VisitMeDateTpl with ButterKnife and clears it again in unbind.
 */
package com.t20000.lvji.ui.user.tpl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class VisitMeDateTpl_ViewBinding implements Unbinder {
  private VisitMeDateTpl target;

  @UiThread
  public VisitMeDateTpl_ViewBinding(VisitMeDateTpl target, View source) {
    this.target = target;

    // Throws an exception naming field 'date' if the layout has no such view or it is not a
    // TextView.
    target.date = Utils.findRequiredViewAsType(source, R.ViewIds.date, "field 'date'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitMeDateTpl target = this.target;
    // unbind works once, and a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.date = null;
  }
}
