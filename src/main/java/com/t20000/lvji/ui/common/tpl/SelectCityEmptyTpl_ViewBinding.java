/*
 * Butter Knife binding that finds the required TextView with id text in the given root view and
 * assigns it to the template's text field. unbind clears that field and throws if it is called a
 * second time.
 */
package com.t20000.lvji.ui.common.tpl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class SelectCityEmptyTpl_ViewBinding implements Unbinder {
  private SelectCityEmptyTpl target;

  @UiThread
  public SelectCityEmptyTpl_ViewBinding(SelectCityEmptyTpl target, View source) {
    this.target = target;

    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCityEmptyTpl target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
  }
}
