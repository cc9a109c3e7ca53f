/*
 * Binds the holder's topBar field to the R.id.topBar TopBarView in the source view, failing if it
 * is missing or of another type, and clears the field when unbound.
 */
package com.t20000.lvji.holder.scenic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R;
import com.t20000.lvji.widget.TopBarView;

public class ScenicMapInfoTitleBarHolder_ViewBinding implements Unbinder {
  private ScenicMapInfoTitleBarHolder target;

  @UiThread
  public ScenicMapInfoTitleBarHolder_ViewBinding(ScenicMapInfoTitleBarHolder target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScenicMapInfoTitleBarHolder target = this.target;
    // Unbinding twice throws, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
  }
}
