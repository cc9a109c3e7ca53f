/*
 * Connects the permission dialog's title, message and button fields to views found under the given
 * root, and routes clicks on both buttons to the dialog's onClick(). It keeps the two button views
 * so that unbind() can detach their listeners after nulling the dialog's fields. A second unbind()
 * throws.
 */
package com.t20000.lvji.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class BasePermRationaleDialog_ViewBinding implements Unbinder {
  private BasePermRationaleDialog target;

  private View leftButtonView;
  private View rightButtonView;

  @UiThread
  public BasePermRationaleDialog_ViewBinding(BasePermRationaleDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BasePermRationaleDialog_ViewBinding(final BasePermRationaleDialog target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    View view;
    // The button view is looked up once, cast to TextView for the field, and kept for unbind(). A
    // missing id or a wrong view type throws during binding.
    view = Utils.findRequiredView(source, R.id.leftButton, "field 'leftButton' and method 'onClick'");
    target.leftButton = Utils.castView(view, R.id.leftButton, "field 'leftButton'", TextView.class);
    leftButtonView = view;
    // ButterKnife's debouncing listener ignores a repeated click that arrives before its re-enable
    // post runs on the main thread. A quick double tap therefore calls onClick() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rightButton, "field 'rightButton' and method 'onClick'");
    target.rightButton = Utils.castView(view, R.id.rightButton, "field 'rightButton'", TextView.class);
    rightButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BasePermRationaleDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.content = null;
    target.leftButton = null;
    target.rightButton = null;

    // Clearing the listeners releases the anonymous classes that still reference the dialog.
    leftButtonView.setOnClickListener(null);
    leftButtonView = null;
    rightButtonView.setOnClickListener(null);
    rightButtonView = null;
  }
}
