/*
 * Binds the activity's root and mapView fields by view id, searching the window's decor view when
 * no source view is given, and nulls them in unbind. A missing or wrongly typed view makes
 * findRequiredViewAsType fail at bind time.
 */
package com.t20000.lvji.ui.scenic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R;
import com.t20000.lvji.widget.mapview.ScenicMapView;

public class AreaMapActivity_ViewBinding implements Unbinder {
  private AreaMapActivity target;

  @UiThread
  public AreaMapActivity_ViewBinding(AreaMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AreaMapActivity_ViewBinding(AreaMapActivity target, View source) {
    this.target = target;

    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", ScenicMapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AreaMapActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.mapView = null;
  }
}
