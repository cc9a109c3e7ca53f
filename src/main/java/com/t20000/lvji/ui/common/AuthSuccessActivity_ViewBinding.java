/*
 * Connects AuthSuccessActivity's annotated fields to views found by id under a root view, and
 * routes clicks on the close and backToMainPage views to the activity's onClick. The constructor
 * must run after the layout is inflated, since every lookup is required and fails on a missing id.
 * unbind reverses each step and may run only once.
 */
package com.t20000.lvji.ui.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class AuthSuccessActivity_ViewBinding implements Unbinder {
  private AuthSuccessActivity target;

  private View closeView;
  private View backToMainPageView;

  @UiThread
  public AuthSuccessActivity_ViewBinding(AuthSuccessActivity target) {
    // When no root is given, the window's decor view, which holds the whole content layout, is
    // searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthSuccessActivity_ViewBinding(final AuthSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.timeTip = Utils.findRequiredViewAsType(source, R.id.timeTip, "field 'timeTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onClick'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", ImageView.class);
    closeView = view;
    // DebouncingOnClickListener drops a second click that arrives before the main thread
    // re-enables clicks, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.couponTip = Utils.findRequiredViewAsType(source, R.id.couponTip, "field 'couponTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.backToMainPage, "field 'backToMainPage' and method 'onClick'");
    target.backToMainPage = Utils.castView(view, R.id.backToMainPage, "field 'backToMainPage'", TextView.class);
    backToMainPageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthSuccessActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call and doubles as the bound
    // flag.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.timeTip = null;
    target.close = null;
    target.couponTip = null;
    target.backToMainPage = null;

    // Each listener references the target, so removing it lets the activity be released.
    closeView.setOnClickListener(null);
    closeView = null;
    backToMainPageView.setOnClickListener(null);
    backToMainPageView = null;
  }
}
