/*
 * Assigns the holder's annotated view fields from the given root by id and routes taps on
 * togglePager to togglePageView. The listener drops rapid repeat clicks. unbind reverses this: it
 * nulls the fields and removes the listener, and a second call throws.
 */
package com.t20000.lvji.holder.scenic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;
import com.t20000.lvji.widget.XViewPager;

public class ScenicMapBottomNavigatorHolder_ViewBinding implements Unbinder {
  private ScenicMapBottomNavigatorHolder target;

  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  private View togglePageView;

  @UiThread
  public ScenicMapBottomNavigatorHolder_ViewBinding(final ScenicMapBottomNavigatorHolder target,
      View source) {
    this.target = target;

    // Each lookup requires the id to exist with the named type; otherwise it throws, naming the
    // field in the message.
    target.navigatorLayout = Utils.findRequiredViewAsType(source, R.id.navigatorLayout, "field 'navigatorLayout'", LinearLayout.class);
    target.navigatorScrollView = Utils.findRequiredViewAsType(source, R.id.navigatorScrollView, "field 'navigatorScrollView'", HorizontalScrollView.class);
    View view;
    // One lookup serves both as the field and as the click target.
    view = Utils.findRequiredView(source, R.id.togglePager, "field 'togglePager' and method 'togglePageView'");
    target.togglePager = Utils.castView(view, R.id.togglePager, "field 'togglePager'", ImageView.class);
    togglePageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.togglePageView();
      }
    });
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", XViewPager.class);
    target.placeholder = Utils.findRequiredViewAsType(source, R.id.placeholder, "field 'placeholder'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScenicMapBottomNavigatorHolder target = this.target;
    // Nulling target below makes any later call fail here instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigatorLayout = null;
    target.navigatorScrollView = null;
    target.togglePager = null;
    target.pager = null;
    target.placeholder = null;

    // Detaching the listener stops taps from reaching a holder whose fields are now null.
    togglePageView.setOnClickListener(null);
    togglePageView = null;
  }
}
