/*
 * Butter Knife view binding for SearchUserReulstTpl. It assigns the avatar, name and addAction
 * views to the target's fields, and routes clicks on addAction through a debouncing listener to
 * target.onClick. unbind nulls those fields and removes the listener, and it succeeds only once
 * per binding.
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

public class SearchUserReulstTpl_ViewBinding implements Unbinder {
  private SearchUserReulstTpl target;

  /**
   * Holds addAction separately, so unbind can remove its listener after the target's field has
   * been nulled.
   */
  private View viewAddAction;

  @UiThread
  public SearchUserReulstTpl_ViewBinding(final SearchUserReulstTpl target, View source) {
    this.target = target;

    View view;
    target.avatar = Utils.findRequiredViewAsType(source, R.ViewIds.avatar, "field 'avatar'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.ViewIds.name, "field 'name'", TextView.class);
    // The description string names both the field and the click method; it appears only in the
    // exception thrown when the id is missing.
    view = Utils.findRequiredView(source, R.ViewIds.addAction, "field 'addAction' and method 'onClick'");
    target.addAction = Utils.castView(view, R.ViewIds.addAction, "field 'addAction'", TextView.class);
    viewAddAction = view;
    // DebouncingOnClickListener passes only the first of several rapid clicks on to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchUserReulstTpl target = this.target;
    // A second unbind throws, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.name = null;
    target.addAction = null;

    // The listener is removed through the stored view, because target.addAction is already null at
    // this point.
    viewAddAction.setOnClickListener(null);
    viewAddAction = null;
  }
}
