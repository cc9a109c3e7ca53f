/*
 * Wires up a SearchCityResultNewLabelTpl row: it fills the two text fields and the row container,
 * and routes clicks on the container to the template's onClick. unbind reverses both steps.
 */
package com.t20000.lvji.tpl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class SearchCityResultNewLabelTpl_ViewBinding implements Unbinder {
  private SearchCityResultNewLabelTpl target;

  /**
   * Kept so that unbind can remove the click listener after the target's own field has been
   * cleared.
   */
  private View llNameItemView;

  @UiThread
  public SearchCityResultNewLabelTpl_ViewBinding(final SearchCityResultNewLabelTpl target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.ViewIds.tv_name, "field 'tvName'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.ViewIds.tv_num, "field 'tvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.ViewIds.ll_name_item, "field 'llNameItem' and method 'onClick'");
    target.llNameItem = Utils.castView(view, R.ViewIds.ll_name_item, "field 'llNameItem'", LinearLayout.class);
    llNameItemView = view;
    // The debouncing listener drops extra clicks that arrive in quick succession, so a double tap
    // calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchCityResultNewLabelTpl target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvNum = null;
    target.llNameItem = null;

    // Removing the listener stops the anonymous class from keeping a reference to the template
    // through the view.
    llNameItemView.setOnClickListener(null);
    llNameItemView = null;
  }
}
