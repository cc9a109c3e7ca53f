/*
 * Binds the views of the BindPhoneAuthCodeActivity layout into the activity's fields, routes
 * clicks on getAuthCode, submit and clearAuthCode to its single onClick, and undoes all of this in
 * unbind. Binding must happen after the layout is inflated, because every lookup is a required
 * one. Each clickable view is also kept in its own field, so that unbind can detach its listener
 * without looking the view up again.
 */
package com.t20000.lvji.ui.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;
import com.t20000.lvji.widget.TopBarView;

public class BindPhoneAuthCodeActivity_ViewBinding implements Unbinder {
  private BindPhoneAuthCodeActivity target;

  private View view2131296837;

  private View view2131297582;

  private View view2131296590;

  @UiThread
  public BindPhoneAuthCodeActivity_ViewBinding(BindPhoneAuthCodeActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's whole inflated content is
    // searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneAuthCodeActivity_ViewBinding(final BindPhoneAuthCodeActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws an exception naming the quoted field if the id is absent or the
    // view has another type.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBarView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.authCode = Utils.findRequiredViewAsType(source, R.id.authCode, "field 'authCode'", EditText.class);
    // The view is found once, then cast into the activity field, kept for unbind and given a
    // listener; submit and clearAuthCode repeat the same sequence.
    view = Utils.findRequiredView(source, R.id.getAuthCode, "field 'getAuthCode' and method 'onClick'");
    target.getAuthCode = Utils.castView(view, R.id.getAuthCode, "field 'getAuthCode'", TextView.class);
    view2131296837 = view;
    // The debouncing listener drops rapid repeat clicks before they reach the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    view2131297582 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clearAuthCode, "field 'clearAuthCode' and method 'onClick'");
    target.clearAuthCode = Utils.castView(view, R.id.clearAuthCode, "field 'clearAuthCode'", ImageView.class);
    view2131296590 = view;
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
    BindPhoneAuthCodeActivity target = this.target;
    // The first unbind clears target, so a second call throws; callers must unbind once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields lets its views be released after teardown.
    target.topBar = null;
    target.phone = null;
    target.authCode = null;
    target.getAuthCode = null;
    target.submit = null;
    target.clearAuthCode = null;

    // Each listener holds the activity as its target, so it is removed before the stored view is
    // dropped.
    view2131296837.setOnClickListener(null);
    view2131296837 = null;
    view2131297582.setOnClickListener(null);
    view2131297582 = null;
    view2131296590.setOnClickListener(null);
    view2131296590 = null;
  }
}
