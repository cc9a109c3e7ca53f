/*
 * Binds TopicDetailActivity's pull handle view, top bar and back button with required ButterKnife
 * lookups. Back-button clicks go through a debouncing listener to clickBack. unbind clears the
 * fields and the listener, and throws if called a second time.
 */
package com.t20000.lvji.ui.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R.ViewIds;
import com.t20000.lvji.widget.TopBarView;
import com.t20000.lvji.widget.TopicDetailPullHandleView;

public class TopicDetailActivity_ViewBinding implements Unbinder {
  private TopicDetailActivity target;

  private View backView;

  @UiThread
  public TopicDetailActivity_ViewBinding(TopicDetailActivity target) {
    // With a single argument the lookups search the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicDetailActivity_ViewBinding(final TopicDetailActivity target, View source) {
    this.target = target;

    // The pullHandleView field is bound from the pullWrapperView id, so the field name and the id
    // differ.
    target.pullHandleView = Utils.findRequiredViewAsType(source, ViewIds.pullWrapperView, "field 'pullHandleView'", TopicDetailPullHandleView.class);
    target.topBar = Utils.findRequiredViewAsType(source, ViewIds.topBar, "field 'topBar'", TopBarView.class);
    View view = Utils.findRequiredView(source, ViewIds.back, "field 'back' and method 'clickBack'");
    target.back = Utils.castView(view, ViewIds.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullHandleView = null;
    target.topBar = null;
    target.back = null;

    // Removing the listener drops its captured reference to the activity, along with the stored
    // view.
    backView.setOnClickListener(null);
    backView = null;
  }
}
