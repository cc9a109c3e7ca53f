/*
 * Finds ChooseRepostUserActivity's title bar and content layout by id and assigns them to the
 * activity's fields, then clears both fields on unbind. The one-argument constructor binds against
 * the activity window's decor view. Each lookup is a required find, so a layout without either id
 * makes construction throw.
 */
package com.t20000.lvji.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R;
import com.t20000.lvji.widget.TopBarView;

public class ChooseRepostUserActivity_ViewBinding implements Unbinder {
  private ChooseRepostUserActivity target;

  @UiThread
  public ChooseRepostUserActivity_ViewBinding(ChooseRepostUserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseRepostUserActivity_ViewBinding(ChooseRepostUserActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBarView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseRepostUserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target becomes null here, a repeated unbind throws "Bindings already cleared."
    // instead of running again.
    this.target = null;

    target.topBar = null;
    target.contentLayout = null;
  }
}
