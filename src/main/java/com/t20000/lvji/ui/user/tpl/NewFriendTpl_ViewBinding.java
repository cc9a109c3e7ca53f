/*
 * Connects a NewFriendTpl to its row view: the constructor finds the avatar, name, message and
 * action views by id, stores them in the template's fields, and sends taps on the action view to
 * the template's onClick. unbind undoes this, and can run only once.
 */
package com.t20000.lvji.ui.user.tpl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class NewFriendTpl_ViewBinding implements Unbinder {
  private NewFriendTpl target;

  /**
   * Kept apart from target.action so unbind can still remove the listener after that field has
   * been nulled.
   */
  private View actionView;

  @UiThread
  public NewFriendTpl_ViewBinding(final NewFriendTpl target, View source) {
    this.target = target;

    View view;
    target.avatar = Utils.findRequiredViewAsType(source, R.ViewIds.avatar, "field 'avatar'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.ViewIds.name, "field 'name'", TextView.class);
    target.message = Utils.findRequiredViewAsType(source, R.ViewIds.message, "field 'message'", TextView.class);
    view = Utils.findRequiredView(source, R.ViewIds.action, "field 'action' and method 'onClick'");
    target.action = Utils.castView(view, R.ViewIds.action, "field 'action'", TextView.class);
    actionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewFriendTpl target = this.target;
    // Because this.target is nulled at once, a second unbind fails here and never touches views
    // that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.name = null;
    target.message = null;
    target.action = null;

    // The anonymous listener holds the final target, so removing it stops the view from keeping
    // the template reachable.
    actionView.setOnClickListener(null);
    actionView = null;
  }
}
