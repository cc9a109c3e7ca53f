/*
 * Binds the birth-date screen's title bar, age label and three date wheels into the activity's
 * fields, searching the decor view unless a root view is given. unbind clears them all and may be
 * called only once.
 */
package com.t20000.lvji.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R;
import com.t20000.lvji.widget.TopBarView;
import com.t20000.lvji.widget.WheelView;

public class ChooseAgeActivity_ViewBinding implements Unbinder {
  private ChooseAgeActivity target;

  @UiThread
  public ChooseAgeActivity_ViewBinding(ChooseAgeActivity target) {
    // Uses the window's decor view as the search root, so the ids must be present in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseAgeActivity_ViewBinding(ChooseAgeActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or has the wrong view class, naming the field in the
    // message.
    target.topBar = Utils.findRequiredViewAsType(source, R.ViewIds.topBar, "field 'topBar'", TopBarView.class);
    target.age = Utils.findRequiredViewAsType(source, R.ViewIds.age, "field 'age'", TextView.class);
    target.yearWheel = Utils.findRequiredViewAsType(source, R.ViewIds.yearWheel, "field 'yearWheel'", WheelView.class);
    target.monthWheel = Utils.findRequiredViewAsType(source, R.ViewIds.monthWheel, "field 'monthWheel'", WheelView.class);
    target.dayWheel = Utils.findRequiredViewAsType(source, R.ViewIds.dayWheel, "field 'dayWheel'", WheelView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseAgeActivity target = this.target;
    // A second unbind throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.age = null;
    target.yearWheel = null;
    target.monthWheel = null;
    target.dayWheel = null;
  }
}
