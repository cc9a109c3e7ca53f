/*
 * Binds the AreaMapAreaServiceHolder's indicator, pager, close button, tab strip and tab scroll
 * view from the inflated layout. Debounced clicks on the close button are routed to the holder's
 * close method. unbind clears those fields and detaches the one listener, and throws if called a
 * second time.
 */
package com.t20000.lvji.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class AreaMapAreaServiceHolder_ViewBinding implements Unbinder {
  private AreaMapAreaServiceHolder target;

  private View viewClose;

  @UiThread
  public AreaMapAreaServiceHolder_ViewBinding(final AreaMapAreaServiceHolder target, View source) {
    this.target = target;

    View view;
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", ImageView.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    // close is both a field and a click target, so its view is also kept in viewClose for unbind.
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'close'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", ImageView.class);
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
    // A missing id makes findRequiredViewAsType fail with this description, so the layout must
    // contain all five views.
    target.tabsScrollView = Utils.findRequiredViewAsType(source, R.id.tabsScrollView, "field 'tabsScrollView'", HorizontalScrollView.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AreaMapAreaServiceHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before anything else is what lets a repeated unbind be detected above.
    this.target = null;

    target.indicator = null;
    target.pager = null;
    target.close = null;
    target.tabsScrollView = null;
    target.tabs = null;

    // Detaching the listener drops the anonymous class's reference to the former holder.
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
