/*
 * Connects a MyCollectCircleImageTpl to its inflated row view. The constructor looks up each child
 * by id, casts it to the field's type and stores it on the target, and it also wires avatar taps
 * to target.click. unbind reverses all of this and may be called once.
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

public class MyCollectCircleImageTpl_ViewBinding implements Unbinder {

  private MyCollectCircleImageTpl target;

  private View avatarView;

  @UiThread
  public MyCollectCircleImageTpl_ViewBinding(MyCollectCircleImageTpl target, View source) {
    this.target = target;

    View view;
    // The avatar is fetched as a plain View first, because the same object is both cast into the
    // field and given a listener. The description string names the field and method for the error
    // raised when the row has no view with that id.
    view = Utils.findRequiredView(source, R.id.avatar, "field 'avatar' and method 'click'");
    target.avatar = Utils.castView(view, R.id.avatar, "field 'avatar'",
        ImageView.class);
    avatarView = view;
    // DebouncingOnClickListener drops rapid repeat taps before they reach click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'",
        TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'",
        TextView.class);
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'",
        ImageView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'",
        TextView.class);
    target.fromSource = Utils.findRequiredViewAsType(source, R.id.fromSource, "field 'fromSource'",
        TextView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'",
        ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectCircleImageTpl target = this.target;
    // A second unbind throws. Clearing target first marks the binding as released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.name = null;
    target.date = null;
    target.cover = null;
    target.content = null;
    target.fromSource = null;
    target.checkbox = null;

    // Removing the listener stops the avatar view from keeping the target reachable through the
    // anonymous listener.
    avatarView.setOnClickListener(null);
    avatarView = null;
  }
}
