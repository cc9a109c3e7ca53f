/*
 * Binds the list field of a ScenicMapRouteListHolder from source and clears it again on unbind,
 * which may be called only once; a second call throws IllegalStateException.
 */
package com.t20000.lvji.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class ScenicMapRouteListHolder_ViewBinding implements Unbinder {
  private ScenicMapRouteListHolder target;

  @UiThread
  public ScenicMapRouteListHolder_ViewBinding(ScenicMapRouteListHolder target, View source) {
    this.target = target;

    // Fails with an exception if the layout has no list id or it is not a ListView.
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScenicMapRouteListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
  }
}
