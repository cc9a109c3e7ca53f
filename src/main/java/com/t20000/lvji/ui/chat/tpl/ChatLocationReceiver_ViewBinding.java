/*
 * Connects a ChatLocationReceiver row to its views. The constructor looks up the avatar, name,
 * content and locationName views, and Utils fails at once if any is missing. Taps on avatar and
 * content go to the row's onClick, and long presses on contentLayout go to its longClick. The
 * three views that get listeners are kept in fields so that unbind can detach them. unbind runs
 * after the constructor and works only once.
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

public class ChatLocationReceiver_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here means the bindings were already released.
   */
  private ChatLocationReceiver target;

  private View view2131296421;

  private View view2131296654;

  private View view2131296655;

  @UiThread
  public ChatLocationReceiver_ViewBinding(final ChatLocationReceiver target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.avatar, "field 'avatar' and method 'onClick'");
    target.avatar = Utils.castView(view, R.id.avatar, "field 'avatar'", ImageView.class);
    view2131296421 = view;
    // DebouncingOnClickListener filters rapid repeated taps before it forwards one to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.content, "field 'content' and method 'onClick'");
    target.content = Utils.castView(view, R.id.content, "field 'content'", ImageView.class);
    view2131296654 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.locationName = Utils.findRequiredViewAsType(source, R.id.locationName, "field 'locationName'", TextView.class);
    // contentLayout is looked up only to attach the long-press listener; it is not stored on the
    // row.
    view = Utils.findRequiredView(source, R.id.contentLayout, "method 'longClick'");
    view2131296655 = view;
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
    ChatLocationReceiver target = this.target;
    // A second unbind throws here instead of failing later on the view fields, which are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.name = null;
    target.content = null;
    target.locationName = null;

    view2131296421.setOnClickListener(null);
    view2131296421 = null;
    view2131296654.setOnClickListener(null);
    view2131296654 = null;
    view2131296655.setOnLongClickListener(null);
    view2131296655 = null;
  }
}
