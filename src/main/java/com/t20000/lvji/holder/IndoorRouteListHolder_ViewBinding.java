/*
 * Connects the route list holder's name, listView and root fields to views in an inflated layout
 * and sends closeList clicks to its onClick. unbind reverses this.
 */
package com.t20000.lvji.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class IndoorRouteListHolder_ViewBinding implements Unbinder {
  private IndoorRouteListHolder target;

  /**
   * closeList has no field in the holder. It is kept here only so unbind can remove its listener.
   */
  private View closeListClick;

  @UiThread
  public IndoorRouteListHolder_ViewBinding(final IndoorRouteListHolder target, View source) {
    this.target = target;

    View view;
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    // A missing closeList id throws at bind time, naming the onClick method in the message.
    view = Utils.findRequiredView(source, R.id.closeList, "method 'onClick'");
    closeListClick = view;
    // Repeat clicks are debounced before onClick hides the list.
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
    IndoorRouteListHolder target = this.target;
    // Unbinding twice throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.listView = null;
    target.root = null;

    closeListClick.setOnClickListener(null);
    closeListClick = null;
  }
}
