/*
 * Binds the back button and the content bar of the indoor no-network holder and sends taps on both
 * to its onClick through debouncing listeners. Both views are kept so unbind can remove the
 * listeners. unbind clears all fields and throws IllegalStateException if it is called again.
 */
package com.t20000.lvji.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class IndoorNotNetworkBatHolder_ViewBinding implements Unbinder {
  private IndoorNotNetworkBatHolder target;

  /**
   * Back view, held only so unbind can detach its click listener.
   */
  private View view2131296429;

  /**
   * Content bar view, held for the same reason.
   */
  private View view2131296655;

  @UiThread
  public IndoorNotNetworkBatHolder_ViewBinding(final IndoorNotNetworkBatHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing, and castView then fails if the view is not an
    // ImageView; both name the field in the message.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131296429 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.contentLayout, "field 'contentLayout' and method 'onClick'");
    target.contentLayout = Utils.castView(view, R.id.contentLayout, "field 'contentLayout'", RelativeLayout.class);
    view2131296655 = view;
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
    IndoorNotNetworkBatHolder target = this.target;
    // Clearing target before the fields makes any repeated unbind stop at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.contentLayout = null;

    view2131296429.setOnClickListener(null);
    view2131296429 = null;
    view2131296655.setOnClickListener(null);
    view2131296655 = null;
  }
}
