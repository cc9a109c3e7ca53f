/*
 * Binds the success-tip holder's views by id. dim, close, backToVipCenter and contentLayout get
 * debouncing click listeners that forward to onClick, while topBg and date are only assigned.
 * unbind nulls all six holder fields, detaches the four listeners, and throws if called a second
 * time.
 */
package com.t20000.lvji.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class ExperienceVipSuccessTipHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings were already cleared.
   */
  private ExperienceVipSuccessTipHolder target;

  private View viewDim;

  private View viewClose;

  /**
   * Kept so unbind can clear this view's listener independently of the holder's backToVipCenter
   * field.
   */
  private View viewBackToVipCenter;

  private View viewContentLayout;

  @UiThread
  public ExperienceVipSuccessTipHolder_ViewBinding(final ExperienceVipSuccessTipHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.dim, "field 'dim' and method 'onClick'");
    target.dim = Utils.castView(view, R.id.dim, "field 'dim'", ImageView.class);
    viewDim = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onClick'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", ImageView.class);
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.topBg = Utils.findRequiredViewAsType(source, R.id.topBg, "field 'topBg'", ImageView.class);
    // date gets no listener; the holder only sets its text when a show event arrives.
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    view = Utils.findRequiredView(source, R.id.backToVipCenter, "field 'backToVipCenter' and method 'onClick'");
    target.backToVipCenter = Utils.castView(view, R.id.backToVipCenter, "field 'backToVipCenter'", TextView.class);
    viewBackToVipCenter = view;
    // Each listener forwards the clicked view, so the holder switches on its id to choose the
    // action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.contentLayout, "field 'contentLayout' and method 'onClick'");
    target.contentLayout = Utils.castView(view, R.id.contentLayout, "field 'contentLayout'", LinearLayout.class);
    viewContentLayout = view;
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
    ExperienceVipSuccessTipHolder target = this.target;
    // Fails fast on a repeated unbind instead of dereferencing nulled view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dim = null;
    target.close = null;
    target.topBg = null;
    target.date = null;
    target.backToVipCenter = null;
    target.contentLayout = null;

    // Detaching the listeners keeps clicks from reaching a holder whose view fields are now null.
    viewDim.setOnClickListener(null);
    viewDim = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewBackToVipCenter.setOnClickListener(null);
    viewBackToVipCenter = null;
    viewContentLayout.setOnClickListener(null);
    viewContentLayout = null;
  }
}
