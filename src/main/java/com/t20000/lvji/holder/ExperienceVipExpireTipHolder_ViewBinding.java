/*
 * Connects the expire-tip holder to its inflated layout. Each field is looked up by id, checked
 * for its type and assigned, and the five clickable views get debouncing listeners that forward to
 * the holder's onClick. unbind reverses this by nulling the holder's fields and removing every
 * listener, and it may run only once.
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

public class ExperienceVipExpireTipHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value afterwards marks the bindings as released.
   */
  private ExperienceVipExpireTipHolder target;

  /**
   * Each clickable view is kept here, apart from the holder's field, so unbind can detach its
   * listener after the holder's fields are nulled.
   */
  private View viewDim;

  private View viewClose;

  private View viewChooseMonth;

  private View viewChooseYear;

  private View viewContentLayout;

  @UiThread
  public ExperienceVipExpireTipHolder_ViewBinding(final ExperienceVipExpireTipHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, naming the field and method in its
    // message; castView throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.dim, "field 'dim' and method 'onClick'");
    target.dim = Utils.castView(view, R.id.dim, "field 'dim'", ImageView.class);
    viewDim = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap
    // reaches onClick once.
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
    // topBg has no click handler, so it is found and type-checked in one step.
    target.topBg = Utils.findRequiredViewAsType(source, R.id.topBg, "field 'topBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.chooseMonth, "field 'chooseMonth' and method 'onClick'");
    target.chooseMonth = Utils.castView(view, R.id.chooseMonth, "field 'chooseMonth'", TextView.class);
    viewChooseMonth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chooseYear, "field 'chooseYear' and method 'onClick'");
    target.chooseYear = Utils.castView(view, R.id.chooseYear, "field 'chooseYear'", TextView.class);
    viewChooseYear = view;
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
    ExperienceVipExpireTipHolder target = this.target;
    // A second unbind fails fast instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dim = null;
    target.close = null;
    target.topBg = null;
    target.chooseMonth = null;
    target.chooseYear = null;
    target.contentLayout = null;

    // Removing the listeners stops later clicks from calling onClick on a holder whose view fields
    // are now null.
    viewDim.setOnClickListener(null);
    viewDim = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewChooseMonth.setOnClickListener(null);
    viewChooseMonth = null;
    viewChooseYear.setOnClickListener(null);
    viewChooseYear = null;
    viewContentLayout.setOnClickListener(null);
    viewContentLayout = null;
  }
}
