/*
 * Binds the order detail screen's views into fields of an OrderDetailActivity and sends taps on
 * nine action views to that activity's single onClick method. The one-argument constructor
 * searches the activity's window, while the two-argument one searches any given root view and
 * fills every field in turn. Each tappable view is also kept in a private field of this binder, so
 * unbind can detach its listener after the activity's own field has been nulled. The lifecycle is
 * one construction followed by at most one unbind, because a second unbind throws.
 */
package com.t20000.lvji.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;
import com.t20000.lvji.widget.TopBarView;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being filled in; unbind sets it to null, and that null is also how a repeated unbind
   * is detected.
   */
  private OrderDetailActivity target;

  /**
   * Kept apart from target.servicePhone because unbind nulls the activity's fields first and still
   * needs this reference to remove the listener; the same holds for each of the other eight
   * click-view fields below.
   */
  private View servicePhoneClickView;

  private View deleteClickView;

  private View refundClickView;

  private View refundDetailClickView;

  private View showRefundClickView;

  private View reBuyClickView;

  private View cancelOrderClickView;

  private View payNowClickView;

  private View authNowClickView;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // The decor view is the root of the whole window, so this only works once the activity's
    // content view has been set; before that, every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    // Scratch reference for views that both fill a field and get a click listener, so one lookup
    // serves both uses.
    View view;
    // If the id is missing from the layout or the view has another class, ButterKnife throws
    // IllegalStateException naming the field. A layout mismatch therefore fails here at bind time
    // instead of as a later null dereference.
    target.topBar = Utils.findRequiredViewAsType(source, R.ViewIds.topBar, "field 'topBar'", TopBarView.class);
    target.date = Utils.findRequiredViewAsType(source, R.ViewIds.date, "field 'date'", TextView.class);
    target.state = Utils.findRequiredViewAsType(source, R.ViewIds.state, "field 'state'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.ViewIds.title, "field 'title'", TextView.class);
    target.validDate = Utils.findRequiredViewAsType(source, R.ViewIds.validDate, "field 'validDate'", TextView.class);
    target.remind = Utils.findRequiredViewAsType(source, R.ViewIds.remind, "field 'remind'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.ViewIds.name, "field 'name'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.ViewIds.phone, "field 'phone'", TextView.class);
    target.totalPrice = Utils.findRequiredViewAsType(source, R.ViewIds.totalPrice, "field 'totalPrice'", TextView.class);
    target.payType = Utils.findRequiredViewAsType(source, R.ViewIds.payType, "field 'payType'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.ViewIds.count, "field 'count'", TextView.class);
    // The view is found as a plain View and then cast, so the same object goes into the typed
    // field, the click-view field and the listener.
    view = Utils.findRequiredView(source, R.ViewIds.servicePhone, "field 'servicePhone' and method 'onClick'");
    target.servicePhone = Utils.castView(view, R.ViewIds.servicePhone, "field 'servicePhone'", TextView.class);
    servicePhoneClickView = view;
    // Every listener in this constructor calls the same target.onClick(v), so the activity must
    // tell the buttons apart by v's id. The debouncing base class drops a further click that
    // arrives before clicks are re-enabled on the main thread, which guards against double taps on
    // order actions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.servicePhoneLayout = Utils.findRequiredViewAsType(source, R.ViewIds.servicePhoneLayout, "field 'servicePhoneLayout'", LinearLayout.class);
    target.backTerm = Utils.findRequiredViewAsType(source, R.ViewIds.backTerm, "field 'backTerm'", TextView.class);
    target.backTermLayout = Utils.findRequiredViewAsType(source, R.ViewIds.backTermLayout, "field 'backTermLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.ViewIds.delete, "field 'delete' and method 'onClick'");
    target.delete = Utils.castView(view, R.ViewIds.delete, "field 'delete'", TextView.class);
    deleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.ViewIds.refund, "field 'refund' and method 'onClick'");
    target.refund = Utils.castView(view, R.ViewIds.refund, "field 'refund'", TextView.class);
    refundClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.ViewIds.refundDetail, "field 'refundDetail' and method 'onClick'");
    target.refundDetail = Utils.castView(view, R.ViewIds.refundDetail, "field 'refundDetail'", TextView.class);
    refundDetailClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.ViewIds.showRefund, "field 'showRefund' and method 'onClick'");
    target.showRefund = Utils.castView(view, R.ViewIds.showRefund, "field 'showRefund'", TextView.class);
    showRefundClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.ViewIds.reBuy, "field 'reBuy' and method 'onClick'");
    target.reBuy = Utils.castView(view, R.ViewIds.reBuy, "field 'reBuy'", TextView.class);
    reBuyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.ViewIds.cancelOrder, "field 'cancelOrder' and method 'onClick'");
    target.cancelOrder = Utils.castView(view, R.ViewIds.cancelOrder, "field 'cancelOrder'", TextView.class);
    cancelOrderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.ViewIds.payNow, "field 'payNow' and method 'onClick'");
    target.payNow = Utils.castView(view, R.ViewIds.payNow, "field 'payNow'", TextView.class);
    payNowClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.ViewIds.authNow, "field 'authNow' and method 'onClick'");
    target.authNow = Utils.castView(view, R.ViewIds.authNow, "field 'authNow'", TextView.class);
    authNowClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Plain container views with no listeners, bound by type only.
    target.actionBtns = Utils.findRequiredViewAsType(source, R.ViewIds.actionBtns, "field 'actionBtns'", LinearLayout.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.ViewIds.contentLayout, "field 'contentLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second call throws instead of silently passing, so double unbinding shows up as a
    // lifecycle error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the activity's view tree be collected even if the activity
    // object outlives its window.
    target.topBar = null;
    target.date = null;
    target.state = null;
    target.title = null;
    target.validDate = null;
    target.remind = null;
    target.name = null;
    target.phone = null;
    target.totalPrice = null;
    target.payType = null;
    target.count = null;
    target.servicePhone = null;
    target.servicePhoneLayout = null;
    target.backTerm = null;
    target.backTermLayout = null;
    target.delete = null;
    target.refund = null;
    target.refundDetail = null;
    target.showRefund = null;
    target.reBuy = null;
    target.cancelOrder = null;
    target.payNow = null;
    target.authNow = null;
    target.actionBtns = null;
    target.contentLayout = null;

    // Each anonymous listener captures target, so a listener left on a view would keep the
    // activity reachable; removing it before dropping the reference breaks that link.
    servicePhoneClickView.setOnClickListener(null);
    servicePhoneClickView = null;
    deleteClickView.setOnClickListener(null);
    deleteClickView = null;
    refundClickView.setOnClickListener(null);
    refundClickView = null;
    refundDetailClickView.setOnClickListener(null);
    refundDetailClickView = null;
    showRefundClickView.setOnClickListener(null);
    showRefundClickView = null;
    reBuyClickView.setOnClickListener(null);
    reBuyClickView = null;
    cancelOrderClickView.setOnClickListener(null);
    cancelOrderClickView = null;
    payNowClickView.setOnClickListener(null);
    payNowClickView = null;
    authNowClickView.setOnClickListener(null);
    authNowClickView = null;
  }
}
