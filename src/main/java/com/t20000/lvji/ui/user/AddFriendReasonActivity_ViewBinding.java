/*
 * Fills the note activity's top bar and text field from the layout by id and clears them again in
 * unbind(). Each lookup throws if the view is missing or has another type.
 */
package com.t20000.lvji.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R.ViewIds;
import com.t20000.lvji.widget.TopBarView;

public class AddFriendReasonActivity_ViewBinding implements Unbinder {
  private AddFriendReasonActivity target;

  @UiThread
  public AddFriendReasonActivity_ViewBinding(AddFriendReasonActivity target) {
    // Searches from the window's decor view, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddFriendReasonActivity_ViewBinding(AddFriendReasonActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, ViewIds.topBar, "field 'topBar'", TopBarView.class);
    target.content = Utils.findRequiredViewAsType(source, ViewIds.content, "field 'content'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddFriendReasonActivity target = this.target;
    // target is nulled on the first call, so calling unbind() a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.content = null;
  }
}
