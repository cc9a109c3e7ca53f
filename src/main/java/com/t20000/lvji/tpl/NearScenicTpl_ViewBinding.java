/*
 * Butter Knife binder that fills NearScenicTpl's eight view fields from the inflated row by id.
 * Binding fails if any view is missing or has the wrong type. unbind nulls them all and may be
 * called only once.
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

public class NearScenicTpl_ViewBinding implements Unbinder {
  private NearScenicTpl target;

  @UiThread
  public NearScenicTpl_ViewBinding(NearScenicTpl target, View source) {
    this.target = target;

    target.symbol = Utils.findRequiredViewAsType(source, R.id.symbol, "field 'symbol'", ImageView.class);
    target.level = Utils.findRequiredViewAsType(source, R.id.level, "field 'level'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.describe = Utils.findRequiredViewAsType(source, R.id.describe, "field 'describe'", TextView.class);
    target.viewCount = Utils.findRequiredViewAsType(source, R.id.viewCount, "field 'viewCount'", TextView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
    target.subScenicCount = Utils.findRequiredViewAsType(source, R.id.subScenicCount, "field 'subScenicCount'", TextView.class);
    // The layout id tv_label is bound to the field tvLabel; the message names the field so a
    // lookup failure points to it.
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NearScenicTpl target = this.target;
    // A second unbind finds target already null and throws IllegalStateException instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.symbol = null;
    target.level = null;
    target.name = null;
    target.describe = null;
    target.viewCount = null;
    target.distance = null;
    target.subScenicCount = null;
    target.tvLabel = null;
  }
}
