/*
 * Binds the icon, title, validity and action views of MyRightsTpl by id, and sends debounced
 * clicks on the action view to clickReNew. unbind nulls those fields and detaches the listener,
 * and can be called only once.
 */
package com.t20000.lvji.ui.user.tpl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class MyRightsTpl_ViewBinding implements Unbinder {
  private MyRightsTpl target;

  private View reNewClickView;

  @UiThread
  public MyRightsTpl_ViewBinding(final MyRightsTpl target, View source) {
    this.target = target;

    View view;
    target.symbol = Utils.findRequiredViewAsType(source, R.id.symbol, "field 'symbol'", ImageView.class);
    target.rightName = Utils.findRequiredViewAsType(source, R.id.rightName, "field 'rightName'", TextView.class);
    target.validDateDesc = Utils.findRequiredViewAsType(source, R.id.validDateDesc, "field 'validDateDesc'", TextView.class);
    // The action view is fetched once and cast to TextView for the field. It is also kept as
    // reNewClickView so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.reNew, "field 'reNew' and method 'clickReNew'");
    target.reNew = Utils.castView(view, R.id.reNew, "field 'reNew'", TextView.class);
    reNewClickView = view;
    // Debouncing ignores rapid repeat taps, so a quick double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickReNew(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRightsTpl target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.symbol = null;
    target.rightName = null;
    target.validDateDesc = null;
    target.reNew = null;

    // Removing the listener drops the anonymous class's reference to the template.
    reNewClickView.setOnClickListener(null);
    reNewClickView = null;
  }
}
