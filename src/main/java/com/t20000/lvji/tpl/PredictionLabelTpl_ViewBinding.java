/*
 * Binds PredictionLabelTpl's title and desc fields to the TextViews with the same ids in the
 * source view. unbind() nulls both fields and the target, so the holder no longer references those
 * views.
 */
package com.t20000.lvji.tpl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class PredictionLabelTpl_ViewBinding implements Unbinder {
  private PredictionLabelTpl target;

  @UiThread
  public PredictionLabelTpl_ViewBinding(PredictionLabelTpl target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PredictionLabelTpl target = this.target;
    // Calling unbind() a second time throws IllegalStateException, since the target was already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.desc = null;
  }
}
