/*
 * Wires ExChangeVipSuccessHolder's layout into its fields and routes clicks on the dim, content,
 * back-to-home and close views to target.onClick. References to the clicked views are kept so that
 * unbind can detach their listeners. The constructor must run before the holder's fields are used,
 * and unbind may run only once.
 */
package com.t20000.lvji.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class ExChangeVipSuccessHolder_ViewBinding implements Unbinder {
  private ExChangeVipSuccessHolder target;

  /**
   * This and the following view references exist only so unbind can remove their click listeners.
   */
  private View viewDim;

  private View viewContentLayout;

  private View viewBackToHome;

  private View viewClose;

  @UiThread
  public ExChangeVipSuccessHolder_ViewBinding(final ExChangeVipSuccessHolder target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method, so a missing id produces an error
    // that points at what needed it.
    view = Utils.findRequiredView(source, R.id.dim, "field 'dim' and method 'onClick'");
    target.dim = view;
    viewDim = view;
    // Clicks pass through a debouncing listener, which filters rapid repeats before forwarding to
    // the holder's single onClick switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.contentLayout, "field 'contentLayout' and method 'onClick'");
    // castView checks that the view bound to contentLayout really is a RelativeLayout before it is
    // assigned to the typed field.
    target.contentLayout = Utils.castView(view, R.id.contentLayout, "field 'contentLayout'", RelativeLayout.class);
    viewContentLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.vipDayCount = Utils.findRequiredViewAsType(source, R.id.vipDayCount, "field 'vipDayCount'", TextView.class);
    // backToHome and close have no fields in the holder; they are looked up only to attach click
    // listeners.
    view = Utils.findRequiredView(source, R.id.backToHome, "method 'onClick'");
    viewBackToHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "method 'onClick'");
    viewClose = view;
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
    ExChangeVipSuccessHolder target = this.target;
    // Nulling target first makes a second unbind call fail here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dim = null;
    target.contentLayout = null;
    target.title = null;
    target.vipDayCount = null;

    // Removing the listeners drops the anonymous classes that still reference the holder through
    // the captured target.
    viewDim.setOnClickListener(null);
    viewDim = null;
    viewContentLayout.setOnClickListener(null);
    viewContentLayout = null;
    viewBackToHome.setOnClickListener(null);
    viewBackToHome = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
