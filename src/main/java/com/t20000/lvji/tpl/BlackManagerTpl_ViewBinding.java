/*
 * Binds BlackManagerTpl's checkbox, symbol and name fields to views looked up in the row's layout,
 * throwing if an id is missing or has the wrong type. unbind nulls these fields once and throws
 * IllegalStateException on a second call.
 */
package com.t20000.lvji.tpl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class BlackManagerTpl_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the null check in unbind relies on it to detect a second call.
   */
  private BlackManagerTpl target;

  @UiThread
  public BlackManagerTpl_ViewBinding(BlackManagerTpl target, View source) {
    this.target = target;

    target.checkbox = Utils.findRequiredViewAsType(source, R.ViewIds.checkbox, "field 'checkbox'", ImageView.class);
    target.symbol = Utils.findRequiredViewAsType(source, R.ViewIds.symbol, "field 'symbol'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.ViewIds.name, "field 'name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlackManagerTpl target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkbox = null;
    target.symbol = null;
    target.name = null;
  }
}
