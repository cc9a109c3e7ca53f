/*
 * Binds HomeFragment's five view fields from a source view and sends searchBox clicks to the
 * fragment's onClick through a debouncing listener. The searchBox view is kept in its own field so
 * that unbind can detach that listener. unbind nulls every bound field, and throws
 * IllegalStateException if called again after the target is cleared.
 */
package com.t20000.lvji.ui.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;
import com.t20000.lvji.widget.HomePullHandleView;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View searchBoxView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    target.pullHandleView = Utils.findRequiredViewAsType(source, R.ViewIds.pullWrapperView, "field 'pullHandleView'", HomePullHandleView.class);
    target.voiceControlBarArea = Utils.findRequiredViewAsType(source, R.ViewIds.voiceControlBarArea, "field 'voiceControlBarArea'", FrameLayout.class);
    target.topBarArea = Utils.findRequiredViewAsType(source, R.ViewIds.topBarArea, "field 'topBarArea'", RelativeLayout.class);
    // The search box is looked up once as a plain View and then cast, so the same view serves both
    // the field and the click listener. The description string names both for the error message.
    View view = Utils.findRequiredView(source, R.ViewIds.searchBox, "field 'searchBox' and method 'onClick'");
    target.searchBox = Utils.castView(view, R.ViewIds.searchBox, "field 'searchBox'", TextView.class);
    searchBoxView = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // double tap does not open the search screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.homeLine = Utils.findRequiredView(source, R.ViewIds.home_line, "field 'homeLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullHandleView = null;
    target.voiceControlBarArea = null;
    target.topBarArea = null;
    target.searchBox = null;
    target.homeLine = null;

    // The listener is removed before the reference is dropped, so the view no longer calls into
    // the unbound fragment.
    searchBoxView.setOnClickListener(null);
    searchBoxView = null;


  }
}
