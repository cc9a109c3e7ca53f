/*
 * Connects an ExperienceVipCouponTpl to views found in an inflated layout, then disconnects them.
 * The constructor looks up each required view by id and stores it in the target's matching field.
 * It also routes clicks on the action view to the target's onClick through a debouncing listener.
 * unbind clears those fields and the click listener and may run only once; a second call throws
 * IllegalStateException because target is already null.
 */
package com.t20000.lvji.tpl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class ExperienceVipCouponTpl_ViewBinding implements Unbinder {
  private ExperienceVipCouponTpl target;

  private View actionClickView;

  @UiThread
  public ExperienceVipCouponTpl_ViewBinding(final ExperienceVipCouponTpl target, View source) {
    this.target = target;

    // Each findRequired lookup throws if the id is absent from source, and names the field in its
    // message.
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", LinearLayout.class);
    View view;
    // The action view serves as both the field and the click source, so it is kept in
    // actionClickView for unbind to detach.
    view = Utils.findRequiredView(source, R.id.action, "field 'action' and method 'onClick'");
    target.action = Utils.castView(view, R.id.action, "field 'action'", TextView.class);
    actionClickView = view;
    // DebouncingOnClickListener ignores further clicks until its posted reset runs, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.condition = Utils.findRequiredViewAsType(source, R.id.condition, "field 'condition'", TextView.class);
    target.gapOne = Utils.findRequiredView(source, R.id.gapOne, "field 'gapOne'");
    target.gapTwo = Utils.findRequiredView(source, R.id.gapTwo, "field 'gapTwo'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ExperienceVipCouponTpl target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.price = null;
    target.title = null;
    target.date = null;
    target.desc = null;
    target.contentLayout = null;
    target.action = null;
    target.condition = null;
    target.gapOne = null;
    target.gapTwo = null;

    // Removing the listener drops the view's reference back to the target.
    actionClickView.setOnClickListener(null);
    actionClickView = null;
  }
}
