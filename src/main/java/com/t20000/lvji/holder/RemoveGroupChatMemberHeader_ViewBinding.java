/*
 * Binds the search strip, input, search hint and icon of a RemoveGroupChatMemberHeader from the
 * source view, and routes clicks on the search hint to the header's onClick. unbind clears those
 * fields and detaches the listener, and it may run only once.
 */
package com.t20000.lvji.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;
import com.t20000.lvji.base.widget.HorizontalListView;

public class RemoveGroupChatMemberHeader_ViewBinding implements Unbinder {
  private RemoveGroupChatMemberHeader target;

  private View view2131297424;

  @UiThread
  public RemoveGroupChatMemberHeader_ViewBinding(final RemoveGroupChatMemberHeader target,
      View source) {
    this.target = target;

    View view;
    target.horizontalListView = Utils.findRequiredViewAsType(source, R.id.horizontalListView, "field 'horizontalListView'", HorizontalListView.class);
    target.input = Utils.findRequiredViewAsType(source, R.id.input, "field 'input'", EditText.class);
    // The search hint is looked up once as a View so that the same reference fills the field, gets
    // the debouncing click listener and is kept for unbind.
    view = Utils.findRequiredView(source, R.id.searchText, "field 'searchText' and method 'onClick'");
    target.searchText = Utils.castView(view, R.id.searchText, "field 'searchText'", TextView.class);
    view2131297424 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.searchIcon = Utils.findRequiredViewAsType(source, R.id.searchIcon, "field 'searchIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RemoveGroupChatMemberHeader target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.horizontalListView = null;
    target.input = null;
    target.searchText = null;
    target.searchIcon = null;

    // Removing the listener drops the view's reference to the header, which the anonymous listener
    // captured.
    view2131297424.setOnClickListener(null);
    view2131297424 = null;
  }
}
