/*
 * Connects a ChatContactSenderTpl to its inflated row. It assigns the avatar, name, contact card
 * views and the read and arrived indicators to the template's fields. Clicks on the avatar and
 * content layout go to onClick, and long presses on the content layout go to longClick. unbind
 * clears the fields and listeners and may be called only once; a second call throws.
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

public class ChatContactSenderTpl_ViewBinding implements Unbinder {
  /**
   * The target is kept until unbind; the null it leaves behind is how a repeated unbind is
   * detected.
   */
  private ChatContactSenderTpl target;

  /**
   * These views are kept only so unbind can remove their listeners.
   */
  private View avatarView;
  private View contentLayoutView;

  @UiThread
  public ChatContactSenderTpl_ViewBinding(final ChatContactSenderTpl target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, using the quoted text to name the field and
    // method that needed it; castView then checks the type.
    view = Utils.findRequiredView(source, ViewIds.avatar, "field 'avatar' and method 'onClick'");
    target.avatar = Utils.castView(view, ViewIds.avatar, "field 'avatar'", ImageView.class);
    avatarView = view;
    // The debouncing listener ignores further clicks until the main thread's next message, so a
    // double tap opens one detail screen.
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
    // findRequiredViewAsType throws if either indicator is missing from the layout or is not a
    // TextView; render sets both indicators' visibility on every call.
    target.tipRead = Utils.findRequiredViewAsType(source, ViewIds.tipRead, "field 'tipRead'", TextView.class);
    target.tipArrived = Utils.findRequiredViewAsType(source, ViewIds.tipArrived, "field 'tipArrived'", TextView.class);
    // The content layout has no template field; it is looked up only to attach the click and
    // long-click listeners.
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
    ChatContactSenderTpl target = this.target;
    // Calling unbind a second time finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.name = null;
    target.contactAvatar = null;
    target.contactName = null;
    target.contactContent = null;
    target.tipRead = null;
    target.tipArrived = null;

    // Removing the listeners stops these views from calling into the template after unbinding.
    avatarView.setOnClickListener(null);
    avatarView = null;
    contentLayoutView.setOnClickListener(null);
    contentLayoutView.setOnLongClickListener(null);
    contentLayoutView = null;
  }
}
