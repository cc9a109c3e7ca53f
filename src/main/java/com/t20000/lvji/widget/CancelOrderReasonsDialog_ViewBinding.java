/*
 * Binds CancelOrderReasonsDialog's radio group and title to its layout, and routes a debounced tap
 * on the cancel view to the dialog's no-argument onClick(). The cancel view is kept only in this
 * binder, for detaching its listener in unbind().
 */
package com.t20000.lvji.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class CancelOrderReasonsDialog_ViewBinding implements Unbinder {
  private CancelOrderReasonsDialog target;

  /**
   * The dialog has no field for this view, so this reference is the only way unbind() can reach
   * it.
   */
  private View cancelView;

  @UiThread
  public CancelOrderReasonsDialog_ViewBinding(CancelOrderReasonsDialog target) {
    // Looks up views under the dialog window's decor view, so the dialog's layout must be in place
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CancelOrderReasonsDialog_ViewBinding(final CancelOrderReasonsDialog target,
      View source) {
    this.target = target;

    View view;
    target.choices = Utils.findRequiredViewAsType(source, R.id.choices, "field 'choices'", RadioGroup.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The view is required for the click binding only, so the error text mentions the method and
    // no field.
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CancelOrderReasonsDialog target = this.target;
    // A second unbind() fails fast because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.choices = null;
    target.title = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
