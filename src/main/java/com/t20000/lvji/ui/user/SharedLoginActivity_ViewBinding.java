/*
 * Connects a SharedLoginActivity to its layout through ButterKnife helpers. topBar and
 * accountLayout are looked up and stored, and showLogin is stored and made clickable. submit gets
 * a click listener but no field. Both clickable views route to the activity's single onClick,
 * which tells them apart by view id. Their references are kept here so unbind can remove the
 * listeners after clearing the activity's fields.
 */
package com.t20000.lvji.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;
import com.t20000.lvji.widget.TopBarView;

public class SharedLoginActivity_ViewBinding implements Unbinder {
  private SharedLoginActivity target;

  private View view2131297494;

  private View view2131297582;

  @UiThread
  public SharedLoginActivity_ViewBinding(SharedLoginActivity target) {
    // Without an explicit source view, every lookup runs against the window's decor view, so the
    // activity's content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SharedLoginActivity_ViewBinding(final SharedLoginActivity target, View source) {
    this.target = target;

    View view;
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBarView.class);
    view = Utils.findRequiredView(source, R.id.showLogin, "field 'showLogin' and method 'onClick'");
    target.showLogin = Utils.castView(view, R.id.showLogin, "field 'showLogin'", TextView.class);
    view2131297494 = view;
    // The debouncing listener ignores rapid repeat taps, so showLogin cannot open the auth-code
    // login twice from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.accountLayout = Utils.findRequiredViewAsType(source, R.id.accountLayout, "field 'accountLayout'", LinearLayout.class);
    // submit is looked up as a required view even though no field stores it, so a layout without
    // it fails at bind time.
    view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
    view2131297582 = view;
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
    SharedLoginActivity target = this.target;
    // target is nulled just below, so a repeated unbind throws here instead of removing listeners
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.showLogin = null;
    target.accountLayout = null;

    view2131297494.setOnClickListener(null);
    view2131297494 = null;
    view2131297582.setOnClickListener(null);
    view2131297582 = null;
  }
}
