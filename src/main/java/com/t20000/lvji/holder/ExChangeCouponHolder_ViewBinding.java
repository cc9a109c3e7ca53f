/*
 * Connects ExChangeCouponHolder's view fields and click handling to a view tree, and disconnects
 * them again. The constructor looks up each id under source and assigns the backdrop, icon, text
 * views, exchange button, close button and content layout into the holder's package-visible
 * fields. Clicks on dim, exchange and close are routed to the holder's onClick. unbind() nulls
 * every field and listener and may run only once; a second call throws IllegalStateException.
 */
package com.t20000.lvji.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class ExChangeCouponHolder_ViewBinding implements Unbinder {
  /**
   * Held until unbind(), which uses its null state to detect a repeated call.
   */
  private ExChangeCouponHolder target;

  /**
   * These views are kept only so unbind() can remove their click listeners.
   */
  private View dimView;
  private View exchangeView;
  private View closeView;

  @UiThread
  public ExChangeCouponHolder_ViewBinding(final ExChangeCouponHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.dim, "field 'dim' and method 'onClick'");
    target.dim = view;
    dimView = view;
    // ButterKnife's DebouncingOnClickListener ignores a second click that arrives before it
    // re-arms on the main thread, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.peaCount = Utils.findRequiredViewAsType(source, R.id.peaCount, "field 'peaCount'", TextView.class);
    target.remainPeaCount = Utils.findRequiredViewAsType(source, R.id.remainPeaCount, "field 'remainPeaCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.exchange, "field 'exchange' and method 'onClick'");
    // castView checks that the found view is a TextView before it is assigned, failing with the
    // field name if it is not.
    target.exchange = Utils.castView(view, R.id.exchange, "field 'exchange'", TextView.class);
    exchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onClick'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExChangeCouponHolder target = this.target;
    // The target is cleared before any field, so a repeated unbind() fails here instead of
    // touching views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dim = null;
    target.icon = null;
    target.title = null;
    target.count = null;
    target.price = null;
    target.peaCount = null;
    target.remainPeaCount = null;
    target.exchange = null;
    target.close = null;
    target.contentLayout = null;

    // Removing the listeners drops their references to the holder, which are otherwise kept alive
    // by the views.
    dimView.setOnClickListener(null);
    dimView = null;
    exchangeView.setOnClickListener(null);
    exchangeView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
