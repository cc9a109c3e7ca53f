/*
 * Connects a CouponExchangeTpl to its inflated row. Every bound view is looked up as required, and
 * the two exchange buttons also get debounced click listeners that forward to the template's
 * single onClick, which tells them apart by view id. The button views are kept in the
 * view2131296774 and view2131296775 fields so that unbind can detach those listeners. unbind nulls
 * the target first, so it runs once per binding and throws IllegalStateException afterwards.
 */
package com.t20000.lvji.ui.user.tpl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class CouponExchangeTpl_ViewBinding implements Unbinder {
  private CouponExchangeTpl target;

  private View view2131296774;

  private View view2131296775;

  @UiThread
  public CouponExchangeTpl_ViewBinding(final CouponExchangeTpl target, View source) {
    this.target = target;

    View view;
    target.priceOne = Utils.findRequiredViewAsType(source, R.id.priceOne, "field 'priceOne'", TextView.class);
    target.titleOne = Utils.findRequiredViewAsType(source, R.id.titleOne, "field 'titleOne'", TextView.class);
    target.descOne = Utils.findRequiredViewAsType(source, R.id.descOne, "field 'descOne'", TextView.class);
    // The button is fetched as a plain View first because the same reference serves the template
    // field, the stored field and setOnClickListener; castView then checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.exchangeOne, "field 'exchangeOne' and method 'onClick'");
    target.exchangeOne = Utils.castView(view, R.id.exchangeOne, "field 'exchangeOne'", TextView.class);
    view2131296774 = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a quick double tap does not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.priceTwo = Utils.findRequiredViewAsType(source, R.id.priceTwo, "field 'priceTwo'", TextView.class);
    target.titleTwo = Utils.findRequiredViewAsType(source, R.id.titleTwo, "field 'titleTwo'", TextView.class);
    target.descTwo = Utils.findRequiredViewAsType(source, R.id.descTwo, "field 'descTwo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.exchangeTwo, "field 'exchangeTwo' and method 'onClick'");
    target.exchangeTwo = Utils.castView(view, R.id.exchangeTwo, "field 'exchangeTwo'", TextView.class);
    view2131296775 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.itemOne = Utils.findRequiredViewAsType(source, R.id.itemOne, "field 'itemOne'", LinearLayout.class);
    target.itemTwo = Utils.findRequiredViewAsType(source, R.id.itemTwo, "field 'itemTwo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponExchangeTpl target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.priceOne = null;
    target.titleOne = null;
    target.descOne = null;
    target.exchangeOne = null;
    target.priceTwo = null;
    target.titleTwo = null;
    target.descTwo = null;
    target.exchangeTwo = null;
    target.itemOne = null;
    target.itemTwo = null;

    // Removing the listeners drops their captured reference to the template.
    view2131296774.setOnClickListener(null);
    view2131296774 = null;
    view2131296775.setOnClickListener(null);
    view2131296775 = null;
  }
}
