/*
 * Finds the success screen's views, fills the activity's fields, and routes taps on show-order and
 * back to onClick(View), which branches on the id. Back is bound only for its click, so no
 * activity field receives it. unbind nulls the fields, detaches both listeners, and throws if it
 * is called again.
 */
package com.t20000.lvji.ui.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;
import com.t20000.lvji.widget.TopBarView;

public class PaySuccessActivity_ViewBinding implements Unbinder {
  private PaySuccessActivity target;

  private View view2131297506;

  /**
   * Holds the back view; since it has no activity field, this reference is the only way unbind can
   * reach it to remove the listener.
   */
  private View view2131296429;

  @UiThread
  public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaySuccessActivity_ViewBinding(final PaySuccessActivity target, View source) {
    this.target = target;

    View view;
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBarView.class);
    target.payPrice = Utils.findRequiredViewAsType(source, R.id.payPrice, "field 'payPrice'", TextView.class);
    target.remind = Utils.findRequiredViewAsType(source, R.id.remind, "field 'remind'", TextView.class);
    view = Utils.findRequiredView(source, R.id.showOrder, "field 'showOrder' and method 'onClick'");
    target.showOrder = Utils.castView(view, R.id.showOrder, "field 'showOrder'", TextView.class);
    view2131297506 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The description names only the method, because back has no field to assign.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131296429 = view;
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
    PaySuccessActivity target = this.target;
    // target is already null after a first unbind, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.payPrice = null;
    target.remind = null;
    target.showOrder = null;

    // Both stored views lose their listeners, and with them the references back to the activity.
    view2131297506.setOnClickListener(null);
    view2131297506 = null;
    view2131296429.setOnClickListener(null);
    view2131296429 = null;
  }
}
