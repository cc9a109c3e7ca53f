/*
 * Binds the activity's four view fields to the views found by id under a root view and clears them
 * again on unbind. The one-argument constructor uses the window's decor view as that root. Each
 * lookup uses a required find helper that throws when the view is missing.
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
import com.t20000.lvji.widget.pulltorefresh.PullToRefreshListView;

public class SelectFriendToChatActivity_ViewBinding implements Unbinder {
  private SelectFriendToChatActivity target;

  @UiThread
  public SelectFriendToChatActivity_ViewBinding(SelectFriendToChatActivity target) {
    // The decor view is the root, so the whole window layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectFriendToChatActivity_ViewBinding(SelectFriendToChatActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBarView.class);
    target.content = Utils.findRequiredView(source, R.id.content, "field 'content'");
    target.letterLayout = Utils.findRequiredViewAsType(source, R.id.letterLayout, "field 'letterLayout'", LinearLayout.class);
    target.pullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.pullToRefreshListView, "field 'pullToRefreshListView'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectFriendToChatActivity target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each field so the activity keeps no view references after unbinding.
    target.topBar = null;
    target.content = null;
    target.letterLayout = null;
    target.pullToRefreshListView = null;
  }
}
