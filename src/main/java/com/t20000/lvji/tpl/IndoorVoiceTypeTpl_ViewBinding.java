/*
 * Binds the row's icon, name and check-mark views from the inflated row into the template's
 * fields, and clears them on unbind.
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

public class IndoorVoiceTypeTpl_ViewBinding implements Unbinder {
  private IndoorVoiceTypeTpl target;

  @UiThread
  public IndoorVoiceTypeTpl_ViewBinding(IndoorVoiceTypeTpl target, View source) {
    this.target = target;

    // Each lookup fails when the id is missing or the view has another type.
    target.langIcon_iv = Utils.findRequiredViewAsType(source, R.id.langIcon, "field 'langIcon_iv'", ImageView.class);
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.name, "field 'name_tv'", TextView.class);
    target.isChecked_iv = Utils.findRequiredViewAsType(source, R.id.isChecked, "field 'isChecked_iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndoorVoiceTypeTpl target = this.target;
    // The target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.langIcon_iv = null;
    target.name_tv = null;
    target.isChecked_iv = null;
  }
}
