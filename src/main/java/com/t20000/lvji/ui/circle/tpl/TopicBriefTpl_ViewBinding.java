/*
 * Butter Knife binding for TopicBriefTpl: it assigns the required brief and addPost views and
 * hooks a debounced listener on addPost that calls onClick. unbind nulls both fields and removes
 * that listener, and a second call throws.
 */
package com.t20000.lvji.ui.circle.tpl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;
import com.t20000.lvji.widget.ExpandableTextView;

public class TopicBriefTpl_ViewBinding implements Unbinder {
  private TopicBriefTpl target;

  /**
   * Held separately so the listener can still be removed after target.addPost has been cleared.
   */
  private View addPostClickView;

  @UiThread
  public TopicBriefTpl_ViewBinding(final TopicBriefTpl target, View source) {
    this.target = target;

    View view;
    // brief must be the custom ExpandableTextView; a view of another type makes the lookup throw.
    target.brief = Utils.findRequiredViewAsType(source, R.id.brief, "field 'brief'", ExpandableTextView.class);
    view = Utils.findRequiredView(source, R.id.addPost, "field 'addPost' and method 'onClick'");
    target.addPost = Utils.castView(view, R.id.addPost, "field 'addPost'", LinearLayout.class);
    addPostClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicBriefTpl target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.brief = null;
    target.addPost = null;

    // Removing the listener drops its reference to the template captured in the constructor.
    addPostClickView.setOnClickListener(null);
    addPostClickView = null;
  }
}
