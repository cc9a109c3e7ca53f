/*
 * Assigns an OrderMsgNeedPayTpl's view fields from a row's view tree and routes taps on the payNow
 * view to the template's onClick. unbind reverses both steps and may run only once; a second call
 * throws IllegalStateException.
 */
package com.t20000.lvji.ui.chat.tpl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class OrderMsgNeedPayTpl_ViewBinding implements Unbinder {
  private OrderMsgNeedPayTpl target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View payNowView;

  @UiThread
  public OrderMsgNeedPayTpl_ViewBinding(final OrderMsgNeedPayTpl target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if the id is absent from the layout or the view is not of the requested
    // class.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.payNow, "method 'onClick'");
    payNowView = view;
    // The debouncing listener filters rapid repeat clicks, so a quick double tap does not open the
    // pay screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderMsgNeedPayTpl target = this.target;
    // The target is cleared before the fields, so a repeated unbind fails here instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.date = null;
    target.content = null;

    // The listener is removed before the reference is dropped, so the view no longer calls into
    // the template.
    payNowView.setOnClickListener(null);
    payNowView = null;
  }
}
