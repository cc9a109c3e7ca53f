/*
 * Looks up the seven views of AreaMapServiceDetailActivity's layout, assigns them to its fields,
 * and clears them again in unbind. Each lookup fails if the id is missing or the view is not of
 * the expected type; no click listeners are bound here.
 */
package com.t20000.lvji.ui.scenic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R;
import com.t20000.lvji.widget.TopBarView;

public class AreaMapServiceDetailActivity_ViewBinding  implements Unbinder {
  private AreaMapServiceDetailActivity target;

  @UiThread
  public AreaMapServiceDetailActivity_ViewBinding(AreaMapServiceDetailActivity target) {
    // Searching from the decor view covers the whole window, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AreaMapServiceDetailActivity_ViewBinding(AreaMapServiceDetailActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBarView.class);
    target.servicePic = Utils.findRequiredViewAsType(source, R.id.servicePic, "field 'servicePic'", ImageView.class);
    target.serviceTitle = Utils.findRequiredViewAsType(source, R.id.serviceTitle, "field 'serviceTitle'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.businessArea = Utils.findRequiredViewAsType(source, R.id.businessArea, "field 'businessArea'", TextView.class);
    target.showMap = Utils.findRequiredViewAsType(source, R.id.showMap, "field 'showMap'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AreaMapServiceDetailActivity target = this.target;
    // Guards against a second unbind, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the activity's fields are set to null; the views themselves are left as they are.
    target.topBar = null;
    target.servicePic = null;
    target.serviceTitle = null;
    target.address = null;
    target.businessArea = null;
    target.showMap = null;
    target.desc = null;
  }
}
