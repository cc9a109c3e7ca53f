/*
 * Wires a ChooseRepostUserTpl to its inflated row: the constructor looks up the avatar and name
 * views by id and assigns them to the template, failing if either is absent or of the wrong type.
 * unbind nulls its own target reference before clearing the fields, so a second call sees null and
 * throws.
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

public class ChooseRepostUserTpl_ViewBinding implements Unbinder {
  private ChooseRepostUserTpl target;

  @UiThread
  public ChooseRepostUserTpl_ViewBinding(ChooseRepostUserTpl target, View source) {
    this.target = target;

    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseRepostUserTpl target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.name = null;
  }
}
