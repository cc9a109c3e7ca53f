/*
 * Binds ConversationTpl's six views by required id lookup and cast. unbind clears all of them and
 * the target, and it throws if called a second time.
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

public class ConversationTpl_ViewBinding implements Unbinder {
  private ConversationTpl target;

  @UiThread
  public ConversationTpl_ViewBinding(ConversationTpl target, View source) {
    this.target = target;

    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.vip = Utils.findRequiredViewAsType(source, R.id.vip, "field 'vip'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.hasNewMsg = Utils.findRequiredViewAsType(source, R.id.hasNewMsg, "field 'hasNewMsg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConversationTpl target = this.target;
    // A second unbind is rejected rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.vip = null;
    target.title = null;
    target.content = null;
    target.date = null;
    target.hasNewMsg = null;
  }
}
