/*
 * Binds the symbol, title, avatar, name and date views of a travel-note item into a TravelNoteTpl,
 * and later clears them. The constructor must run before the template reads those fields, and
 * unbind may run only once for each binding.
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

public class TravelNoteTpl_ViewBinding implements Unbinder {
  private TravelNoteTpl target;

  @UiThread
  public TravelNoteTpl_ViewBinding(TravelNoteTpl target, View source) {
    this.target = target;

    // Each lookup throws if source lacks the id or if the view found has a different type. The
    // quoted text names the field in that error.
    target.symbol = Utils.findRequiredViewAsType(source, R.ViewIds.symbol, "field 'symbol'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.ViewIds.title, "field 'title'", TextView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.ViewIds.avatar, "field 'avatar'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.ViewIds.name, "field 'name'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.ViewIds.date, "field 'date'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TravelNoteTpl target = this.target;
    // A second call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.symbol = null;
    target.title = null;
    target.avatar = null;
    target.name = null;
    target.date = null;
  }
}
