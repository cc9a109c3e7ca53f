/*
 * Binds the headset hint holder's tipBubble from the source view, failing if the id is missing or
 * the view is not a TextView, and clears the field on unbind.
 */
package com.t20000.lvji.holder.scenic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class ScenicHeadsetHintHolder_ViewBinding implements Unbinder {
  private ScenicHeadsetHintHolder target;

  @UiThread
  public ScenicHeadsetHintHolder_ViewBinding(ScenicHeadsetHintHolder target, View source) {
    this.target = target;

    target.tipBubble = Utils.findRequiredViewAsType(source, R.id.tipBubble, "field 'tipBubble'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScenicHeadsetHintHolder target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tipBubble = null;

  }
}
