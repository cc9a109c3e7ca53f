/*
 * Binds CouponActiveSuccessActivity's close, code, accept and list fields to views by id, and
 * routes clicks on close and accept to the activity's onClick. The one-argument constructor
 * searches the window's decor view. unbind may be called only once and releases the fields and
 * click listeners.
 */
package com.t20000.lvji.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;
import com.t20000.lvji.widget.pulltorefresh.PullToRefreshListView;

public class CouponActiveSuccessActivity_ViewBinding implements Unbinder {
  private CouponActiveSuccessActivity target;

  /**
   * Keeps the accept view so unbind can remove its click listener.
   */
  private View view2131296302;

  /**
   * Keeps the close view for the same reason.
   */
  private View view2131296603;

  @UiThread
  public CouponActiveSuccessActivity_ViewBinding(CouponActiveSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponActiveSuccessActivity_ViewBinding(final CouponActiveSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description when the layout lacks
    // the id, so a missing view fails at bind time.
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onClick'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", ImageView.class);
    view2131296603 = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, on top of the activity's own accepting guard.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", TextView.class);
    view = Utils.findRequiredView(source, R.id.accept, "field 'accept' and method 'onClick'");
    target.accept = Utils.castView(view, R.id.accept, "field 'accept'", TextView.class);
    view2131296302 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.pullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.pullToRefreshListView, "field 'pullToRefreshListView'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponActiveSuccessActivity target = this.target;
    // A second call throws, so the owner must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.close = null;
    target.code = null;
    target.accept = null;
    target.pullToRefreshListView = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    view2131296603.setOnClickListener(null);
    view2131296603 = null;
    view2131296302.setOnClickListener(null);
    view2131296302 = null;
  }
}
