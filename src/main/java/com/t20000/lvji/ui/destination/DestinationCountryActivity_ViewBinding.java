/*
 * Butter Knife binding for DestinationCountryActivity: it looks up six required views from a root
 * view into the activity's fields and routes clicks on ll_show_more to onClick through a
 * debouncing listener. unbind nulls those fields, removes the click listener, and throws if the
 * bindings were already cleared.
 */
package com.t20000.lvji.ui.destination;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;
import com.t20000.lvji.widget.TopBarView;
import com.t20000.lvji.widget.XViewPager;
import com.t20000.lvji.widget.xtablayout.XTabLayout;

public class DestinationCountryActivity_ViewBinding implements Unbinder {
  private DestinationCountryActivity target;

  /**
   * Keeps the show-more view so unbind can remove its listener after the activity's field has been
   * cleared.
   */
  private View showMoreView;

  @UiThread
  public DestinationCountryActivity_ViewBinding(DestinationCountryActivity target) {
    // With no root given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DestinationCountryActivity_ViewBinding(final DestinationCountryActivity target,
      View source) {
    this.target = target;

    View view;
    target.drawerlayout = Utils.findRequiredViewAsType(source, R.id.drawerlayout, "field 'drawerlayout'", DrawerLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBarView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", XTabLayout.class);
    // Looked up once for both the field and the click handler; the description string names both
    // in the error raised if the id is missing.
    view = Utils.findRequiredView(source, R.id.ll_show_more, "field 'llShowMore' and method 'onClick'");
    target.llShowMore = Utils.castView(view, R.id.ll_show_more, "field 'llShowMore'", LinearLayout.class);
    showMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.xViewPager = Utils.findRequiredViewAsType(source, R.id.xViewPager, "field 'xViewPager'", XViewPager.class);
    target.flCityList = Utils.findRequiredViewAsType(source, R.id.fl_city_list, "field 'flCityList'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DestinationCountryActivity target = this.target;
    // A second unbind fails fast instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawerlayout = null;
    target.topBar = null;
    target.tabLayout = null;
    target.llShowMore = null;
    target.xViewPager = null;
    target.flCityList = null;

    showMoreView.setOnClickListener(null);
    showMoreView = null;
  }
}
