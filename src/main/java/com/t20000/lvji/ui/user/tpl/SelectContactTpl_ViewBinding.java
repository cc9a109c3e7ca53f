/*
 * Binds the avatar image and name text view of a SelectContactTpl from its root view through
 * ButterKnife, and clears both again in unbind.
 */
package com.t20000.lvji.ui.user.tpl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class SelectContactTpl_ViewBinding implements Unbinder {
  private SelectContactTpl target;

  @UiThread
  public SelectContactTpl_ViewBinding(SelectContactTpl target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming field 'avatar' if the layout lacks the
    // view or it is not an ImageView.
    target.avatar = Utils.findRequiredViewAsType(source, R.ViewIds.avatar, "field 'avatar'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.ViewIds.name, "field 'name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectContactTpl target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.name = null;
  }
}
