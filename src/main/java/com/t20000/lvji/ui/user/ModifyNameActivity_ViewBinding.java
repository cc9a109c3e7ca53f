/*
 * Binds the top bar, input and clear icon of a ModifyNameActivity and stores the top bar in its
 * topbar field. Debounced clicks on the clear icon go to clear(). unbind may run once: it nulls
 * the three fields and uses the kept clear-icon reference to remove its listener.
 */
package com.t20000.lvji.ui.user;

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

public class ModifyNameActivity_ViewBinding implements Unbinder {
  private ModifyNameActivity target;

  private View clearInputView;

  @UiThread
  public ModifyNameActivity_ViewBinding(ModifyNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyNameActivity_ViewBinding(final ModifyNameActivity target, View source) {
    // Held only so unbind can detect a repeated call and reach the fields it nulls.
    this.target = target;

    View view;
    target.topbar = Utils.findRequiredViewAsType(source, R.ViewIds.topBar, "field 'topbar'", TopBarView.class);
    target.input = Utils.findRequiredViewAsType(source, R.ViewIds.input, "field 'input'", EditText.class);
    view = Utils.findRequiredView(source, R.ViewIds.clearInput, "field 'clearInput' and method 'clear'");
    target.clearInput = Utils.castView(view, R.ViewIds.clearInput, "field 'clearInput'", ImageView.class);
    clearInputView = view;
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
    ModifyNameActivity target = this.target;
    // Throws on a second unbind instead of touching the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.input = null;
    target.clearInput = null;

    clearInputView.setOnClickListener(null);
    clearInputView = null;
  }
}
