/*
 * Binds CircleFragment's tab and pager fields to views found by id in the inflated layout and
 * clears them again on unbind; findRequiredViewAsType throws if a view is missing or has another
 * type.
 */
package com.t20000.lvji.ui.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R;
import com.t20000.lvji.widget.CirclePagerTabView;

public class CircleFragment_ViewBinding implements Unbinder {
  private CircleFragment target;

  @UiThread
  public CircleFragment_ViewBinding(CircleFragment target, View source) {
    this.target = target;

    target.tab = Utils.findRequiredViewAsType(source, R.ViewIds.tab, "field 'tab'", CirclePagerTabView.class);
    target.pager = Utils.findRequiredViewAsType(source, R.ViewIds.pager, "field 'pager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleFragment target = this.target;
    // Because target is nulled first, a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab = null;
    target.pager = null;
  }
}
