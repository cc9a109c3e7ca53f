/*
 * Assigns the message text view of a SearchFriendEmptyTpl row from its root view and removes that
 * reference again on unbind.
 */
package com.t20000.lvji.tpl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class SearchFriendEmptyTpl_ViewBinding implements Unbinder {
  private SearchFriendEmptyTpl target;

  @UiThread
  public SearchFriendEmptyTpl_ViewBinding(SearchFriendEmptyTpl target, View source) {
    this.target = target;

    // The description string only labels the field in the error raised when the view is missing or
    // has another type.
    target.text = Utils.findRequiredViewAsType(source, R.ViewIds.text, "field 'text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFriendEmptyTpl target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
  }
}
