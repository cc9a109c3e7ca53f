/*
 * Binds ChangePwdActivity's views: the constructor looks up each required view by id and assigns
 * it to the activity's field. It routes taps on submit and both clear icons to the activity's
 * onClick through debouncing listeners. unbind() reverses this once, nulling the fields and
 * removing the listeners.
 */
package com.t20000.lvji.ui.user;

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

public class ChangePwdActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private ChangePwdActivity target;

  private View submitView;

  private View clearPwdView;

  private View clearPwdRepeatView;

  @UiThread
  public ChangePwdActivity_ViewBinding(ChangePwdActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePwdActivity_ViewBinding(final ChangePwdActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is missing or the view has another type, and the quoted
    // description goes into the error message.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBarView.class);
    target.pwd = Utils.findRequiredViewAsType(source, R.id.pwd, "field 'pwd'", EditText.class);
    target.pwdRepeat = Utils.findRequiredViewAsType(source, R.id.pwdRepeat, "field 'pwdRepeat'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    submitView = view;
    // The debouncing listener drops a tap that arrives before the previous one has been handled,
    // so submit cannot fire twice from one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.clearPwd, "field 'clearPwd' and method 'onClick'");
    target.clearPwd = Utils.castView(view, R.id.clearPwd, "field 'clearPwd'", ImageView.class);
    clearPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.clearPwdRepeat, "field 'clearPwdRepeat' and method 'onClick'");
    target.clearPwdRepeat = Utils.castView(view, R.id.clearPwdRepeat, "field 'clearPwdRepeat'", ImageView.class);
    clearPwdRepeatView = view;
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
    ChangePwdActivity target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.pwd = null;
    target.pwdRepeat = null;
    target.submit = null;
    target.clearPwd = null;
    target.clearPwdRepeat = null;

    // Listeners are removed so the views no longer hold the activity through the click closures.
    submitView.setOnClickListener(null);
    submitView = null;
    clearPwdView.setOnClickListener(null);
    clearPwdView = null;
    clearPwdRepeatView.setOnClickListener(null);
    clearPwdRepeatView = null;
  }
}
