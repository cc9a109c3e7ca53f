/*
 * Binds the text TextView of a GroupMemberLetterTpl row by id in the constructor, and unbind
 * releases it by nulling the field and the target.
 */
package com.t20000.lvji.ui.user.tpl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class GroupMemberLetterTpl_ViewBinding implements Unbinder {
  private GroupMemberLetterTpl target;

  @UiThread
  public GroupMemberLetterTpl_ViewBinding(GroupMemberLetterTpl target, View source) {
    this.target = target;

    // Throws if the row's layout has no view with this id or the view is not a TextView.
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupMemberLetterTpl target = this.target;
    // Only the first unbind succeeds; later calls hit this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
  }
}
