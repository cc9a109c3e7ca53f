/*
 * Binds the list holder's ListView field to the view with the list id when constructed, failing if
 * that view is missing or is not a ListView, and clears the field again on unbind.
 */
package com.t20000.lvji.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R.ViewIds;

public class ScenicMapNearServiceListHolder_ViewBinding implements Unbinder {
  private ScenicMapNearServiceListHolder target;

  @UiThread
  public ScenicMapNearServiceListHolder_ViewBinding(ScenicMapNearServiceListHolder target,
      View source) {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, ViewIds.list, "field 'list'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScenicMapNearServiceListHolder target = this.target;
    // Unbinding twice throws, because the target is dropped on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
  }
}
