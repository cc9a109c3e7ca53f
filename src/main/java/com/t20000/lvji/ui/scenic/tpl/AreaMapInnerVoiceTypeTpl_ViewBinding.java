/*
 * Connects the four views of a voice type row to the fields of AreaMapInnerVoiceTypeTpl, and
 * releases them again on unbind.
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

public class AreaMapInnerVoiceTypeTpl_ViewBinding implements Unbinder {
  private AreaMapInnerVoiceTypeTpl target;

  @UiThread
  public AreaMapInnerVoiceTypeTpl_ViewBinding(AreaMapInnerVoiceTypeTpl target, View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of a different class, makes construction
    // fail with an exception that names the field.
    target.langIcon = Utils.findRequiredViewAsType(source, R.id.langIcon, "field 'langIcon'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.isDefault = Utils.findRequiredViewAsType(source, R.id.isDefault, "field 'isDefault'", TextView.class);
    target.isChecked = Utils.findRequiredViewAsType(source, R.id.isChecked, "field 'isChecked'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AreaMapInnerVoiceTypeTpl target = this.target;
    // Clearing target first marks the binding as released, so a second unbind call throws instead
    // of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.langIcon = null;
    target.name = null;
    target.isDefault = null;
    target.isChecked = null;
  }
}
