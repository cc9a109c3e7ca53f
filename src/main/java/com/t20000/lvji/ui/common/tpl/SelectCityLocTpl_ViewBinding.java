/*
 * Butter Knife binding for SelectCityLocTpl: it finds the required loc view, casts it to TextView
 * for the template's loc field, and forwards its clicks to clickLoc through a debouncing listener.
 * The view is kept in locView so unbind can detach the listener; unbind clears the field, releases
 * the view and throws if called twice.
 */
package com.t20000.lvji.ui.common.tpl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class SelectCityLocTpl_ViewBinding implements Unbinder {
  private SelectCityLocTpl target;

  private View locView;

  @UiThread
  public SelectCityLocTpl_ViewBinding(final SelectCityLocTpl target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.loc, "field 'loc' and method 'clickLoc'");
    target.loc = Utils.castView(view, R.id.loc, "field 'loc'", TextView.class);
    locView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickLoc();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCityLocTpl target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loc = null;

    locView.setOnClickListener(null);
    locView = null;
  }
}
