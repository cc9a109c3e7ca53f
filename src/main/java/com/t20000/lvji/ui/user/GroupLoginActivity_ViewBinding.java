/*
 * Binds GroupLoginActivity's top bar, two tab labels, indicator and two content layouts. Both
 * labels get debounced listeners that forward to the activity's onClick. unbind clears the fields,
 * detaches both listeners and throws if called twice.
 */
package com.t20000.lvji.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;
import com.t20000.lvji.widget.TopBarView;

public class GroupLoginActivity_ViewBinding implements Unbinder {
  private GroupLoginActivity target;

  /**
   * The clickable views are held here so that unbind can remove their listeners.
   */
  private View view2131296412;

  private View view2131297296;

  @UiThread
  public GroupLoginActivity_ViewBinding(GroupLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupLoginActivity_ViewBinding(final GroupLoginActivity target, View source) {
    this.target = target;

    View view;
    target.topBar = Utils.findRequiredViewAsType(source, R.ViewIds.topBar, "field 'topBar'", TopBarView.class);
    view = Utils.findRequiredView(source, R.ViewIds.authLogin, "field 'authLogin' and method 'onClick'");
    target.authLogin = Utils.castView(view, R.ViewIds.authLogin, "field 'authLogin'", TextView.class);
    view2131296412 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.ViewIds.pwdLogin, "field 'pwdLogin' and method 'onClick'");
    target.pwdLogin = Utils.castView(view, R.ViewIds.pwdLogin, "field 'pwdLogin'", TextView.class);
    view2131297296 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The indicator is stored as a plain View, so no cast check is made.
    target.indicator = Utils.findRequiredView(source, R.ViewIds.indicator, "field 'indicator'");
    target.authLayout = Utils.findRequiredViewAsType(source, R.ViewIds.auth_layout, "field 'authLayout'", FrameLayout.class);
    target.pwdLayout = Utils.findRequiredViewAsType(source, R.ViewIds.pwd_layout, "field 'pwdLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.authLogin = null;
    target.pwdLogin = null;
    target.indicator = null;
    target.authLayout = null;
    target.pwdLayout = null;

    // The listeners capture target, so they are cleared to stop the views from keeping the
    // activity reachable.
    view2131296412.setOnClickListener(null);
    view2131296412 = null;
    view2131297296.setOnClickListener(null);
    view2131297296 = null;
  }
}
