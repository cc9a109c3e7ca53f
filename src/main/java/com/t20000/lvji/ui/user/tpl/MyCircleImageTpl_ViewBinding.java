/*
 * Butter Knife binding for MyCircleImageTpl. The constructor fills the template's view fields from
 * the inflated row and attaches a debounced click listener on the avatar that forwards to the
 * template's onClick. The avatar view is also kept in this binding so unbind can detach that
 * listener after nulling the fields.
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
import com.t20000.lvji.widget.ExpandableTextView;
import com.t20000.lvji.widget.picker.NineGridView;

public class MyCircleImageTpl_ViewBinding implements Unbinder {
  private MyCircleImageTpl target;

  /**
   * Held separately from target.avatar so that the listener can still be removed after the
   * template's fields have been cleared.
   */
  private View avatarView;

  @UiThread
  public MyCircleImageTpl_ViewBinding(final MyCircleImageTpl target, View source) {
    this.target = target;

    View view;
    // The avatar is looked up once as a View, cast for the field, and reused both for the listener
    // and for avatarView.
    view = Utils.findRequiredView(source, R.id.avatar, "field 'avatar' and method 'onClick'");
    target.avatar = Utils.castView(view, R.id.avatar, "field 'avatar'", ImageView.class);
    avatarView = view;
    // DebouncingOnClickListener suppresses a second click that arrives before the first one is
    // fully handled, so a fast double tap opens the profile only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.expandableText = Utils.findRequiredViewAsType(source, R.id.expandableText, "field 'expandableText'", ExpandableTextView.class);
    target.nineGrid = Utils.findRequiredViewAsType(source, R.id.nineGrid, "field 'nineGrid'", NineGridView.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", TextView.class);
    target.like = Utils.findRequiredViewAsType(source, R.id.like, "field 'like'", TextView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCircleImageTpl target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.name = null;
    target.date = null;
    target.expandableText = null;
    target.nineGrid = null;
    target.comment = null;
    target.like = null;
    target.share = null;

    // Clearing the listener drops the anonymous class's reference to the template, which it
    // captured as final target.
    avatarView.setOnClickListener(null);
    avatarView = null;
  }
}
