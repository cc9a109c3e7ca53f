/*
 * Connects SettingActivity's annotated fields and click handler to the views in its layout. The
 * constructor looks up each view by id and assigns the topBar and logout fields. It also gives the
 * logout, account info, black list, notice set, common set and about views a listener that
 * forwards to target.onClick, keeping each of those views in a field. unbind may be called once
 * afterwards; it clears the activity's fields and removes the listeners it set.
 */
package com.t20000.lvji.ui.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;
import com.t20000.lvji.widget.TopBarView;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * This becomes null after unbind, so a second unbind call sees it and throws.
   */
  private SettingActivity target;

  private View view2131297028;

  private View view2131296309;

  private View view2131296465;

  private View view2131297134;

  private View view2131296635;

  private View view2131296301;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole activity
   * content.
   */
  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.topBar = Utils.findRequiredViewAsType(source, R.ViewIds.topBar, "field 'topBar'", TopBarView.class);
    // The logout view is both a bound field and a click source, so one lookup serves both.
    // findRequiredView throws when the id is absent from the layout, and castView throws when the
    // view is not a ViewGroup.
    view = Utils.findRequiredView(source, R.ViewIds.logout, "field 'logout' and method 'onClick'");
    target.logout = Utils.castView(view, R.ViewIds.logout, "field 'logout'", ViewGroup.class);
    view2131297028 = view;
    // DebouncingOnClickListener drops further clicks on any debounced view until the main thread
    // has handled the first, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that are bound only for clicks are kept in fields solely so that unbind can remove
    // their listeners.
    view = Utils.findRequiredView(source, R.ViewIds.accountInfo, "method 'onClick'");
    view2131296309 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.ViewIds.blackList, "method 'onClick'");
    view2131296465 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.ViewIds.noticeSet, "method 'onClick'");
    view2131297134 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.ViewIds.commonSet, "method 'onClick'");
    view2131296635 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.ViewIds.about, "method 'onClick'");
    view2131296301 = view;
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
    SettingActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.logout = null;

    // Each anonymous listener holds the activity, so clearing it removes that reference from the
    // view.
    view2131297028.setOnClickListener(null);
    view2131297028 = null;
    view2131296309.setOnClickListener(null);
    view2131296309 = null;
    view2131296465.setOnClickListener(null);
    view2131296465 = null;
    view2131297134.setOnClickListener(null);
    view2131297134 = null;
    view2131296635.setOnClickListener(null);
    view2131296635 = null;
    view2131296301.setOnClickListener(null);
    view2131296301 = null;
  }
}
