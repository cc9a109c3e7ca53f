/*
 * Binds DestinationFragment's search box and voice control bar area by id and sends search box
 * clicks to its onClick through a DebouncingOnClickListener, which ignores rapid repeat clicks.
 * The clicked view is also kept in searchBoxView so unbind can detach the listener after the
 * target fields are cleared.
 */
package com.t20000.lvji.ui.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class DestinationFragment_ViewBinding implements Unbinder {
  private DestinationFragment target;

  private View searchBoxView;

  @UiThread
  public DestinationFragment_ViewBinding(final DestinationFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click binding; the description string names both in
    // the error thrown when the view is missing.
    view = Utils.findRequiredView(source, R.ViewIds.searchBox, "field 'searchBox' and method 'onClick'");
    target.searchBox = Utils.castView(view, R.ViewIds.searchBox, "field 'searchBox'", TextView.class);
    searchBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.voiceControlBarArea = Utils.findRequiredViewAsType(source, R.ViewIds.voiceControlBarArea, "field 'voiceControlBarArea'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DestinationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchBox = null;
    target.voiceControlBarArea = null;

    // Removing the listener drops the anonymous listener's reference to target, so the view no
    // longer holds on to the fragment.
    searchBoxView.setOnClickListener(null);
    searchBoxView = null;
  }
}
