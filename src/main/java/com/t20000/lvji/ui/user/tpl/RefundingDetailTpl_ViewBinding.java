/*
 * Finds the beginDate and actionStep TextViews of a RefundingDetailTpl row and assigns them to its
 * fields, throwing if either id is missing or is not a TextView. unbind nulls both fields. Because
 * it clears its own target reference first, a second call throws IllegalStateException.
 */
package com.t20000.lvji.ui.user.tpl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class RefundingDetailTpl_ViewBinding implements Unbinder {
  private RefundingDetailTpl target;

  @UiThread
  public RefundingDetailTpl_ViewBinding(RefundingDetailTpl target, View source) {
    this.target = target;

    target.beginDate = Utils.findRequiredViewAsType(source, R.ViewIds.beginDate, "field 'beginDate'", TextView.class);
    target.actionStep = Utils.findRequiredViewAsType(source, R.ViewIds.actionStep, "field 'actionStep'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundingDetailTpl target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.beginDate = null;
    target.actionStep = null;
  }
}
