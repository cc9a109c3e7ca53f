/*
 * Butter Knife binding for RepostLoadViewTpl: the constructor finds the required container frame
 * in the source view and assigns it to the template, and unbind clears it.
 */
package com.t20000.lvji.ui.circle.tpl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class RepostLoadViewTpl_ViewBinding implements Unbinder {
  private RepostLoadViewTpl target;

  @UiThread
  public RepostLoadViewTpl_ViewBinding(RepostLoadViewTpl target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepostLoadViewTpl target = this.target;
    // The first unbind nulls target, so a second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
  }
}
