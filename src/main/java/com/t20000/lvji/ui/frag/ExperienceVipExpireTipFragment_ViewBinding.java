/*
 * Finds the month and year option views in the fragment's inflated layout and assigns them to the
 * fragment's fields. Clicks on both views go to the fragment's onClick through a
 * DebouncingOnClickListener, which drops rapid repeated clicks. unbind removes the listeners and
 * clears every reference it set.
 */
package com.t20000.lvji.ui.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class ExperienceVipExpireTipFragment_ViewBinding implements Unbinder {
  private ExperienceVipExpireTipFragment target;

  /**
   * The bound views are kept here so unbind can detach their listeners after the fragment's fields
   * are cleared.
   */
  private View chooseMonthView;

  private View chooseYearView;

  @UiThread
  public ExperienceVipExpireTipFragment_ViewBinding(final ExperienceVipExpireTipFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the description string is
    // used in that error message.
    view = Utils.findRequiredView(source, R.id.chooseMonth, "field 'chooseMonth' and method 'onClick'");
    target.chooseMonth = Utils.castView(view, R.id.chooseMonth, "field 'chooseMonth'", TextView.class);
    chooseMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.chooseYear, "field 'chooseYear' and method 'onClick'");
    target.chooseYear = Utils.castView(view, R.id.chooseYear, "field 'chooseYear'", TextView.class);
    chooseYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExperienceVipExpireTipFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chooseMonth = null;
    target.chooseYear = null;

    // Listeners are removed so the views no longer hold the fragment through the click callbacks.
    chooseMonthView.setOnClickListener(null);
    chooseMonthView = null;
    chooseYearView.setOnClickListener(null);
    chooseYearView = null;
  }
}
