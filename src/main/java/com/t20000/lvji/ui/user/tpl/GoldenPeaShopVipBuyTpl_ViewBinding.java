/*
 * Binds GoldenPeaShopVipBuyTpl's title and intro views and sends debounced taps on the buy view to
 * its onClick. The buy view is held only so unbind can detach its listener.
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

public class GoldenPeaShopVipBuyTpl_ViewBinding implements Unbinder {
  private GoldenPeaShopVipBuyTpl target;

  /**
   * Kept only for unbind, because the template has no field for the buy view.
   */
  private View viewBuy;

  @UiThread
  public GoldenPeaShopVipBuyTpl_ViewBinding(final GoldenPeaShopVipBuyTpl target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.intro = Utils.findRequiredViewAsType(source, R.id.intro, "field 'intro'", TextView.class);
    View view;
    // Looked up as a plain View because only the click method needs it.
    view = Utils.findRequiredView(source, R.id.buy, "method 'onClick'");
    viewBuy = view;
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
    GoldenPeaShopVipBuyTpl target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled first, so a repeated unbind hits the check above and throws.
    this.target = null;

    target.title = null;
    target.intro = null;

    viewBuy.setOnClickListener(null);
    viewBuy = null;
  }
}
