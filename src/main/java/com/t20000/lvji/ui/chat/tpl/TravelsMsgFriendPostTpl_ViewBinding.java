/*
 * Connects a TravelsMsgFriendPostTpl to its inflated row. The constructor looks up each required
 * view by id and stores it in the template's fields, and gives only the avatar a debounced click
 * listener that calls the template's onClick. unbind() may run once; it nulls every field and
 * removes that listener.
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

public class TravelsMsgFriendPostTpl_ViewBinding implements Unbinder {
  private TravelsMsgFriendPostTpl target;

  private View avatarView;

  @UiThread
  public TravelsMsgFriendPostTpl_ViewBinding(final TravelsMsgFriendPostTpl target, View source) {
    this.target = target;

    View view;
    // A missing id fails here with an error built from the description string. avatarView is kept
    // so that unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.avatar, "field 'avatar' and method 'onClick'");
    target.avatar = Utils.castView(view, R.id.avatar, "field 'avatar'", ImageView.class);
    avatarView = view;
    // The debouncing listener ignores further clicks until its posted re-enable runs, so a double
    // tap opens one profile.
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
    TravelsMsgFriendPostTpl target = this.target;
    // The null check makes a second unbind throw instead of clearing a template that is already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.name = null;
    target.date = null;
    target.pic = null;
    target.content = null;
    target.videoLayout = null;
    target.previewLayout = null;

    avatarView.setOnClickListener(null);
    avatarView = null;
  }
}
