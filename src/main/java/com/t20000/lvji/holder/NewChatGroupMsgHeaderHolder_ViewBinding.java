/*
 * Binds the header's single count view by id on construction and clears it on unbind; a second
 * unbind throws because the target reference is already null.
 */
package com.t20000.lvji.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class NewChatGroupMsgHeaderHolder_ViewBinding implements Unbinder {
  private NewChatGroupMsgHeaderHolder target;

  @UiThread
  public NewChatGroupMsgHeaderHolder_ViewBinding(NewChatGroupMsgHeaderHolder target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or if that view is not a TextView.
    target.chatCount = Utils.findRequiredViewAsType(source, R.id.chatCount, "field 'chatCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewChatGroupMsgHeaderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chatCount = null;
  }
}
