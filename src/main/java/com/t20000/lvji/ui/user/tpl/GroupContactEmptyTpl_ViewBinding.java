/*
 * Connects GroupContactEmptyTpl's text field to the TextView with id text inside the row's view in
 * the constructor, and clears that reference and the target again when unbind is called.
 */
package com.t20000.lvji.ui.user.tpl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class GroupContactEmptyTpl_ViewBinding implements Unbinder {
  private GroupContactEmptyTpl target;

  @UiThread
  public GroupContactEmptyTpl_ViewBinding(GroupContactEmptyTpl target, View source) {
    this.target = target;

    // Throws if the row has no view with this id or that view is not a TextView.
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupContactEmptyTpl target = this.target;
    // A second unbind is rejected, since the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
  }
}
