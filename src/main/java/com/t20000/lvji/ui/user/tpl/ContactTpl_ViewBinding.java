/*
 * Looks up the required avatar and name views, assigns them to a ContactTpl and clears them on
 * unbind. Because unbind nulls its target reference before the fields, it works once per binding
 * and throws IllegalStateException if called again.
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

public class ContactTpl_ViewBinding implements Unbinder {
  private ContactTpl target;

  @UiThread
  public ContactTpl_ViewBinding(ContactTpl target, View source) {
    this.target = target;

    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactTpl target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.name = null;
  }
}
