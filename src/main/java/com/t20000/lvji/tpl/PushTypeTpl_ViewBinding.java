/*
 * Hooks PushTypeTpl's text and tick fields to the TextView and ImageView with those ids in the
 * source view. unbind() clears them and the target reference, and a second call throws
 * IllegalStateException.
 */
package com.t20000.lvji.tpl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class PushTypeTpl_ViewBinding implements Unbinder {
  private PushTypeTpl target;

  @UiThread
  public PushTypeTpl_ViewBinding(PushTypeTpl target, View source) {
    this.target = target;

    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.tick = Utils.findRequiredViewAsType(source, R.id.tick, "field 'tick'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PushTypeTpl target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
    target.tick = null;
  }
}
