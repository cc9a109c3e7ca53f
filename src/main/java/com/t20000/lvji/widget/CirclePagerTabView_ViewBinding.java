/*
 * Binds the views of a pager tab header to the fields of CirclePagerTabView by id, and clears them
 * again. The constructor looks up each field in a source view and casts it to the declared type.
 * unbind nulls the same fields, so the target holds no views afterwards. Binding must happen
 * before the target reads any of these fields, and unbind may run only once per binding.
 */
package com.t20000.lvji.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class CirclePagerTabView_ViewBinding implements Unbinder {
  private CirclePagerTabView target;

  @UiThread
  public CirclePagerTabView_ViewBinding(CirclePagerTabView target) {
    // With no separate source given, the target view itself is searched, so its children must
    // already be inflated.
    this(target, target);
  }

  @UiThread
  public CirclePagerTabView_ViewBinding(CirclePagerTabView target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view has
    // another type, so a layout mismatch shows up at bind time.
    target.titlebar = Utils.findRequiredViewAsType(source, R.ViewIds.titlebar, "field 'titlebar'", FrameLayout.class);
    target.predictionTitle = Utils.findRequiredViewAsType(source, R.ViewIds.predictionTitle, "field 'predictionTitle'", TextView.class);
    target.predictionRedDot = Utils.findRequiredViewAsType(source, R.ViewIds.predictionRedDot, "field 'predictionRedDot'", ImageView.class);
    target.shareRewardTitle = Utils.findRequiredViewAsType(source, R.ViewIds.shareRewardTitle, "field 'shareRewardTitle'", TextView.class);
    target.shareRewardRedDot = Utils.findRequiredViewAsType(source, R.ViewIds.shareRewardRedDot, "field 'shareRewardRedDot'", ImageView.class);
    target.titles = Utils.findRequiredViewAsType(source, R.ViewIds.titles, "field 'titles'", LinearLayout.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.ViewIds.indicator, "field 'indicator'", ImageView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.ViewIds.titleLayout, "field 'titleLayout'", LinearLayout.class);
    target.statusBarView = Utils.findRequiredView(source, R.ViewIds.statusBarView, "field 'statusBarView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CirclePagerTabView target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.predictionTitle = null;
    target.predictionRedDot = null;
    target.shareRewardTitle = null;
    target.shareRewardRedDot = null;
    target.titles = null;
    target.indicator = null;
    target.titleLayout = null;
    target.statusBarView = null;
  }
}
