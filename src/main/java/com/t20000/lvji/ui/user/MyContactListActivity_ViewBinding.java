/*
 * Finds the top bar and index bar views of the contact list screen by id and assigns them to its
 * fields. The search starts at the window's decor view unless a source view is given, and unbind
 * clears both fields.
 */
package com.t20000.lvji.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R;
import com.t20000.lvji.widget.TopBarView;

public class MyContactListActivity_ViewBinding implements Unbinder {
  private MyContactListActivity target;

  @UiThread
  public MyContactListActivity_ViewBinding(MyContactListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyContactListActivity_ViewBinding(MyContactListActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBarView.class);
    target.letterLayout = Utils.findRequiredViewAsType(source, R.id.letterLayout, "field 'letterLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyContactListActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.letterLayout = null;
  }
}
