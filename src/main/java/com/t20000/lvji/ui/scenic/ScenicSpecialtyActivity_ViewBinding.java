/*
 * Fills ScenicSpecialtyActivity.topBar with the view found under ViewIds.topBar, searching from a
 * supplied root or from the window decor view, and sets it back to null in unbind.
 */
package com.t20000.lvji.ui.scenic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R.ViewIds;
import com.t20000.lvji.widget.TopBarView;

public class ScenicSpecialtyActivity_ViewBinding implements Unbinder {
  private ScenicSpecialtyActivity target;

  @UiThread
  public ScenicSpecialtyActivity_ViewBinding(ScenicSpecialtyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScenicSpecialtyActivity_ViewBinding(ScenicSpecialtyActivity target, View source) {
    this.target = target;

    // This throws if the id is absent under source or the view is not a TopBarView.
    target.topBar = Utils.findRequiredViewAsType(source, ViewIds.topBar, "field 'topBar'", TopBarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScenicSpecialtyActivity target = this.target;
    // target is nulled right after this check, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
  }
}
