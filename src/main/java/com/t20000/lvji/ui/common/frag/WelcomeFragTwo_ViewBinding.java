/*
 * Binds WelcomeFragTwo's image field to the image view found under the source view and clears it
 * again in unbind.
 */
package com.t20000.lvji.ui.common.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class WelcomeFragTwo_ViewBinding implements Unbinder {
  private WelcomeFragTwo target;

  @UiThread
  public WelcomeFragTwo_ViewBinding(WelcomeFragTwo target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.ViewIds.image, "field 'image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeFragTwo target = this.target;
    // Calling unbind twice throws; target is nulled first so the binding counts as released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
  }
}
