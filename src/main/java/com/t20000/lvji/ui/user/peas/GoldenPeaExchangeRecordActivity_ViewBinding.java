/*
 * Binds the topBar field of GoldenPeaExchangeRecordActivity, using the decor view or a given root
 * as the search root. No listeners are attached. unbind clears the field and throws if it is
 * called a second time.
 */
package com.t20000.lvji.ui.user.peas;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R;
import com.t20000.lvji.widget.TopBarView;

public class GoldenPeaExchangeRecordActivity_ViewBinding implements Unbinder {
  private GoldenPeaExchangeRecordActivity target;

  @UiThread
  public GoldenPeaExchangeRecordActivity_ViewBinding(GoldenPeaExchangeRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoldenPeaExchangeRecordActivity_ViewBinding(GoldenPeaExchangeRecordActivity target,
      View source) {
    this.target = target;

    // Throws if the layout lacks a topBar id or if that view is not a TopBarView.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoldenPeaExchangeRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
  }
}
