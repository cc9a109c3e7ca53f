/*
 * Connects a ChatLocationSender row to its views. Besides the avatar, name, content and
 * locationName views, it also binds tipRead and tipArrived, and Utils fails at once if any is
 * missing. Taps on avatar and content go to the row's onClick, and long presses on contentLayout
 * go to longClick. The views that get listeners are held so that unbind can remove the listeners.
 * unbind then nulls every bound field on the row and can run only once.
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

public class ChatLocationSender_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and this is how a repeated unbind is detected.
   */
  private ChatLocationSender target;

  private View view2131296421;

  private View view2131296654;

  private View view2131296655;

  @UiThread
  public ChatLocationSender_ViewBinding(final ChatLocationSender target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.avatar, "field 'avatar' and method 'onClick'");
    target.avatar = Utils.castView(view, R.id.avatar, "field 'avatar'", ImageView.class);
    view2131296421 = view;
    // Every tap is filtered by DebouncingOnClickListener before it reaches onClick, so quick
    // repeats are dropped.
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
    // tipRead and tipArrived have no listeners and are only assigned to the row.
    target.tipRead = Utils.findRequiredViewAsType(source, R.id.tipRead, "field 'tipRead'", TextView.class);
    target.tipArrived = Utils.findRequiredViewAsType(source, R.id.tipArrived, "field 'tipArrived'", TextView.class);
    // contentLayout is found only to attach the long-press listener and is not assigned to a
    // field.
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
    ChatLocationSender target = this.target;
    // Throws on a second call, before any field that is already null would be touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.name = null;
    target.content = null;
    target.locationName = null;
    target.tipRead = null;
    target.tipArrived = null;

    // Listeners are detached so the views no longer forward events to the released row.
    view2131296421.setOnClickListener(null);
    view2131296421 = null;
    view2131296654.setOnClickListener(null);
    view2131296654 = null;
    view2131296655.setOnLongClickListener(null);
    view2131296655 = null;
  }
}
