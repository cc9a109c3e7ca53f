/*
 * Fills CircleDetailBottomBar's five fields from views found by id under a source view, and routes
 * clicks on the comment, like and share containers to target.onClick. The like icon and text are
 * only looked up. unbind clears the fields and listeners and throws if called again.
 */
package com.t20000.lvji.ui.circle.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class CircleDetailBottomBar_ViewBinding implements Unbinder {
  private CircleDetailBottomBar target;

  private View addCommentView;
  private View addLikeView;
  private View addShareView;

  @UiThread
  public CircleDetailBottomBar_ViewBinding(final CircleDetailBottomBar target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the layout lacks the id, and the description string is used in
    // that error message.
    view = Utils.findRequiredView(source, R.ViewIds.addComment, "field 'addComment' and method 'onClick'");
    target.addComment = Utils.castView(view, R.ViewIds.addComment, "field 'addComment'", LinearLayout.class);
    // Each clickable view is kept in its own field so unbind can remove its listener.
    addCommentView = view;
    // The debouncing listener drops rapid repeat clicks; the three listeners are identical apart
    // from the view they sit on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // These two views get no click listener, so they need no stored View field.
    target.addLikeIcon = Utils.findRequiredViewAsType(source, R.ViewIds.addLikeIcon, "field 'addLikeIcon'", ImageView.class);
    target.addLikeText = Utils.findRequiredViewAsType(source, R.ViewIds.addLikeText, "field 'addLikeText'", TextView.class);
    view = Utils.findRequiredView(source, R.ViewIds.addLike, "field 'addLike' and method 'onClick'");
    target.addLike = Utils.castView(view, R.ViewIds.addLike, "field 'addLike'", LinearLayout.class);
    addLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.ViewIds.addShare, "field 'addShare' and method 'onClick'");
    target.addShare = Utils.castView(view, R.ViewIds.addShare, "field 'addShare'", LinearLayout.class);
    addShareView = view;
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
    CircleDetailBottomBar target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addComment = null;
    target.addLikeIcon = null;
    target.addLikeText = null;
    target.addLike = null;
    target.addShare = null;

    // Detaching the listeners drops the callbacks' references to the holder.
    addCommentView.setOnClickListener(null);
    addCommentView = null;
    addLikeView.setOnClickListener(null);
    addLikeView = null;
    addShareView.setOnClickListener(null);
    addShareView = null;
  }
}
