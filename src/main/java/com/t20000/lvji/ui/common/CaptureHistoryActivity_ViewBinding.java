/*
 * Finds the required topBar view under the given source, which is the window's decor view by
 * default, and assigns it to CaptureHistoryActivity's field. unbind clears that field and the
 * stored target, and a second call throws IllegalStateException.
 */
package com.t20000.lvji.ui.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R;
import com.t20000.lvji.widget.TopBarView;

public class CaptureHistoryActivity_ViewBinding implements Unbinder {
  private CaptureHistoryActivity target;

  @UiThread
  public CaptureHistoryActivity_ViewBinding(CaptureHistoryActivity target) {
    // Binding against the decor view means this constructor must run after the activity's layout
    // has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CaptureHistoryActivity_ViewBinding(CaptureHistoryActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CaptureHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
  }
}
