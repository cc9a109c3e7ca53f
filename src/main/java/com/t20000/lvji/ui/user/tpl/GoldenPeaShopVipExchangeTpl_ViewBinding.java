/*
 * Binds GoldenPeaShopVipExchangeTpl's title and intro views and routes debounced taps on the
 * exchange view to its onClick. It keeps that view so unbind can remove the listener.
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

public class GoldenPeaShopVipExchangeTpl_ViewBinding implements Unbinder {
  private GoldenPeaShopVipExchangeTpl target;

  /**
   * Held only so unbind can detach the click listener, because the template has no field for it.
   */
  private View viewExchange;

  @UiThread
  public GoldenPeaShopVipExchangeTpl_ViewBinding(final GoldenPeaShopVipExchangeTpl target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.intro = Utils.findRequiredViewAsType(source, R.id.intro, "field 'intro'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.exchange, "method 'onClick'");
    viewExchange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The target's onClick takes no arguments, so the clicked view is not passed on.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoldenPeaShopVipExchangeTpl target = this.target;
    // The target is cleared before the fields, so any later unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.intro = null;

    viewExchange.setOnClickListener(null);
    viewExchange = null;
  }
}
