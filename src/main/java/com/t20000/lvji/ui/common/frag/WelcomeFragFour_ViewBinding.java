/*
 * Connects WelcomeFragFour's enter and image fields to views found under the source view and
 * routes debounced clicks on enter to its onClick; unbind undoes all of this.
 */
package com.t20000.lvji.ui.common.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class WelcomeFragFour_ViewBinding implements Unbinder {
  private WelcomeFragFour target;

  private View enterView;

  @UiThread
  public WelcomeFragFour_ViewBinding(final WelcomeFragFour target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.ViewIds.enter, "field 'enter' and method 'onClick'");
    target.enter = Utils.castView(view, R.ViewIds.enter, "field 'enter'", TextView.class);
    // Kept so unbind can still detach the click listener after the fragment's fields are cleared.
    enterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
    target.image = Utils.findRequiredViewAsType(source, R.ViewIds.image, "field 'image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeFragFour target = this.target;
    // A second unbind throws; otherwise the fields and the listener are released, so the views
    // stop referencing the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.enter = null;
    target.image = null;

    enterView.setOnClickListener(null);
    enterView = null;
  }
}
