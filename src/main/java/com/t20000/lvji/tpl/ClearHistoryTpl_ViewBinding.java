/*
 * Wires the clearHistory view of a ClearHistoryTpl row to its clearHistory method through a
 * debounced click listener, and unbind() removes that listener exactly once.
 */
package com.t20000.lvji.tpl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class ClearHistoryTpl_ViewBinding implements Unbinder {
  private ClearHistoryTpl target;

  /**
   * Held only so unbind() can detach the listener.
   */
  private View view2131296593;

  @UiThread
  public ClearHistoryTpl_ViewBinding(final ClearHistoryTpl target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.clearHistory, "method 'clearHistory'");
    view2131296593 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clearHistory();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // No fields of the target are bound here, so the field itself is checked and cleared to reject
    // a repeat unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296593.setOnClickListener(null);
    view2131296593 = null;
  }
}
