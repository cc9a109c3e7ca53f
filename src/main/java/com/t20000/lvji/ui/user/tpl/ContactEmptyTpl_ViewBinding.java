/*
 * Looks up the required text view in an inflated row, assigns it to a ContactEmptyTpl and clears
 * it again on unbind.
 */
package com.t20000.lvji.ui.user.tpl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class ContactEmptyTpl_ViewBinding implements Unbinder {
  private ContactEmptyTpl target;

  @UiThread
  public ContactEmptyTpl_ViewBinding(ContactEmptyTpl target, View source) {
    this.target = target;

    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactEmptyTpl target = this.target;
    // The target is cleared before the field, so unbinding a second time throws instead of
    // touching a released template.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
  }
}
