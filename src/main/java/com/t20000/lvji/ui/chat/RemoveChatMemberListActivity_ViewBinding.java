/*
 * Binds RemoveChatMemberListActivity's topBar, content and letterLayout fields to views looked up
 * by id, and nulls them on unbind. The one-argument constructor searches the activity window's
 * decor view. Each lookup fails if the view is missing, and calling unbind twice throws
 * IllegalStateException because target is cleared on the first call.
 */
package com.t20000.lvji.ui.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R;
import com.t20000.lvji.widget.TopBarView;

public class RemoveChatMemberListActivity_ViewBinding implements Unbinder {
  private RemoveChatMemberListActivity target;

  @UiThread
  public RemoveChatMemberListActivity_ViewBinding(RemoveChatMemberListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RemoveChatMemberListActivity_ViewBinding(RemoveChatMemberListActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.ViewIds.topBar, "field 'topBar'", TopBarView.class);
    // Looked up without a type check, since the field is declared as a plain View.
    target.content = Utils.findRequiredView(source, R.ViewIds.content, "field 'content'");
    target.letterLayout = Utils.findRequiredViewAsType(source, R.ViewIds.letterLayout, "field 'letterLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RemoveChatMemberListActivity target = this.target;
    // The target reference is dropped before the fields are nulled, which is what makes a repeated
    // unbind fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.content = null;
    target.letterLayout = null;
  }
}
