/*
 * Binds QuickSearchTpl's keyword TextView from the row view; findRequiredViewAsType throws if no
 * view has that id or if it is not a TextView. unbind clears the field, and a repeat call throws
 * IllegalStateException.
 */
package com.t20000.lvji.ui.user.tpl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class QuickSearchTpl_ViewBinding implements Unbinder {
  private QuickSearchTpl target;

  @UiThread
  public QuickSearchTpl_ViewBinding(QuickSearchTpl target, View source) {
    this.target = target;

    target.keyword = Utils.findRequiredViewAsType(source, R.ViewIds.keyword, "field 'keyword'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickSearchTpl target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.keyword = null;
  }
}
