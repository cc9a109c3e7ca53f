/*
 * Connects AuthActivateActivity's fields and click handler to views under a root view, which is
 * the window's decor view by default. The constructor looks up topBar, input and verify by id,
 * with Utils failing when a required view is missing. It routes clicks on verify and scanAuth to
 * target.onClick through debouncing listeners. unbind undoes this by nulling the fields and both
 * listeners; a second call throws IllegalStateException because target is already null.
 */
package com.t20000.lvji.ui.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;
import com.t20000.lvji.widget.TopBarView;

public class AuthActivateActivity_ViewBinding implements Unbinder {
  private AuthActivateActivity target;

  /**
   * Kept so unbind can remove the listeners attached in the constructor.
   */
  private View verifyView;
  private View scanAuthView;

  @UiThread
  public AuthActivateActivity_ViewBinding(AuthActivateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthActivateActivity_ViewBinding(final AuthActivateActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBarView.class);
    target.input = Utils.findRequiredViewAsType(source, R.id.input, "field 'input'", EditText.class);
    View view;
    // verify is both a field and a click source, so one lookup is cast for the field and reused
    // for the listener.
    target.verify = Utils.castView(view = Utils.findRequiredView(source, R.id.verify, "field 'verify' and method 'onClick'"), R.id.verify, "field 'verify'", TextView.class);
    verifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.scanAuth, "method 'onClick'");
    scanAuthView = view;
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
    AuthActivateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.input = null;
    target.verify = null;

    verifyView.setOnClickListener(null);
    verifyView = null;
    scanAuthView.setOnClickListener(null);
    scanAuthView = null;
  }
}
