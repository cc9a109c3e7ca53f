/*
 * Butter Knife binding for the collect activity. The constructor finds the three view fields and
 * the two action buttons in the given root view, wiring both buttons to the activity's onClick
 * through debouncing listeners. unbind clears those fields and listeners and may run only once; a
 * second call throws.
 */
package com.t20000.lvji.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R.ViewIds;
import com.t20000.lvji.widget.TopBarView;

public class MyCollectActivity_ViewBinding implements Unbinder {
  private MyCollectActivity target;

  private View repostView;
  private View reBuyView;

  @UiThread
  public MyCollectActivity_ViewBinding(MyCollectActivity target) {
    // Uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCollectActivity_ViewBinding(MyCollectActivity target, View source) {
    this.target = target;

    // Each required lookup fails, naming the quoted field or method, if the id is missing or has
    // the wrong type.
    target.topBar = Utils.findRequiredViewAsType(source, ViewIds.topBar, "field 'topBar'", TopBarView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, ViewIds.contentLayout, "field 'contentLayout'", FrameLayout.class);
    target.editBar = Utils.findRequiredViewAsType(source, ViewIds.editBar, "field 'editBar'", LinearLayout.class);
    repostView = Utils.findRequiredView(source, ViewIds.repost, "method 'onClick'");
    repostView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    reBuyView = Utils.findRequiredView(source, ViewIds.reBuy, "method 'onClick'");
    reBuyView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectActivity target = this.target;
    // target doubles as the bound flag; nulling it first makes any later unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.contentLayout = null;
    target.editBar = null;

    repostView.setOnClickListener(null);
    repostView = null;
    reBuyView.setOnClickListener(null);
    reBuyView = null;
  }
}
