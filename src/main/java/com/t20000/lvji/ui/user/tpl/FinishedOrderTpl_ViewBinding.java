/*
 * Connects a FinishedOrderTpl to its inflated row by looking up each required view by id, casting
 * it into the template's fields, and attaching debounced click listeners. Title and avatar route
 * to showScenic and re-buy routes to onClick. The three clickable views are kept in fields so
 * unbind can detach their listeners, and unbind may run only once.
 */
package com.t20000.lvji.ui.user.tpl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class FinishedOrderTpl_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the binding as already cleared.
   */
  private FinishedOrderTpl target;

  private View viewAvatar;

  private View viewOrderTitle;

  private View viewReBuy;

  @UiThread
  public FinishedOrderTpl_ViewBinding(final FinishedOrderTpl target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description in its message when the id is absent, so a
    // layout missing this view is caught at bind time rather than at first use.
    view = Utils.findRequiredView(source, R.id.orderTitle, "field 'orderTitle' and method 'showScenic'");
    target.orderTitle = Utils.castView(view, R.id.orderTitle, "field 'orderTitle'", TextView.class);
    viewOrderTitle = view;
    // The debouncing listener collapses clicks arriving in quick succession into one call, so a
    // double tap does not open the scenic page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showScenic(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.avatar, "field 'avatar' and method 'showScenic'");
    target.avatar = Utils.castView(view, R.id.avatar, "field 'avatar'", ImageView.class);
    viewAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showScenic(v);
      }
    });
    // These views carry no click handler, so the typed lookup stores them directly with no extra
    // view field.
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.totalPrice = Utils.findRequiredViewAsType(source, R.id.totalPrice, "field 'totalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.reBuy, "field 'reBuy' and method 'onClick'");
    target.reBuy = Utils.castView(view, R.id.reBuy, "field 'reBuy'", TextView.class);
    viewReBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.priceSymbol = Utils.findRequiredViewAsType(source, R.id.priceSymbol, "field 'priceSymbol'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FinishedOrderTpl target = this.target;
    // A second unbind throws. Clearing this.target first is what makes the check work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderTitle = null;
    target.avatar = null;
    target.description = null;
    target.count = null;
    target.totalPrice = null;
    target.reBuy = null;
    target.priceSymbol = null;

    // Detaching listeners stops the row views from keeping the template reachable through the
    // click callbacks.
    viewOrderTitle.setOnClickListener(null);
    viewOrderTitle = null;
    viewAvatar.setOnClickListener(null);
    viewAvatar = null;
    viewReBuy.setOnClickListener(null);
    viewReBuy = null;
  }
}
