/*
 * Connects ChatVoiceReceiverTpl to its inflated layout. The constructor finds each required view
 * by id, assigns it to the template's field, and routes avatar clicks to onClick, bubble clicks to
 * click and bubble long presses to longClick. unbind reverses this by clearing the fields and
 * listeners; it may be called once.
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

public class ChatVoiceReceiverTpl_ViewBinding implements Unbinder {
  private ChatVoiceReceiverTpl target;

  /**
   * The views that carry listeners are kept so unbind can detach those listeners.
   */
  private View avatarView;
  private View contentLayoutView;

  @UiThread
  public ChatVoiceReceiverTpl_ViewBinding(final ChatVoiceReceiverTpl target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.ViewIds.avatar, "field 'avatar' and method 'onClick'");
    target.avatar = Utils.castView(view, R.ViewIds.avatar, "field 'avatar'", ImageView.class);
    avatarView = view;
    // Debounced listener, so rapid repeated taps on the avatar are filtered before reaching
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.ViewIds.name, "field 'name'", TextView.class);
    target.duration = Utils.findRequiredViewAsType(source, R.ViewIds.duration, "field 'duration'", TextView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.ViewIds.indicator, "field 'indicator'", ImageView.class);
    // One view serves as the bubble field and receives both the click and long-click handlers.
    view = Utils.findRequiredView(source, R.ViewIds.contentLayout, "field 'contentLayout', method 'click', and method 'longClick'");
    target.contentLayout = Utils.castView(view, R.ViewIds.contentLayout, "field 'contentLayout'", RelativeLayout.class);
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
        // Passes longClick's result through; true consumes the long press.
        return target.longClick(v);
      }
    });
    target.unReadMark = Utils.findRequiredViewAsType(source, R.ViewIds.unReadMark, "field 'unReadMark'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatVoiceReceiverTpl target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.name = null;
    target.duration = null;
    target.indicator = null;
    target.contentLayout = null;
    target.unReadMark = null;

    // Listeners are detached so the views no longer reference the template after unbinding.
    avatarView.setOnClickListener(null);
    avatarView = null;
    contentLayoutView.setOnClickListener(null);
    contentLayoutView.setOnLongClickListener(null);
    contentLayoutView = null;
  }
}
