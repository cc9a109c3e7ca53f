/*
 * Binds the holder's nearScenic field to the R.id.nearScenic LinearLayout in the source view,
 * failing if that view is missing or of another type, and clears the field again on unbind.
 */
package com.t20000.lvji.holder.scenic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class ScenicMapInfoNearScenicHolder_ViewBinding implements Unbinder {
  private ScenicMapInfoNearScenicHolder target;

  @UiThread
  public ScenicMapInfoNearScenicHolder_ViewBinding(ScenicMapInfoNearScenicHolder target, View source) {
    this.target = target;

    target.nearScenic = Utils.findRequiredViewAsType(source, R.id.nearScenic, "field 'nearScenic'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScenicMapInfoNearScenicHolder target = this.target;
    // A second unbind throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nearScenic = null;
  }
}
