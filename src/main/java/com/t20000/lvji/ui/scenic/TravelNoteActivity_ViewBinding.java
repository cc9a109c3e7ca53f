/*
 * Wires TravelNoteActivity.topBar to the TopBarView found by ViewIds.topBar and clears it in
 * unbind, which works once per binding object.
 */
package com.t20000.lvji.ui.scenic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R.ViewIds;
import com.t20000.lvji.widget.TopBarView;

public class TravelNoteActivity_ViewBinding implements Unbinder {
  private TravelNoteActivity target;

  @UiThread
  public TravelNoteActivity_ViewBinding(TravelNoteActivity target) {
    // The decor view is the window's top view, so the search covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TravelNoteActivity_ViewBinding(TravelNoteActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, ViewIds.topBar, "field 'topBar'", TopBarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TravelNoteActivity target = this.target;
    // target is nulled right after this check, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
  }
}
