/*
 * Connects PredictionDetailMyBettingTpl's three TextView fields to the views with ids date, tip
 * and result inside a given root view. The constructor fills the fields, and unbind() nulls them
 * again and may be called only once.
 */
package com.t20000.lvji.tpl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class PredictionDetailMyBettingTpl_ViewBinding implements Unbinder {
  private PredictionDetailMyBettingTpl target;

  @UiThread
  public PredictionDetailMyBettingTpl_ViewBinding(PredictionDetailMyBettingTpl target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is not found, naming the field in its message.
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    target.result = Utils.findRequiredViewAsType(source, R.id.result, "field 'result'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PredictionDetailMyBettingTpl target = this.target;
    // A second unbind() throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.date = null;
    target.tip = null;
    target.result = null;
  }
}
