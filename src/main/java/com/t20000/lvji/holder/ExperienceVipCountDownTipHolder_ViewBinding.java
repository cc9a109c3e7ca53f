/*
 * Binds the tip and close views of ExperienceVipCountDownTipHolder into its fields and forwards
 * close clicks, through a debouncing listener, to the holder's onClick. unbind clears the fields
 * and the listener, and fails if called a second time.
 */
package com.t20000.lvji.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class ExperienceVipCountDownTipHolder_ViewBinding implements Unbinder {
  private ExperienceVipCountDownTipHolder target;

  private View viewClose;

  @UiThread
  public ExperienceVipCountDownTipHolder_ViewBinding(final ExperienceVipCountDownTipHolder target,
      View source) {
    this.target = target;

    View view;
    // The tip is bound as a field only; it receives no click listener.
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onClick'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", TextView.class);
    // The close view is kept here only so unbind can remove its listener.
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
    ExperienceVipCountDownTipHolder target = this.target;
    // target is nulled right after this check, so any later unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tip = null;
    target.close = null;

    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
