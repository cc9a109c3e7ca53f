/*
 * Binds IndoorInScenicTipActivity's dim, contentLayout, tip and enter views to its fields and
 * sends clicks on enter and close to its onClick, undoing both in unbind. Lookups search under the
 * given source view and fail on a missing id or wrong type.
 */
package com.t20000.lvji.ui.scenic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class IndoorInScenicTipActivity_ViewBinding implements Unbinder {
  private IndoorInScenicTipActivity target;

  /**
   * Kept so unbind can detach the enter click listener after the field is cleared.
   */
  private View viewEnter;

  /**
   * close has no field in the activity; this reference exists only so its listener can be cleared
   * later.
   */
  private View viewClose;

  @UiThread
  public IndoorInScenicTipActivity_ViewBinding(IndoorInScenicTipActivity target) {
    // Searching from the decor view covers the whole window, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IndoorInScenicTipActivity_ViewBinding(final IndoorInScenicTipActivity target, View source) {
    this.target = target;

    View view;
    target.dim = Utils.findRequiredViewAsType(source, R.id.dim, "field 'dim'", ImageView.class);
    // contentLayout is bound as a plain View, so no type cast is checked for it.
    target.contentLayout = Utils.findRequiredView(source, R.id.contentLayout, "field 'contentLayout'");
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.enter, "field 'enter' and method 'onClick'");
    target.enter = Utils.castView(view, R.id.enter, "field 'enter'", TextView.class);
    viewEnter = view;
    // Both enter and close call the same onClick, which picks its action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "method 'onClick'");
    viewClose = view;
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
    IndoorInScenicTipActivity target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dim = null;
    target.contentLayout = null;
    target.tip = null;
    target.enter = null;

    viewEnter.setOnClickListener(null);
    viewEnter = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
