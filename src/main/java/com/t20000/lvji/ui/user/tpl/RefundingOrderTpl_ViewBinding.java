/*
 * Butter Knife view binding for RefundingOrderTpl. The constructor finds each view by id inside
 * the source view, casts it, and stores it in the matching field of the target. Four of those
 * views also get debouncing click listeners that forward to the target's showScenic or onClick
 * method. unbind undoes this by nulling the target's fields and removing the listeners, and it can
 * succeed only once per binding.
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

/**
 * Works only when the target's bound fields are visible from this package, because they are
 * assigned directly.
 */
public class RefundingOrderTpl_ViewBinding implements Unbinder {
  private RefundingOrderTpl target;

  /**
   * The four clickable views are kept here as well, so unbind can still reach them after it has
   * nulled the target's own fields.
   */
  private View viewOrderTitle;

  private View viewAvatar;

  private View viewReBuy;

  private View viewRefundDetail;

  @UiThread
  public RefundingOrderTpl_ViewBinding(final RefundingOrderTpl target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the description string is used only
    // in that error message.
    view = Utils.findRequiredView(source, R.ViewIds.orderTitle, "field 'orderTitle' and method 'showScenic'");
    target.orderTitle = Utils.castView(view, R.ViewIds.orderTitle, "field 'orderTitle'", TextView.class);
    viewOrderTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showScenic(v);
      }
    });
    // Title and avatar both forward to showScenic, so tapping either one triggers the same action.
    view = Utils.findRequiredView(source, R.ViewIds.avatar, "field 'avatar' and method 'showScenic'");
    target.avatar = Utils.castView(view, R.ViewIds.avatar, "field 'avatar'", ImageView.class);
    viewAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showScenic(v);
      }
    });
    target.description = Utils.findRequiredViewAsType(source, R.ViewIds.description, "field 'description'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.ViewIds.count, "field 'count'", TextView.class);
    target.totalPrice = Utils.findRequiredViewAsType(source, R.ViewIds.totalPrice, "field 'totalPrice'", TextView.class);
    // reBuy and refundDetail share target.onClick, so that method must tell them apart by the
    // view's id.
    view = Utils.findRequiredView(source, R.ViewIds.reBuy, "field 'reBuy' and method 'onClick'");
    target.reBuy = Utils.castView(view, R.ViewIds.reBuy, "field 'reBuy'", TextView.class);
    viewReBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.ViewIds.refundDetail, "field 'refundDetail' and method 'onClick'");
    target.refundDetail = Utils.castView(view, R.ViewIds.refundDetail, "field 'refundDetail'", TextView.class);
    viewRefundDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.priceSymbol = Utils.findRequiredViewAsType(source, R.ViewIds.priceSymbol, "field 'priceSymbol'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundingOrderTpl target = this.target;
    // The first unbind clears target, so a second call fails here instead of touching views that
    // are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderTitle = null;
    target.avatar = null;
    target.description = null;
    target.count = null;
    target.totalPrice = null;
    target.reBuy = null;
    target.refundDetail = null;
    target.priceSymbol = null;

    // The listeners are removed through the stored views, because the target's fields were nulled
    // just above.
    viewOrderTitle.setOnClickListener(null);
    viewOrderTitle = null;
    viewAvatar.setOnClickListener(null);
    viewAvatar = null;
    viewReBuy.setOnClickListener(null);
    viewReBuy = null;
    viewRefundDetail.setOnClickListener(null);
    viewRefundDetail = null;
  }
}
