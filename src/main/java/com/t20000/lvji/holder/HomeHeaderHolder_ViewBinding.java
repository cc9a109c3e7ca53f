/*
 * Connects the views of the banner header layout to the holder's view fields by id, and clears
 * those fields again on unbind.
 */
package com.t20000.lvji.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R;
import com.t20000.lvji.widget.BannerView;
import com.t20000.lvji.widget.CustomIndicator;

public class HomeHeaderHolder_ViewBinding implements Unbinder {
  private HomeHeaderHolder target;

  @UiThread
  public HomeHeaderHolder_ViewBinding(HomeHeaderHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is absent from the layout or has a different
    // view type, so a layout change surfaces here at bind time.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BannerView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CustomIndicator.class);
    target.headerContainer = Utils.findRequiredViewAsType(source, R.id.headerContainer, "field 'headerContainer'", FrameLayout.class);
    target.actionLayout = Utils.findRequiredViewAsType(source, R.id.actionLayout, "field 'actionLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeHeaderHolder target = this.target;
    // Unbinding is allowed only once; a second call throws because target has already been
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the holder's view fields are null, so holder methods that touch views must not
    // run after unbind.
    target.banner = null;
    target.indicator = null;
    target.headerContainer = null;
    target.actionLayout = null;
  }
}
