/*
 * Assigns the text TextView of a GroupMemberEmptyTpl row by id when constructed, and on unbind
 * nulls that field and the stored target.
 */
package com.t20000.lvji.ui.user.tpl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class GroupMemberEmptyTpl_ViewBinding implements Unbinder {
  private GroupMemberEmptyTpl target;

  @UiThread
  public GroupMemberEmptyTpl_ViewBinding(GroupMemberEmptyTpl target, View source) {
    this.target = target;

    // The lookup fails with an exception when the row lacks this id or the view found is not a
    // TextView.
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupMemberEmptyTpl target = this.target;
    // Calling unbind a second time throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
  }
}
