/*
 * Connects a ChatPicSenderTpl to its layout. The constructor fills the avatar, name, content,
 * tipRead and tipArrived fields from views that must exist. It sends avatar and content-layout
 * clicks to target.onClick, and content-layout long presses to target.longClick. unbind clears the
 * fields and detaches the listeners, and a second call throws.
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

public class ChatPicSenderTpl_ViewBinding implements Unbinder {
  private ChatPicSenderTpl target;

  /**
   * Views that only carry listeners are kept here so unbind can detach them later.
   */
  private View avatarView;
  private View contentLayoutView;

  @UiThread
  public ChatPicSenderTpl_ViewBinding(final ChatPicSenderTpl target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.ViewIds.avatar, "field 'avatar' and method 'onClick'");
    target.avatar = Utils.castView(view, R.ViewIds.avatar, "field 'avatar'", ImageView.class);
    avatarView = view;
    // The debouncing listener drops a click that follows another too quickly, so a double tap does
    // not open the profile twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.ViewIds.name, "field 'name'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.ViewIds.content, "field 'content'", ImageView.class);
    target.tipRead = Utils.findRequiredViewAsType(source, R.ViewIds.tipRead, "field 'tipRead'", TextView.class);
    target.tipArrived = Utils.findRequiredViewAsType(source, R.ViewIds.tipArrived, "field 'tipArrived'", TextView.class);
    // The content layout has no target field; it is looked up only to attach the click and
    // long-click listeners.
    view = Utils.findRequiredView(source, R.ViewIds.contentLayout, "method 'onClick' and method 'longClick'");
    contentLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.longClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatPicSenderTpl target = this.target;
    // target doubles as the bound flag: it is null after the first unbind, so a repeat call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.name = null;
    target.content = null;
    target.tipRead = null;
    target.tipArrived = null;

    // Listeners are removed as well as the fields nulled, so the views no longer call into the
    // target.
    avatarView.setOnClickListener(null);
    avatarView = null;
    contentLayoutView.setOnClickListener(null);
    contentLayoutView.setOnLongClickListener(null);
    contentLayoutView = null;
  }
}
