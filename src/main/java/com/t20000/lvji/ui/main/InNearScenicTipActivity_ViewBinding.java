/*
 * Wires InNearScenicTipActivity's dim, content, tip and enter fields to views by id, and routes
 * clicks on enter and close to the activity's single onClick. The listener views are kept in their
 * own fields so unbind can detach them; close has no activity field and is held only for that.
 * unbind nulls everything and throws if called twice.
 */
package com.t20000.lvji.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class InNearScenicTipActivity_ViewBinding implements Unbinder {
  private InNearScenicTipActivity target;

  private View enterView;
  private View closeView;

  @UiThread
  public InNearScenicTipActivity_ViewBinding(InNearScenicTipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InNearScenicTipActivity_ViewBinding(final InNearScenicTipActivity target, View source) {
    this.target = target;

    target.dim = Utils.findRequiredViewAsType(source, R.id.dim, "field 'dim'", ImageView.class);
    target.contentLayout = Utils.findRequiredView(source, R.id.contentLayout, "field 'contentLayout'");
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    View view;
    // The enter view is looked up once, then cast into the typed field and given the listener.
    enterView = view = Utils.findRequiredView(source, R.id.enter, "field 'enter' and method 'onClick'");
    target.enter = Utils.castView(view, R.id.enter, "field 'enter'", TextView.class);
    // The listener forwards to doClick, which passes the clicked view so onClick can switch on its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    closeView = view = Utils.findRequiredView(source, R.id.close, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InNearScenicTipActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dim = null;
    target.contentLayout = null;
    target.tip = null;
    target.enter = null;

    // Removing the listeners releases their hold on the activity through the captured target.
    enterView.setOnClickListener(null);
    enterView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
