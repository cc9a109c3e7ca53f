/*
 * Binds NotifyMessageActivity's topBar and pager fields to views looked up by id, and nulls them
 * again on unbind. The one-argument constructor searches the activity window's decor view. A
 * second unbind throws IllegalStateException because target has already been cleared.
 */
package com.t20000.lvji.ui.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R;
import com.t20000.lvji.widget.TopBarView;

public class NotifyMessageActivity_ViewBinding implements Unbinder {
  private NotifyMessageActivity target;

  @UiThread
  public NotifyMessageActivity_ViewBinding(NotifyMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotifyMessageActivity_ViewBinding(NotifyMessageActivity target, View source) {
    this.target = target;

    // A required lookup fails when the id is absent or the view has another type, rather than
    // leaving the field null.
    target.topBar = Utils.findRequiredViewAsType(source, R.ViewIds.topBar, "field 'topBar'", TopBarView.class);
    target.pager = Utils.findRequiredViewAsType(source, R.ViewIds.pager, "field 'pager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotifyMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.pager = null;
  }
}
