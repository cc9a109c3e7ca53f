/*
 * Wires a CouponTimeLimitExchangeTpl to its row: the text views are looked up as required, and the
 * exchange button also gets a debounced listener that forwards taps to onClick. The button is kept
 * in view2131296773 so that unbind can detach that listener. unbind nulls the target first, so a
 * second call throws IllegalStateException.
 */
package com.t20000.lvji.ui.user.tpl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class CouponTimeLimitExchangeTpl_ViewBinding implements Unbinder {
  private CouponTimeLimitExchangeTpl target;

  private View view2131296773;

  @UiThread
  public CouponTimeLimitExchangeTpl_ViewBinding(final CouponTimeLimitExchangeTpl target,
      View source) {
    this.target = target;

    View view;
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    // Fetched as a plain View so the same reference serves the template field, the listener and
    // the stored field that unbind uses.
    view = Utils.findRequiredView(source, R.id.exchange, "field 'exchange' and method 'onClick'");
    target.exchange = Utils.castView(view, R.id.exchange, "field 'exchange'", TextView.class);
    view2131296773 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.goldenPeaCount = Utils.findRequiredViewAsType(source, R.id.goldenPeaCount, "field 'goldenPeaCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponTimeLimitExchangeTpl target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.price = null;
    target.title = null;
    target.desc = null;
    target.exchange = null;
    target.time = null;
    target.goldenPeaCount = null;

    // Detaching the listener releases its captured reference to the template.
    view2131296773.setOnClickListener(null);
    view2131296773 = null;
  }
}
