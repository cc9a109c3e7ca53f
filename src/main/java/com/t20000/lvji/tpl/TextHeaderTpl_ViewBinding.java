/*
 * Looks up the header's text view by id, stores it in the TextHeaderTpl field text_tv, and clears
 * that field on unbind.
 */
package com.t20000.lvji.tpl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class TextHeaderTpl_ViewBinding implements Unbinder {
  private TextHeaderTpl target;

  @UiThread
  public TextHeaderTpl_ViewBinding(TextHeaderTpl target, View source) {
    this.target = target;

    // Throws at bind time if the layout lacks this id or the view is not a TextView.
    target.text_tv = Utils.findRequiredViewAsType(source, R.ViewIds.text, "field 'text_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TextHeaderTpl target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text_tv = null;
  }
}
