/*
 * Connects the pager and indicator of the region button layout to the holder's fields by id, and
 * clears those fields on unbind.
 */
package com.t20000.lvji.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R;
import com.t20000.lvji.widget.CustomIndicator;

public class HomeRegionButtonHolder_ViewBinding implements Unbinder {
  private HomeRegionButtonHolder target;

  @UiThread
  public HomeRegionButtonHolder_ViewBinding(HomeRegionButtonHolder target, View source) {
    this.target = target;

    // The lookup throws if the id is missing from the layout or the view has a different type.
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CustomIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeRegionButtonHolder target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the holder's pager and indicator are null, so applyConfig and the height handler
    // must not run.
    target.pager = null;
    target.indicator = null;
  }
}
