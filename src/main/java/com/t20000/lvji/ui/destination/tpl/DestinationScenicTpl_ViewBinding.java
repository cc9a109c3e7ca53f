/*
 * Attaches DestinationScenicTpl's eight view fields to the views of an inflated scenic row and
 * detaches them on unbind.
 */
package com.t20000.lvji.ui.destination.tpl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class DestinationScenicTpl_ViewBinding implements Unbinder {
  private DestinationScenicTpl target;

  @UiThread
  public DestinationScenicTpl_ViewBinding(DestinationScenicTpl target, View source) {
    // The target is kept so that unbind can null its fields later; a null target marks the
    // bindings as already cleared.
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view has a different class, so
    // every view that render uses must exist in the layout.
    target.symbol = Utils.findRequiredViewAsType(source, R.ViewIds.symbol, "field 'symbol'", ImageView.class);
    target.level = Utils.findRequiredViewAsType(source, R.ViewIds.level, "field 'level'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.ViewIds.name, "field 'name'", TextView.class);
    target.describe = Utils.findRequiredViewAsType(source, R.ViewIds.describe, "field 'describe'", TextView.class);
    target.viewCount = Utils.findRequiredViewAsType(source, R.ViewIds.viewCount, "field 'viewCount'", TextView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.ViewIds.distance, "field 'distance'", TextView.class);
    target.subScenicCount = Utils.findRequiredViewAsType(source, R.ViewIds.subScenicCount, "field 'subScenicCount'", TextView.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.ViewIds.tv_label, "field 'tvLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DestinationScenicTpl target = this.target;
    // Unbinding twice throws IllegalStateException instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the template's references to the row's views.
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
