/*
 * Binds the four views of a voice-type list item into a VoiceTypeTpl's fields and later clears
 * them. The constructor fills every field at once from the source view, and unbind may run only
 * once, after which the target holds no view references.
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

public class VoiceTypeTpl_ViewBinding implements Unbinder {
  private VoiceTypeTpl target;

  @UiThread
  public VoiceTypeTpl_ViewBinding(VoiceTypeTpl target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the given class; the quoted
    // field name goes into the error raised when the view is missing.
    target.langIcon_iv = Utils.findRequiredViewAsType(source, R.ViewIds.langIcon, "field 'langIcon_iv'", ImageView.class);
    target.name_tv = Utils.findRequiredViewAsType(source, R.ViewIds.name, "field 'name_tv'", TextView.class);
    target.isDefault_tv = Utils.findRequiredViewAsType(source, R.ViewIds.isDefault, "field 'isDefault_tv'", TextView.class);
    target.isChecked_iv = Utils.findRequiredViewAsType(source, R.ViewIds.isChecked, "field 'isChecked_iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoiceTypeTpl target = this.target;
    // The first unbind nulls the target, so a second call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.langIcon_iv = null;
    target.name_tv = null;
    target.isDefault_tv = null;
    target.isChecked_iv = null;
  }
}
