/*
 * Binds the four buttons of an AreaMapBottomHolder into its fields and sends debounced clicks on
 * each to the holder's onClick, which tells them apart by view id. The private view fields hold
 * the same views so unbind can remove the listeners after the holder fields are cleared. unbind
 * throws if called again.
 */
package com.t20000.lvji.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class AreaMapBottomHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private AreaMapBottomHolder target;

  private View viewShowAreaService;

  private View viewShowRouteList;

  private View viewShowVoiceTypeList;

  private View viewShowSubScenicList;

  @UiThread
  public AreaMapBottomHolder_ViewBinding(final AreaMapBottomHolder target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with its description if the id is missing from the inflated layout, so all
    // four ids must exist there.
    view = Utils.findRequiredView(source, R.id.showRouteList, "field 'showRouteList' and method 'onClick'");
    target.showRouteList = Utils.castView(view, R.id.showRouteList, "field 'showRouteList'", TextView.class);
    viewShowRouteList = view;
    // The debouncing listener drops rapid repeated clicks before calling onClick, so a quick
    // double tap does not post the same show event twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.showVoiceTypeList, "field 'showVoiceTypeList' and method 'onClick'");
    target.showVoiceTypeList = Utils.castView(view, R.id.showVoiceTypeList, "field 'showVoiceTypeList'", TextView.class);
    viewShowVoiceTypeList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.showSubScenicList, "field 'showSubScenicList' and method 'onClick'");
    target.showSubScenicList = Utils.castView(view, R.id.showSubScenicList, "field 'showSubScenicList'", TextView.class);
    viewShowSubScenicList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.showAreaService, "field 'showAreaService' and method 'onClick'");
    target.showAreaService = Utils.castView(view, R.id.showAreaService, "field 'showAreaService'", TextView.class);
    viewShowAreaService = view;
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
    AreaMapBottomHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before anything else is what makes a second unbind throw above.
    this.target = null;

    target.showRouteList = null;
    target.showVoiceTypeList = null;
    target.showSubScenicList = null;
    target.showAreaService = null;

    // Detaching the listeners removes the anonymous classes' hold on the former holder.
    viewShowRouteList.setOnClickListener(null);
    viewShowRouteList = null;
    viewShowVoiceTypeList.setOnClickListener(null);
    viewShowVoiceTypeList = null;
    viewShowSubScenicList.setOnClickListener(null);
    viewShowSubScenicList = null;
    viewShowAreaService.setOnClickListener(null);
    viewShowAreaService = null;
  }
}
