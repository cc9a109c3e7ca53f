/*
 * Finds the top bar of MyPastActiveCardActivity by id and assigns it to the field. The search
 * starts at the decor view unless a source view is passed, and unbind clears the field.
 */
package com.t20000.lvji.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R;
import com.t20000.lvji.widget.TopBarView;

public class MyPastActiveCardActivity_ViewBinding implements Unbinder {
  private MyPastActiveCardActivity target;

  @UiThread
  public MyPastActiveCardActivity_ViewBinding(MyPastActiveCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPastActiveCardActivity_ViewBinding(MyPastActiveCardActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPastActiveCardActivity target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
  }
}
