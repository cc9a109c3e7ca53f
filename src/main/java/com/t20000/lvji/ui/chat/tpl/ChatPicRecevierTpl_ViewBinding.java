/*
 * Connects a ChatPicRecevierTpl to the views of its inflated layout. The constructor looks up the
 * avatar, name and content views and stores them in the target's fields. It attaches listeners
 * that send avatar and content-layout clicks to target.click, and content-layout long presses to
 * target.longClick. unbind undoes all of this and may run only once.
 */
package com.t20000.lvji.ui.chat.tpl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class ChatPicRecevierTpl_ViewBinding implements Unbinder {
  private ChatPicRecevierTpl target;

  /**
   * Kept so unbind can detach the listeners, since the content layout has no field of its own on
   * the target.
   */
  private View avatarView;
  private View contentLayoutView;

  @UiThread
  public ChatPicRecevierTpl_ViewBinding(final ChatPicRecevierTpl target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.ViewIds.avatar, "field 'avatar' and method 'click'");
    target.avatar = Utils.castView(view, R.ViewIds.avatar, "field 'avatar'", ImageView.class);
    avatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.ViewIds.name, "field 'name'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.ViewIds.content, "field 'content'", ImageView.class);
    // findRequiredView throws if the layout lacks this id, and the description names the members
    // that needed it.
    view = Utils.findRequiredView(source, R.ViewIds.contentLayout, "method 'click' and method 'longClick'");
    contentLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        // Returns the target's result, so the target decides whether the long press is consumed.
        return target.longClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatPicRecevierTpl target = this.target;
    // A second call finds target already null and throws instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.name = null;
    target.content = null;

    avatarView.setOnClickListener(null);
    avatarView = null;
    contentLayoutView.setOnClickListener(null);
    contentLayoutView.setOnLongClickListener(null);
    contentLayoutView = null;
  }
}
