/*
 * Looks up the avatar, date and content views in a row's view tree and assigns them to an
 * OrderMsgPaySuccessTpl; unbind clears them. unbind works once: after target is nulled, a second
 * call throws IllegalStateException.
 */
package com.t20000.lvji.ui.chat.tpl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class OrderMsgPaySuccessTpl_ViewBinding implements Unbinder {
  private OrderMsgPaySuccessTpl target;

  @UiThread
  public OrderMsgPaySuccessTpl_ViewBinding(OrderMsgPaySuccessTpl target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the requested class, so the
    // layout must contain all three views.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderMsgPaySuccessTpl target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.date = null;
    target.content = null;
  }
}
