/*
 * Uses ButterKnife to bind AreaMapSiderBarHolder to its views. The constructor finds
 * autoExplainToggle, autoExplainLayout, offlineState, showVoiceTypeList and
 * showVoiceTypeListDivider, and sends clicks on the first four and on requestLoc to
 * target.onClick. requestLoc gets a listener but no field, and the divider gets a field but no
 * listener. unbind() clears every field and listener and may run only once.
 */
package com.t20000.lvji.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;
import com.t20000.lvji.widget.ToggleButton;

public class AreaMapSiderBarHolder_ViewBinding implements Unbinder {
  private AreaMapSiderBarHolder target;

  /**
   * The autoExplainToggle view, kept so unbind() can detach its listener.
   */
  private View view2131296419;

  /**
   * The autoExplainLayout view, kept for the same reason.
   */
  private View view2131296418;

  /**
   * The offlineState view, kept for the same reason.
   */
  private View view2131297151;

  /**
   * The showVoiceTypeList view, kept for the same reason.
   */
  private View view2131297521;

  /**
   * The requestLoc view, which the holder has no field for; this is the only reference kept to it.
   */
  private View view2131297349;

  @UiThread
  public AreaMapSiderBarHolder_ViewBinding(final AreaMapSiderBarHolder target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, with the quoted text, if the layout lacks the id, so a missing
    // view fails at bind time instead of on first use.
    view = Utils.findRequiredView(source, R.id.autoExplainToggle, "field 'autoExplainToggle' and method 'onClick'");
    target.autoExplainToggle = Utils.castView(view, R.id.autoExplainToggle, "field 'autoExplainToggle'", ToggleButton.class);
    view2131296419 = view;
    // Clicks on the toggle and on its surrounding layout both go through the debouncing wrapper
    // into the same onClick case.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.autoExplainLayout, "field 'autoExplainLayout' and method 'onClick'");
    target.autoExplainLayout = Utils.castView(view, R.id.autoExplainLayout, "field 'autoExplainLayout'", LinearLayout.class);
    view2131296418 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.offlineState, "field 'offlineState' and method 'onClick'");
    target.offlineState = Utils.castView(view, R.id.offlineState, "field 'offlineState'", TextView.class);
    view2131297151 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.showVoiceTypeList, "field 'showVoiceTypeList' and method 'onClick'");
    target.showVoiceTypeList = Utils.castView(view, R.id.showVoiceTypeList, "field 'showVoiceTypeList'", TextView.class);
    view2131297521 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.showVoiceTypeListDivider = Utils.findRequiredViewAsType(source, R.id.showVoiceTypeListDivider, "field 'showVoiceTypeListDivider'", ImageView.class);
    // requestLoc is looked up only for its click listener, so the quoted text names just the
    // method.
    view = Utils.findRequiredView(source, R.id.requestLoc, "method 'onClick'");
    view2131297349 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AreaMapSiderBarHolder target = this.target;
    // A second unbind() throws instead of clearing views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.autoExplainToggle = null;
    target.autoExplainLayout = null;
    target.offlineState = null;
    target.showVoiceTypeList = null;
    target.showVoiceTypeListDivider = null;

    // Each saved view drops its listener, so after unbind none of them keeps a reference to the
    // holder.
    view2131296419.setOnClickListener(null);
    view2131296419 = null;
    view2131296418.setOnClickListener(null);
    view2131296418 = null;
    view2131297151.setOnClickListener(null);
    view2131297151 = null;
    view2131297521.setOnClickListener(null);
    view2131297521 = null;
    view2131297349.setOnClickListener(null);
    view2131297349 = null;
  }
}
