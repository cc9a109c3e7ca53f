/*
 * Butter Knife binding for the group info screen: the constructor binds the top bar, content
 * layout and mask layout from the given root into the activity's fields, and unbind nulls them
 * once. No click listeners are bound here.
 */
package com.t20000.lvji.ui.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R;
import com.t20000.lvji.widget.InterceptTouchView;
import com.t20000.lvji.widget.TopBarView;

public class NewChatGroupMsgActivity_ViewBinding implements Unbinder {
  private NewChatGroupMsgActivity target;

  @UiThread
  public NewChatGroupMsgActivity_ViewBinding(NewChatGroupMsgActivity target) {
    // Without an explicit root, lookup starts at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewChatGroupMsgActivity_ViewBinding(NewChatGroupMsgActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.ViewIds.topBar, "field 'topBar'", TopBarView.class);
    // contentLayout is bound as a plain View because the activity needs only its visibility and
    // passes it to the load-view helper.
    target.contentLayout = Utils.findRequiredView(source, R.ViewIds.contentLayout, "field 'contentLayout'");
    target.maskLayout = Utils.findRequiredViewAsType(source, R.ViewIds.maskLayout, "field 'maskLayout'", InterceptTouchView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewChatGroupMsgActivity target = this.target;
    // Calling unbind again after it has run throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.contentLayout = null;
    target.maskLayout = null;
  }
}
