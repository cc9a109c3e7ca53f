/*
 * Finds the city label and bottom divider views of a city row under the given root and stores them
 * in SelectCityCityTpl fields; unbind nulls both and rejects a second call.
 */
package com.t20000.lvji.ui.common.tpl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R.ViewIds;

public class SelectCityCityTpl_ViewBinding implements Unbinder {
  private SelectCityCityTpl target;

  @UiThread
  public SelectCityCityTpl_ViewBinding(SelectCityCityTpl target, View source) {
    this.target = target;

    target.city = Utils.findRequiredViewAsType(source, ViewIds.city, "field 'city'", TextView.class);
    // Must be an ImageView because the template changes its visibility and margins.
    target.bottomDivider = Utils.findRequiredViewAsType(source, ViewIds.bottomDivider, "field 'bottomDivider'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCityCityTpl target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.city = null;
    target.bottomDivider = null;
  }
}
