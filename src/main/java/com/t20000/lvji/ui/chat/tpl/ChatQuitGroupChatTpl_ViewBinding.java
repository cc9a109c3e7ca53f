/*
 * Connects a ChatQuitGroupChatTpl to its layout by filling its single user TextView field, which
 * must exist in the layout. unbind clears that field and throws if called a second time.
 */
package com.t20000.lvji.ui.chat.tpl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class ChatQuitGroupChatTpl_ViewBinding implements Unbinder {
  private ChatQuitGroupChatTpl target;

  @UiThread
  public ChatQuitGroupChatTpl_ViewBinding(ChatQuitGroupChatTpl target, View source) {
    this.target = target;

    target.user = Utils.findRequiredViewAsType(source, R.ViewIds.user, "field 'user'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatQuitGroupChatTpl target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail the null check above.
    this.target = null;

    target.user = null;
  }
}
