/*
 * Binds VipActivateSuccessActivity's six view fields from its layout and sends taps on
 * goToMeCenter and back to target.onClick. Each of those two views is both a field and a click
 * source, so it is found once, cast to TextView and kept here for unbind. unbind clears all six
 * fields and both listeners, and throws if the bindings were already cleared.
 */
package com.t20000.lvji.ui.common;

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

public class VipActivateSuccessActivity_ViewBinding implements Unbinder {
  private VipActivateSuccessActivity target;

  private View view2131296839;

  private View view2131296429;

  @UiThread
  public VipActivateSuccessActivity_ViewBinding(VipActivateSuccessActivity target) {
    // Uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipActivateSuccessActivity_ViewBinding(final VipActivateSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    target.avatar = Utils.findRequiredViewAsType(source, R.ViewIds.avatar, "field 'avatar'", ImageView.class);
    target.tip = Utils.findRequiredViewAsType(source, R.ViewIds.tip, "field 'tip'", TextView.class);
    // The description string becomes part of the exception thrown when the id is missing, naming
    // both the field and the method that need the view.
    view = Utils.findRequiredView(source, R.ViewIds.goToMeCenter, "field 'goToMeCenter' and method 'onClick'");
    target.goToMeCenter = Utils.castView(view, R.ViewIds.goToMeCenter, "field 'goToMeCenter'", TextView.class);
    view2131296839 = view;
    // Debouncing keeps a fast second tap from sending the tab event and reopening the main screen
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.ViewIds.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.ViewIds.back, "field 'back'", TextView.class);
    view2131296429 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.remind = Utils.findRequiredViewAsType(source, R.ViewIds.remind, "field 'remind'", TextView.class);
    target.avatarLayout = Utils.findRequiredViewAsType(source, R.ViewIds.avatarLayout, "field 'avatarLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipActivateSuccessActivity target = this.target;
    // Guards against calling unbind twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.tip = null;
    target.goToMeCenter = null;
    target.back = null;
    target.remind = null;
    target.avatarLayout = null;

    // Removing the listeners drops the views' references to the activity.
    view2131296839.setOnClickListener(null);
    view2131296839 = null;
    view2131296429.setOnClickListener(null);
    view2131296429 = null;
  }
}
