/*
 * Fills the top bar field of a MyActiveActivity and routes clicks on the show-all view to its
 * onClick, then clears both in unbind.
 */
package com.t20000.lvji.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R.ViewIds;
import com.t20000.lvji.widget.TopBarView;

public class MyActiveActivity_ViewBinding implements Unbinder {
  private MyActiveActivity target;

  /**
   * Kept so that unbind can detach the listener from the same view it was set on.
   */
  private View showAllActiveView;

  @UiThread
  public MyActiveActivity_ViewBinding(MyActiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyActiveActivity_ViewBinding(final MyActiveActivity target, View source) {
    this.target = target;

    View view;
    target.topBar = Utils.findRequiredViewAsType(source, ViewIds.topBar, "field 'topBar'", TopBarView.class);
    view = Utils.findRequiredView(source, ViewIds.showAllActive, "method 'onClick'");
    showAllActiveView = view;
    // The debouncing listener drops taps that come in right after an accepted one, so a quick
    // double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyActiveActivity target = this.target;
    // A second call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;

    showAllActiveView.setOnClickListener(null);
    showAllActiveView = null;
  }
}
