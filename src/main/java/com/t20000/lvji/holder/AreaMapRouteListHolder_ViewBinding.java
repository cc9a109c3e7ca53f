/*
 * Uses ButterKnife to bind AreaMapRouteListHolder to its inflated views. The constructor finds
 * list, dim, contentLayout and close and sends clicks on dim, contentLayout and close to
 * target.onClick. The view2131… fields keep those clicked views so that unbind() can remove their
 * listeners, then clear the holder's fields.
 */
package com.t20000.lvji.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class AreaMapRouteListHolder_ViewBinding implements Unbinder {
  private AreaMapRouteListHolder target;

  /**
   * The dim view, kept so unbind() can detach its listener.
   */
  private View view2131296723;

  /**
   * The close view, kept for the same reason.
   */
  private View view2131296603;

  /**
   * The contentLayout view, kept for the same reason.
   */
  private View view2131296655;

  @UiThread
  public AreaMapRouteListHolder_ViewBinding(final AreaMapRouteListHolder target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is missing, and the quoted text describes the field in
    // the error.
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
    view = Utils.findRequiredView(source, R.id.dim, "field 'dim' and method 'onClick'");
    target.dim = Utils.castView(view, R.id.dim, "field 'dim'", ImageView.class);
    view2131296723 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on dim sends only one
    // hide event.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.contentLayout, "field 'contentLayout' and method 'onClick'");
    target.contentLayout = Utils.castView(view, R.id.contentLayout, "field 'contentLayout'", CardView.class);
    view2131296655 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onClick'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", ImageView.class);
    view2131296603 = view;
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
    AreaMapRouteListHolder target = this.target;
    // Unbinding a second time fails loudly instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.dim = null;
    target.contentLayout = null;
    target.close = null;

    // Removing the listeners means the views no longer reference the holder through their click
    // handlers.
    view2131296723.setOnClickListener(null);
    view2131296723 = null;
    view2131296655.setOnClickListener(null);
    view2131296655 = null;
    view2131296603.setOnClickListener(null);
    view2131296603 = null;
  }
}
