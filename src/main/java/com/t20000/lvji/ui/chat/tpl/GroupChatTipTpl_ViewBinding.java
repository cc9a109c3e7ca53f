/*
 * Connects GroupChatTipTpl's tip field to the TextView with id tip in the source view, and nulls
 * that field when the binding is released.
 */
package com.t20000.lvji.ui.chat.tpl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class GroupChatTipTpl_ViewBinding implements Unbinder {
  private GroupChatTipTpl target;

  @UiThread
  public GroupChatTipTpl_ViewBinding(GroupChatTipTpl target, View source) {
    this.target = target;

    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupChatTipTpl target = this.target;
    // Unbinding twice throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tip = null;
  }
}
