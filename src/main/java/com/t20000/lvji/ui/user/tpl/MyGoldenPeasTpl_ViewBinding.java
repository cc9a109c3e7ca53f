/*
 * Binds the three text fields of MyGoldenPeasTpl by id from the row view and clears them again on
 * unbind. This class has no click handling, so nothing else is attached or detached.
 */
package com.t20000.lvji.ui.user.tpl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class MyGoldenPeasTpl_ViewBinding implements Unbinder {
  private MyGoldenPeasTpl target;

  @UiThread
  public MyGoldenPeasTpl_ViewBinding(MyGoldenPeasTpl target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a TextView, naming the field in
    // the message.
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.peaCount = Utils.findRequiredViewAsType(source, R.id.peaCount, "field 'peaCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGoldenPeasTpl target = this.target;
    // unbind works once: a second call throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.desc = null;
    target.date = null;
    target.peaCount = null;
  }
}
