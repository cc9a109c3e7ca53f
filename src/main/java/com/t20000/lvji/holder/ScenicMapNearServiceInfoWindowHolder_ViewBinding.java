/*
 * Connects the popup holder to its layout: the constructor looks up the card, image, title and
 * distance views by id and stores them in the holder's fields, failing with an error that names
 * the field if a view is missing or of another type, and unbind clears them again.
 */
package com.t20000.lvji.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R.ViewIds;

public class ScenicMapNearServiceInfoWindowHolder_ViewBinding implements Unbinder {
  private ScenicMapNearServiceInfoWindowHolder target;

  @UiThread
  public ScenicMapNearServiceInfoWindowHolder_ViewBinding(ScenicMapNearServiceInfoWindowHolder target,
      View source) {
    this.target = target;

    target.infoWindow = Utils.findRequiredViewAsType(source, ViewIds.infoWindow, "field 'infoWindow'", LinearLayout.class);
    target.image = Utils.findRequiredViewAsType(source, ViewIds.image, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, ViewIds.title, "field 'title'", TextView.class);
    target.distance = Utils.findRequiredViewAsType(source, ViewIds.distance, "field 'distance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScenicMapNearServiceInfoWindowHolder target = this.target;
    // A second unbind throws, since the target reference is dropped on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.infoWindow = null;
    target.image = null;
    target.title = null;
    target.distance = null;
  }
}
