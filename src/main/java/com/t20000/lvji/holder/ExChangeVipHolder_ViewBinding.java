/*
 * Connects ExChangeVipHolder's view fields and click handling to a view tree, and disconnects them
 * again. The constructor assigns the backdrop, icon, text views and content layout into the
 * holder's fields. Clicks on dim, plus, minus, exchange and close all route to the holder's single
 * onClick, which switches on the view id. Plus, minus, exchange and close are bound only as click
 * targets, with no holder field. unbind() nulls every field and listener and may run only once; a
 * second call throws IllegalStateException.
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

public class ExChangeVipHolder_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind(); a null value there marks bindings as already released.
   */
  private ExChangeVipHolder target;

  /**
   * These views are kept only so unbind() can remove their listeners; the holder has no fields for
   * plus, minus, exchange or close.
   */
  private View dimView;
  private View plusView;
  private View minusView;
  private View exchangeView;
  private View closeView;

  @UiThread
  public ExChangeVipHolder_ViewBinding(final ExChangeVipHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing under source, naming the field and method in
    // the message.
    view = Utils.findRequiredView(source, R.id.dim, "field 'dim' and method 'onClick'");
    target.dim = view;
    dimView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before it re-arms on the
    // main thread, so a double tap on plus or minus changes the count once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The layout's icon id is stored in the holder's vipIcon field.
    target.vipIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'vipIcon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.dayCount = Utils.findRequiredViewAsType(source, R.id.dayCount, "field 'dayCount'", TextView.class);
    target.peaCount = Utils.findRequiredViewAsType(source, R.id.peaCount, "field 'peaCount'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", RelativeLayout.class);
    target.remainPeaCount = Utils.findRequiredViewAsType(source, R.id.remainPeaCount, "field 'remainPeaCount'", TextView.class);
    // Plus and minus have no holder field; they are looked up only to attach click handling.
    view = Utils.findRequiredView(source, R.id.plus, "method 'onClick'");
    plusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.minus, "method 'onClick'");
    minusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.exchange, "method 'onClick'");
    exchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "method 'onClick'");
    closeView = view;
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
    ExChangeVipHolder target = this.target;
    // Fails on a repeated call before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dim = null;
    target.vipIcon = null;
    target.title = null;
    target.desc = null;
    target.dayCount = null;
    target.peaCount = null;
    target.count = null;
    target.contentLayout = null;
    target.remainPeaCount = null;

    // Clearing each listener drops its reference to the holder, so the views no longer keep it
    // alive.
    dimView.setOnClickListener(null);
    dimView = null;
    plusView.setOnClickListener(null);
    plusView = null;
    minusView.setOnClickListener(null);
    minusView = null;
    exchangeView.setOnClickListener(null);
    exchangeView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
