/*
 * Connects an IndoorScenicListHolder to its views with ButterKnife. The constructor fills the
 * name, listView and root fields and sends closeList clicks to onClick. unbind clears those fields
 * and removes the listener, and it can run only once.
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

import com.t20000.lvji.R.ViewIds;

public class IndoorScenicListHolder_ViewBinding implements Unbinder {
  private IndoorScenicListHolder target;

  /**
   * closeList has no field on the holder, so this reference is the only way unbind can reach it to
   * remove the listener.
   */
  private View closeListView;

  @UiThread
  public IndoorScenicListHolder_ViewBinding(final IndoorScenicListHolder target, View source) {
    this.target = target;

    View view;
    target.name = Utils.findRequiredViewAsType(source, ViewIds.name, "field 'name'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, ViewIds.listView, "field 'listView'", ListView.class);
    target.root = Utils.findRequiredViewAsType(source, ViewIds.root, "field 'root'", LinearLayout.class);
    // Throws if the layout has no closeList view. The debouncing listener drops repeated taps.
    view = Utils.findRequiredView(source, ViewIds.closeList, "method 'onClick'");
    closeListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IndoorScenicListHolder target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.listView = null;
    target.root = null;

    closeListView.setOnClickListener(null);
    closeListView = null;
  }
}
