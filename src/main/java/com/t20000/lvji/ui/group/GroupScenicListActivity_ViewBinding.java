/*
 * Fills the activity's view fields from a root view, which is the window's decor view when none is
 * given. Clicks on the avatar and search icons are routed to the activity's onClick. Required
 * lookups fail with an error naming the field when a view is absent. unbind clears every field and
 * detaches both click listeners; calling it a second time throws.
 */
package com.t20000.lvji.ui.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;
import com.t20000.lvji.widget.GroupScenicPullHandleView;
import com.t20000.lvji.widget.pulltorefresh.PullToRefreshListView;

public class GroupScenicListActivity_ViewBinding implements Unbinder {
  private GroupScenicListActivity target;

  /**
   * The avatar view is kept so unbind can detach its click listener.
   */
  private View view2131296421;

  /**
   * The search view is kept so unbind can detach its click listener.
   */
  private View view2131297420;

  @UiThread
  public GroupScenicListActivity_ViewBinding(GroupScenicListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupScenicListActivity_ViewBinding(final GroupScenicListActivity target,
      View source) {
    this.target = target;

    View view;
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.avatar, "field 'avatar' and method 'onClick'");
    target.avatar = Utils.castView(view, R.id.avatar, "field 'avatar'", ImageView.class);
    view2131296421 = view;
    // A debouncing listener drops repeat clicks that arrive in quick succession before forwarding
    // to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onClick'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", ImageView.class);
    view2131297420 = view;
    // The search icon shares the activity's onClick with the avatar; the activity tells them apart
    // by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", LinearLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", RelativeLayout.class);
    target.voiceControlBarArea = Utils.findRequiredViewAsType(source, R.id.voiceControlBarArea, "field 'voiceControlBarArea'", FrameLayout.class);
    target.pullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.pullToRefreshListView, "field 'pullToRefreshListView'", PullToRefreshListView.class);
    target.pullHandleView = Utils.findRequiredViewAsType(source, R.id.pullHandleView, "field 'pullHandleView'", GroupScenicPullHandleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupScenicListActivity target = this.target;
    // Clearing target first makes a second unbind fail instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.line = null;
    target.title = null;
    target.avatar = null;
    target.search = null;
    target.contentLayout = null;
    target.topBar = null;
    target.voiceControlBarArea = null;
    target.pullToRefreshListView = null;
    target.pullHandleView = null;

    // Detaching the listeners stops them from holding on to the activity after unbinding.
    view2131296421.setOnClickListener(null);
    view2131296421 = null;
    view2131297420.setOnClickListener(null);
    view2131297420 = null;
  }
}
