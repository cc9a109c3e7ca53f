/*
 * Wires up an OfflinePackManageTpl row. It looks up the checkbox, symbol, name, size and swipe
 * layout views and stores them in the template's fields. It also routes clicks on the delete view
 * to target.delete(). unbind reverses this by nulling the fields and detaching the delete
 * listener.
 */
package com.t20000.lvji.tpl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;
import com.t20000.lvji.widget.SwipeLayout;

public class OfflinePackManageTpl_ViewBinding implements Unbinder {
  private OfflinePackManageTpl target;

  /**
   * Kept so that unbind can remove the click listener set on the delete view.
   */
  private View deleteView;

  @UiThread
  public OfflinePackManageTpl_ViewBinding(final OfflinePackManageTpl target, View source) {
    this.target = target;

    View view;
    target.checkbox = Utils.findRequiredViewAsType(source, R.ViewIds.checkbox, "field 'checkbox'", ImageView.class);
    target.symbol = Utils.findRequiredViewAsType(source, R.ViewIds.symbol, "field 'symbol'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.ViewIds.name, "field 'name'", TextView.class);
    target.size = Utils.findRequiredViewAsType(source, R.ViewIds.size, "field 'size'", TextView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.ViewIds.swipeLayout, "field 'swipeLayout'", SwipeLayout.class);
    view = Utils.findRequiredView(source, R.ViewIds.delete, "method 'delete'");
    deleteView = view;
    // DebouncingOnClickListener ignores a quick repeat tap, so a fast double tap does not call
    // delete twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.delete();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OfflinePackManageTpl target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkbox = null;
    target.symbol = null;
    target.name = null;
    target.size = null;
    target.swipeLayout = null;

    // Removing the listener stops the view from calling into the template after unbind.
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
