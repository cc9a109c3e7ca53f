/*
 * Looks up the holder's four views in a source view using Butterknife's required-view helpers and
 * stores them in its fields. unbind later clears those fields.
 */
package com.t20000.lvji.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class GroupChatMemberItemHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private GroupChatMemberItemHolder target;

  @UiThread
  public GroupChatMemberItemHolder_ViewBinding(GroupChatMemberItemHolder target, View source) {
    this.target = target;

    // Throws if the id is missing or has another view type, and the quoted field name goes into
    // that error.
    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.userAvatar, "field 'userAvatar'", ImageView.class);
    target.operateSymbol = Utils.findRequiredViewAsType(source, R.id.operateSymbol, "field 'operateSymbol'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.ownerSymbol = Utils.findRequiredViewAsType(source, R.id.ownerSymbol, "field 'ownerSymbol'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupChatMemberItemHolder target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userAvatar = null;
    target.operateSymbol = null;
    target.userName = null;
    target.ownerSymbol = null;
  }
}
