/*
 * Binds the name and distance TextViews of a NearToiletTpl row into its name_tv and distance_tv
 * fields. On unbind it nulls them and forgets the template.
 */
package com.t20000.lvji.tpl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class NearToiletTpl_ViewBinding implements Unbinder {
  private NearToiletTpl target;

  @UiThread
  public NearToiletTpl_ViewBinding(NearToiletTpl target, View source) {
    this.target = target;

    target.name_tv = Utils.findRequiredViewAsType(source, R.ViewIds.name, "field 'name_tv'", TextView.class);
    target.distance_tv = Utils.findRequiredViewAsType(source, R.ViewIds.distance, "field 'distance_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NearToiletTpl target = this.target;
    // A repeated unbind throws here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name_tv = null;
    target.distance_tv = null;
  }
}
