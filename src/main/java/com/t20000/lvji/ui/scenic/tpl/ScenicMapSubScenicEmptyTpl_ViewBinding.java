/*
 * Binds the text view of a ScenicMapSubScenicEmptyTpl row by id and releases it on unbind.
 */
package com.t20000.lvji.ui.scenic.tpl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class ScenicMapSubScenicEmptyTpl_ViewBinding implements Unbinder {
  private ScenicMapSubScenicEmptyTpl target;

  @UiThread
  public ScenicMapSubScenicEmptyTpl_ViewBinding(ScenicMapSubScenicEmptyTpl target, View source) {
    this.target = target;

    // Binding fails with an error naming the field if source has no TextView with this id.
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScenicMapSubScenicEmptyTpl target = this.target;
    // Calling unbind again throws, as the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
  }
}
