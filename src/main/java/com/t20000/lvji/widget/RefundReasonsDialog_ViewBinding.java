/*
 * Attaches RefundReasonsDialog's choices and title fields and sends clicks on the cancel view to
 * its onClick, in the Butter Knife binding style. Views are looked up under the dialog window's
 * decor view. Required lookups throw if an id is missing from the layout. unbind clears the fields
 * and the listener, and only one unbind call is allowed.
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

public class RefundReasonsDialog_ViewBinding implements Unbinder {
  private RefundReasonsDialog target;

  private View cancelView;

  @UiThread
  public RefundReasonsDialog_ViewBinding(RefundReasonsDialog target) {
    // The window's decor view is the root, so the dialog content must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundReasonsDialog_ViewBinding(final RefundReasonsDialog target, View source) {
    this.target = target;

    View view;
    target.choices = Utils.findRequiredViewAsType(source, R.id.choices, "field 'choices'", RadioGroup.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onClick'");
    cancelView = view;
    // The debouncing listener drops clicks that arrive too close together, so rapid taps call
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundReasonsDialog target = this.target;
    // A second unbind throws, because target is nulled on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.choices = null;
    target.title = null;

    // Detaching the listener stops the view from holding the dialog through the anonymous class.
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
