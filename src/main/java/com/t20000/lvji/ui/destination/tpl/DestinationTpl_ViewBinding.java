/*
 * Binds DestinationTpl's title, flow layout and toggle views, and routes clicks on the toggle
 * container to the template's onClick. unbind releases both the fields and the listener.
 */
package com.t20000.lvji.ui.destination.tpl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;
import com.t20000.lvji.widget.FlowLayout;

public class DestinationTpl_ViewBinding implements Unbinder {
  private DestinationTpl target;

  /**
   * This is held separately so that unbind can still remove the click listener after the target's
   * fields are nulled.
   */
  private View rlToggleView;

  @UiThread
  public DestinationTpl_ViewBinding(final DestinationTpl target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.ViewIds.tv_title, "field 'tvTitle'", TextView.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.ViewIds.flowLayout, "field 'flowLayout'", FlowLayout.class);
    target.tvToggle = Utils.findRequiredViewAsType(source, R.ViewIds.tv_toggle, "field 'tvToggle'", TextView.class);
    // The toggle is looked up once, then cast to RelativeLayout and given the click listener; a
    // missing id or a wrong class throws.
    View view = Utils.findRequiredView(source, R.ViewIds.rl_toggle, "field 'rlToggle' and method 'onClick'");
    target.rlToggle = Utils.castView(view, R.ViewIds.rl_toggle, "field 'rlToggle'", RelativeLayout.class);
    rlToggleView = view;
    // DebouncingOnClickListener drops clicks that come too soon after one already handled, so a
    // double tap flips the show flag only once.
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
    DestinationTpl target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.flowLayout = null;
    target.tvToggle = null;
    target.rlToggle = null;

    rlToggleView.setOnClickListener(null);
    rlToggleView = null;
  }
}
