/*
 * Connects VipConfirmActivity's @BindView fields and its activateNow click handler to views in a
 * layout, and clears them again on unbind. The one-argument constructor searches the window's
 * decor view, while the other accepts any root view. Each lookup is required, so a layout that
 * lacks one of these ids fails at bind time.
 */
package com.t20000.lvji.ui.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;
import com.t20000.lvji.widget.TopBarView;

public class VipConfirmActivity_ViewBinding implements Unbinder {
  private VipConfirmActivity target;

  /**
   * Keeps the clickable view so that unbind can detach the listener set on it.
   */
  private View view2131296341;

  @UiThread
  public VipConfirmActivity_ViewBinding(VipConfirmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipConfirmActivity_ViewBinding(final VipConfirmActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBarView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.comboName = Utils.findRequiredViewAsType(source, R.id.comboName, "field 'comboName'", TextView.class);
    target.timeTip = Utils.findRequiredViewAsType(source, R.id.timeTip, "field 'timeTip'", TextView.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    // activateNow is looked up once and serves both as a field and as the click source, which is
    // why the message names both.
    view = Utils.findRequiredView(source, R.id.activateNow, "field 'activateNow' and method 'onClick'");
    target.activateNow = Utils.castView(view, R.id.activateNow, "field 'activateNow'", TextView.class);
    view2131296341 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not send two
    // activation requests.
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
    VipConfirmActivity target = this.target;
    // A second unbind call fails here, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.avatar = null;
    target.comboName = null;
    target.timeTip = null;
    target.tip = null;
    target.activateNow = null;

    // Removing the listener stops the view from holding a reference to the activity after
    // unbinding.
    view2131296341.setOnClickListener(null);
    view2131296341 = null;
  }
}
