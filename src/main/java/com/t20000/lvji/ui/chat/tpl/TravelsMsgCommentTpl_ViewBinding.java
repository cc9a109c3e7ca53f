/*
 * Connects a TravelsMsgCommentTpl to its inflated row. The constructor finds each required view by
 * id, casts it and stores it in the template's fields. It gives the avatar and the root layout
 * debounced click listeners that call the template's onClick. unbind() reverses this once, nulling
 * the fields and removing both listeners.
 */
package com.t20000.lvji.ui.chat.tpl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class TravelsMsgCommentTpl_ViewBinding implements Unbinder {
  private TravelsMsgCommentTpl target;

  private View avatarView;
  private View rootLayoutView;

  @UiThread
  public TravelsMsgCommentTpl_ViewBinding(final TravelsMsgCommentTpl target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error that names the description string when the layout lacks
    // the id. The view is kept in avatarView so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.avatar, "field 'avatar' and method 'onClick'");
    target.avatar = Utils.castView(view, R.id.avatar, "field 'avatar'", ImageView.class);
    avatarView = view;
    // The debouncing listener ignores further clicks until its posted re-enable runs, so a quick
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.pic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'pic'", ImageView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", TextView.class);
    target.previewLayout = Utils.findRequiredViewAsType(source, R.id.previewLayout, "field 'previewLayout'", RelativeLayout.class);
    target.videoLayout = Utils.findRequiredViewAsType(source, R.id.videoLayout, "field 'videoLayout'", RelativeLayout.class);
    // The root layout has no field on the template; it is kept here only so that its listener can
    // be cleared.
    view = Utils.findRequiredView(source, R.id.rootLayout, "method 'onClick'");
    rootLayoutView = view;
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
    TravelsMsgCommentTpl target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.name = null;
    target.date = null;
    target.pic = null;
    target.content = null;
    target.comment = null;
    target.previewLayout = null;
    target.videoLayout = null;

    // Removing the listeners drops the views' references to the template through the anonymous
    // listeners.
    avatarView.setOnClickListener(null);
    avatarView = null;
    rootLayoutView.setOnClickListener(null);
    rootLayoutView = null;
  }
}
