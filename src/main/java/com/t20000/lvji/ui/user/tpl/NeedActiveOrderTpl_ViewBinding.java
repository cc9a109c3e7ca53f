/*
 * Binds a NeedActiveOrderTpl to the views under a source view. The constructor looks up each
 * required id, stores the view in the template's field and attaches debounced click listeners.
 * Those listeners forward orderTitle and avatar taps to showScenic, and refund and authNow taps to
 * onClick. The four clickable views are kept in fields so unbind can detach their listeners after
 * nulling the template's view fields. A binding can be released only once.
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

public class NeedActiveOrderTpl_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that null as its already-cleared check.
   */
  private NeedActiveOrderTpl target;

  private View viewOrderTitle;

  private View viewAvatar;

  private View viewRefund;

  private View viewAuthNow;

  @UiThread
  public NeedActiveOrderTpl_ViewBinding(final NeedActiveOrderTpl target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the quoted field and method, when the id is absent from the
    // item layout, so every id used here must exist in item_need_active_order.
    view = Utils.findRequiredView(source, R.id.orderTitle, "field 'orderTitle' and method 'showScenic'");
    target.orderTitle = Utils.castView(view, R.id.orderTitle, "field 'orderTitle'", TextView.class);
    viewOrderTitle = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap does not
    // open the scenic page twice.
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
    // Views with no click handler are found and cast in one call; a wrong widget type throws with
    // the quoted field name.
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.totalPrice = Utils.findRequiredViewAsType(source, R.id.totalPrice, "field 'totalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.refund, "field 'refund' and method 'onClick'");
    target.refund = Utils.castView(view, R.id.refund, "field 'refund'", TextView.class);
    viewRefund = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.priceSymbol = Utils.findRequiredViewAsType(source, R.id.priceSymbol, "field 'priceSymbol'", TextView.class);
    // authNow has a click method but no field in the template, so only the view reference is kept,
    // solely for unbind.
    view = Utils.findRequiredView(source, R.id.authNow, "method 'onClick'");
    viewAuthNow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NeedActiveOrderTpl target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderTitle = null;
    target.avatar = null;
    target.description = null;
    target.count = null;
    target.totalPrice = null;
    target.refund = null;
    target.priceSymbol = null;

    // Each stored view drops its listener, breaking the reference from the view back to the
    // template through the anonymous listener.
    viewOrderTitle.setOnClickListener(null);
    viewOrderTitle = null;
    viewAvatar.setOnClickListener(null);
    viewAvatar = null;
    viewRefund.setOnClickListener(null);
    viewRefund = null;
    viewAuthNow.setOnClickListener(null);
    viewAuthNow = null;
  }
}
