/*
 * Binds VipSuccessActivity's avatar, timeTip and remind fields and routes clicks on close,
 * backToMainPage and back to one onClick method, which tells them apart by view id. unbind nulls
 * the fields, removes all three listeners and may run only once.
 */
package com.t20000.lvji.ui.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class VipSuccessActivity_ViewBinding implements Unbinder {
  private VipSuccessActivity target;

  /**
   * Each clickable view is kept in its own field so unbind can detach exactly the listener
   * attached here.
   */
  private View view2131296603;

  private View view2131296437;

  private View view2131296429;

  @UiThread
  public VipSuccessActivity_ViewBinding(VipSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipSuccessActivity_ViewBinding(final VipSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.timeTip = Utils.findRequiredViewAsType(source, R.id.timeTip, "field 'timeTip'", TextView.class);
    target.remind = Utils.findRequiredViewAsType(source, R.id.remind, "field 'remind'", TextView.class);
    // Click-only views have no matching field in the activity, so they are found without a cast.
    view = Utils.findRequiredView(source, R.id.close, "method 'onClick'");
    view2131296603 = view;
    // Debounced so that rapid repeat taps do not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.backToMainPage, "method 'onClick'");
    view2131296437 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131296429 = view;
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
    VipSuccessActivity target = this.target;
    // A second unbind call fails here, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.timeTip = null;
    target.remind = null;

    // Removing each listener stops the views from holding a reference to the activity after
    // unbinding.
    view2131296603.setOnClickListener(null);
    view2131296603 = null;
    view2131296437.setOnClickListener(null);
    view2131296437 = null;
    view2131296429.setOnClickListener(null);
    view2131296429 = null;
  }
}
