/*
 * Connects BettingSuccessHolder to its inflated views: the constructor looks up each required view
 * by id in source, assigns it to the holder's field, and sends clicks on dim and close to the
 * holder's onClick through debouncing listeners. unbind reverses this by nulling the fields and
 * detaching both click listeners, and it may run only once.
 */
package com.t20000.lvji.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class BettingSuccessHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks the bindings as already released.
   */
  private BettingSuccessHolder target;

  /**
   * Kept apart from the holder's fields so unbind can still detach the click listeners after
   * nulling those fields.
   */
  private View dimView;
  private View closeView;

  @UiThread
  public BettingSuccessHolder_ViewBinding(final BettingSuccessHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field, when the id is absent from source, so a layout
    // missing any of these views fails at bind time.
    view = Utils.findRequiredView(source, R.id.dim, "field 'dim' and method 'onClick'");
    target.dim = view;
    dimView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.goldenPeasCount = Utils.findRequiredViewAsType(source, R.id.goldenPeasCount, "field 'goldenPeasCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onClick'");
    // castView checks that the found view is a TextView before assigning it.
    target.close = Utils.castView(view, R.id.close, "field 'close'", TextView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", LinearLayout.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BettingSuccessHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dim = null;
    target.goldenPeasCount = null;
    target.close = null;
    target.contentLayout = null;
    target.desc = null;

    dimView.setOnClickListener(null);
    dimView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
