/*
 * Binds the login holder's fields to views in the inflated layout and routes clicks on the two
 * clear icons and the login button to its onClick. unbind reverses this: it nulls each field and
 * detaches each listener.
 */
package com.t20000.lvji.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class GroupLoginByPwdHolder_ViewBinding implements Unbinder {
  private GroupLoginByPwdHolder target;

  /**
   * The clickable views are kept so unbind can remove their listeners after the holder's fields
   * have been cleared.
   */
  private View clearPhoneButton;
  private View clearPwdButton;
  private View loginButton;

  @UiThread
  public GroupLoginByPwdHolder_ViewBinding(final GroupLoginByPwdHolder target, View source) {
    this.target = target;

    View view;
    // The required-view lookups fail with an exception naming the field when the layout lacks the
    // id or the view has the wrong type.
    target.phone = Utils.findRequiredViewAsType(source, R.ViewIds.phone, "field 'phone'", EditText.class);
    view = Utils.findRequiredView(source, R.ViewIds.clearPhone, "field 'clearPhone' and method 'onClick'");
    target.clearPhone = Utils.castView(view, R.ViewIds.clearPhone, "field 'clearPhone'", ImageView.class);
    clearPhoneButton = view;
    // The debouncing listener drops a click that arrives while another click is still being
    // processed, so login cannot fire twice in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.phoneLayout = Utils.findRequiredViewAsType(source, R.ViewIds.phoneLayout, "field 'phoneLayout'", LinearLayout.class);
    target.pwd = Utils.findRequiredViewAsType(source, R.ViewIds.pwd, "field 'pwd'", EditText.class);
    view = Utils.findRequiredView(source, R.ViewIds.clearPwd, "field 'clearPwd' and method 'onClick'");
    target.clearPwd = Utils.castView(view, R.ViewIds.clearPwd, "field 'clearPwd'", ImageView.class);
    clearPwdButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.pwdLayout = Utils.findRequiredViewAsType(source, R.ViewIds.pwdLayout, "field 'pwdLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.ViewIds.login, "field 'login' and method 'onClick'");
    target.login = Utils.castView(view, R.ViewIds.login, "field 'login'", TextView.class);
    loginButton = view;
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
    GroupLoginByPwdHolder target = this.target;
    // A second unbind throws instead of silently doing nothing, because target is nulled on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone = null;
    target.clearPhone = null;
    target.phoneLayout = null;
    target.pwd = null;
    target.clearPwd = null;
    target.pwdLayout = null;
    target.login = null;

    clearPhoneButton.setOnClickListener(null);
    clearPhoneButton = null;
    clearPwdButton.setOnClickListener(null);
    clearPwdButton = null;
    loginButton.setOnClickListener(null);
    loginButton = null;
  }
}
