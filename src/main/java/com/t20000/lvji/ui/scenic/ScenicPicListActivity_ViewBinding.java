/*
 * Looks up the activity's top bar by ViewIds.topBar under a root view, stores it in the activity's
 * topBar field, and clears that field again in unbind, which works once per binding object.
 */
package com.t20000.lvji.ui.scenic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R.ViewIds;
import com.t20000.lvji.widget.TopBarView;

public class ScenicPicListActivity_ViewBinding implements Unbinder {
  private ScenicPicListActivity target;

  @UiThread
  public ScenicPicListActivity_ViewBinding(ScenicPicListActivity target) {
    // With no root given, the search starts at the window's decor view, so it covers the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScenicPicListActivity_ViewBinding(ScenicPicListActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, ViewIds.topBar, "field 'topBar'", TopBarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScenicPicListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
  }
}
