/*
 * Binds UserTravelPicHolder's text view and picture container, and routes clicks on the message
 * area to its onClick. unbind clears those fields and the listener, and may run only once.
 */
package com.t20000.lvji.holder.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class UserTravelPicHolder_ViewBinding implements Unbinder {
  private UserTravelPicHolder target;

  private View travelMsgLayoutView;

  @UiThread
  public UserTravelPicHolder_ViewBinding(final UserTravelPicHolder target, View source) {
    this.target = target;

    target.travelMsg = Utils.findRequiredViewAsType(source, R.id.travelMsg, "field 'travelMsg'", TextView.class);
    target.travelPicLayout = Utils.findRequiredViewAsType(source, R.id.travelPicLayout, "field 'travelPicLayout'", LinearLayout.class);
    View view;
    // The message area has no field in the holder, so it is kept here only so that unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.travelMsgLayout, "method 'onClick'");
    travelMsgLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserTravelPicHolder target = this.target;
    // Throws on a second unbind, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.travelMsg = null;
    target.travelPicLayout = null;

    travelMsgLayoutView.setOnClickListener(null);
    travelMsgLayoutView = null;
  }
}
