/*
 * Binds the location marker holder's compass, avatar and marker layout by id at construction and
 * nulls them on unbind, which throws if called a second time. Each lookup fails immediately when
 * the id is missing from the layout or names a different view type.
 */
package com.t20000.lvji.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class ScenicMapLocHolder_ViewBinding implements Unbinder {
  private ScenicMapLocHolder target;

  @UiThread
  public ScenicMapLocHolder_ViewBinding(ScenicMapLocHolder target, View source) {
    this.target = target;

    target.compass = Utils.findRequiredViewAsType(source, R.id.compass, "field 'compass'", ImageView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.markerLayout = Utils.findRequiredViewAsType(source, R.id.markerLayout, "field 'markerLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the fields be cleared after this.target has been set to null.
    ScenicMapLocHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.compass = null;
    target.avatar = null;
    target.markerLayout = null;
  }
}
