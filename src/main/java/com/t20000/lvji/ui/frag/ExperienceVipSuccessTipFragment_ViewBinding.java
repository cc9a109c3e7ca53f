/*
 * Binds ExperienceVipSuccessTipFragment's date label and back button to its fields. The button's
 * clicks go to the fragment's onClick through a debouncing listener. unbind detaches the listener
 * and clears the references.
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

public class ExperienceVipSuccessTipFragment_ViewBinding implements Unbinder {
  private ExperienceVipSuccessTipFragment target;

  private View backToVipCenterView;

  @UiThread
  public ExperienceVipSuccessTipFragment_ViewBinding(final ExperienceVipSuccessTipFragment target,
      View source) {
    this.target = target;

    View view;
    // The date view has no click handler, so it is looked up and cast in a single call.
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    view = Utils.findRequiredView(source, R.id.backToVipCenter, "field 'backToVipCenter' and method 'onClick'");
    target.backToVipCenter = Utils.castView(view, R.id.backToVipCenter, "field 'backToVipCenter'", TextView.class);
    backToVipCenterView = view;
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
    ExperienceVipSuccessTipFragment target = this.target;
    // Guards against a second unbind; target is cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.date = null;
    target.backToVipCenter = null;

    // Only the button had a listener, so only its listener is detached here.
    backToVipCenterView.setOnClickListener(null);
    backToVipCenterView = null;
  }
}
