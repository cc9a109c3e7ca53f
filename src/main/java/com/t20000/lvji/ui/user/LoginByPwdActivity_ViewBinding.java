/*
 * Binds the password-login screen's views to fields of a LoginByPwdActivity and routes clicks on
 * five of them to its single onClick(View) method. The constructor looks up each view by id under
 * a source view and fails if one is absent or of the wrong type. It keeps the clickable views in
 * private fields so unbind can detach their listeners later. unbind nulls every activity field and
 * listener and may be called only once per binding.
 */
package com.t20000.lvji.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;
import com.t20000.lvji.widget.TopBarView;

public class LoginByPwdActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private LoginByPwdActivity target;

  private View clearPhoneView;

  private View togglePwdView;

  private View clearPwdView;

  private View submitView;

  private View findPwdView;

  @UiThread
  public LoginByPwdActivity_ViewBinding(LoginByPwdActivity target) {
    // Using the window's decor view as the source lets lookups reach every view in the activity's
    // layout, so the activity's content must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginByPwdActivity_ViewBinding(final LoginByPwdActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: the lookup result is stored both as a typed activity field
    // through castView and, untyped, in a private field used for listener removal.
    View view;
    target.topBar = Utils.findRequiredViewAsType(source, R.ViewIds.topBar, "field 'topBar'", TopBarView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.ViewIds.phone, "field 'phone'", EditText.class);
    view = Utils.findRequiredView(source, R.ViewIds.clearPhone, "field 'clearPhone' and method 'onClick'");
    target.clearPhone = Utils.castView(view, R.ViewIds.clearPhone, "field 'clearPhone'", ImageView.class);
    clearPhoneView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before delegating; all five
    // listeners call the same target.onClick with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.pwd = Utils.findRequiredViewAsType(source, R.ViewIds.pwd, "field 'pwd'", EditText.class);
    view = Utils.findRequiredView(source, R.ViewIds.togglePwd, "field 'togglePwd' and method 'onClick'");
    target.togglePwd = Utils.castView(view, R.ViewIds.togglePwd, "field 'togglePwd'", ImageView.class);
    togglePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.ViewIds.clearPwd, "field 'clearPwd' and method 'onClick'");
    target.clearPwd = Utils.castView(view, R.ViewIds.clearPwd, "field 'clearPwd'", ImageView.class);
    clearPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.ViewIds.submit, "field 'submit' and method 'onClick'");
    target.submit = Utils.castView(view, R.ViewIds.submit, "field 'submit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.thirdLoginLayout = Utils.findRequiredViewAsType(source, R.ViewIds.thirdLoginLayout, "field 'thirdLoginLayout'", ViewGroup.class);
    target.taobao = Utils.findRequiredViewAsType(source, R.ViewIds.taobao, "field 'taobao'", TextView.class);
    target.weibo = Utils.findRequiredViewAsType(source, R.ViewIds.weibo, "field 'weibo'", TextView.class);
    // findPwd is bound only for its click, so the activity has no field for it and unbind only has
    // to detach its listener.
    view = Utils.findRequiredView(source, R.ViewIds.findPwd, "method 'onClick'");
    findPwdView = view;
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
    LoginByPwdActivity target = this.target;
    // A second unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest, so a repeated call is rejected by the check above.
    this.target = null;

    target.topBar = null;
    target.phone = null;
    target.clearPhone = null;
    target.pwd = null;
    target.togglePwd = null;
    target.clearPwd = null;
    target.submit = null;
    target.thirdLoginLayout = null;
    target.taobao = null;
    target.weibo = null;

    // Listeners are removed through the privately kept view references because the activity's
    // fields are already null at this point.
    clearPhoneView.setOnClickListener(null);
    clearPhoneView = null;
    togglePwdView.setOnClickListener(null);
    togglePwdView = null;
    clearPwdView.setOnClickListener(null);
    clearPwdView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    findPwdView.setOnClickListener(null);
    findPwdView = null;
  }
}
