/*
 * Binds the top bar, search box, clear button, overlay and list of GroupChatMemberListActivity to
 * its fields and routes clicks on the clear button and overlay to its onClick. unbind nulls those
 * fields and removes both listeners, and throws if called a second time.
 */
package com.t20000.lvji.ui.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;
import com.t20000.lvji.widget.TopBarView;
import com.t20000.lvji.widget.pulltorefresh.PullToRefreshListView;

public class GroupChatMemberListActivity_ViewBinding implements Unbinder {
  private GroupChatMemberListActivity target;

  private View view2131296594;

  private View view2131296921;

  @UiThread
  public GroupChatMemberListActivity_ViewBinding(GroupChatMemberListActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupChatMemberListActivity_ViewBinding(final GroupChatMemberListActivity target,
      View source) {
    this.target = target;

    View view;
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBarView.class);
    target.input = Utils.findRequiredViewAsType(source, R.id.input, "field 'input'", EditText.class);
    // Both clickable views forward to the same onClick, which switches on the view id.
    view = Utils.findRequiredView(source, R.id.clearInput, "field 'clearInput' and method 'onClick'");
    target.clearInput = Utils.castView(view, R.id.clearInput, "field 'clearInput'", ImageView.class);
    view2131296594 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.inputOverlay, "field 'inputOverlay' and method 'onClick'");
    target.inputOverlay = Utils.castView(view, R.id.inputOverlay, "field 'inputOverlay'", ImageView.class);
    view2131296921 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.pullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.pullToRefreshListView, "field 'pullToRefreshListView'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupChatMemberListActivity target = this.target;
    // A second unbind throws instead of touching the already nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.input = null;
    target.clearInput = null;
    target.inputOverlay = null;
    target.pullToRefreshListView = null;

    // The listeners hold the final target, so they are removed before the views are released.
    view2131296594.setOnClickListener(null);
    view2131296594 = null;
    view2131296921.setOnClickListener(null);
    view2131296921 = null;
  }
}
