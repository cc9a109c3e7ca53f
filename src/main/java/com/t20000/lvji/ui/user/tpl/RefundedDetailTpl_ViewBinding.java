/*
 * Finds the beginDate, endDate and description TextViews of a RefundedDetailTpl row by id and
 * assigns them to its fields; a missing or wrongly typed view makes the constructor throw. unbind
 * nulls all three fields. Because it clears its own target reference first, a repeat call throws
 * IllegalStateException and does not run twice.
 */
package com.t20000.lvji.ui.user.tpl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class RefundedDetailTpl_ViewBinding implements Unbinder {
  private RefundedDetailTpl target;

  @UiThread
  public RefundedDetailTpl_ViewBinding(RefundedDetailTpl target, View source) {
    this.target = target;

    target.beginDate = Utils.findRequiredViewAsType(source, R.ViewIds.beginDate, "field 'beginDate'", TextView.class);
    target.endDate = Utils.findRequiredViewAsType(source, R.ViewIds.endDate, "field 'endDate'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.ViewIds.description, "field 'description'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundedDetailTpl target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.beginDate = null;
    target.endDate = null;
    target.description = null;
  }
}
