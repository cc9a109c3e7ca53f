/*
 * Butter Knife binding for the group-name editor: the constructor finds the top bar, the input and
 * the clear icon under the given root, assigns them to the activity's fields, and routes clicks on
 * the clear icon to clear(). unbind nulls those fields and detaches the click listener, and it may
 * run only once.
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

public class ModifyGroupChatNameActivity_ViewBinding implements Unbinder {
  private ModifyGroupChatNameActivity target;

  private View clearInputView;

  @UiThread
  public ModifyGroupChatNameActivity_ViewBinding(ModifyGroupChatNameActivity target) {
    // The one-argument form searches the window's decor view, so the whole activity layout is the
    // root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyGroupChatNameActivity_ViewBinding(final ModifyGroupChatNameActivity target,
      View source) {
    this.target = target;

    View view;
    target.topbar = Utils.findRequiredViewAsType(source, R.ViewIds.topBar, "field 'topbar'", TopBarView.class);
    target.input = Utils.findRequiredViewAsType(source, R.ViewIds.input, "field 'input'", EditText.class);
    // The clear icon is found once as a plain View, cast for the field and kept here as well, so
    // unbind can remove its listener.
    view = Utils.findRequiredView(source, R.ViewIds.clearInput, "field 'clearInput' and method 'clear'");
    target.clearInput = Utils.castView(view, R.ViewIds.clearInput, "field 'clearInput'", ImageView.class);
    clearInputView = view;
    // Butter Knife's debouncing listener drops a click that comes right after another, so a quick
    // double tap calls clear() only once.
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
    ModifyGroupChatNameActivity target = this.target;
    // A second unbind call throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.input = null;
    target.clearInput = null;

    clearInputView.setOnClickListener(null);
    clearInputView = null;
  }
}
