/*
 * Binds the single text view of CreateGroupChatSearchEmptyTpl by required id lookup. unbind clears
 * it once and throws on any repeated call.
 */
package com.t20000.lvji.ui.chat.tpl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class CreateGroupChatSearchEmptyTpl_ViewBinding implements Unbinder {
  private CreateGroupChatSearchEmptyTpl target;

  @UiThread
  public CreateGroupChatSearchEmptyTpl_ViewBinding(CreateGroupChatSearchEmptyTpl target,
      View source) {
    this.target = target;

    // Fails at bind time if the layout has no view with this id or its type does not match.
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateGroupChatSearchEmptyTpl target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
  }
}
