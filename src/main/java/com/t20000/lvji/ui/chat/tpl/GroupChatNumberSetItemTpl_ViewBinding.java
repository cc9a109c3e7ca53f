/*
 * Links the root LinearLayout of a GroupChatNumberSetItemTpl to the view with id root inside the
 * given source, and clears that reference again on unbind.
 */
package com.t20000.lvji.ui.chat.tpl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class GroupChatNumberSetItemTpl_ViewBinding implements Unbinder {
  private GroupChatNumberSetItemTpl target;

  @UiThread
  public GroupChatNumberSetItemTpl_ViewBinding(GroupChatNumberSetItemTpl target, View source) {
    this.target = target;

    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupChatNumberSetItemTpl target = this.target;
    // A second unbind on the same binding fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
  }
}
