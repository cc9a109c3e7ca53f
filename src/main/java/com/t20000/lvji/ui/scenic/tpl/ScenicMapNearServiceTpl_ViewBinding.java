/*
 * Binds the type icon, name and distance views of a ScenicMapNearServiceTpl row by id, and clears
 * them on unbind.
 */
package com.t20000.lvji.ui.scenic.tpl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class ScenicMapNearServiceTpl_ViewBinding implements Unbinder {
  private ScenicMapNearServiceTpl target;

  @UiThread
  public ScenicMapNearServiceTpl_ViewBinding(ScenicMapNearServiceTpl target, View source) {
    this.target = target;

    // Each view must be present in source with the expected class, or binding fails with an error
    // naming the field.
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScenicMapNearServiceTpl target = this.target;
    // Unbind works once; a second call throws because the target has been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.type = null;
    target.name = null;
    target.distance = null;
  }
}
