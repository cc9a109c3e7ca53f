/*
 * Connects AuthConfirmActivity's four display fields and its activate button to views under a root
 * view, which is the window's decor view by default. Required views that are missing fail inside
 * the Utils lookups. Clicks on activateNow reach target.onClick through a debouncing listener.
 * unbind nulls the fields and removes the listener, and throws IllegalStateException if called
 * again after target was cleared.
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
import com.t20000.lvji.widget.TopBarView;

public class AuthConfirmActivity_ViewBinding implements Unbinder {
  private AuthConfirmActivity target;

  /**
   * Held so unbind can remove the listener set in the constructor.
   */
  private View activateNowView;

  @UiThread
  public AuthConfirmActivity_ViewBinding(AuthConfirmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthConfirmActivity_ViewBinding(final AuthConfirmActivity target, View source) {
    this.target = target;

    View view;
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBarView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.scenicName = Utils.findRequiredViewAsType(source, R.id.scenicName, "field 'scenicName'", TextView.class);
    target.timeTip = Utils.findRequiredViewAsType(source, R.id.timeTip, "field 'timeTip'", TextView.class);
    // The same looked-up view serves as the activateNow field and as the click source.
    target.activateNow = Utils.castView(view = Utils.findRequiredView(source, R.id.activateNow, "field 'activateNow' and method 'onClick'"), R.id.activateNow, "field 'activateNow'", TextView.class);
    activateNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthConfirmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.avatar = null;
    target.scenicName = null;
    target.timeTip = null;
    target.activateNow = null;

    activateNowView.setOnClickListener(null);
    activateNowView = null;
  }
}
