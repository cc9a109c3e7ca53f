/*
 * Attaches LvjiMessageTpl's seven view fields to the views with matching ids in the source, and
 * routes clicks on the picture to target.onClick. unbind clears those fields and removes the click
 * listener.
 */
package com.t20000.lvji.ui.chat.tpl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class LvjiMessageTpl_ViewBinding implements Unbinder {
  private LvjiMessageTpl target;

  /**
   * The picture view is kept here so unbind can remove its listener after the target's fields are
   * cleared.
   */
  private View picClickView;

  @UiThread
  public LvjiMessageTpl_ViewBinding(final LvjiMessageTpl target, View source) {
    this.target = target;

    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    View view;
    // The picture is looked up as a plain View first so the same reference can be both cast into
    // the pic field and given the click listener.
    view = Utils.findRequiredView(source, R.id.pic, "field 'pic' and method 'onClick'");
    target.pic = Utils.castView(view, R.id.pic, "field 'pic'", ImageView.class);
    picClickView = view;
    // DebouncingOnClickListener sends clicks to target.onClick through doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.messageList = Utils.findRequiredViewAsType(source, R.id.messageList, "field 'messageList'", LinearLayout.class);
    target.dashLine = Utils.findRequiredView(source, R.id.dashLine, "field 'dashLine'");
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LvjiMessageTpl target = this.target;
    // Calling unbind a second time throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.date = null;
    target.description = null;
    target.pic = null;
    target.title = null;
    target.messageList = null;
    target.dashLine = null;
    target.contentLayout = null;

    // Removing the listener drops the anonymous listener's reference to the target.
    picClickView.setOnClickListener(null);
    picClickView = null;
  }
}
