/*
 * Connects a TravelsMsgLikedTpl to its inflated row. Each required view is found by id and stored
 * in the template's fields, and the avatar gets a debounced click listener that calls the
 * template's onClick. unbind() clears the fields and the listener, and works only once.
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

public class TravelsMsgLikedTpl_ViewBinding implements Unbinder {
  private TravelsMsgLikedTpl target;

  private View avatarView;

  @UiThread
  public TravelsMsgLikedTpl_ViewBinding(final TravelsMsgLikedTpl target, View source) {
    this.target = target;

    View view;
    // The description string becomes part of the error raised when the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.avatar, "field 'avatar' and method 'onClick'");
    target.avatar = Utils.castView(view, R.id.avatar, "field 'avatar'", ImageView.class);
    avatarView = view;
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
    target.videoLayout = Utils.findRequiredViewAsType(source, R.id.videoLayout, "field 'videoLayout'", RelativeLayout.class);
    target.previewLayout = Utils.findRequiredViewAsType(source, R.id.previewLayout, "field 'previewLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TravelsMsgLikedTpl target = this.target;
    // Because target is cleared right after this check, a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.name = null;
    target.date = null;
    target.pic = null;
    target.content = null;
    target.videoLayout = null;
    target.previewLayout = null;

    // Removing the listener drops the view's reference to the template through the anonymous
    // listener.
    avatarView.setOnClickListener(null);
    avatarView = null;
  }
}
