/*
 * Binds the date TextView of a ChatDateTpl row and clears it again on unbind, which may be called
 * only once.
 */
package com.t20000.lvji.ui.chat.tpl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R.ViewIds;

public class ChatDateTpl_ViewBinding implements Unbinder {
  private ChatDateTpl target;

  @UiThread
  public ChatDateTpl_ViewBinding(ChatDateTpl target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout has no date view or the view is not a TextView.
    target.date = Utils.findRequiredViewAsType(source, ViewIds.date, "field 'date'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatDateTpl target = this.target;
    // A second unbind finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.date = null;
  }
}
