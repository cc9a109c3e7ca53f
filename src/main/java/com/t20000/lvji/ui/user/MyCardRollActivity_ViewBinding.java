/*
 * Looks up the root frame, top bar, tab strip and pager of a MyCardRollActivity under a root view
 * and stores them in its fields. unbind nulls all four fields and the target, so the binding no
 * longer holds the activity or its views.
 */
package com.t20000.lvji.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R.ViewIds;
import com.t20000.lvji.widget.MyCardRollPagerTabView;
import com.t20000.lvji.widget.TopBarView;

public class MyCardRollActivity_ViewBinding implements Unbinder {
  private MyCardRollActivity target;

  /**
   * Takes the window decor view as the root, so the content view must already be set or the
   * lookups throw.
   */
  @UiThread
  public MyCardRollActivity_ViewBinding(MyCardRollActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCardRollActivity_ViewBinding(MyCardRollActivity target, View source) {
    this.target = target;

    target.root = Utils.findRequiredViewAsType(source, ViewIds.root, "field 'root'", FrameLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, ViewIds.topBar, "field 'topBar'", TopBarView.class);
    target.tab = Utils.findRequiredViewAsType(source, ViewIds.tab, "field 'tab'", MyCardRollPagerTabView.class);
    target.pager = Utils.findRequiredViewAsType(source, ViewIds.pager, "field 'pager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCardRollActivity target = this.target;
    // Throws on a second call because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.topBar = null;
    target.tab = null;
    target.pager = null;
  }
}
