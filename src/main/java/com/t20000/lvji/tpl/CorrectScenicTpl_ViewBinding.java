/*
 * Binds the required text view of a CorrectScenicTpl row into its text field, failing if the view
 * is missing; unbind() clears the field once and throws on a second call.
 */
package com.t20000.lvji.tpl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class CorrectScenicTpl_ViewBinding implements Unbinder {
  private CorrectScenicTpl target;

  @UiThread
  public CorrectScenicTpl_ViewBinding(CorrectScenicTpl target, View source) {
    this.target = target;

    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CorrectScenicTpl target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
  }
}
