/*
 * Binds the one required top bar view of a SelectRepReasonActivity. The constructor stores it in
 * the activity's field, and unbind clears it and the target; unbind throws if called twice.
 */
package com.t20000.lvji.ui.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R;
import com.t20000.lvji.widget.TopBarView;

public class SelectRepReasonActivity_ViewBinding implements Unbinder {
  private SelectRepReasonActivity target;

  @UiThread
  public SelectRepReasonActivity_ViewBinding(SelectRepReasonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectRepReasonActivity_ViewBinding(SelectRepReasonActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectRepReasonActivity target = this.target;
    // A cleared target means unbind already ran, so the second call fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
  }
}
