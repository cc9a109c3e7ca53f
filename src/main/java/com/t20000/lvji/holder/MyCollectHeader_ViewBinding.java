/*
 * Attaches a debouncing click listener to MyCollectHeader's rootLayout that calls the header's
 * onClick. It keeps that view so unbind can remove the listener later. No holder fields are
 * filled, because the header has a click handler but no bound view fields.
 */
package com.t20000.lvji.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class MyCollectHeader_ViewBinding implements Unbinder {
  private MyCollectHeader target;

  private View rootLayoutView;

  @UiThread
  public MyCollectHeader_ViewBinding(final MyCollectHeader target, View source) {
    this.target = target;

    View view;
    // The failure description mentions only the method, since no field receives this view.
    view = Utils.findRequiredView(source, R.id.rootLayout, "method 'onClick'");
    rootLayoutView = view;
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
    MyCollectHeader target = this.target;
    // Only the first unbind succeeds; after it, target is null and any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    rootLayoutView.setOnClickListener(null);
    rootLayoutView = null;
  }
}
