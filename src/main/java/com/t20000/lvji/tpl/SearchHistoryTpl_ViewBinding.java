/*
 * Binds a SearchHistoryTpl row's name text and clear icon, and forwards clicks on the icon to the
 * row's onClick. unbind clears the fields and detaches that listener.
 */
package com.t20000.lvji.tpl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class SearchHistoryTpl_ViewBinding implements Unbinder {
  private SearchHistoryTpl target;

  /**
   * Holds the icon so that its listener can be removed in unbind, after target.clear is already
   * null.
   */
  private View clearView;

  @UiThread
  public SearchHistoryTpl_ViewBinding(final SearchHistoryTpl target, View source) {
    this.target = target;

    View view;
    target.name = Utils.findRequiredViewAsType(source, R.ViewIds.name, "field 'name'", TextView.class);
    view = Utils.findRequiredView(source, R.ViewIds.clear, "field 'clear' and method 'onClick'");
    target.clear = Utils.castView(view, R.ViewIds.clear, "field 'clear'", ImageView.class);
    clearView = view;
    // The debouncing listener turns a burst of rapid taps into one onClick call, so the same entry
    // is not sent for removal twice at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchHistoryTpl target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.clear = null;

    clearView.setOnClickListener(null);
    clearView = null;
  }
}
