/*
 * Wires the four views of an AreaMapVoiceTypeTpl row to its fields by id, and clears them again on
 * unbind.
 */
package com.t20000.lvji.ui.scenic.tpl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class AreaMapVoiceTypeTpl_ViewBinding implements Unbinder {
  private AreaMapVoiceTypeTpl target;

  @UiThread
  public AreaMapVoiceTypeTpl_ViewBinding(AreaMapVoiceTypeTpl target, View source) {
    this.target = target;

    // Each lookup requires the view to exist in source with the given type; the quoted field name
    // goes into the error when it does not.
    target.langIcon = Utils.findRequiredViewAsType(source, R.id.langIcon, "field 'langIcon'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.isDefault = Utils.findRequiredViewAsType(source, R.id.isDefault, "field 'isDefault'", TextView.class);
    target.isChecked = Utils.findRequiredViewAsType(source, R.id.isChecked, "field 'isChecked'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AreaMapVoiceTypeTpl target = this.target;
    // Unbinding twice fails, because the first call nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.langIcon = null;
    target.name = null;
    target.isDefault = null;
    target.isChecked = null;
  }
}
