/*
 * Connects the title template's text field to its inflated view and clears it on unbind.
 */
package com.t20000.lvji.ui.scenic.indoor.tpl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class IndoorSubScenicTitleTpl_ViewBinding implements Unbinder {
  private IndoorSubScenicTitleTpl target;

  @UiThread
  public IndoorSubScenicTitleTpl_ViewBinding(IndoorSubScenicTitleTpl target, View source) {
    this.target = target;

    // Looks up the required view by id and casts it to TextView; a missing or mistyped view raises
    // an error naming the field.
    target.title = Utils.findRequiredViewAsType(source, R.ViewIds.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndoorSubScenicTitleTpl target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this a second unbind finds target null and throws.
    this.target = null;

    target.title = null;
  }
}
