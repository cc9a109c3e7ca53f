/*
 * Binds AreaMapInnerRouteListHolder to its view by assigning the header TextView and ListView
 * found by id and routing clicks on the close view to the holder's no-argument onClick. unbind
 * clears these references and the click listener.
 */
package com.t20000.lvji.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class AreaMapInnerRouteListHolder_ViewBinding implements Unbinder {
  private AreaMapInnerRouteListHolder target;

  private View closeView;

  @UiThread
  public AreaMapInnerRouteListHolder_ViewBinding(final AreaMapInnerRouteListHolder target,
      View source) {
    this.target = target;

    View view;
    target.headerDesc = Utils.findRequiredViewAsType(source, R.id.headerDesc, "field 'headerDesc'", TextView.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
    // findRequiredView throws if the close view is missing. The clicked view is not passed on
    // because onClick takes no argument.
    view = Utils.findRequiredView(source, R.id.close, "method 'onClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AreaMapInnerRouteListHolder target = this.target;
    // A second unbind throws. Nulling the fields and the listener stops the holder and the close
    // view from referencing each other through the binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerDesc = null;
    target.list = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
