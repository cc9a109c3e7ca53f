/*
 * Binds the text view of a ScenicEmptyTpl row by id and releases it on unbind.
 */
package com.t20000.lvji.ui.scenic.tpl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class ScenicEmptyTpl_ViewBinding implements Unbinder {
  private ScenicEmptyTpl target;

  @UiThread
  public ScenicEmptyTpl_ViewBinding(ScenicEmptyTpl target, View source) {
    this.target = target;

    // The view must exist in source as a TextView, otherwise binding fails with an error naming
    // the field.
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScenicEmptyTpl target = this.target;
    // A second unbind throws, since the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
  }
}
