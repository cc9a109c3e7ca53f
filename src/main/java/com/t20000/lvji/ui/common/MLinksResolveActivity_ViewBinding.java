/*
 * Binds MLinksResolveActivity's extraInfo text view from a source view and clears it again in
 * unbind.
 */
package com.t20000.lvji.ui.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class MLinksResolveActivity_ViewBinding implements Unbinder {
  private MLinksResolveActivity target;

  @UiThread
  public MLinksResolveActivity_ViewBinding(MLinksResolveActivity target) {
    // The window's decor view is used as the source when only the activity is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MLinksResolveActivity_ViewBinding(MLinksResolveActivity target, View source) {
    this.target = target;

    target.extraInfo = Utils.findRequiredViewAsType(source, R.ViewIds.extraInfo, "field 'extraInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MLinksResolveActivity target = this.target;
    // Unbinding twice throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.extraInfo = null;
  }
}
