/*
 * Binds MainActivity's root, pager and footer fields to their views by id, and unbind clears them.
 */
package com.t20000.lvji.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R;
import com.t20000.lvji.widget.MainFooterView;
import com.t20000.lvji.widget.XViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Without a source view, lookups run against the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the view is missing or of the wrong type; the string
    // names the field in that error.
    target.root = Utils.findRequiredViewAsType(source, R.ViewIds.root, "field 'root'", ViewGroup.class);
    target.pager = Utils.findRequiredViewAsType(source, R.ViewIds.pager, "field 'pager'", XViewPager.class);
    target.footer = Utils.findRequiredViewAsType(source, R.ViewIds.footer, "field 'footer'", MainFooterView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.pager = null;
    target.footer = null;
  }
}
