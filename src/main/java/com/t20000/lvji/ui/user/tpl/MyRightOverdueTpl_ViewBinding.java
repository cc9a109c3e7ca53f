/*
 * Binds the single date field of MyRightOverdueTpl from the row view, and releases it again on
 * unbind.
 */
package com.t20000.lvji.ui.user.tpl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class MyRightOverdueTpl_ViewBinding implements Unbinder {
  private MyRightOverdueTpl target;

  @UiThread
  public MyRightOverdueTpl_ViewBinding(MyRightOverdueTpl target, View source) {
    this.target = target;

    // Throws if the row view lacks this id or the view found is not a TextView.
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRightOverdueTpl target = this.target;
    // Guards against a second unbind by failing once target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.date = null;
  }
}
