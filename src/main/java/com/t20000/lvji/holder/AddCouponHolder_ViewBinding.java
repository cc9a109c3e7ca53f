/*
 * Binds the views of AddCouponHolder from a root view and routes their clicks to the holder's
 * onClick. The constructor looks up each required id and fills the holder's fields. It gives the
 * dim, cancel, ok and contentLayout views debouncing click listeners and keeps those views. unbind
 * then clears the fields and listeners; it works once only.
 */
package com.t20000.lvji.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class AddCouponHolder_ViewBinding implements Unbinder {
  private AddCouponHolder target;

  /**
   * Kept so unbind can remove the click listeners after the holder's own fields are cleared.
   */
  private View dimView;
  private View cancelView;
  private View okView;
  private View contentLayoutView;

  @UiThread
  public AddCouponHolder_ViewBinding(final AddCouponHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description when the id is missing from source.
    view = Utils.findRequiredView(source, R.ViewIds.dim, "field 'dim' and method 'onClick'");
    target.dim = view;
    dimView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // released, then forwards to the holder.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tip = Utils.findRequiredViewAsType(source, R.ViewIds.tip, "field 'tip'", TextView.class);
    target.input = Utils.findRequiredViewAsType(source, R.ViewIds.input, "field 'input'", EditText.class);
    view = Utils.findRequiredView(source, R.ViewIds.cancel, "field 'cancel' and method 'onClick'");
    target.cancel = Utils.castView(view, R.ViewIds.cancel, "field 'cancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.divider = Utils.findRequiredViewAsType(source, R.ViewIds.divider, "field 'divider'", ImageView.class);
    view = Utils.findRequiredView(source, R.ViewIds.ok, "field 'ok' and method 'onClick'");
    target.ok = Utils.castView(view, R.ViewIds.ok, "field 'ok'", TextView.class);
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.ViewIds.contentLayout, "field 'contentLayout' and method 'onClick'");
    target.contentLayout = Utils.castView(view, R.ViewIds.contentLayout, "field 'contentLayout'", LinearLayout.class);
    contentLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCouponHolder target = this.target;
    // A second unbind throws, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dim = null;
    target.tip = null;
    target.input = null;
    target.cancel = null;
    target.divider = null;
    target.ok = null;
    target.contentLayout = null;

    // Removing listeners releases the anonymous classes, which hold the former target.
    dimView.setOnClickListener(null);
    dimView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    okView.setOnClickListener(null);
    okView = null;
    contentLayoutView.setOnClickListener(null);
    contentLayoutView = null;
  }
}
