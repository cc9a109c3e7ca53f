/*
 * Binds VisitMeActivity's topBar by looking it up by id in a given root view, or in the window's
 * decor view when no root is given, and unbind clears the reference. unbind works once, and a
 * second call throws IllegalStateException.
 */
package com.t20000.lvji.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R;
import com.t20000.lvji.widget.TopBarView;

public class VisitMeActivity_ViewBinding implements Unbinder {
  private VisitMeActivity target;

  @UiThread
  public VisitMeActivity_ViewBinding(VisitMeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VisitMeActivity_ViewBinding(VisitMeActivity target, View source) {
    this.target = target;

    // Fails when R.id.topBar is missing from source or is not a TopBarView.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitMeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
  }

}
