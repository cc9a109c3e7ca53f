/*
 * Butter Knife binding for the nickname editor: the constructor binds the top bar, the input and
 * the clear icon from the given root into the activity's fields and routes clear-icon clicks to
 * clear(). unbind reverses this once, clearing the fields and the listener.
 */
package com.t20000.lvji.ui.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;
import com.t20000.lvji.widget.TopBarView;

public class ModifyNickNameActivity_ViewBinding implements Unbinder {
  private ModifyNickNameActivity target;

  private View clearInputView;

  @UiThread
  public ModifyNickNameActivity_ViewBinding(ModifyNickNameActivity target) {
    // When no root is given, the window's decor view is used, which covers the whole activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyNickNameActivity_ViewBinding(final ModifyNickNameActivity target, View source) {
    this.target = target;

    View view;
    target.topbar = Utils.findRequiredViewAsType(source, R.ViewIds.topBar, "field 'topbar'", TopBarView.class);
    target.input = Utils.findRequiredViewAsType(source, R.ViewIds.input, "field 'input'", EditText.class);
    // The clear icon is kept both as the typed field and as a raw View reference, so unbind can
    // still reach the view after nulling the field.
    view = Utils.findRequiredView(source, R.ViewIds.clearInput, "field 'clearInput' and method 'clear'");
    target.clearInput = Utils.castView(view, R.ViewIds.clearInput, "field 'clearInput'", ImageView.class);
    clearInputView = view;
    // Debouncing means a rapid second tap on the clear icon is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clear();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyNickNameActivity target = this.target;
    // The guard makes repeated unbind calls fail with an exception instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.input = null;
    target.clearInput = null;

    clearInputView.setOnClickListener(null);
    clearInputView = null;
  }
}
