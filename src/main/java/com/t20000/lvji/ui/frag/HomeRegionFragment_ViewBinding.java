/*
 * Binds HomeRegionFragment's flowLayout field to the required view in a source layout. On unbind
 * it clears that field and the stored target; a second unbind throws IllegalStateException because
 * the target is already null.
 */
package com.t20000.lvji.ui.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R;
import com.t20000.lvji.widget.FlowLayout;

public class HomeRegionFragment_ViewBinding implements Unbinder {
  private HomeRegionFragment target;

  @UiThread
  public HomeRegionFragment_ViewBinding(HomeRegionFragment target, View source) {
    this.target = target;

    target.flowLayout = Utils.findRequiredViewAsType(source, R.ViewIds.flowLayout, "field 'flowLayout'", FlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeRegionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flowLayout = null;


  }
}
