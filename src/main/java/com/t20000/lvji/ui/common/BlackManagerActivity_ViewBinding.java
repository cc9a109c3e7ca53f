/*
 * Binds BlackManagerActivity's five view fields and forwards clicks on the check-all icon, the
 * check-all text and the delete button to its onClick, which tells them apart by view id. Each
 * clickable view is also held in a field, so that unbind can remove the listener that references
 * the activity.
 */
package com.t20000.lvji.ui.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;
import com.t20000.lvji.widget.TopBarView;

public class BlackManagerActivity_ViewBinding implements Unbinder {
  private BlackManagerActivity target;

  private View view2131296563;

  private View view2131296564;

  private View view2131296709;

  @UiThread
  public BlackManagerActivity_ViewBinding(BlackManagerActivity target) {
    // Lookups start from the window's decor view, which holds the whole inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BlackManagerActivity_ViewBinding(final BlackManagerActivity target, View source) {
    this.target = target;

    View view;
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBarView.class);
    // The view is found once, then cast, stored for unbind and wired; a missing id or a wrong type
    // throws with the quoted field name.
    view = Utils.findRequiredView(source, R.id.checkAllIcon, "field 'checkAllIcon' and method 'onClick'");
    target.checkAllIcon = Utils.castView(view, R.id.checkAllIcon, "field 'checkAllIcon'", ImageView.class);
    view2131296563 = view;
    // Rapid repeat taps are dropped before reaching onClick, where each tap on check-all toggles
    // the selection.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkAllText, "field 'checkAllText' and method 'onClick'");
    target.checkAllText = Utils.castView(view, R.id.checkAllText, "field 'checkAllText'", TextView.class);
    view2131296564 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onClick'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", TextView.class);
    view2131296709 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // editBar has no click handler, so no view reference is kept for it.
    target.editBar = Utils.findRequiredViewAsType(source, R.id.editBar, "field 'editBar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlackManagerActivity target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.checkAllIcon = null;
    target.checkAllText = null;
    target.delete = null;
    target.editBar = null;

    // Listeners are detached through the views stored during binding, after the activity's fields
    // are cleared.
    view2131296563.setOnClickListener(null);
    view2131296563 = null;
    view2131296564.setOnClickListener(null);
    view2131296564 = null;
    view2131296709.setOnClickListener(null);
    view2131296709 = null;
  }
}
