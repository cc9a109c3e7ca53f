/*
 * Binds the three PredictionDetailCoverHeaderHolder views from the inflated header layout; the
 * Butter Knife Utils helpers throw when a view is missing or has another type. unbind clears those
 * fields so the holder stops referencing the views.
 */
package com.t20000.lvji.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class PredictionDetailCoverHeaderHolder_ViewBinding implements Unbinder {
  private PredictionDetailCoverHeaderHolder target;

  @UiThread
  public PredictionDetailCoverHeaderHolder_ViewBinding(PredictionDetailCoverHeaderHolder target, View source) {
    this.target = target;

    target.symbolBg = Utils.findRequiredViewAsType(source, R.id.symbolBg, "field 'symbolBg'", ImageView.class);
    target.headerContainer = Utils.findRequiredViewAsType(source, R.id.headerContainer, "field 'headerContainer'", FrameLayout.class);
    target.resultSymbol = Utils.findRequiredViewAsType(source, R.id.resultSymbol, "field 'resultSymbol'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PredictionDetailCoverHeaderHolder target = this.target;
    // Because target is set to null first, a second unbind throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.symbolBg = null;
    target.headerContainer = null;
    target.resultSymbol = null;
  }
}
