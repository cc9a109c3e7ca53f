/*
 * Wires the dialog's message and content fields to views found under the given root, and clears
 * them again in unbind(). The one-argument constructor searches the window's decor view.
 */
package com.t20000.lvji.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class AutoDismissDialog_ViewBinding implements Unbinder {
  private AutoDismissDialog target;

  @UiThread
  public AutoDismissDialog_ViewBinding(AutoDismissDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AutoDismissDialog_ViewBinding(AutoDismissDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, so the inflated
    // layout must contain both ids.
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AutoDismissDialog target = this.target;
    // A second unbind() finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.message = null;
    target.content = null;
  }
}
