/*
 * Looks up the avatar, checkbox and name views for a SelectRemoveGroupChatMemberTpl and assigns
 * them to its fields. unbind nulls them and the target, and it can run only once.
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

public class SelectRemoveGroupChatMemberTpl_ViewBinding implements Unbinder {
  private SelectRemoveGroupChatMemberTpl target;

  @UiThread
  public SelectRemoveGroupChatMemberTpl_ViewBinding(SelectRemoveGroupChatMemberTpl target,
      View source) {
    this.target = target;

    // Throws if any of these ids is missing from the layout or belongs to a view of another class.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectRemoveGroupChatMemberTpl target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind throws IllegalStateException.
    this.target = null;

    target.avatar = null;
    target.checkbox = null;
    target.name = null;
  }
}
