/*
 * Connects a ChatContactReceiverTpl to its inflated row. It looks up each required view by id and
 * assigns it to the template's fields, sends clicks on the avatar and content layout to onClick,
 * and sends long presses on the content layout to longClick. unbind undoes this exactly once by
 * clearing the fields and listeners; a second call throws.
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

import com.t20000.lvji.R.ViewIds;

public class ChatContactReceiverTpl_ViewBinding implements Unbinder {
  /**
   * The target is held only until unbind, which sets it to null and uses that null to detect a
   * repeated call.
   */
  private ChatContactReceiverTpl target;

  /**
   * The two views that carry listeners are kept so unbind can detach them.
   */
  private View avatarView;
  private View contentLayoutView;

  @UiThread
  public ChatContactReceiverTpl_ViewBinding(final ChatContactReceiverTpl target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, with the quoted text naming what needed
    // the view; castView then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, ViewIds.avatar, "field 'avatar' and method 'onClick'");
    target.avatar = Utils.castView(view, ViewIds.avatar, "field 'avatar'", ImageView.class);
    avatarView = view;
    // DebouncingOnClickListener drops further clicks until the main thread handles its next
    // message, so a quick double tap opens one screen rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, ViewIds.name, "field 'name'", TextView.class);
    target.contactAvatar = Utils.findRequiredViewAsType(source, ViewIds.contactAvatar, "field 'contactAvatar'", ImageView.class);
    target.contactName = Utils.findRequiredViewAsType(source, ViewIds.contactName, "field 'contactName'", TextView.class);
    target.contactContent = Utils.findRequiredViewAsType(source, ViewIds.contactContent, "field 'contactContent'", TextView.class);
    // The content layout is not a field of the template; it is looked up only so the click and
    // long-click listeners can be attached.
    view = Utils.findRequiredView(source, ViewIds.contentLayout, "method 'onClick' and method 'longClick'");
    contentLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.longClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatContactReceiverTpl target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.name = null;
    target.contactAvatar = null;
    target.contactName = null;
    target.contactContent = null;

    // Clearing the listeners stops the views from holding references to the template after
    // unbinding.
    avatarView.setOnClickListener(null);
    avatarView = null;
    contentLayoutView.setOnClickListener(null);
    contentLayoutView.setOnLongClickListener(null);
    contentLayoutView = null;
  }
}
