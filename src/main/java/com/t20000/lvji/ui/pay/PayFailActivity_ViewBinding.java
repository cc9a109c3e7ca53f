/*
 * Finds the pay-failure views in the window and assigns them to the activity's fields. Taps on
 * both the show-order and pay-now buttons go to the single onClick(View), which branches on the
 * view id. unbind reverses this by nulling each field and detaching both listeners, and it may run
 * only once.
 */
package com.t20000.lvji.ui.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;
import com.t20000.lvji.widget.TopBarView;

public class PayFailActivity_ViewBinding implements Unbinder {
  private PayFailActivity target;

  /**
   * Holds the show-order view so that unbind can remove its click listener.
   */
  private View view2131297506;

  /**
   * Holds the pay-now view for the same reason.
   */
  private View view2131297194;

  @UiThread
  public PayFailActivity_ViewBinding(PayFailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayFailActivity_ViewBinding(final PayFailActivity target, View source) {
    this.target = target;

    View view;
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBarView.class);
    target.failIcon = Utils.findRequiredViewAsType(source, R.id.failIcon, "field 'failIcon'", ImageView.class);
    target.orderInfo = Utils.findRequiredViewAsType(source, R.id.orderInfo, "field 'orderInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.showOrder, "field 'showOrder' and method 'onClick'");
    target.showOrder = Utils.castView(view, R.id.showOrder, "field 'showOrder'", TextView.class);
    view2131297506 = view;
    // Passing the tapped view lets onClick tell the two buttons apart by id; debouncing drops
    // quick repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.payNow, "field 'payNow' and method 'onClick'");
    target.payNow = Utils.castView(view, R.id.payNow, "field 'payNow'", TextView.class);
    view2131297194 = view;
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
    PayFailActivity target = this.target;
    // target is cleared before the fields, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.failIcon = null;
    target.orderInfo = null;
    target.showOrder = null;
    target.payNow = null;

    // Detaching each listener drops its reference back to the activity.
    view2131297506.setOnClickListener(null);
    view2131297506 = null;
    view2131297194.setOnClickListener(null);
    view2131297194 = null;
  }
}
